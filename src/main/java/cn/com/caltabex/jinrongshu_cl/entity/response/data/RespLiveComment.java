/*
 * Holds one first-level course comment and its first replies as parsed from the answer, with the
 * replies in a nested page object and single replies in an inner list element. pageInfo carries
 * only part of the replies, so its total can be larger than its list. position is not read from
 * the answer and stays 0 until the client sets it.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import java.util.List;

/**
 * A first-level comment of a course. targetNickName is "" when the comment answers no one;
 * dele tells whether the viewer may delete it; pageInfo holds its first replies and their total.
 * position is kept by the client only.
 */
public class RespLiveComment extends Data {

    /**
     * The comment's own record id, which reply rows echo in nothing: they carry their own id in
     * ListBean.
     */
    private int id;
    /**
     * The course the comment belongs to; each reply row repeats it in its own classId.
     */
    private int classId;
    private int ownerUserId;
    private String ownerNickName;
    /**
     * Keeps the key spelling of the answer, since the parser fills fields by name; renaming it
     * would leave the avatar null.
     */
    private String ownerUerAvatar;
    /**
     * An empty string, not null, marks a comment that answers nobody, so a check for "" is the one
     * that tells the two cases apart.
     */
    private String targetNickName;
    private String comment;
    private String timeStr;
    /**
     * likeCount and like are separate values: the count is everyone's likes, like is only the
     * viewer's own state.
     */
    private int likeCount;
    private boolean like;
    /**
     * When the viewer may not delete, this is false, which is also the value left when the key is
     * missing.
     */
    private boolean dele;
    /**
     * Set by the client only, e.g. to the row index after the list is built; the answer never
     * fills it.
     */
    private int position;
    private PageInfoBean pageInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(int ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getOwnerNickName() {
        return ownerNickName;
    }

    public void setOwnerNickName(String ownerNickName) {
        this.ownerNickName = ownerNickName;
    }

    public String getOwnerUerAvatar() {
        return ownerUerAvatar;
    }

    public void setOwnerUerAvatar(String ownerUerAvatar) {
        this.ownerUerAvatar = ownerUerAvatar;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isDele() {
        return dele;
    }

    public void setDele(boolean dele) {
        this.dele = dele;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Store the adapter row here so a later action on this comment can find its row without
     * searching.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * total counts all replies while list holds only the first ones; with total 5 and two rows,
     * three replies are not loaded.
     */
    public static class PageInfoBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A reply row has fewer fields than a comment: no like data, avatar or time, only the
         * text, names and dele.
         */
        public static class ListBean {

            private int id;
            private int classId;
            private String ownerNickName;
            private String targetNickName;
            private String comment;
            /**
             * Same meaning as the outer dele, but per reply, so each row can show its own delete
             * action.
             */
            private boolean dele;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public String getOwnerNickName() {
                return ownerNickName;
            }

            public void setOwnerNickName(String ownerNickName) {
                this.ownerNickName = ownerNickName;
            }

            public String getTargetNickName() {
                return targetNickName;
            }

            public void setTargetNickName(String targetNickName) {
                this.targetNickName = targetNickName;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public boolean isDele() {
                return dele;
            }

            public void setDele(boolean dele) {
                this.dele = dele;
            }
        }
    }
}
