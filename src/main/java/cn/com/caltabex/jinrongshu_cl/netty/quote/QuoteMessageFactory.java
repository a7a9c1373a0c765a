/*
 * Maps a quote message type code to a new response object of the matching class.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote;

import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH101;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH102;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH103;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.QuoteBaseMessage;

//消息创建工厂
public class QuoteMessageFactory {
    /**
     * An unknown code is logged and returns null, so callers must check the result; a null
     * messageType throws NullPointerException at the first equals.
     */
    public static QuoteBaseMessage CreateMessage(String messageType) {
        QuoteBaseMessage msg = null;
        if (messageType.equals("H101")) {
            msg = new MessageRespH101();
        } else if (messageType.equals("H102")) {
            msg = new MessageRespH102();
        } else if (messageType.equals("H103")) {
            msg = new MessageRespH103();
        } else {
            Log.e("QuoteMessageFactory", "Unidentify message type:" + messageType);
        }
        return msg;
    }

}
