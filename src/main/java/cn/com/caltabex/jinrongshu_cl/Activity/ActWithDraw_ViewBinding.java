/*
 * Connects ActWithDraw's top bar field to its view and clears it again on unbind. The one-argument
 * constructor binds against the activity window's decor view. unbind can run only once.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

public class ActWithDraw_ViewBinding implements Unbinder {
  private ActWithDraw target;

  @UiThread
  public ActWithDraw_ViewBinding(ActWithDraw target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActWithDraw_ViewBinding(ActWithDraw target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is not a
    // TopBarView, so a layout change fails on binding, not later.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWithDraw target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
  }
}
