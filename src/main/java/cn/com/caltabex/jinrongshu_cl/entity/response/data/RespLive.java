/*
 * Stores one record with a fixed set of fields, exposed only through getter and setter pairs that
 * assign and return values unchanged, with no validation or conversion. Unset fields keep Java
 * defaults: null for strings, 0 for ints, false for the boolean. Every time-like value is a
 * String, so any parsing or formatting happens outside this class. toString gives a one-line dump
 * of most fields, leaving five out.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

public class RespLive extends Data {
    /**
     * Raw int with no allowed values defined here; an unset value reads as 0, which cannot be told
     * apart from an explicit 0.
     */
    private int classType;
    /**
     * Kept as text exactly as set; nothing parses it, and toString leaves it out, so it never
     * shows in the dump.
     */
    private String beginTimeStr;

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    /**
     * Stores the reference as given; null is accepted and later returned by the getter unchanged.
     */
    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    /**
     * This field and the next three, together with beginTimeStr, are the five fields absent from
     * the toString output.
     */
    private String beginPlanTime;
    private String playbackAddress;
    private String playbackFileIds;
    private String cloudClassPlayUrl;
    /**
     * Like every int here, id defaults to 0 when never set, so 0 cannot mark a missing value.
     */
    private int id;
    private String title;
    private String introduction;
    private String playUrl;
    private String coverImgUrl;
    /**
     * status and liveStatus are two independent ints; no method here keeps them consistent or
     * restricts their range.
     */
    private int status;
    private int classTeacherId;
    private String playbackTime;
    private String shareIconUrl;
    private String shareDescription;
    /**
     * The four counters from here on take any int through their setters, including negatives,
     * without checks.
     */
    private int shareCount;
    private int viewsCount;
    private int commentCount;
    private int likeCount;
    private String headImg;
    private String teacherName;
    private String teacherIntroduction;
    private String cloudClassTypeName;
    /**
     * Read through isLike rather than getLike, following the JavaBeans naming for boolean
     * properties.
     */
    private boolean like;
    private String teacherHeadImg;
    /**
     * createTime, like the other time strings, is held unparsed, so its format is whatever the
     * setter received.
     */
    private String createTime;
    private String pushAddress;
    private String streamId;
    private int liveStatus;

    public String getBeginPlanTime() {
        return beginPlanTime;
    }

    public void setBeginPlanTime(String beginPlanTime) {
        this.beginPlanTime = beginPlanTime;
    }

    public String getPlaybackAddress() {
        return playbackAddress;
    }

    public void setPlaybackAddress(String playbackAddress) {
        this.playbackAddress = playbackAddress;
    }

    public String getPlaybackFileIds() {
        return playbackFileIds;
    }

    public void setPlaybackFileIds(String playbackFileIds) {
        this.playbackFileIds = playbackFileIds;
    }

    public String getCloudClassPlayUrl() {
        return cloudClassPlayUrl;
    }

    public void setCloudClassPlayUrl(String cloudClassPlayUrl) {
        this.cloudClassPlayUrl = cloudClassPlayUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public int getClassType() {
        return classType;
    }

    /**
     * Setters such as this one only overwrite the previous value with no side effects, so the
     * order of setter calls does not matter.
     */
    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getClassTeacherId() {
        return classTeacherId;
    }

    public void setClassTeacherId(int classTeacherId) {
        this.classTeacherId = classTeacherId;
    }

    public String getPlaybackTime() {
        return playbackTime;
    }

    public void setPlaybackTime(String playbackTime) {
        this.playbackTime = playbackTime;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherIntroduction() {
        return teacherIntroduction;
    }

    public void setTeacherIntroduction(String teacherIntroduction) {
        this.teacherIntroduction = teacherIntroduction;
    }

    public String getCloudClassTypeName() {
        return cloudClassTypeName;
    }

    public void setCloudClassTypeName(String cloudClassTypeName) {
        this.cloudClassTypeName = cloudClassTypeName;
    }

    public boolean isLike() {
        return like;
    }

    /**
     * Defaults to false until set, and toString prints it as like=true or like=false without
     * quotes.
     */
    public void setLike(boolean like) {
        this.like = like;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPushAddress() {
        return pushAddress;
    }

    public void setPushAddress(String pushAddress) {
        this.pushAddress = pushAddress;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Reads tencentFileId, which is declared below the accessors; Java lets method bodies use a
     * field declared later in the class.
     */
    public String getTencentFileId() {
        return tencentFileId;
    }

    public void setTencentFileId(String tencentFileId) {
        this.tencentFileId = tencentFileId;
    }

    private String tencentFileId;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an unset title prints as title='null'. Example:
        // with only id=5 and title "Live" set, the output begins RespLive{id=5, title='Live',
        // introduction='null', playUrl='null' and ends liveStatus=0, tencentFileId='null'}.
        return "RespLive{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", introduction='" + introduction + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", coverImgUrl='" + coverImgUrl + '\'' +
                ", classType=" + classType +
                ", status=" + status +
                ", classTeacherId=" + classTeacherId +
                ", playbackTime='" + playbackTime + '\'' +
                ", shareIconUrl='" + shareIconUrl + '\'' +
                ", shareDescription='" + shareDescription + '\'' +
                ", shareCount=" + shareCount +
                ", viewsCount=" + viewsCount +
                ", commentCount=" + commentCount +
                ", likeCount=" + likeCount +
                ", headImg='" + headImg + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", teacherIntroduction='" + teacherIntroduction + '\'' +
                ", cloudClassTypeName='" + cloudClassTypeName + '\'' +
                ", like=" + like +
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", createTime='" + createTime + '\'' +
                ", pushAddress='" + pushAddress + '\'' +
                ", streamId='" + streamId + '\'' +
                ", liveStatus=" + liveStatus +
                ", tencentFileId='" + tencentFileId + '\'' +
                '}';
    }
}
