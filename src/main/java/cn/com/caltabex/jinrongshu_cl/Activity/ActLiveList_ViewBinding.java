/*
 * Looks up each ActLiveList view by its id and stores it in the activity's package-visible fields.
 * Any missing view, or a view of the wrong class, makes the lookup throw. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set. unbind clears every field and allows only one call.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;

import com.flyco.tablayout.CommonTabLayout;

public class ActLiveList_ViewBinding implements Unbinder {
  private ActLiveList target;

  @UiThread
  public ActLiveList_ViewBinding(ActLiveList target) {
    // The decor view holds the whole window, so ids anywhere in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActLiveList_ViewBinding(ActLiveList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActLiveList target = this.target;
    // A second unbind throws here; target is set to null before the fields are cleared, so the
    // views are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.llHead = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
