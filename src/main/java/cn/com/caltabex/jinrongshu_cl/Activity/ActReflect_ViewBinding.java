/*
 * Connects ActReflect to its layout. The two-argument constructor finds each view by id inside the
 * given root, checks its type and stores it in the matching ActReflect field. The five clickable
 * views are also kept in fields here and get debouncing listeners that call target.onViewClicked
 * with the tapped view. unbind reverses this: it clears the target and its view fields, then
 * removes the five listeners. A view that is absent from the root stops binding with an error that
 * names the field.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.iwgang.countdownview.CountdownView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActReflect_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; becoming null there is how a second unbind call is detected.
   */
  private ActReflect target;

  /**
   * These five views are remembered only so that unbind can remove their click listeners.
   */
  private View tvBackView;
  private View tvReflectRecordView;
  private View tvGetSmsCodeView;
  private View tvReflectApplyView;
  private View rlBankDataView;

  @UiThread
  public ActReflect_ViewBinding(ActReflect target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActReflect_ViewBinding(final ActReflect target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, and the description text names both
    // the field and the click method for that error.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores a quick repeat tap, so a double tap produces one call to
    // onViewClicked; that method chooses its action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call and are not kept in
    // this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReflectRecord, "field 'tvReflectRecord' and method 'onViewClicked'");
    target.tvReflectRecord = Utils.castView(view, R.id.tvReflectRecord, "field 'tvReflectRecord'", TextView.class);
    tvReflectRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", RelativeLayout.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", CircleImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    target.tvFuhao = Utils.findRequiredViewAsType(source, R.id.tv_fuhao, "field 'tvFuhao'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvArrivalAmount = Utils.findRequiredViewAsType(source, R.id.tv_arrival_amount, "field 'tvArrivalAmount'", TextView.class);
    target.tvYan = Utils.findRequiredViewAsType(source, R.id.tv_yan, "field 'tvYan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGetSmsCode, "field 'tvGetSmsCode' and method 'onViewClicked'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tvGetSmsCode, "field 'tvGetSmsCode'", TextView.class);
    tvGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.tv_reflect_apply, "field 'tvReflectApply' and method 'onViewClicked'");
    target.tvReflectApply = Utils.castView(view, R.id.tv_reflect_apply, "field 'tvReflectApply'", TextView.class);
    tvReflectApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card row is a RelativeLayout rather than a TextView, but it is routed to the same
    // onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.rl_bank_data, "field 'rlBankData' and method 'onViewClicked'");
    target.rlBankData = Utils.castView(view, R.id.rl_bank_data, "field 'rlBankData'", RelativeLayout.class);
    rlBankDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvIsBind = Utils.findRequiredViewAsType(source, R.id.tv_is_bind, "field 'tvIsBind'", TextView.class);
    target.ivBind = Utils.findRequiredViewAsType(source, R.id.iv_bind, "field 'ivBind'", ImageView.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    target.tvDayCashApplyLimit = Utils.findRequiredViewAsType(source, R.id.tvDayCashApplyLimit, "field 'tvDayCashApplyLimit'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActReflect target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a failure in the steps below still leaves
    // this binding marked as cleared.
    this.target = null;

    // Every field set in the constructor is reset, so the activity no longer holds references to
    // its views.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvReflectRecord = null;
    target.llHead = null;
    target.ivBank = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.tvFuhao = null;
    target.edMoney = null;
    target.tvBalance = null;
    target.tvTax = null;
    target.tvArrivalAmount = null;
    target.tvYan = null;
    target.tvGetSmsCode = null;
    target.countDownView = null;
    target.tvReflectApply = null;
    target.rlBankData = null;
    target.etPhone = null;
    target.tvIsBind = null;
    target.ivBind = null;
    target.etMsgCode = null;
    target.tvDayCashApplyLimit = null;
    target.tvRate = null;

    // Removing each listener drops the reference from that view back to the activity through the
    // anonymous listener.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvReflectRecordView.setOnClickListener(null);
    tvReflectRecordView = null;
    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
    tvReflectApplyView.setOnClickListener(null);
    tvReflectApplyView = null;
    rlBankDataView.setOnClickListener(null);
    rlBankDataView = null;
  }
}
