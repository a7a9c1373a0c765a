/*
 * Parses a JSON response holding an oper_flag and a list of account entries into ResqBody, logging
 * the raw text first. writeTo emits ResqBody.toString, a readable summary, after what
 * BaseMessage.writeTo writes. dataBean must be set by analyze or setDataBean before writeTo, which
 * calls toString on it unchecked.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;

public class MessageRespC001 extends BaseMessage {
	private ResqBody dataBean;

	@Override
	public void fromBytes(byte[] buf) {
		super.fromBytes(buf);
	}

	@Override
	public void analyze(byte[] bytes) {
		// The bytes are decoded as utf8 before Gson parses them.
		String jsonStr = new String(bytes, utf8);
		Log.d("finjson", "analyze: " + jsonStr);
		// Gson builds the nested MapAcctNoBean list from the map_acct_no array; when that key is
		// absent the list stays null.
		setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
	}

	@Override
	public void writeTo(ByteBuf byteBuf) {
		super.writeTo(byteBuf);
		// This body's toString is plain summary text, not JSON, so those characters are what
		// follow the base bytes.
		byteBuf.writeCharSequence(getDataBean().toString(), utf8);
	}

	public ResqBody getDataBean() {
		return dataBean;
	}

	public void setDataBean(ResqBody dataBean) {
		this.dataBean = dataBean;
	}

	/**
	 * oper_flag is a String here, so a numeric JSON value is kept as its text.
	 */
	public static class ResqBody extends ServiceHead {
		private String oper_flag;
		private List<MapAcctNoBean> map_acct_no;

		@Override
		public String toString() {
			// The list prints through List.toString, and MapAcctNoBean has no toString, so each
			// entry shows in Object's default class-and-hash form; a null list prints as null.
			return "ResqBody{" +
					"oper_flag='" + oper_flag + '\'' +
					", map_acct_no=" + map_acct_no +
					'}';
		}

		public String getOper_flag() {
			return oper_flag;
		}

		public void setOper_flag(String oper_flag) {
			this.oper_flag = oper_flag;
		}

		public List<MapAcctNoBean> getMap_acct_no() {
			return map_acct_no;
		}

		public void setMap_acct_no(List<MapAcctNoBean> map_acct_no) {
			this.map_acct_no = map_acct_no;
		}

		/**
		 * One account entry from map_acct_no; all six fields are Strings that Gson fills by name.
		 */
		public static class MapAcctNoBean {
			private String acct_stat;
			private String mobile_phone;
			private String cust_abbr;
			private String member_id;
			private String cust_id;
			private String acct_no;

			public String getAcct_stat() {
				return acct_stat;
			}

			public void setAcct_stat(String acct_stat) {
				this.acct_stat = acct_stat;
			}

			public String getMobile_phone() {
				return mobile_phone;
			}

			public void setMobile_phone(String mobile_phone) {
				this.mobile_phone = mobile_phone;
			}

			public String getCust_abbr() {
				return cust_abbr;
			}

			public void setCust_abbr(String cust_abbr) {
				this.cust_abbr = cust_abbr;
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

			public String getAcct_no() {
				return acct_no;
			}

			public void setAcct_no(String acct_no) {
				this.acct_no = acct_no;
			}
		}

	}
}
