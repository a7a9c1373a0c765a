/*
 * Plain holder for one stream option: its title, url, name, position index and bitrate as public
 * fields.
 */
package cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview;

public class TCVideoQulity {
    public String title;
    public String url;
    public int index;
    public String name;
    public int bitrate;
}
