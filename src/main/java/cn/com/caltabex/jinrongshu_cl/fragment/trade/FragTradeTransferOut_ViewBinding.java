/*
 * Connects the fragment's four @BindView fields to views in the inflated layout and later releases
 * them. The constructor looks each view up by id and casts it to the field's type, failing if the
 * view is absent. unbind nulls the fields and the stored target.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;

public class FragTradeTransferOut_ViewBinding implements Unbinder {
  private FragTradeTransferOut target;

  @UiThread
  public FragTradeTransferOut_ViewBinding(FragTradeTransferOut target, View source) {
    this.target = target;

    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragTradeTransferOut target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankNo = null;
    target.edMoney = null;
    target.edPwd = null;
    target.tvSure = null;
  }
}
