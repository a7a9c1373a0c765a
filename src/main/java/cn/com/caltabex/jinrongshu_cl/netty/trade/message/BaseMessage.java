/*
 * Models the fixed-width header of a trade protocol packet and turns raw Netty bytes into typed
 * messages. createMessage reads the 8-character length and 4-character msgType, asks
 * MessageFactory for a matching instance, copies the remaining header fields into it and hands the
 * body to fromBytes. fromBytes decrypts according to encryptFlag and then calls analyze. The keys
 * are read from SPUtils storage, so they must be saved there before encrypted packets arrive.
 * writeTo emits the same header fields in the same order for outgoing messages.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message;

import android.util.Base64;

import cn.com.caltabex.jinrongshu_cl.utils.DESedeUtil;
import cn.com.caltabex.jinrongshu_cl.utils.MessageUtils;
import cn.com.caltabex.jinrongshu_cl.utils.RSAUtils;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class BaseMessage{
    /**
     * Charset for every header read and write; the widths noted below are byte counts, which equal
     * character counts only for single-byte characters.
     */
    public Charset utf8 = Charset.forName("utf-8");
    protected String length;//数据包总长度，占8位
    protected String msgType;
    protected String encryptFlag;//取值{"0","1","2"}，占1位
    protected String login;//占8位
    protected String sessionID;//占10位
    protected String reqType;//客户端自定义的请求类型

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    /** 根据ByteBuf创建报文实例
     *
     * @param byteBuf ByteBuf
     * @return 根据不同的MsgType创建不同的BaseMessage实例
     */
    public BaseMessage getBaseMessage(ByteBuf byteBuf) {
        return createMessage(byteBuf);
    }

    /**
     * Works on any receiver because it fills a fresh instance from the factory. The reads must
     * follow the wire order length, msgType, encryptFlag, login, sessionID, body, which makes
     * 8+4+1+8+10 = 31 header bytes.
     */
    public BaseMessage createMessage(ByteBuf byteBuf) {
        BaseMessage baseMessage = null;
        String length = byteBuf.readCharSequence(8, utf8).toString();
        String msgType = byteBuf.readCharSequence(4, utf8).toString();
        baseMessage = MessageFactory.CreateMessage(msgType);
        // An unknown msgType drains the rest of the buffer so the leftover bytes are not taken for
        // a new header, and null tells the caller to drop the packet.
        if (baseMessage == null) {
            byteBuf.skipBytes(byteBuf.readableBytes());
            return null;
        }
        baseMessage.setLength(length);
        baseMessage.setMsgType(msgType);
        baseMessage.setEncryptFlag(byteBuf.readCharSequence(1, utf8).toString());
        baseMessage.setLogin(byteBuf.readCharSequence(8, utf8).toString());
        baseMessage.setSessionID(byteBuf.readCharSequence(10, utf8).toString());
        // Everything after the 31-byte header is taken as the body, so the buffer must hold
        // exactly one packet.
        byte[] bytes = new byte[byteBuf.readableBytes()];

        byteBuf.readBytes(bytes);
        baseMessage.fromBytes(bytes);
        return baseMessage;
    }

    /**
     * The decoding path is chosen from encryptFlag. Any other value, including null, skips
     * analyze. A failed decryption only prints the stack trace, so the message keeps its header
     * fields only.
     */
    public void fromBytes(byte[] bytes) {
        if ("0".equalsIgnoreCase(encryptFlag)) {//不加密
            analyze(bytes);
        } else if ("1".equalsIgnoreCase(encryptFlag)) {//用公钥解密
            try {
                // The body is treated as text and decrypted with the public key stored under
                // KEY_PUBLIC_KEY.
                byte[] dataBody = RSAUtils.decryptDataByPublicKey(new String(bytes, utf8), SPUtils.getInstance().getString("KEY_PUBLIC_KEY"));
                analyze(dataBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("2".equalsIgnoreCase(encryptFlag)) {//用会话密钥解密
            try {
                byte[] key = SPUtils.getInstance().getString("SESSION_KEY").getBytes(Charset.forName("utf-8"));
                byte[] iv = SPUtils.getInstance().getString("KEY_SESSION_IV").getBytes(Charset.forName("utf-8"));
                // The body arrives as Base64 text and is decoded before DESede decryption with the
                // stored session key and IV.
                byte[] src = Base64.decode(bytes, Base64.NO_PADDING);
                analyze(DESedeUtil.decryptOfException(key, iv, src));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 从Json String中根据实体类型解析实体类对象，并赋值给实体类对象
     *
     * @param bytes byte[]
     */
    public void analyze(byte[] bytes){

    }

    /**
     * Writes the header in the order createMessage reads it. A setLength variant must have run
     * first so that length holds its 8 digits.
     */
    public void writeTo(ByteBuf byteBuf) {
        byteBuf.writeCharSequence(length, utf8);
        byteBuf.writeCharSequence(msgType, utf8);
        byteBuf.writeCharSequence(encryptFlag, utf8);
        byteBuf.writeCharSequence(login,utf8);
        byteBuf.writeCharSequence(sessionID,utf8);
    }

    public String getLength() {
        return length;
    }

    public void setLength() {
        // Counts only the header fields after length: 4+1+8+10 = 23 gives 00000023 for a packet
        // with no body.
        int l = msgType.length() + encryptFlag.length() + login.length() + sessionID.length();
        this.length = MessageUtils.addStrOnTheLeft(l + "", "0", 8);
    }

    /**
     * 设置报文长度：“msgType” "encryptFlag" "login" "sessionID" 的总长度+数据报文的长度，左侧补0至8位
     *
     * @param length 数据报文的长度
     */
    public void setLength(int length) {
        // Example: a 100-byte body gives 4+1+8+10+100 = 123, stored as 00000123. msgType,
        // encryptFlag, login and sessionID must already be set, or the length() calls throw.
        int l = msgType.length() + encryptFlag.length() + login.length() + sessionID.length() + length;
        this.length = MessageUtils.addStrOnTheLeft(l + "", "0", 8);
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getEncryptFlag() {
        return encryptFlag;
    }

    public void setEncryptFlag(String encryptFlag) {
        this.encryptFlag = encryptFlag;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        // Left-pads with spaces to 10 characters so the field keeps its fixed width on the wire.
        this.sessionID = MessageUtils.addStrOnTheLeft(sessionID, " ", 10);
    }

    @Override
    public String toString() {
        return "BaseMessage{" +
                "utf8=" + utf8 +
                ", length='" + length + '\'' +
                ", msgType='" + msgType + '\'' +
                ", encryptFlag='" + encryptFlag + '\'' +
                ", login='" + login + '\'' +
                ", sessionID='" + sessionID + '\'' +
                ", reqType='" + reqType + '\'' +
                '}';
    }

    /**
     * Plain holder for the SerialNo, ExchCode, UserID, RspCode and RspMsg values, with no wire
     * logic of its own.
     */
    public static class ServiceHead{
        protected String SerialNo;
        protected String ExchCode;
        protected String UserID;
        protected String RspCode;
        protected String RspMsg;

        public String getSerialNo() {
            return SerialNo;
        }

        public void setSerialNo(String serialNo) {
            SerialNo = serialNo;
        }

        public String getExchCode() {
            return ExchCode;
        }

        public void setExchCode(String exchCode) {
            ExchCode = exchCode;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getRspCode() {
            return RspCode;
        }

        public void setRspCode(String rspCode) {
            RspCode = rspCode;
        }

        public String getRspMsg() {
            return RspMsg;
        }

        public void setRspMsg(String rspMsg) {
            RspMsg = rspMsg;
        }
    }
}
