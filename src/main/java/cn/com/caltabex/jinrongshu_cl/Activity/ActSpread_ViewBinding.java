/*
 * Binds ActSpread's mTopBarView to the view with id topBarView. By default the view is looked up
 * in the activity's decor view, or in a given root view if one is passed. findRequiredViewAsType
 * throws if the view is missing or of a different type. unbind clears the field and the target
 * reference, and calling unbind a second time throws IllegalStateException.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

public class ActSpread_ViewBinding implements Unbinder {
  private ActSpread target;

  @UiThread
  public ActSpread_ViewBinding(ActSpread target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActSpread_ViewBinding(ActSpread target, View source) {
    this.target = target;

    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSpread target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field is nulled, so a repeated unbind fails at the check
    // above instead of touching the activity again.
    this.target = null;

    target.mTopBarView = null;
  }
}
