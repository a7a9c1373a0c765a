/*
 * Holds the parameters for one playback authentication request as public mutable fields. toString
 * prints every field except sign, so logging an instance leaves sign out of the output.
 */
package cn.com.caltabex.jinrongshu_cl.play;

public class TXPlayerAuthParam {
    //用户腾讯分配的账号，备用参数，请保持默认值。
    public String appId;
    //云直播播放地址FileId
    public String fileId;
    //直播播放地址的有效期，备用参数，请保持默认值。
    public String timeout;
    //是否是体验视频，备用参数，请保持默认值。
    public int exper;
    //具体含义与 EXPER参数有关，备用参数，请保持默认值。
    public String us;
    //具体含义与 EXPER参数有关，备用参数，请保持默认值。
    public String sign;

    @Override
    public String toString() {
        return "TXPlayerAuthParam{" +
                "appId='" + appId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", timeout='" + timeout + '\'' +
                ", exper=" + exper +
                ", us='" + us + '\'' +
                '}';
    }
}
