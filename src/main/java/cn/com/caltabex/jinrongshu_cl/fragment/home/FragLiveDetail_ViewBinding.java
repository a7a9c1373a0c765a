/*
 * Links the view fields of FragLiveDetail to the views of a layout. The constructor looks up each
 * id in the given root view and assigns it to the matching field with the expected type. unbind
 * sets those same fields back to null and drops the target, so one instance serves a single
 * binding.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragLiveDetail_ViewBinding implements Unbinder {
  private FragLiveDetail target;

  @UiThread
  public FragLiveDetail_ViewBinding(FragLiveDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is what that failure reports.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherDetail = Utils.findRequiredViewAsType(source, R.id.tv_teacher_detail, "field 'tvTeacherDetail'", TextView.class);
    target.tvTeacherDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_teacher_detail2, "field 'tvTeacherDetail2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragLiveDetail target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvClassType = null;
    target.ivTeacher = null;
    target.tvTeacherName = null;
    target.tvTeacherDetail = null;
    target.tvTeacherDetail2 = null;
  }
}
