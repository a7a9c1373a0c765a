/*
 * Holds the C005 response, whose body carries only oper_flag: analyze parses it from JSON with
 * Gson, and writeTo appends ResqBody.toString, the RSAUtils.encryptDataByPublicKey result for the
 * body's JSON, after what BaseMessage.writeTo writes.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;
import cn.com.caltabex.jinrongshu_cl.utils.RSAUtils;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class MessageRespC005 extends BaseMessage {
	private ResqBody dataBean;

	public MessageRespC005() {
		setMsgType("C005");
	}

	/**
	 * Empty and not calling super, so BaseMessage.fromBytes does not run for this message and the
	 * passed buffer is ignored.
	 */
	@Override
	public void fromBytes(byte[] buf) {
	}

	@Override
	public void analyze(byte[] bytes) {
		// The bytes are decoded as utf8 before parsing.
		String jsonStr = new String(bytes, utf8);
		// An absent oper_flag key leaves the int at 0.
		setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
	}

	@Override
	public void writeTo(ByteBuf byteBuf) {
		super.writeTo(byteBuf);
		// dataBean must already be set, or this line throws NullPointerException.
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

		public int getOper_flag() {
			return oper_flag;
		}

		public void setOper_flag(int oper_flag) {
			this.oper_flag = oper_flag;
		}

		public String toJson() {
			return GsonUtil.gson().toJson(this, ResqBody.class);
		}

		@Override
		public String toString() {
			return RSAUtils.encryptDataByPublicKey(toJson().getBytes(Charset.forName("utf-8")), SPUtils.getInstance().getString("KEY_PUBLIC_KEY"));
		}
	}

}
