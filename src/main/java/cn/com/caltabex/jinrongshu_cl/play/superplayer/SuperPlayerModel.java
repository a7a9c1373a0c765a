/*
 * Carries one video's playback settings as public fields. playNo and playListSize both start at 1,
 * so a model built without setting them describes a one-item list at its first position.
 */
package cn.com.caltabex.jinrongshu_cl.play.superplayer;

public class SuperPlayerModel {

    public String fileid;                   // 视频Fileid
    public String videoURL;                 // 视频URL
    public boolean isLive;                  // 是否是直播视频
    public String title;                    // 视频标题
    public int appid;                       // 申请fileid时的appid
    public int playNo = 1;                  // 当前列表序号
    public int playListSize = 1;            // 列表总数
    public String placeholderImage;         // 占位图
    public int duration;                    // 视频播放时长
}
