/*
 * Builds the trade-socket request messages, one public method per exchange code, and hands each
 * finished message to the inherited connectSocketAndPostData. Every method follows the same order.
 * It fills a header with the encrypt flag, the login key from SPUtils, a session ID and a request
 * type. It then fills a ResqBody with the exchange code, user and account IDs, blank serial and
 * response fields, an operation flag and the call's own values. Last it sets the message length
 * from the finished body and posts it. Session, user and account values are read from SPUtils on
 * each call, and reqC004 writes the USER_ID that the other requests read.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC001;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC004;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC202;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC301;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC405;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC406;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC407;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC408;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC413;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC703;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC795;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC801;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC803;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC804;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC810;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC811;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ISocketView;
import cn.com.caltabex.jinrongshu_cl.utils.DateUtil;
import cn.com.caltabex.jinrongshu_cl.utils.MD5Utils;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Declares no fields of its own, so every method depends only on its arguments and on what SPUtils
 * holds at the moment of the call.
 */
public class TradeSocketPresenter extends BasePresenter<ISocketView> {

    public TradeSocketPresenter(ISocketView uiView) {
        super(uiView);
    }

    //手机识别码设备关联 C001
    public void reqC001(String phone, String au) {
        // Like reqC004, this request sends encrypt flag "1" with a single-space session ID instead
        // of the stored SESSION_ID. The phone argument goes into mobile_phone and the au argument
        // into cert_num.
        MessageReqC001 msg = new MessageReqC001();
        msg.setEncryptFlag("1");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(" ");
        msg.setReqType("TradeFinBm");
        MessageReqC001.ResqBody body = new MessageReqC001.ResqBody();
        // Serial number, response code and response message are left blank in every request built
        // in this class.
        body.setSerialNo("");
        body.setExchCode("C001");
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(2);
        body.setCert_type_id("s");
        body.setCert_num(au);
        body.setMobile_phone(phone);
        msg.setDataBean(body);
        // The length is the character count of body.toString(), so it must be set after every body
        // field and after setDataBean. Changing a field afterwards, or changing ResqBody.toString,
        // changes the length that is sent.
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //撤销持仓 C413
    public void reqC413( String orderNo) {
        // The session header comes from the stored SESSION_ID, so this request depends on that key
        // having been saved beforehand. orderNo is passed through without any check.
        MessageReqC413 msg = new MessageReqC413();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType("TradeUnbuy");
        MessageReqC413.ResqBody body = new MessageReqC413.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C413");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(1);
        body.setOrder_no(orderNo);
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //资金查询 C202
    public void reqC202(String reqType) {
        MessageReqC202 msg = new MessageReqC202();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        // The caller supplies reqType instead of a fixed string, as it also does in reqC301,
        // reqC703, reqC795 and reqC803.
        msg.setReqType(reqType);
        MessageReqC202.ResqBody body = new MessageReqC202.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C202");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        // The operation flag is fixed for each exchange code: 3 here, 2 in reqC001 and reqC301,
        // the stored OPER_FLAG in reqC801 and reqC811, and 1 everywhere else. Copy the matching
        // value when adding a request.
        body.setOper_flag(3);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    // 转账 C301
    public void reqC301(String reqType, double price, String pwd, String type) {
        MessageReqC301 msg = new MessageReqC301();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType(reqType);
        MessageReqC301.ResqBody body = new MessageReqC301.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C301");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(2);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        // The amount is sent as the raw double, and access_way takes the caller's type string
        // unchanged.
        body.setExch_bal(price);
        body.setAccess_way(type);
        // The fund password is hashed with encryptMD5ToString16. Login in reqC004 uses
        // encryptMD5ToString instead, so the two hashes cannot be swapped.
        body.setFund_pwd(MD5Utils.encryptMD5ToString16(pwd));
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    // 交易查询子账号转账流水C811
    public void reqC811(int pager, int pagerNum) {
        MessageReqC811 msg = new MessageReqC811();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType("ActTradeTransferHistory");
        MessageReqC811.ResqBody body = new MessageReqC811.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C811");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        // pager and pagerNum go straight into h_start_num and h_query_num with no bounds check.
        // For example, reqC811(1, 20) sends h_start_num 1 and h_query_num 20.
        body.setH_start_num(pager);
        body.setH_query_num(pagerNum);
        // The flag is read from the stored OPER_FLAG int, as in reqC801, so its value depends on
        // whatever was saved earlier.
        body.setOper_flag(SPUtils.getInstance().getInt("OPER_FLAG"));
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        // The range runs from the fixed start date on the next line to the current time as
        // formatted by DateUtil.timeYearMonthDay. reqC810 uses the same end date with an earlier
        // start.
        body.setEnd_date(DateUtil.timeYearMonthDay(System.currentTimeMillis()));
        body.setStart_date("20120101");
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //交易查询转账流水C801
    public void reqC801(int pager, int pagerNum) {
        MessageReqC801 msg = new MessageReqC801();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType("TradeTransferHistory");
        MessageReqC801.ResqBody body = new MessageReqC801.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C801");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setH_start_num(pager);
        body.setH_query_num(pagerNum);
        // Unlike reqC811, this body gets no start or end date, only the paging values and the
        // stored operation flag.
        body.setOper_flag(SPUtils.getInstance().getInt("OPER_FLAG"));
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //客户历史订单查询C810
    public void reqC810(int pager, int pagerNum) {
        MessageReqC810 msg = new MessageReqC810();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType("QueryHistory");
        MessageReqC810.ResqBody body = new MessageReqC810.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C810");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(1);
        // This fixed start is earlier than the one in reqC811, and it is paired with today's date
        // as the end of the range.
        body.setStart_date("19450101");
        body.setH_start_num(pager);
        body.setH_query_num(pagerNum);
        body.setEnd_date(DateUtil.timeYearMonthDay(System.currentTimeMillis()));
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    // 客户历史撤单查询C803
    public void reqC803(String reqType, int pager, int pagerNum) {
        MessageReqC803 msg = new MessageReqC803();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType(reqType);
        MessageReqC803.ResqBody body = new MessageReqC803.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C803");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(1);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        // The paging arguments pass through unchanged, the same as in reqC801, reqC804, reqC810
        // and reqC811.
        body.setH_start_num(pager);
        body.setH_query_num(pagerNum);
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //客户历史成交查询C804
    public void reqC804(int pager, int pagerNum) {
        MessageReqC804 msg = new MessageReqC804();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        // The request type is fixed here, while the similar history query reqC803 takes it from
        // the caller.
        msg.setReqType("TradeQueryDeal");
        MessageReqC804.ResqBody body = new MessageReqC804.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C804");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setH_start_num(pager);
        body.setH_query_num(pagerNum);
        body.setOper_flag(1);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //用户登录 C004
    public void reqC004(String phone, String password) {
        MessageReqC004 msg = new MessageReqC004();
        // Login sends encrypt flag "1" with a single-space session ID, like reqC001, and sets no
        // request type on the header.
        msg.setEncryptFlag("1");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(" ");
        MessageReqC004.ResqBody body = new MessageReqC004.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C004");
        // The phone number fills both UserID and user_id on the body.
        body.setUserID(phone);
        body.setRspCode("");
        body.setUser_id(phone);
        body.setRspMsg("");
        body.setOper_flag(1);
        // The phone is saved as USER_ID before the request is sent. Every later request reads it
        // as the user ID whether or not this login succeeds.
        SPUtils.getInstance().put("USER_ID", phone);
        // The login password goes through encryptMD5ToString, not the helper that reqC301 uses for
        // the fund password.
        body.setPassword(MD5Utils.encryptMD5ToString(password));
        // Both IP fields are fixed literals and are not taken from the device.
        body.setLan_ip("123.12.12.12");
        body.setWww_ip("123.12.12.12");
        body.setSession_key("");
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //  客户持仓查询 C703
    public void reqC703(String reqType) {
        MessageReqC703 msg = new MessageReqC703();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        // The caller-supplied reqType is the only argument, and the account comes from the stored
        // ACCT_NO.
        msg.setReqType(reqType);
        MessageReqC703.ResqBody body = new MessageReqC703.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C703");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(1);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    // 订单查询 C795
    public void reqC795(String reqType) {
        MessageReqC795 msg = new MessageReqC795();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        // Built the same way as reqC703 except for the exchange code.
        msg.setReqType(reqType);
        MessageReqC795.ResqBody body = new MessageReqC795.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C795");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(1);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //自由选单 C408
    public void reqC408(double price, int volume, String prod_code) {
        // The order requests C408, C407, C406 and C405 all use reqType "TradeBuy" and order_type
        // "0". They differ in exchange code, cov_type and price handling: C408 and C407 also set
        // cov_type "1", while C406 and C405 do not.
        MessageReqC408 msg = new MessageReqC408();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType("TradeBuy");
        MessageReqC408.ResqBody body = new MessageReqC408.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C408");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(1);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        body.setVolume(volume);
        // The price is sent as the raw double the caller passed.
        body.setPrice(price);
        body.setOrder_type("0");
        body.setProd_code(prod_code);
        body.setCov_type("1");
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //提交大额订单 C407
    public void reqC407(double price, int volume, String prod_code) {
        // Identical to reqC408 apart from the exchange code.
        MessageReqC407 msg = new MessageReqC407();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType("TradeBuy");
        MessageReqC407.ResqBody body = new MessageReqC407.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C407");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(1);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        body.setVolume(volume);
        body.setPrice(price);
        body.setOrder_type("0");
        body.setProd_code(prod_code);
        body.setCov_type("1");
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //快速下单c406
    public void reqC406(double price, int volume, String prod_code) {
        // Same as reqC407 but without setting cov_type.
        MessageReqC406 msg = new MessageReqC406();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType("TradeBuy");
        MessageReqC406.ResqBody body = new MessageReqC406.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C406");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(1);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        body.setVolume(volume);
        body.setPrice(price);
        body.setOrder_type("0");
        body.setProd_code(prod_code);
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }

    //组合下单c405
    public void reqC405(double price, int volume, String prod_code) {
        MessageReqC405 msg = new MessageReqC405();
        msg.setEncryptFlag("2");
        msg.setLogin(SPUtils.getInstance().getString("KEY_LOGIN"));
        msg.setSessionID(SPUtils.getInstance().getString("SESSION_ID"));
        msg.setReqType("TradeBuy");
        MessageReqC405.ResqBody body = new MessageReqC405.ResqBody();
        body.setSerialNo("");
        body.setExchCode("C405");
        body.setUserID(SPUtils.getInstance().getString("USER_ID"));
        body.setRspCode("");
        body.setRspMsg("");
        body.setOper_flag(1);
        body.setAcct_no(SPUtils.getInstance().getString("ACCT_NO"));
        body.setVolume(volume);
        // Only this order request passes the price through StringUtils.keepTwo; the other three
        // send the raw double.
        body.setPrice(StringUtils.keepTwo(price));
        body.setOrder_type("0");
        body.setProd_code(prod_code);
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        connectSocketAndPostData(msg);
    }
}
