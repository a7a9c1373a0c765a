package cn.com.caltabex.jinrongshu_cl.entity.response;

/**  直播 邀请分享 属性事件 */
public class ShareLiveEvent {
}
