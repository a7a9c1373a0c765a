/*
 * Holds the C301 response, parsed from JSON into a ResqBody of oper_flag and serial_no. writeTo
 * appends the body's toString after what BaseMessage.writeTo writes.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

public class MessageRespC301 extends BaseMessage {

	public MessageRespC301() {
		setMsgType("C301");
	}

	/**
	 * Set by analyze or setDataBean; writeTo needs it to be non-null.
	 */
	private ResqBody dataBean;

	@Override
	public void fromBytes(byte[] buf) {
		super.fromBytes(buf);
	}

	@Override
	public void analyze(byte[] bytes) {
		// The bytes are decoded as utf8 before Gson parses them.
		String jsonStr = new String(bytes, utf8);
		setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
	}

	@Override
	public void writeTo(ByteBuf byteBuf) {
		super.writeTo(byteBuf);
		// ResqBody defines no toString of its own, so the text written here is whatever
		// ServiceHead or Object provides, not this body's JSON.
		byteBuf.writeCharSequence(getDataBean().toString(), utf8);
	}

	public ResqBody getDataBean() {
		return dataBean;
	}

	public void setDataBean(ResqBody dataBean) {
		this.dataBean = dataBean;
	}

	public static class ResqBody extends ServiceHead {
		private int oper_flag;
		private String serial_no;

		public int getOper_flag() {
			return oper_flag;
		}

		public void setOper_flag(int oper_flag) {
			this.oper_flag = oper_flag;
		}

		public String getSerial_no() {
			return serial_no;
		}

		public void setSerial_no(String serial_no) {
			this.serial_no = serial_no;
		}
	}

}
