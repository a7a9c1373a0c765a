/*
 * Parses the C202 answer, a bank number and account number for the trade account, from UTF-8 JSON
 * into ResqBody. writeTo writes the base header, then the body's toString as UTF-8, so it needs
 * dataBean to be set.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

/**
 * 资金查询 C202：交易账号绑定的银行账户
 */
public class MessageRespC202 extends BaseMessage {

    private ResqBody dataBean;

    public MessageRespC202() {
        setMsgType("C202");
    }

    @Override
    public void fromBytes(byte[] buf) {
        // Adds nothing; decoding of the raw frame stays with BaseMessage.
        super.fromBytes(buf);
    }

    @Override
    public void analyze(byte[] bytes) {
        String jsonStr = new String(bytes, utf8);
        // Missing keys leave bank_no or account_no null.
        setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        super.writeTo(byteBuf);
        // ResqBody defines no toString here, so the text written is whatever ServiceHead or Object
        // provides.
        byteBuf.writeCharSequence(getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    public static class ResqBody extends ServiceHead {
        /**
         * Strings, so account numbers keep leading zeros.
         */
        private String bank_no;//银行编号
        private String account_no;//银行账号

        public String getBank_no() {
            return bank_no;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }

        public String getAccount_no() {
            return account_no;
        }

        public void setAccount_no(String account_no) {
            this.account_no = account_no;
        }
    }
}
