/*
 * Plain holder of one video's metadata as public fields, passed around in lists through
 * GetVideoInfoListListener.
 */
package cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview;

public class VideoInfo {
    public String fileId;               // 视频Id
    public String name;                 // 视频名称
    public long createTime;             // 视频创建时间
    public String coverUrl;             // 视频封面
    public int size;                    // 视频大小
    public int duration;                // 视频时长
}
