package cn.com.caltabex.jinrongshu_cl.entity.response;

/**
 * Sent from the reply panel back to the comment list: the like state of the comment at position.
 */
public class CommentEvent {

    private int position;
    private boolean isLike;
    private int likeCount;

    public CommentEvent(int position, boolean isLike, int likeCount) {
        this.position = position;
        this.isLike = isLike;
        this.likeCount = likeCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
