/*
 * Carries the C004 response: analyze parses the JSON body into ResqBody, which holds customer,
 * account, system-status and last-login fields plus session_id, session_key and session_iv. The
 * constructor tags the message type as C004. writeTo writes what BaseMessage.writeTo writes and
 * then ResqBody.toString, which is the RSAUtils.encryptDataByPublicKey result for the body's JSON.
 * dataBean must be set, by analyze or setDataBean, before writeTo runs.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;
import cn.com.caltabex.jinrongshu_cl.utils.RSAUtils;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class MessageRespC004 extends BaseMessage {
	/**
	 * Null until analyze or setDataBean runs; getDataBean returns it as is and writeTo
	 * dereferences it.
	 */
	private ResqBody dataBean;

	public MessageRespC004() {
		setMsgType("C004");
	}

	@Override
	public void fromBytes(byte[] buf) {
		super.fromBytes(buf);
	}

	@Override
	public void analyze(byte[] bytes) {
		// The bytes are decoded as utf8, so Chinese text in fields such as cust_name reads as
		// it was sent.
		String jsonStr = new String(bytes, utf8);
		// the payload carries the session key, so it is not logged
		Log.d("login", "analyze: -------------");
		// Fields missing from the JSON keep their Java defaults: null for the Strings and 0 for
		// no_affirm_rpt_num and oper_flag.
		setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
	}

	@Override
	public void writeTo(ByteBuf byteBuf) {
		super.writeTo(byteBuf);
		// The body's string follows the bytes BaseMessage.writeTo put in; writeCharSequence writes
		// no length or terminator of its own.
		byteBuf.writeCharSequence(getDataBean().toString(), utf8);
	}

	public ResqBody getDataBean() {
		return dataBean;
	}

	public void setDataBean(ResqBody dataBean) {
		this.dataBean = dataBean;
	}

	/**
	 * exch_date, last_login_date and last_exch_date are Strings, so whatever timestamp form
	 * arrives is kept as text without parsing.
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
		/**
		 * Held as an int here, while MessageRespC001 keeps its oper_flag as a String.
		 */
		private int oper_flag;
		/**
		 * session_id, session_key and session_iv arrive in this body and are also serialized by
		 * toJson, so they are part of the data handed to RSAUtils in toString.
		 */
		private String session_id;
		private String session_key;
		private String session_iv;

		public String getSession_iv() {
			return session_iv;
		}

		public void setSession_iv(String session_iv) {
			this.session_iv = session_iv;
		}

		public int getOper_flag() {
			return oper_flag;
		}

		public void setOper_flag(int oper_flag) {
			this.oper_flag = oper_flag;
		}

		public String getSession_id() {
			return session_id;
		}

		public void setSession_id(String session_id) {
			this.session_id = session_id;
		}

		public String getSession_key() {
			return session_key;
		}

		public void setSession_key(String session_key) {
			this.session_key = session_key;
		}

		public String getAcct_no() {
			return acct_no;
		}

		public void setAcct_no(String acct_no) {
			this.acct_no = acct_no;
		}

		public String getMobile_phone() {
			return mobile_phone;
		}

		public void setMobile_phone(String mobile_phone) {
			this.mobile_phone = mobile_phone;
		}

		public String getCust_name() {
			return cust_name;
		}

		public void setCust_name(String cust_name) {
			this.cust_name = cust_name;
		}

		public String getMember_id() {
			return member_id;
		}

		public void setMember_id(String member_id) {
			this.member_id = member_id;
		}

		public String getCust_id() {
			return cust_id;
		}

		public void setCust_id(String cust_id) {
			this.cust_id = cust_id;
		}

		public String getBranch_id() {
			return branch_id;
		}

		public void setBranch_id(String branch_id) {
			this.branch_id = branch_id;
		}

		public String getExch_date() {
			return exch_date;
		}

		public void setExch_date(String exch_date) {
			this.exch_date = exch_date;
		}

		public String getM_sys_stat() {
			return m_sys_stat;
		}

		public void setM_sys_stat(String m_sys_stat) {
			this.m_sys_stat = m_sys_stat;
		}

		public String getB_sys_stat() {
			return b_sys_stat;
		}

		public void setB_sys_stat(String b_sys_stat) {
			this.b_sys_stat = b_sys_stat;
		}

		public String getLast_login_date() {
			return last_login_date;
		}

		public void setLast_login_date(String last_login_date) {
			this.last_login_date = last_login_date;
		}

		public String getLast_login_time() {
			return last_login_time;
		}

		public void setLast_login_time(String last_login_time) {
			this.last_login_time = last_login_time;
		}

		public String getLast_www_ip() {
			return last_www_ip;
		}

		public void setLast_www_ip(String last_www_ip) {
			this.last_www_ip = last_www_ip;
		}

		public String getLast_exch_date() {
			return last_exch_date;
		}

		public void setLast_exch_date(String last_exch_date) {
			this.last_exch_date = last_exch_date;
		}

		public int getNo_affirm_rpt_num() {
			return no_affirm_rpt_num;
		}

		public void setNo_affirm_rpt_num(int no_affirm_rpt_num) {
			this.no_affirm_rpt_num = no_affirm_rpt_num;
		}

		/**
		 * Serializes with the declared ResqBody type, so Gson writes this class's fields together
		 * with those inherited from ServiceHead.
		 */
		public String toJson() {
			return GsonUtil.gson().toJson(this, ResqBody.class);
		}

		@Override
		public String toString() {
			// Encodes the JSON as UTF-8, reads the key string under KEY_PUBLIC_KEY through SPUtils
			// on every call, and returns what RSAUtils.encryptDataByPublicKey gives back, so
			// printing this object shows that result rather than the fields.
			return RSAUtils.encryptDataByPublicKey(toJson().getBytes(Charset.forName("utf-8")), SPUtils.getInstance().getString("KEY_PUBLIC_KEY"));
		}
	}

}
