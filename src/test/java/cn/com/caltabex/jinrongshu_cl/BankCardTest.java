/*
 * Drives the agent centre's bank-card flows against the Stubs HTTP server: binding a card once the
 * card-number lookup has filled in the bank, viewing it, and changing it to a bank picked from the
 * list; a second test covers a lookup that finds no bank. Robolectric only records startActivity,
 * so each screen is opened by hand from the intent its parent started. Results are handed back
 * with receiveResult.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActAgentCenter;
import cn.com.caltabex.jinrongshu_cl.Activity.ActBankList;
import cn.com.caltabex.jinrongshu_cl.Activity.ActBindBank;
import cn.com.caltabex.jinrongshu_cl.Activity.ActChangeBankCard;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMyBankCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind a card (number lookup, SMS code), see it, change it (bank list, SMS code); a lookup that finds no bank. */
public class BankCardTest extends AgentTestBase {

    /**
     * The bank row is disabled once a lookup has named the bank and enabled when the user must
     * pick one, so found=true waits for the row to become disabled.
     */
    private static void waitForLookup(final View bankRow, final boolean found) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bankRow.isEnabled() != found;
            }
        });
    }

    /**
     * Kept from openBind so the bind test can later return the bind screen's result to the centre
     * under the same intent.
     */
    private ActAgentCenter centre;
    private Intent toBind;

    /** Logs in as an agent without a card, and opens the bind screen from the agent centre. */
    private ActBindBank openBind(String agent) throws Exception {
        logIn(agent, "123456");
        centre = open(ActAgentCenter.class, new Intent());
        // Waits until the centre has loaded the card status before the row is tapped; once the
        // status reads 已绑定, the same row opens ActMyBankCard.
        waitForText(centre, R.id.tv_is_bind, "未绑定");
        click(centre.findViewById(R.id.ll_my_bank_card));
        toBind = started(centre, ActBindBank.class);
        return open(ActBindBank.class, toBind);
    }

    @Test
    public void bindViewAndChangeTheCard() throws Exception {
        ActBindBank bind = openBind("13811170071");
        type(bind, R.id.etBankNum, "6222020200009876543");
        waitForText(bind, R.id.tv_bank_name, "中国工商银行");
        assertFalse(bind.findViewById(R.id.ll_select_bank).isEnabled());
        type(bind, R.id.edName, "钱七");
        type(bind, R.id.etBankSubbranch, "北京中关村支行");
        type(bind, R.id.et_iden_no, "110101198202020022");
        type(bind, R.id.et_msg_code, smsCode(bind, "13811170071"));
        // The toast count before the tap makes waitForNewToast ignore toasts already shown.
        int shown = ShadowToast.shownToastCount();
        click(bind.findViewById(R.id.tv_confirm));
        waitForNewToast(shown, "绑定成功");
        // Plays the bind screen's result back to the centre as onActivityResult would; the status
        // text is then expected to read 已绑定 at once.
        shadowOf(centre).receiveResult(toBind, shadowOf(bind).getResultCode(), null);
        assertEquals("已绑定", text(centre, R.id.tv_is_bind));

        click(centre.findViewById(R.id.ll_my_bank_card));
        ActMyBankCard card = open(ActMyBankCard.class, started(centre, ActMyBankCard.class));
        waitForText(card, R.id.etBankNum, "6222020200009876543");
        assertEquals("中国工商银行", text(card, R.id.tv_bank_name));
        assertEquals("钱七", text(card, R.id.etName));

        click(card.findViewById(R.id.tv_confirm));
        Intent toChange = started(card, ActChangeBankCard.class);
        ActChangeBankCard change = open(ActChangeBankCard.class, toChange);
        // The change screen opens with the bound number, so its lookup first succeeds and disables
        // the row; a number of no known bank then enables it again.
        waitForLookup(change.findViewById(R.id.ll_select_bank), true);
        type(change, R.id.etBankNum, "6200000000000000001");
        waitForLookup(change.findViewById(R.id.ll_select_bank), false);
        click(change.findViewById(R.id.ll_select_bank));
        Intent toList = started(change, ActBankList.class);
        ActBankList banks = open(ActBankList.class, toList);
        waitForRows(list(banks), 4);
        // Row 2 of the four banks is expected to be 中国农业银行, which the list's result intent carries
        // back to the change screen.
        list(banks).findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(change).receiveResult(toList, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国农业银行", text(change, R.id.tv_bank_name));
        type(change, R.id.et_msg_code, smsCode(change, "13811170071"));
        shown = ShadowToast.shownToastCount();
        click(change.findViewById(R.id.tv_confirm));
        waitForNewToast(shown, "修改成功");
        shadowOf(card).receiveResult(toChange, shadowOf(change).getResultCode(), null);
        // Waited for, not asserted at once, because the card screen shows the new number only
        // after it reacts to the result.
        waitForText(card, R.id.etBankNum, "6200000000000000001");
        assertEquals("中国农业银行", text(card, R.id.tv_bank_name));
    }

    @Test
    public void cardNumberOfNoKnownBankLeavesTheBankToPick() throws Exception {
        ActBindBank bind = openBind("13800138000");
        type(bind, R.id.etBankNum, "6217000010009999999");
        waitForText(bind, R.id.tv_bank_name, "中国建设银行");
        type(bind, R.id.etBankNum, "6200000000000000002");
        // The earlier lookup had filled in a bank name; a failed lookup must clear it to an empty
        // string.
        waitForLookup(bind.findViewById(R.id.ll_select_bank), false);
        assertEquals("", text(bind, R.id.tv_bank_name));
        type(bind, R.id.edName, "张三");
        int shown = ShadowToast.shownToastCount();
        click(bind.findViewById(R.id.tv_confirm));
        // The submit is refused for lack of a bank even though a number and a name are filled in.
        waitForNewToast(shown, "请选择开户银行");

        // the bank list's 完成 closes it
        click(bind.findViewById(R.id.ll_select_bank));
        ActBankList banks = open(ActBankList.class, started(bind, ActBankList.class));
        click(banks.findViewById(R.id.tvFinni));
        assertTrue(banks.isFinishing());
    }
}
