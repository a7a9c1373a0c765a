/*
 * Follows a user without a trade account from the trade tab. The trade login guide opens, and the
 * open-account form is first refused for a missing name and then submitted. After that, the
 * guide's have-account button shows a customer-service notice. Backing out of the guide returns a
 * result that sends the main shell back to the home tab.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;

import cn.com.caltabex.jinrongshu_cl.Activity.ActTradeIntent;
import cn.com.caltabex.jinrongshu_cl.Activity.ActTradeLoginGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trade tab of a user without a trade session opens the guide; the open-account intent. */
public class TradeLoginGuideTest extends TradeTestBase {

    @Test
    public void aUserWithoutAccountLeavesAnOpenAccountIntent() throws Exception {
        startMain("13900000003");
        main.findViewById(R.id.rbTrade).performClick();
        Intent toGuide = started(main, ActTradeLoginGuide.class);
        ActTradeLoginGuide guide = open(ActTradeLoginGuide.class, toGuide);
        guide.findViewById(R.id.tv_no_acc).performClick();

        ActTradeIntent form = open(ActTradeIntent.class, started(guide, ActTradeIntent.class));
        // Submitting with an empty name must stop at the toast asking for a name.
        form.findViewById(R.id.tv_submit).performClick();
        waitForToast("请输入姓名");
        type(form, R.id.et_name, "王五");
        form.findViewById(R.id.rb_woman).performClick();
        form.findViewById(R.id.rb_organization).performClick();
        form.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功，您的专属客服将在24小时内联系您");
        assertTrue(form.isFinishing());

        // Because the form was submitted above, this button now shows the notice instead of the
        // login path.
        guide.findViewById(R.id.tv_have_acc).performClick();   // a record now exists: the customer service notice
        Dialog notice = dialogWith(R.id.tv_name, null);
        assertEquals("13900000003您好，您的专属客服将在24小时内联系您，请保持电话通畅！",
                text(notice.getWindow().getDecorView(), R.id.tv_name));
        notice.findViewById(R.id.cancel).performClick();

        guide.findViewById(R.id.iv_back).performClick();
        // The guide's result code is handed to the main shell by hand, and the check is that it
        // switches the shell back to the home tab.
        shadowOf(main).receiveResult(toGuide, shadowOf(guide).getResultCode(), null);
        assertTrue(((RadioButton) main.findViewById(R.id.rbHome)).isChecked());
    }
}
