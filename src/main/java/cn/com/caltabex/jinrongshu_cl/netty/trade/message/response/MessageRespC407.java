/*
 * Holds the C407 response, whose body is oper_flag, client_serial_no and local_order_no. The
 * constructor tags the type as C407; analyze fills dataBean from the JSON text, and writeTo
 * appends, after BaseMessage's bytes, the string RespBody.toString gets from
 * RSAUtils.encryptDataByPublicKey for the body's JSON. writeTo dereferences dataBean, so analyze
 * or setDataBean has to come first.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;
import cn.com.caltabex.jinrongshu_cl.utils.RSAUtils;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class MessageRespC407 extends BaseMessage {
	private RespBody dataBean;

	public MessageRespC407() {
		setMsgType("C407");
	}

	/**
	 * Has no body and skips super, so this message reads nothing through fromBytes.
	 */
	@Override
	public void fromBytes(byte[] buf) {
	}

	@Override
	public void analyze(byte[] bytes) {
		// The bytes are decoded as utf8, and Gson maps the keys to fields by exact name.
		String jsonStr = new String(bytes, utf8);
		// Missing keys keep Java defaults: null for the two String fields and 0 for oper_flag.
		setDataBean(GsonUtil.gson().fromJson(jsonStr, RespBody.class));
	}

	@Override
	public void writeTo(ByteBuf byteBuf) {
		super.writeTo(byteBuf);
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

		public String toJson() {
			return GsonUtil.gson().toJson(this, RespBody.class);
		}

		@Override
		public String toString() {
			// Serializes through toJson, encodes as UTF-8, and looks up the key under
			// KEY_PUBLIC_KEY in SPUtils at call time before handing both to RSAUtils.
			return RSAUtils.encryptDataByPublicKey(toJson().getBytes(Charset.forName("utf-8")), SPUtils.getInstance().getString("KEY_PUBLIC_KEY"));
		}
	}
}
