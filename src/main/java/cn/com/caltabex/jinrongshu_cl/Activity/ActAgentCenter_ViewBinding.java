/*
 * Binds ActAgentCenter's annotated view fields for ButterKnife and clears them again. The
 * constructor looks up each id in a source view and assigns the result to the matching field of
 * the target. unbind nulls those fields and the target reference, so a binding can be cleared only
 * once.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;

public class ActAgentCenter_ViewBinding implements Unbinder {
  private ActAgentCenter target;

  @UiThread
  public ActAgentCenter_ViewBinding(ActAgentCenter target) {
    // Without an explicit source the activity's decor view is searched, so the layout must already
    // be set before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActAgentCenter_ViewBinding(ActAgentCenter target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of another type, so the layout and the field types must stay in step.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvReflect = Utils.findRequiredViewAsType(source, R.id.tv_reflect, "field 'tvReflect'", TextView.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
    target.tvMonthIncoime = Utils.findRequiredViewAsType(source, R.id.tv_month_incoime, "field 'tvMonthIncoime'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvReflected = Utils.findRequiredViewAsType(source, R.id.tv_reflected, "field 'tvReflected'", TextView.class);
    target.tvLastMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_last_month_income, "field 'tvLastMonthIncome'", TextView.class);
    target.tvMyCustomer = Utils.findRequiredViewAsType(source, R.id.tv_my_customer, "field 'tvMyCustomer'", TextView.class);
    target.tvMyResults = Utils.findRequiredViewAsType(source, R.id.tv_my_results, "field 'tvMyResults'", TextView.class);
    target.tvMyBill = Utils.findRequiredViewAsType(source, R.id.tv_my_bill, "field 'tvMyBill'", TextView.class);
    target.llMyBankCard = Utils.findRequiredViewAsType(source, R.id.ll_my_bank_card, "field 'llMyBankCard'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", RelativeLayout.class);
    target.tvIsBind = Utils.findRequiredViewAsType(source, R.id.tv_is_bind, "field 'tvIsBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAgentCenter target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first one nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so any later use of them
    // fails at once with a null reference.
    target.tvBalance = null;
    target.tvReflect = null;
    target.tvYesterdayIncome = null;
    target.tvMonthIncoime = null;
    target.tvTotalIncome = null;
    target.tvReflected = null;
    target.tvLastMonthIncome = null;
    target.tvMyCustomer = null;
    target.tvMyResults = null;
    target.tvMyBill = null;
    target.llMyBankCard = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.llHead = null;
    target.tvIsBind = null;
  }
}
