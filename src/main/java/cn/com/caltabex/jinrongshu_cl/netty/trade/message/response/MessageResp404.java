/*
 * Parses a JSON response into ResqBody with Gson and writes it back out as the string from
 * ResqBody.toString. analyze fills dataBean, and writeTo reads it without a null check, so analyze
 * or setDataBean must run before writeTo.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;
import cn.com.caltabex.jinrongshu_cl.utils.RSAUtils;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class MessageResp404 extends BaseMessage {

	public MessageResp404() {
	}

	private ResqBody dataBean;

	@Override
	public void fromBytes(byte[] buf) {
		super.fromBytes(buf);
	}

	@Override
	public void analyze(byte[] bytes) {
		// The bytes are decoded as utf8, so non-ASCII field values read as they were sent.
		String jsonStr = new String(bytes, utf8);
		setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
	}

	@Override
	public void writeTo(ByteBuf byteBuf) {
		super.writeTo(byteBuf);
		// The body follows whatever BaseMessage.writeTo wrote; writeCharSequence adds only the
		// encoded characters, with no length in front of them.
		byteBuf.writeCharSequence(getDataBean().toString(), utf8);
	}

	public ResqBody getDataBean() {
		return dataBean;
	}

	public void setDataBean(ResqBody dataBean) {
		this.dataBean = dataBean;
	}

	/**
	 * With no accessors, Gson fills and reads these fields by reflection, including those
	 * inherited from ServiceHead.
	 */
	public static class ResqBody extends ServiceHead {
		private String cust_id;// 客户代码
		private String member_id;// 席位号
		private String acct_no;// 客户账号
		private String mobile_phone;// 移动电话
		private String cust_name;// 客户名称
		private String branch_id;// 所属营业部
		private String exch_date;// 交易所日期（时间戳）
		private String m_sys_stat;// 市场级系统状态（0-初始;1-未上市;2-准备交易;3-交易;4-暂停交易;5-收市结算）
		private String b_sys_stat;// 营业部级系统状态（0-初始;1-正常;2-只能报盘;3-只能入金;4-只能退出）
		private String last_login_date;// 上次登录日期（时间戳）
		private String last_login_time;// 上次登录时间
		private String last_www_ip;// 上次登录地址
		private String last_exch_date;// 上次登录交易所日期（时间戳）
		private int no_affirm_rpt_num;// 待确认报单量
		private int oper_flag;
		private String session_id;
		private String session_key;
		private String session_iv;
		
		@Override
		public String toString() {
			// Returns the result of RSAUtils.encryptDataByPublicKey for the JSON's UTF-8 bytes and
			// the key string stored under KEY_PUBLIC_KEY, so writeTo sends that result and not the
			// JSON itself.
			return RSAUtils.encryptDataByPublicKey(toJson().getBytes(Charset.forName("utf-8")), SPUtils.getInstance().getString("KEY_PUBLIC_KEY"));
		}

		public String toJson() {
			return GsonUtil.gson().toJson(this, ResqBody.class);
		}
	}

}
