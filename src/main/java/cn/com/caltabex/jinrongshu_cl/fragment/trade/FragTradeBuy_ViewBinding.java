/*
 * Looks up each view of the buy screen by id in the inflated layout and stores it in the matching
 * field of FragTradeBuy; unbind clears those same fields and the stored target. The constructor
 * has to run on the UI thread, after the layout holding every listed id is inflated. unbind can
 * run only once per instance.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;

public class FragTradeBuy_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private FragTradeBuy target;

  @UiThread
  public FragTradeBuy_ViewBinding(FragTradeBuy target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Field and id names differ here (mRecyclerViewWD is found under recyclerViewWD), so a rename
    // on either side needs a change on this line.
    target.mRecyclerViewWD = Utils.findRequiredViewAsType(source, R.id.recyclerViewWD, "field 'mRecyclerViewWD'", RecyclerView.class);
    target.tvSelectName = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tvSelectName'", TextView.class);
    target.rlStockName = Utils.findRequiredViewAsType(source, R.id.rlStockName, "field 'rlStockName'", RelativeLayout.class);
    target.tvZhangDie = Utils.findRequiredViewAsType(source, R.id.tv_zhang_die, "field 'tvZhangDie'", TextView.class);
    target.tvZhangdieP = Utils.findRequiredViewAsType(source, R.id.tv_zhangdie_p, "field 'tvZhangdieP'", TextView.class);
    // tvPrice is cast to EditText despite its tv prefix, so the layout must keep an EditText under
    // tv_price or binding fails; tvCount below follows the same rule.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", EditText.class);
    target.tvPriceSub = Utils.findRequiredViewAsType(source, R.id.tvPriceSub, "field 'tvPriceSub'", TextView.class);
    target.tvPriceAdd = Utils.findRequiredViewAsType(source, R.id.tvPriceAdd, "field 'tvPriceAdd'", TextView.class);
    target.rlStockPrice = Utils.findRequiredViewAsType(source, R.id.rlStockPrice, "field 'rlStockPrice'", RelativeLayout.class);
    target.tvDieTingPrice = Utils.findRequiredViewAsType(source, R.id.tv_die_ting_price, "field 'tvDieTingPrice'", TextView.class);
    target.tvZhangTingPrice = Utils.findRequiredViewAsType(source, R.id.tv_zhang_ting_price, "field 'tvZhangTingPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", EditText.class);
    target.tvCountSub = Utils.findRequiredViewAsType(source, R.id.tvCountSub, "field 'tvCountSub'", TextView.class);
    target.tvCountAdd = Utils.findRequiredViewAsType(source, R.id.tvCountAdd, "field 'tvCountAdd'", TextView.class);
    target.rlStockCount = Utils.findRequiredViewAsType(source, R.id.rlStockCount, "field 'rlStockCount'", RelativeLayout.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBuyMore = Utils.findRequiredViewAsType(source, R.id.tv_buy_more, "field 'tvBuyMore'", TextView.class);
    target.tvSall = Utils.findRequiredViewAsType(source, R.id.tv_sall, "field 'tvSall'", TextView.class);
    // The tvSall rows run from level 5 down to 1 and the tvBuy rows from 1 up to 5, each level
    // with a price and a count view. The lookup order has no effect on the result; each line sets
    // an independent field.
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
    // The target is copied to a local variable and the field is nulled before the views are
    // cleared. For example, calling unbind twice makes the second call find a null target and
    // throw IllegalStateException instead of clearing again.
    FragTradeBuy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 40 fields set in the constructor is nulled here, so the fragment holds no views
    // once it is unbound. A new binding needs a matching line in both places.
    target.mRecyclerView = null;
    target.mRecyclerViewWD = null;
    target.tvSelectName = null;
    target.rlStockName = null;
    target.tvZhangDie = null;
    target.tvZhangdieP = null;
    target.tvPrice = null;
    target.tvPriceSub = null;
    target.tvPriceAdd = null;
    target.rlStockPrice = null;
    target.tvDieTingPrice = null;
    target.tvZhangTingPrice = null;
    target.tvCount = null;
    target.tvCountSub = null;
    target.tvCountAdd = null;
    target.rlStockCount = null;
    target.tvMaxNum = null;
    target.tvMoney = null;
    target.tvBuyMore = null;
    target.tvSall = null;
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
