/*
 * Covers commission withdrawal from the agent centre. The withdraw screen is opened once the
 * centre shows a bound card, and an amount is applied for with an SMS code, after which a success
 * dialog, a record row and a lower balance are expected. Two applications are refused by toast:
 * one above the balance and one above the daily limit.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActAgentCenter;
import cn.com.caltabex.jinrongshu_cl.Activity.ActReflect;
import cn.com.caltabex.jinrongshu_cl.Activity.ActReflectRecord;
import cn.com.caltabex.jinrongshu_cl.view.ReflectSuccDialog;

import static org.junit.Assert.assertEquals;

/** Withdraw commission with an SMS code, see the record, the balance drops; amounts over the balance or the daily limit refused. */
public class ReflectTest extends AgentTestBase {

    private static final String AGENT = "13811170072";

    /** Opens ActReflect from the agent centre once its figures have arrived, and waits for the card. */
    private static ActReflect openReflect(ActAgentCenter centre) throws Exception {
        // Waiting for 已绑定 means the centre's figures have arrived before the tap.
        waitForText(centre, R.id.tv_is_bind, "已绑定");
        click(centre.findViewById(R.id.tv_reflect));
        ActReflect reflect = open(ActReflect.class, started(centre, ActReflect.class));
        waitForText(reflect, R.id.tv_bank_no, "尾号：4567");
        return reflect;
    }

    @Test
    public void withdrawWithSmsCodeListsTheRecordAndLowersTheBalance() throws Exception {
        logIn(AGENT, "123456");
        ActAgentCenter centre = open(ActAgentCenter.class, new Intent());
        ActReflect reflect = openReflect(centre);
        // The balance is read before the withdrawal so the drop can be checked at the end.
        double before = Double.parseDouble(text(centre, R.id.tv_balance));
        assertEquals("中国建设银行", text(reflect, R.id.tv_bank_name));
        assertEquals("单笔提现最高20万，单日累计最高2万。", text(reflect, R.id.tvDayCashApplyLimit));
        type(reflect, R.id.ed_money, "100");
        waitForText(reflect, R.id.tv_tax, "6.00");
        // For 100 the tax shows 6.00 and the arrival shows 94.00, the amount less the tax.
        assertEquals("94.00", text(reflect, R.id.tv_arrival_amount));
        type(reflect, R.id.et_msg_code, smsCode(reflect, AGENT));
        click(reflect.findViewById(R.id.tv_reflect_apply));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ReflectSuccDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.tv_complete).performClick();

        ActReflectRecord records = open(ActReflectRecord.class, started(reflect, ActReflectRecord.class));
        waitForRows(list(records), 1);
        assertEquals("100.00", cell(list(records), 0, R.id.tv_reflect_money));
        assertEquals("审核中", cell(list(records), 0, R.id.tv_reflect_status));
        assertEquals("中国建设银行(尾号4567)，申请提现[100.00]元，缴纳税费[6.00]元，预估到账[94.00]元",
                cell(list(records), 0, R.id.tv_reflect_detail));
        ActAgentCenter again = open(ActAgentCenter.class, new Intent());
        // The expected balance is formatted to two places, so a balance of 1234.50 before gives
        // 1134.50 after.
        waitForText(again, R.id.tv_balance, String.format("%.2f", before - 100));
    }

    @Test
    public void amountsAboveBalanceOrDailyLimitAreRefused() throws Exception {
        logIn(AGENT, "123456");
        ActReflect reflect = openReflect(open(ActAgentCenter.class, new Intent()));
        String code = smsCode(reflect, AGENT);
        // 1000000 is more than the balance.
        apply(reflect, "1000000", code, "可提现余额不足");
        // 25000 is under the 20万 single limit but over the 2万 daily one, so this refusal is for
        // the day's total; the same SMS code is reused.
        apply(reflect, "25000", code, "超出当日提现额度");
    }

    private static void apply(ActReflect reflect, String money, String code, String refusal) throws Exception {
        type(reflect, R.id.ed_money, money);
        type(reflect, R.id.et_msg_code, code);
        // Toasts are counted before the click, so only a toast shown after it can satisfy the
        // wait.
        int shown = ShadowToast.shownToastCount();
        click(reflect.findViewById(R.id.tv_reflect_apply));
        waitForNewToast(shown, refusal);
    }
}
