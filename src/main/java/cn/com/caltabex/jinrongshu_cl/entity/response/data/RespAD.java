/*
 * Holds three strings set through setters; none is checked, so an image or url that was never sent
 * stays null and must be handled before loading or opening it.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * A home banner: image, title and the page it opens.
 */
public class RespAD extends Data {

    private String image;
    private String title;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
