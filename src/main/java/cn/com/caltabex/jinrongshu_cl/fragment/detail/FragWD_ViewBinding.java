/*
 * Connects FragWD's twenty order-book TextView fields to the views in its layout and later clears
 * them. The constructor, run on the UI thread, looks each view up by resource id. unbind nulls the
 * same fields and may be called only once per binding.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;

public class FragWD_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the already-unbound marker.
     */
    private FragWD target;

    @UiThread
    public FragWD_ViewBinding(FragWD target, View source) {
        this.target = target;

        target.tvSall5Price = Utils.findRequiredViewAsType(source, R.id.tv_sall5_price, "field 'tvSall5Price'", TextView.class);
        target.tvSall5Count = Utils.findRequiredViewAsType(source, R.id.tv_sall5_count, "field 'tvSall5Count'", TextView.class);
        target.tvSall4Price = Utils.findRequiredViewAsType(source, R.id.tv_sall4_price, "field 'tvSall4Price'", TextView.class);
        target.tvSall4Count = Utils.findRequiredViewAsType(source, R.id.tv_sall4_count, "field 'tvSall4Count'", TextView.class);
        target.tvSall3Price = Utils.findRequiredViewAsType(source, R.id.tv_sall3_price, "field 'tvSall3Price'", TextView.class);
        target.tvSall3Count = Utils.findRequiredViewAsType(source, R.id.tv_sall3_count, "field 'tvSall3Count'", TextView.class);
        target.tvSall2Price = Utils.findRequiredViewAsType(source, R.id.tv_sall2_price, "field 'tvSall2Price'", TextView.class);
        target.tvSall2Count = Utils.findRequiredViewAsType(source, R.id.tv_sall2_count, "field 'tvSall2Count'", TextView.class);
        target.tvSall1Price = Utils.findRequiredViewAsType(source, R.id.tv_sall1_price, "field 'tvSall1Price'", TextView.class);
        target.tvSall1Count = Utils.findRequiredViewAsType(source, R.id.tv_sall1_count, "field 'tvSall1Count'", TextView.class);
        target.tvBuy1Price = Utils.findRequiredViewAsType(source, R.id.tv_buy1_price, "field 'tvBuy1Price'", TextView.class);
        target.tvBuy1Count = Utils.findRequiredViewAsType(source, R.id.tv_buy1_count, "field 'tvBuy1Count'", TextView.class);
        target.tvBuy2Price = Utils.findRequiredViewAsType(source, R.id.tv_buy2_price, "field 'tvBuy2Price'", TextView.class);
        target.tvBuy2Count = Utils.findRequiredViewAsType(source, R.id.tv_buy2_count, "field 'tvBuy2Count'", TextView.class);
        target.tvBuy3Price = Utils.findRequiredViewAsType(source, R.id.tv_buy3_price, "field 'tvBuy3Price'", TextView.class);
        target.tvBuy3Count = Utils.findRequiredViewAsType(source, R.id.tv_buy3_count, "field 'tvBuy3Count'", TextView.class);
        target.tvBuy4Price = Utils.findRequiredViewAsType(source, R.id.tv_buy4_price, "field 'tvBuy4Price'", TextView.class);
        target.tvBuy4Count = Utils.findRequiredViewAsType(source, R.id.tv_buy4_count, "field 'tvBuy4Count'", TextView.class);
        target.tvBuy5Price = Utils.findRequiredViewAsType(source, R.id.tv_buy5_price, "field 'tvBuy5Price'", TextView.class);
        target.tvBuy5Count = Utils.findRequiredViewAsType(source, R.id.tv_buy5_count, "field 'tvBuy5Count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragWD target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field removes the fragment's references to the destroyed view hierarchy.
        // FragWD.refreshData relies on its getView check to avoid touching these fields
        // afterwards.
        target.tvSall5Price = null;
        target.tvSall5Count = null;
        target.tvSall4Price = null;
        target.tvSall4Count = null;
        target.tvSall3Price = null;
        target.tvSall3Count = null;
        target.tvSall2Price = null;
        target.tvSall2Count = null;
        target.tvSall1Price = null;
        target.tvSall1Count = null;
        target.tvBuy1Price = null;
        target.tvBuy1Count = null;
        target.tvBuy2Price = null;
        target.tvBuy2Count = null;
        target.tvBuy3Price = null;
        target.tvBuy3Count = null;
        target.tvBuy4Price = null;
        target.tvBuy4Count = null;
        target.tvBuy5Price = null;
        target.tvBuy5Count = null;
    }
}
