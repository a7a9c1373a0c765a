package cn.com.caltabex.jinrongshu_cl;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActTradeLoginFail;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraAccLogin;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraFinPwd;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraFinPwdBm;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraFinPwdSuc;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTrade;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeBuy;

import static org.junit.Assert.assertEquals;

/** Trade account login from the trade tab; refused logins; trade-code recovery by ID number. */
public class TradeLoginTest extends TradeTestBase {

    @Test
    public void tradeLoginOpensTheTradeScreenWithItsFunds() throws Exception {
        startMain();
        FragTrade trade = tradeLogin();
        assertEquals("1000000001", SPUtils.getInstance().getString("ACCT_NO"));
        // 24 characters is the DESede key length the trade codec works with.
        assertEquals(24, SPUtils.getInstance().getString("SESSION_KEY").length());
        final View buy = shown(trade.getChildFragmentManager(), FragTradeBuy.class).getView();
        // Funds arrive asynchronously after login, so the label is polled until it carries the
        // available-funds prefix.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(buy, R.id.tv_money).startsWith("可用资金：");
            }
        });
    }

    @Test
    public void refusedLogins() throws Exception {
        startMain();
        FragTraAccLogin login = openTradeLogin();
        View v = login.getView();
        type(v, R.id.etPhone, PHONE);
        // A three-character password must be refused with the length toast.
        type(v, R.id.etPassword, "111");
        click(v.findViewById(R.id.tvLogin));
        waitForToast("密码长度输入有误");

        // A well-formed login for an account the server does not know gets the server's refusal
        // message as a toast.
        type(v, R.id.etPhone, "13999999999");
        type(v, R.id.etPassword, "111111");
        click(v.findViewById(R.id.tvLogin));
        waitForToast("交易账号不存在");

        type(v, R.id.etPhone, PHONE);
        type(v, R.id.etPassword, "654321");
        click(v.findViewById(R.id.tvLogin));
        // A wrong password for an existing account opens ActTradeLoginFail and leaves "tuichu" in
        // ACCT_NO.
        started(main, ActTradeLoginFail.class);
        assertEquals("tuichu", SPUtils.getInstance().getString("ACCT_NO"));
    }

    @Test
    public void tradeCodeRecoveryByIdNumber() throws Exception {
        startMain();
        openTradeLogin().getView().findViewById(R.id.tvForgetPsw).performClick();
        shown(main.getSupportFragmentManager(), FragTraFinPwdBm.class).getView().findViewById(R.id.tv_find_bm).performClick();
        View v = shown(main.getSupportFragmentManager(), FragTraFinPwd.class).getView();
        // 14 digits fail the length check. The 18-digit numbers then separate an ID with no
        // account from the one that has an account.
        type(v, R.id.etAu, "11010119800101");
        v.findViewById(R.id.tvLogin).performClick();
        waitForToast("身份证长度输入有误");

        type(v, R.id.etAu, "110101199912319999");
        v.findViewById(R.id.tvLogin).performClick();
        waitForToast("未找到该证件号对应的交易账号");

        type(v, R.id.etAu, "110101198001010011");
        v.findViewById(R.id.tvLogin).performClick();
        View suc = shown(main.getSupportFragmentManager(), FragTraFinPwdSuc.class).getView();
        assertEquals("8800000001", text(suc, R.id.tv_bm));
        assertEquals("手机号码{13800138000}", text(suc, R.id.tv_phone));
        // The success page's button leads back to account login.
        suc.findViewById(R.id.tvLogin).performClick();
        shown(main.getSupportFragmentManager(), FragTraAccLogin.class);
    }
}
