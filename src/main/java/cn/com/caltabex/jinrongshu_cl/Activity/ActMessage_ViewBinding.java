/*
 * Binds ActMessage's seven annotated view fields by looking up each id under a root view, and
 * clears them again in unbind. The single-argument constructor uses the activity's decor view as
 * that root, so the layout must already be set.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

public class ActMessage_ViewBinding implements Unbinder {
  private ActMessage target;

  @UiThread
  public ActMessage_ViewBinding(ActMessage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActMessage_ViewBinding(ActMessage target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted string names the field in that error.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBarView'", TopBarView.class);
    target.tvPublicTime = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'tvPublicTime'", TextView.class);
    target.tvPublicNum = Utils.findRequiredViewAsType(source, R.id.tv_public_num, "field 'tvPublicNum'", TextView.class);
    target.tvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_account_time, "field 'tvAccountTime'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.rlPublic = Utils.findRequiredViewAsType(source, R.id.rl_public, "field 'rlPublic'", RelativeLayout.class);
    target.rlAccountMessage = Utils.findRequiredViewAsType(source, R.id.rl_account_message, "field 'rlAccountMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMessage target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds references to the views.
    target.mTopBarView = null;
    target.tvPublicTime = null;
    target.tvPublicNum = null;
    target.tvAccountTime = null;
    target.tvAccountNum = null;
    target.rlPublic = null;
    target.rlAccountMessage = null;
  }
}
