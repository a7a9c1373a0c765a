/*
 * Links ActCooperation's mTopBarView to the topBarView view and clears it again. The constructors
 * look the id up in a root view and assign it, and unbind nulls it exactly once.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

public class ActCooperation_ViewBinding implements Unbinder {
  private ActCooperation target;

  @UiThread
  public ActCooperation_ViewBinding(ActCooperation target) {
    // With no root given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCooperation_ViewBinding(ActCooperation target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if topBarView is missing or is not a TopBarView.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCooperation target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
  }
}
