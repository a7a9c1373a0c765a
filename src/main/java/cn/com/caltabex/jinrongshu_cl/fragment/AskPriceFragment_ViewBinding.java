/*
 * Connects an AskPriceFragment to its inflated layout. The constructor looks up each view by id in
 * source and stores it in the matching fragment field. It also sends taps on the buy button and
 * the search icon to onViewClicked through debouncing listeners. unbind later clears the fields
 * and removes those listeners, and it may be called only once.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.caltabex.jinrongshu_cl.R;

public class AskPriceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AskPriceFragment target;

  /**
   * These clickable views are kept so unbind can remove their listeners after the fragment fields
   * are cleared.
   */
  private View btnBuyView;
  private View ivSearchView;

  @UiThread
  public AskPriceFragment_ViewBinding(final AskPriceFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another type. The string names
    // the field in the message.
    target.recyclerViewMYBJ = Utils.findRequiredViewAsType(source, R.id.recyclerViewMoney, "field 'recyclerViewMYBJ'", RecyclerView.class);
    target.recyclerViewExpect = Utils.findRequiredViewAsType(source, R.id.recyclerViewExpect, "field 'recyclerViewExpect'", RecyclerView.class);
    target.recyclerViewCircleTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewCircleTime, "field 'recyclerViewCircleTime'", RecyclerView.class);
    View view;
    // The description names both the field and the handler, because this view serves both.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs its next
    // posted task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentPrice, "field 'tvCurrentPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPrecent = Utils.findRequiredViewAsType(source, R.id.tvPrecent, "field 'tvPrecent'", TextView.class);
    target.tMYBJ = Utils.findRequiredViewAsType(source, R.id.tMYBJ, "field 'tMYBJ'", TextView.class);
    target.etMYBJ = Utils.findRequiredViewAsType(source, R.id.etMYBJ, "field 'etMYBJ'", EditText.class);
    target.tXQZQ = Utils.findRequiredViewAsType(source, R.id.tXQZQ, "field 'tXQZQ'", TextView.class);
    target.tQLJBL = Utils.findRequiredViewAsType(source, R.id.tQLJBL, "field 'tQLJBL'", TextView.class);
    target.tDQRQ = Utils.findRequiredViewAsType(source, R.id.tDQRQ, "field 'tDQRQ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskPriceFragment target = this.target;
    // A second unbind fails loudly instead of clearing fields that may already belong to a new
    // binding.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.recyclerViewMYBJ = null;
    target.recyclerViewExpect = null;
    target.recyclerViewCircleTime = null;
    target.btnBuy = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvCurrentPrice = null;
    target.tvPrice = null;
    target.tvPrecent = null;
    target.tMYBJ = null;
    target.etMYBJ = null;
    target.tXQZQ = null;
    target.tQLJBL = null;
    target.tDQRQ = null;

    // Removing the listeners stops the views from holding a reference back to the fragment through
    // the click callbacks.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
