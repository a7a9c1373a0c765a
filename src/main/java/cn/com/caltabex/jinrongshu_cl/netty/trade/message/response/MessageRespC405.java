/*
 * Holds the C405 response: analyze parses JSON into a RespBody of oper_flag, client_serial_no and
 * local_order_no, and writeTo appends that body's toString after BaseMessage.writeTo's output.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

public class MessageRespC405 extends BaseMessage {
	private RespBody dataBean;

	public MessageRespC405() {
		setMsgType("C405");
	}

	/**
	 * Left empty without a super call, so the buffer given here is not read.
	 */
	@Override
	public void fromBytes(byte[] buf) {
	}

	@Override
	public void analyze(byte[] bytes) {
		// The bytes are decoded as utf8.
		String jsonStr = new String(bytes, utf8);
		setDataBean(GsonUtil.gson().fromJson(jsonStr, RespBody.class));
	}

	@Override
	public void writeTo(ByteBuf byteBuf) {
		super.writeTo(byteBuf);
		// RespBody here has no toString, so what gets written comes from ServiceHead or Object; it
		// is neither the body's JSON nor passed through RSAUtils by this class.
		byteBuf.writeCharSequence(getDataBean().toString(), utf8);
	}

	public RespBody getDataBean() {
		return dataBean;
	}

	public void setDataBean(RespBody dataBean) {
		this.dataBean = dataBean;
	}

	public static class RespBody extends ServiceHead {
		private int oper_flag;
		private String client_serial_no;
		private String local_order_no;

		public int getOper_flag() {
			return oper_flag;
		}

		public void setOper_flag(int oper_flag) {
			this.oper_flag = oper_flag;
		}

		public String getClient_serial_no() {
			return client_serial_no;
		}

		public void setClient_serial_no(String client_serial_no) {
			this.client_serial_no = client_serial_no;
		}

		public String getLocal_order_no() {
			return local_order_no;
		}

		public void setLocal_order_no(String local_order_no) {
			this.local_order_no = local_order_no;
		}
	}
}
