/*
 * Binds the views of the ActDetail screen into that activity's fields and wires the single click
 * handler on tvMinutes, then reverses all of it on unbind. Construction looks up every view by id
 * under a root view and assigns it straight into the target's fields, so it must run after the
 * activity's content view is set. The target reference and the kept tvMinutes view are the only
 * state shared between the constructor and unbind(). unbind() may run once: it clears the target's
 * fields and detaches the click listener so the views and the activity are no longer referenced
 * from here.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;

public class ActDetail_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind(), which then doubles as the flag that
   * bindings were already cleared.
   */
  private ActDetail target;

  /**
   * Kept only so unbind() can remove the click listener attached to this view; no other view gets
   * a listener here.
   */
  private View tvMinutesView;

  @UiThread
  public ActDetail_ViewBinding(ActDetail target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window and the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActDetail_ViewBinding(final ActDetail target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentPrice, "field 'tvCurrentPrice'", TextView.class);
    // Looked up as a plain View first because the same instance is needed three ways: cast into
    // the field, stored for unbind, and given the click listener.
    View view = Utils.findRequiredView(source, R.id.tvMinutes, "field 'tvMinutes' and method 'onViewClicked'");
    target.tvMinutes = Utils.castView(view, R.id.tvMinutes, "field 'tvMinutes'", TextView.class);
    tvMinutesView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for one
    // quick double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's no-argument onViewClicked; the view passed to doClick is ignored.
        target.onViewClicked();
      }
    });
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.activitySecretLogin = Utils.findRequiredViewAsType(source, R.id.activity_secret_login, "field 'activitySecretLogin'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tvUpDown, "field 'tvUpDown'", TextView.class);
    target.tvUpDownRate = Utils.findRequiredViewAsType(source, R.id.tvUpDownRate, "field 'tvUpDownRate'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    target.tvLastClose = Utils.findRequiredViewAsType(source, R.id.tvLastClose, "field 'tvLastClose'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tvHigh, "field 'tvHigh'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    target.tvLastSettle = Utils.findRequiredViewAsType(source, R.id.tvLastSettle, "field 'tvLastSettle'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tvVolume, "field 'tvVolume'", TextView.class);
    target.rbTime = Utils.findRequiredViewAsType(source, R.id.rbTime, "field 'rbTime'", RadioButton.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rbDay, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rbWeek, "field 'rbWeek'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.tvMVOpen = Utils.findRequiredViewAsType(source, R.id.tvMVOpen, "field 'tvMVOpen'", TextView.class);
    target.tvMVClose = Utils.findRequiredViewAsType(source, R.id.tvMVClose, "field 'tvMVClose'", TextView.class);
    target.tvMVHigh = Utils.findRequiredViewAsType(source, R.id.tvMVHigh, "field 'tvMVHigh'", TextView.class);
    target.tvMVLow = Utils.findRequiredViewAsType(source, R.id.tvMVLow, "field 'tvMVLow'", TextView.class);
    target.tvMVFu = Utils.findRequiredViewAsType(source, R.id.tvMVFu, "field 'tvMVFu'", TextView.class);
    target.tvMVE = Utils.findRequiredViewAsType(source, R.id.tvMVE, "field 'tvMVE'", TextView.class);
    target.tvMVCJ = Utils.findRequiredViewAsType(source, R.id.tvMVCJ, "field 'tvMVCJ'", TextView.class);
    target.tvMVJJ = Utils.findRequiredViewAsType(source, R.id.tvMVJJ, "field 'tvMVJJ'", TextView.class);
    target.llMarkView = Utils.findRequiredViewAsType(source, R.id.llMarkView, "field 'llMarkView'", LinearLayout.class);
    // These fields and the view* fields below are bound as plain View with no type check, so any
    // view type in the layout is accepted for them.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v11 = Utils.findRequiredView(source, R.id.v11, "field 'v11'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v22 = Utils.findRequiredView(source, R.id.v22, "field 'v22'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v33 = Utils.findRequiredView(source, R.id.v33, "field 'v33'");
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    target.v44 = Utils.findRequiredView(source, R.id.v44, "field 'v44'");
    target.tvMinutesTime = Utils.findRequiredViewAsType(source, R.id.tv_minutes_time, "field 'tvMinutesTime'", TextView.class);
    target.tvMinutesClose = Utils.findRequiredViewAsType(source, R.id.tv_minutes_close, "field 'tvMinutesClose'", TextView.class);
    target.tvMinutesAvprice = Utils.findRequiredViewAsType(source, R.id.tv_minutes_avprice, "field 'tvMinutesAvprice'", TextView.class);
    target.tvMinutesVlome = Utils.findRequiredViewAsType(source, R.id.tv_minutes_vlome, "field 'tvMinutesVlome'", TextView.class);
    target.tvFu = Utils.findRequiredViewAsType(source, R.id.tvFu, "field 'tvFu'", TextView.class);
    target.tvE = Utils.findRequiredViewAsType(source, R.id.tvE, "field 'tvE'", TextView.class);
    target.llMinutes = Utils.findRequiredViewAsType(source, R.id.ll_minutes, "field 'llMinutes'", LinearLayout.class);
    target.viewTime = Utils.findRequiredView(source, R.id.viewTime, "field 'viewTime'");
    target.viewDay = Utils.findRequiredView(source, R.id.viewDay, "field 'viewDay'");
    target.viewMonth = Utils.findRequiredView(source, R.id.viewMonth, "field 'viewMonth'");
    target.viewWeek = Utils.findRequiredView(source, R.id.viewWeek, "field 'viewWeek'");
    target.viewMinutes = Utils.findRequiredView(source, R.id.viewMinutes, "field 'viewMinutes'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    ActDetail target = this.target;
    // A second call to unbind() lands here because the first call nulled target, so double
    // unbinding fails loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the activity even while the
    // remaining assignments run.
    this.target = null;

    // Every field set in the constructor is nulled again, so a field added to the constructor
    // needs a matching line here or the activity keeps the view.
    target.tvBack = null;
    target.view = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvCurrentPrice = null;
    target.tvMinutes = null;
    target.fragment = null;
    target.tvAdd = null;
    target.tvBuy = null;
    target.activitySecretLogin = null;
    target.tvDetail = null;
    target.tvUpDown = null;
    target.tvUpDownRate = null;
    target.tvOpen = null;
    target.tvLastClose = null;
    target.tvHigh = null;
    target.tvLow = null;
    target.tvLastSettle = null;
    target.tvVolume = null;
    target.rbTime = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.radiogroup = null;
    target.tvMVOpen = null;
    target.tvMVClose = null;
    target.tvMVHigh = null;
    target.tvMVLow = null;
    target.tvMVFu = null;
    target.tvMVE = null;
    target.tvMVCJ = null;
    target.tvMVJJ = null;
    target.llMarkView = null;
    target.v1 = null;
    target.v11 = null;
    target.v2 = null;
    target.v22 = null;
    target.v3 = null;
    target.v33 = null;
    target.v4 = null;
    target.v44 = null;
    target.tvMinutesTime = null;
    target.tvMinutesClose = null;
    target.tvMinutesAvprice = null;
    target.tvMinutesVlome = null;
    target.tvFu = null;
    target.tvE = null;
    target.llMinutes = null;
    target.viewTime = null;
    target.viewDay = null;
    target.viewMonth = null;
    target.viewWeek = null;
    target.viewMinutes = null;

    // Detaching the listener matters because the anonymous listener captures target; leaving it
    // would keep the activity reachable through the view.
    tvMinutesView.setOnClickListener(null);
    tvMinutesView = null;
  }
}
