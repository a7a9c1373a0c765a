/*
 * Builds the link message for the quote server: type "8888" plus a JSON body with an app type, a
 * random eight-digit channel id and the device IP address. The constructor must set the type
 * before the length, because the length setter adds the type's length. writeTo then sends the
 * inherited header followed by that same JSON.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import com.blankj.utilcode.util.NetworkUtils;

import io.netty.buffer.ByteBuf;

import java.util.Random;

public class MessageLink extends QuoteBaseMessage {

    public JsonBody getJsonBody() {
        return jsonBody;
    }

    public void setJsonBody(JsonBody jsonBody) {
        this.jsonBody = jsonBody;
    }

    private JsonBody jsonBody;

    public MessageLink() {
        msgType = "8888";
        JsonBody jsonBody = new JsonBody();
        setJsonBody(jsonBody);
        // A 60-character JSON gives 60 + 4 = 64, so the header reads "00000064"; replacing the
        // body later does not recompute it.
        setLength(jsonBody.toJson().length());
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        super.writeTo(byteBuf);
        byteBuf.writeCharSequence(getJsonBody().toJson(), utf8);
    }

    public static class JsonBody {

        public JsonBody() {

        }

        public int getAppType() {
            return appType;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        private int appType = 1;
        private String channelId = getCard();
        private String ip = NetworkUtils.getIPAddress(true);

        public String getChannelId() {
            return channelId;
        }

        public String getIp() {
            return ip;
        }

        public String toJson() {
            return GsonUtil.gson().toJson(this, JsonBody.class);
        }

        //生成8位随机数字
        private String getCard() {
            String cardNnumer = "";
            //产生0-9随机数
            Random rand = new Random();
            // Each of the eight digits runs from 0 to 9 and leading zeros are kept, so "04718263"
            // is possible.
            for (int i = 0; i < 8; i++) {
                cardNnumer += rand.nextInt(10);
            }
            return cardNnumer;
        }
    }
}
