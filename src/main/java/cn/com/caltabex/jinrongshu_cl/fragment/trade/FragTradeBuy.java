/*
 * Lets the user pick one of the configured contracts, watch its five-level order book, and open or
 * close positions through a confirmation dialog that estimates the margin involved. QuotePresenter
 * supplies the contract data: getContractConfigSuccess selects the first contract and asks for its
 * last quote, which getLast and the MessageRespH10_123 handler draw through refreshData. Funds and
 * positions are fetched over the socket in a fixed chain, with reqC703 first and reqC795 after the
 * funds reply. onEvent(TradeBuyEvent) handles those replies and the order replies. Shared fields
 * such as insntId, price, count, unitQuantity and bondProportion tie the main form, the dialog,
 * the margin math and the live quotes together, so a change made in one path shows up in the
 * others.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterTradeBuyList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespContractConfig;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.event.TradeBuyEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC405;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC406;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC407;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC408;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC703;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC795;
import cn.com.caltabex.jinrongshu_cl.presenter.QuotePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IQuoteView;
import cn.com.caltabex.jinrongshu_cl.utils.NumberUtils;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;
import cn.com.caltabex.jinrongshu_cl.view.SelectNameDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IQuoteView so that QuotePresenter, created in initData with this fragment, can hand
 * the contract list and the last quote back through getContractConfigSuccess and getLast.
 */
public class FragTradeBuy extends LazyBaseFragment implements IQuoteView {

    /**
     * clContent, tvText and tvPrompt are looked up again from the new dialog each time
     * showTradingBuyDialog runs, so they point at the most recently built trade dialog. The E404
     * branch hides clContent and shows tvPrompt to display a rejection.
     */
    private ConstraintLayout clContent;
    @BindView(R.id.rlStockName)
    RelativeLayout rlStockName;
    @BindView(R.id.rlStockPrice)
    RelativeLayout rlStockPrice;
    @BindView(R.id.rlStockCount)
    RelativeLayout rlStockCount;
    @BindView(R.id.tvCountSub)
    TextView tvCountSub;
    @BindView(R.id.tvCountAdd)
    TextView tvCountAdd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewWD)
    RecyclerView mRecyclerViewWD;
    @BindView(R.id.tv_buy3_price)
    TextView tvBuy3Price;
    @BindView(R.id.tv_buy2_price)
    TextView tvBuy2Price;
    @BindView(R.id.tv_buy1_price)
    TextView tvBuy1Price;
    @BindView(R.id.tv_buy4_price)
    TextView tvBuy4Price;
    @BindView(R.id.tv_buy5_price)
    TextView tvBuy5Price;
    @BindView(R.id.tv_sall1_price)
    TextView tvSall1Price;
    @BindView(R.id.tv_sall1_count)
    TextView tvSall1Count;
    @BindView(R.id.tv_sall2_price)
    TextView tvSall2Price;
    @BindView(R.id.tv_sall2_count)
    TextView tvSall2Count;
    @BindView(R.id.tv_sall3_price)
    TextView tvSall3Price;
    @BindView(R.id.tv_sall3_count)
    TextView tvSall3Count;
    @BindView(R.id.tv_sall4_price)
    TextView tvSall4Price;
    @BindView(R.id.tv_sall4_count)
    TextView tvSall4Count;
    @BindView(R.id.tv_sall5_price)
    TextView tvSall5Price;
    @BindView(R.id.tv_sall5_count)
    TextView tvSall5Count;
    @BindView(R.id.tv_buy1_count)
    TextView tvBuy1Count;
    @BindView(R.id.tv_buy2_count)
    TextView tvBuy2Count;
    @BindView(R.id.tv_buy3_count)
    TextView tvBuy3Count;
    @BindView(R.id.tv_buy4_count)
    TextView tvBuy4Count;
    @BindView(R.id.tv_buy5_count)
    TextView tvBuy5Count;
    @BindView(R.id.tv_zhang_die)
    TextView tvZhangDie;
    @BindView(R.id.tv_zhangdie_p)
    TextView tvZhangdieP;
    @BindView(R.id.tv_die_ting_price)
    TextView tvDieTingPrice;
    @BindView(R.id.tv_zhang_ting_price)
    TextView tvZhangTingPrice;
    @BindView(R.id.tv_price)
    EditText tvPrice;
    @BindView(R.id.tv_count)
    EditText tvCount;
    @BindView(R.id.tvPriceAdd)
    TextView tvPriceAdd;
    @BindView(R.id.tvPriceSub)
    TextView tvPriceSub;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_buy_more)
    TextView tvBuyMore;
    @BindView(R.id.tv_sall)
    TextView tvSall;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    /**
     * Holds the most recent trade dialog and stays null until the first one is built.
     * showTradeSuccessDialog, the E404 branch and the login branches check or dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Holds the positions from the latest C795 reply. It is the list the adapter in initView was
     * built on, so it is cleared and refilled in place rather than replaced, and refreshListData
     * edits its entries as quotes arrive.
     */
    private ArrayList<MessageRespC795.ResqBody.ListBean> cListData = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private AdapterTradeBuyList adapter;
    /**
     * Lot count shared by the main count box and the trade dialog. Both text watchers and every
     * lot +/- button write it, and it is reset to 1 when another contract is picked. The margin
     * shown after an order reply is computed from it.
     */
    private int count = 1;
    /**
     * Working price. It is set by the price watchers and +/- buttons, by a position's last price
     * when a dialog opens, and by the last quote in refreshData. It feeds the success-dialog
     * margin and the maximum-lots figure.
     */
    private double price = 0.00;
    private double priceOp = 0.0;
    private boolean c703IsSucces;
    private CustomPopWindow popWindow;
    private QuotePresenter quotePresenter;
    /**
     * Instrument id of the selected contract. Quote updates are drawn into the order book only
     * when their id equals it, and the literal "Ag(T+D)" switches prices to whole-number display.
     * Opening a dialog from a position row replaces it with that row's product code.
     */
    private String insntId;
    private String marketId;
    /**
     * Contract list from getContractConfigSuccess, null until that callback runs. The popup and
     * the picker dialog index its entries 0 to 2.
     */
    private List<RespContractConfig> datas;
    /**
     * unitQuantity and bondProportion are the per-lot multipliers used in the margin and
     * maximum-lots formulas. Picking a contract sets them, and getBail overwrites them with the
     * values of whichever contract matches its id.
     */
    private double unitQuantity;
    private double bondProportion;
    private SelectNameDialog selectNameDialog;
    /**
     * Step that every price +/- button adds or removes, taken from the contract picked last.
     */
    private double minChangePrice;
    private TextView tvText;
    private TextView tvPrompt;
    /**
     * Set when the main price box has been stepped by hand, so that socket quotes stop overwriting
     * it. It is cleared when a contract is picked and whenever the fragment's hidden state
     * changes.
     */
    private boolean isClickAddOrSub;
    Unbinder unbinder;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_buy;
    }

    /**
     * Attaches the positions adapter to cListData, which starts empty, so the empty view shows
     * until the first C795 reply fills the list.
     */
    @Override
    protected void initView(View contentView) {
        adapter = new AdapterTradeBuyList(R.layout.recyclerview_trade_query_buy, cListData);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Registers this fragment as the click listener for the trade buttons, the +/- buttons and the
     * contract row, whose ids are handled in processClick. The watchers keep the price and count
     * fields in step with what is typed.
     */
    @Override
    protected void bindEvent() {
        tvBuyMore.setOnClickListener(this);
        tvSall.setOnClickListener(this);
        tvCountAdd.setOnClickListener(this);
        tvCountSub.setOnClickListener(this);
        tvPriceAdd.setOnClickListener(this);
        tvPriceSub.setOnClickListener(this);
        rlStockName.setOnClickListener(this);
        tvPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box or a lone "." leaves the last parsed price in place.
                if (tvPrice.getText().toString().trim().length() > 0 && !".".equals(tvPrice.getText().toString().trim())) {
                    price = Double.parseDouble(tvPrice.getText().toString().trim());
                }
                // Keeps the cursor at the end after every change, including text written by quotes
                // or the +/- buttons.
                tvPrice.setSelection(s.length());
            }
        });
        tvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty count box leaves the last count in place. Any text is parsed as a whole
                // number.
                if (tvCount.getText().toString().trim().length() > 0) {
                    count = Integer.parseInt(tvCount.getText().toString().trim());
                }
                tvCount.setSelection(s.length());
            }
        });
        // Row buttons open the trade dialog for that row. The add button opens more in the row's
        // direction and the close button closes it. Type 1 rows get the buy-side flags, and any
        // other type gets the sell-side flags.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvAdd:
                        if (1 == cListData.get(position).getType()) {
                            showTradingBuyDialog(true, true, position);//加仓 买 position
                        } else {
                            showTradingBuyDialog(false, true, position);//加仓 卖 position
                        }
                        break;
                    case R.id.tvClose:
                        if (1 == cListData.get(position).getType()) {
                            showTradingBuyDialog(true, false, position);//平仓 买 position
                        } else {
                            showTradingBuyDialog(false, false, position);//平仓 卖 position
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each change of hidden state releases the price box to follow quotes again. When the fragment
     * is shown, funds are reloaded, which in turn reloads positions through the C703 branch of
     * onEvent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        isClickAddOrSub = false;
        if (!hidden) {
            reqC703();
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * The first time the fragment becomes visible, the same funds-then-positions chain starts.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        reqC703();
    }

    /**
     * Handles socket replies by message type on the main thread, and the socket is stopped before
     * any branch runs. For order replies, getBail computes the margin in the success dialog
     * locally from the current price and count fields and insntId; it is not read from the reply.
     * C405 and C406 are reported as frozen margin, C407 and C408 as released margin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeBuyEvent event) {
        socketPresenter.stopSocket();
        if ("C405".equals(event.message.getMsgType())) {
            MessageRespC405 message = (MessageRespC405) event.message;
            showTradeSuccessDialog("本次冻结保证金:" + StringUtils.keepTwo(getBail(price, count, insntId)), insntId);

        } else if ("C406".equals(event.message.getMsgType())) {
            MessageRespC406 message = (MessageRespC406) event.message;
            showTradeSuccessDialog("本次冻结保证金:" + StringUtils.keepTwo(getBail(price, count, insntId)), insntId);
        } else if ("C407".equals(event.message.getMsgType())) {
            MessageRespC407 message = (MessageRespC407) event.message;
            showTradeSuccessDialog("本次释放保证金:" + StringUtils.keepTwo(getBail(price, count, insntId)), insntId);
        } else if ("C408".equals(event.message.getMsgType())) {
            MessageRespC408 message = (MessageRespC408) event.message;
            showTradeSuccessDialog("本次释放保证金:" + StringUtils.keepTwo(getBail(price, count, insntId)), insntId);
        } else if ("C703".equals(event.message.getMsgType())) {
            MessageRespC703 message = (MessageRespC703) event.message;
            // Balances are cached as floats in SPUtils under these keys. The dialog and
            // refreshData read CURR_CAN_USE back for the maximum-lots figure. Positions are
            // requested only once this funds reply has arrived.
            SPUtils.getInstance().put("CURR_CAN_USE", (float) message.getDataBean().getCurr_can_use());//可用资金
            SPUtils.getInstance().put("FROZ_BAL", (float) message.getDataBean().getFroz_bal());//冻结资金
            SPUtils.getInstance().put("POSI_MARGIN", (float) message.getDataBean().getPosi_margin());
            SPUtils.getInstance().put("FLOAT_SURPLUS", (float) message.getDataBean().getFloat_surplus());//浮动盈亏
            tvMoney.setText("可用资金：" + StringUtils.keepTwoBit(String.valueOf(SPUtils.getInstance().getFloat("CURR_CAN_USE"))));
            c703IsSucces = true;
            reqC795();

        } else if ("C795".equals(event.message.getMsgType())) {
            MessageRespC795 message = (MessageRespC795) event.message;
            List<MessageRespC795.ResqBody.ListBean> list = message.getDataBean().getList();
            // Clearing and refilling the adapter's own list keeps the adapter bound to the same
            // object, so one notify redraws every row.
            cListData.clear();
            cListData.addAll(list);
            adapter.notifyDataSetChanged();
        } else if ("E404".equals(event.message.getMsgType())) {
            MessageResp404 message = (MessageResp404) event.message;
            // Rejections are shown only while this fragment is visible, and they replace the
            // dialog content with the message. With no trade dialog open, a toast shows it.
            if (!isHidden) {
                if (dialog == null || !dialog.isShowing()) {
                    showTosat(message.getDataBean().getRspMsg());
                    return;
                }
                tvPrompt.setVisibility(View.VISIBLE);
                clContent.setVisibility(View.GONE);
                tvPrompt.setText(message.getDataBean().getRspMsg());
            }
        } else if ("E400".equals(event.message.getMsgType())) {
            // E400 and E401 both clear stored data, open the login screen and close the trade
            // dialog if one has been built.
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if ("E401".equals(event.message.getMsgType())) {
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 计算保证金
     */
    private double getBail(double newPrice, int count, String insntId) {
        // Margin = lots × price × unitQuantity × bondProportion. For example, 2 lots at 4000 with
        // unitQuantity 1 and bondProportion 0.1 give 800. The loop copies the matching contract's
        // multipliers into the shared fields, so a later maximum-lots figure uses them too; with
        // no match the previous values stay. With no contract list yet, the result is 0.
        double bail = 0;
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (insntId.equals(datas.get(i).getInstId())) {
                    unitQuantity = datas.get(i).getUnitQuantity();
                    bondProportion = datas.get(i).getBondProportion();
                }
            }
            bail = count * newPrice * unitQuantity * bondProportion;
        }
        return bail;
    }

    /**
     * Builds and shows the trade dialog. isBuyMore picks the direction and isAddStorehouse picks
     * opening versus closing. position is a row of cListData, or -1 for the header buy and sell
     * buttons. The dialog is shown before its fields are filled and is kept in the dialog field so
     * that reply handlers can update or dismiss it.
     */
    private void showTradingBuyDialog(final boolean isBuyMore, final boolean isAddStorehouse, int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_trading_buy, null);
        builder.setView(inflate);
        dialog = builder.show();
        TextView title = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        final EditText tv_dialog_price = (EditText) inflate.findViewById(R.id.tv_dialog_price);
        final EditText tv_dialog_num = (EditText) inflate.findViewById(R.id.tv_dialog_num);
        final TextView tvBail = (TextView) inflate.findViewById(R.id.tv_bail);
        // These three views are stored in fields so that setBail and the E404 branch can reach the
        // newest dialog.
        tvText = (TextView) inflate.findViewById(R.id.tv_text);
        TextView tvPriceType = (TextView) inflate.findViewById(R.id.tv_price);
        clContent = (ConstraintLayout) inflate.findViewById(R.id.clContent);
        tvPrompt = (TextView) inflate.findViewById(R.id.tvPrompt);
        // The price label depends only on isAddStorehouse, since both directions use the same two
        // labels.
        if (isBuyMore) {
            if (isAddStorehouse) {
                tvPriceType.setText("价格");
            } else {
                tvPriceType.setText("平仓价格");
            }
        } else {
            if (isAddStorehouse) {
                tvPriceType.setText("价格");
            } else {
                tvPriceType.setText("平仓价格");
            }
        }
        double price2 = 0;
        // From a position row, the row's product code becomes the selected instrument and its last
        // price seeds the dialog. A price of zero or less falls back to the contract's recent
        // quotation, which is also written into the main price box and the contract name. Without
        // a contract list, the method returns after the dialog has already been shown.
        if (position != -1) {//持仓列表项点击
            this.insntId = cListData.get(position).getProd_code();
            price = cListData.get(position).getLastPrice();
            price2 = cListData.get(position).getLastPrice();
            if (price <= 0) {
                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (cListData.get(position).getProd_code().equals(datas.get(i).getInstId())) {
                            price = datas.get(i).getRecentQuotationDto().getLast();
                            price2 = datas.get(i).getRecentQuotationDto().getLast();
                            if ("Ag(T+D)".equals(this.insntId)) {
                                tvPrice.setText((int) price2 + "");
                            } else {
                                tvPrice.setText(price2 + "");
                            }
                            tvSelectName.setText(datas.get(i).getInstName());
                        }
                    }
                } else {
                    return;
                }
            }
            // Shows the contract name for the row's product code; this loop runs whether or not
            // the fallback above did.
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    if (cListData.get(position).getProd_code().equals(datas.get(i).getInstId())) {
                        tvSelectName.setText(datas.get(i).getInstName());
                    }
                }
            } else {
                return;
            }
            title.setText(cListData.get(position).getProd_code());
        } else {//头部item 买 卖
            // Header orders start from the main price box. An empty box or a lone "." closes the
            // dialog and asks for a price.
            if (tvPrice.getText().toString().trim().length() <= 0 || ".".equals(tvPrice.getText().toString().trim())) {
                dialog.dismiss();
                showTosat("请输入金额");
                return;
            }
            price = Double.parseDouble(tvPrice.getText().toString().trim());
            price2 = Double.parseDouble(tvPrice.getText().toString().trim());
            // The title joins the shown contract name and its id; the instrument stays the one
            // picked in the form.
            title.setText(tvSelectName.getText().toString() + insntId);
        }
        // The dialog starts with the shared lot count. Ag(T+D) prices are truncated to whole
        // numbers and others go through keepTwo.
        tv_dialog_num.setText(count + "");
        if ("Ag(T+D)".equals(this.insntId)) {
            tv_dialog_price.setText((int) price2 + "");
        } else {
            tv_dialog_price.setText(StringUtils.keepTwo(price2));
        }

        /*根据具体金额 预估保证金 注意位数统一*/

        setBail(isBuyMore, isAddStorehouse, tvBail, price2, count);
        // Typing a price updates the shared price field and the margin estimate, using the current
        // lot count. Empty text or a lone "." changes nothing.
        tv_dialog_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tv_dialog_price.getText().toString().trim().length() > 0 && !".".equals(tv_dialog_price.getText().toString().trim())) {
                    tv_dialog_price.setSelection(s.length());
                    price = Double.parseDouble(tv_dialog_price.getText().toString().trim());
                    tv_dialog_price.setSelection(s.length());
                    setBail(isBuyMore, isAddStorehouse, tvBail, Double.parseDouble(tv_dialog_price.getText().toString().trim()), FragTradeBuy.this.count);

                }
            }
        });
        // Typing a lot count updates the shared count field, which the main form also reads. The
        // main count box's text is left as it was.
        tv_dialog_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tv_dialog_num.getText().toString().trim().length() > 0) {
                    tv_dialog_num.setSelection(s.length());
                    FragTradeBuy.this.count = Integer.parseInt(tv_dialog_num.getText().toString().trim());
                    tv_dialog_num.setSelection(s.length());
                    // The margin is recomputed from the current price text, so changing lots and
                    // changing price give the same estimate. Without a price the estimate stays.
                    if (tv_dialog_price.getText().toString().trim().length() > 0 && !".".equals(tv_dialog_price.getText().toString().trim())) {
                        setBail(isBuyMore, isAddStorehouse, tvBail, Double.parseDouble(tv_dialog_price.getText().toString().trim()), FragTradeBuy.this.count);
                    }
                }
            }
        });
        // The dialog's price steps move both the shared price field and the text by
        // minChangePrice. Setting the text then fires the price watcher, which parses it again and
        // sets the field to what is shown. For example, text 4000 with a step of 0.5 gives 3999.5
        // before formatting.
        inflate.findViewById(R.id.tvPriceSub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_dialog_price.getText().toString().trim().length() > 0 && !".".equals(tv_dialog_price.getText().toString().trim())) {
                    price = price - minChangePrice;
                    double p = Double.parseDouble(tv_dialog_price.getText().toString().trim());
                    p = p - minChangePrice;
                    if ("Ag(T+D)".equals(insntId)) {
                        tv_dialog_price.setText((int) p + "");
                    } else {
                        tv_dialog_price.setText(StringUtils.keepTwo(p));
                    }
                    setBail(isBuyMore, isAddStorehouse, tvBail, p, count);
                }
            }
        });
        inflate.findViewById(R.id.tvPriceAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_dialog_price.getText().toString().trim().length() > 0 && !".".equals(tv_dialog_price.getText().toString().trim())) {
                    price = price + minChangePrice;
                    double p = Double.parseDouble(tv_dialog_price.getText().toString().trim());
                    p = p + minChangePrice;
                    if ("Ag(T+D)".equals(insntId)) {
                        tv_dialog_price.setText((int) p + "");
                    } else {
                        tv_dialog_price.setText(StringUtils.keepTwo(p));
                    }
                    setBail(isBuyMore, isAddStorehouse, tvBail, p, count);
                }
            }
        });
        // Lots never step below 1 here. The new text also fires the count watcher, which stores
        // the same count again and redraws the estimate.
        inflate.findViewById(R.id.tvCountSubNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count != 1) {
                    count--;
                    tv_dialog_num.setText(count + "");
                    if (tv_dialog_price.getText().toString().trim().length() > 0 && !".".equals(tv_dialog_price.getText().toString().trim())) {
                        double p = Double.parseDouble(tv_dialog_price.getText().toString().trim());
                        setBail(isBuyMore, isAddStorehouse, tvBail, p, count);
                    }
                }
            }
        });
        // Lots step up with no upper bound in this handler.
        inflate.findViewById(R.id.tvCountAddNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                tv_dialog_num.setText(count + "");
                if (tv_dialog_price.getText().toString().trim().length() > 0 && !".".equals(tv_dialog_price.getText().toString().trim())) {
                    double p = Double.parseDouble(tv_dialog_price.getText().toString().trim());
                    setBail(isBuyMore, isAddStorehouse, tvBail, p, count);
                }
            }
        });

        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm sends the order with the price and lots parsed from the dialog text, not from
        // the shared fields. A buy that opens sends C405, a buy that closes sends C407, a sell
        // that opens sends C406 and a sell that closes sends C408. The reply branches in onEvent
        // then show the success dialog.
        inflate.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_dialog_price.getText().toString().trim().length() > 0 && !".".equals(tv_dialog_price.getText().toString().trim())) {
                    // The price check runs first; with a price but an empty lot box, the order
                    // stops with a prompt.
                    if (tv_dialog_num.getText().toString().trim().length() <= 0) {
                        showTosat("请输入手数");
                    } else {
                        double price = Double.parseDouble(tv_dialog_price.getText().toString().trim());
                        int count = Integer.parseInt(tv_dialog_num.getText().toString().trim());
                        if (isBuyMore) {//买
                            if (isAddStorehouse) {//加仓
                                reqC405(price, count, insntId);
                            } else {
                                reqC407(price, count, insntId);
                            }
                        } else {//卖
                            if (isAddStorehouse) {//加仓
                                reqC406(price, count, insntId);
                            } else {
                                reqC408(price, count, insntId);
                            }
                        }
                    }
                } else {
                    showTosat("请输入金额");
                }
            }
        });
        // Maximum lots = available funds ÷ (unitQuantity × price × bondProportion), truncated. For
        // example, 1000 available with unitQuantity 1, price 4000 and bondProportion 0.1 gives
        // 2.5, shown as 2. With no positive cached balance, the label keeps its old text.
        float canUse = SPUtils.getInstance().getFloat("CURR_CAN_USE");
        if (canUse > 0) {
            int max = (int) (canUse / (unitQuantity * (price) * bondProportion));
            tvMaxNum.setText("最大可开仓数量：" + max);
        }
    }

    /**
     * Writes the caption and the estimate into the newest dialog's views. Only isAddStorehouse
     * changes the outcome: opening shows the margin bound and closing shows the released-margin
     * bound. Both use getBail with the given price and count, followed by 元.
     */
    private void setBail(boolean isBuyMore, boolean isAddStorehouse, TextView tvBail, double finalPrice, int count) {
        if (isBuyMore) {
            if (isAddStorehouse) {
                tvText.setText("预估保证金不大于 ");
                tvBail.setText(StringUtils.keepTwo((getBail(finalPrice, count, insntId))) + "元");
            } else {
                tvText.setText("预估释放保证金不大于 ");
                tvBail.setText(StringUtils.keepTwo((getBail(finalPrice, count, insntId))) + "元");
            }
        } else {
            if (isAddStorehouse) {
                tvText.setText("预估保证金不大于 ");
                tvBail.setText(StringUtils.keepTwo((getBail(finalPrice, count, insntId))) + "元");
            } else {
                tvText.setText("预估释放保证金不大于 ");
                tvBail.setText(StringUtils.keepTwo((getBail(finalPrice, count, insntId))) + "元");
            }
        }
    }

    /**
     * Shows the result dialog with the contract id and the margin text, and its complete button
     * reloads positions. The trade input dialog held in the dialog field is dismissed at once, so
     * this method expects showTradingBuyDialog to have set that field.
     */
    private void showTradeSuccessDialog(String mPrice, String mInstId) {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_trading_success, false)
                .show();
        View view = dialog.getCustomView();
        TextView tv_contract = (TextView) view.findViewById(R.id.tv_contract);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_contract.setText(mInstId);
        tv_price.setText(mPrice);
        view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqC795();
                dialog.dismiss();
            }
        });
        this.dialog.dismiss();
    }

    /**
     * Creates the contract picker and QuotePresenter, then asks for the contract list. The
     * picker's listener reads datas, so it relies on the list having arrived and holding the
     * chosen index.
     */
    @Override
    protected void initData() {
        selectNameDialog = new SelectNameDialog(mContext);
        selectNameDialog.setOnSendMsgListener(new SelectNameDialog.OnSelectMayListener() {
            @Override
            public void goName1() {
                isClickAddOrSub = false;
                insntId = datas.get(0).getInstId();
                marketId = datas.get(0).getMarketId();
                quotePresenter.getLastQuotation(insntId, marketId);
                tvSelectName.setText(datas.get(0).getInstName());
                count = 1;
                tvCount.setText(count + "");
                unitQuantity = datas.get(0).getUnitQuantity();
                bondProportion = datas.get(0).getBondProportion();
                minChangePrice = datas.get(0).getMinChangePrice();
            }

            @Override
            public void goName2() {
                isClickAddOrSub = false;
                insntId = datas.get(1).getInstId();
                marketId = datas.get(1).getMarketId();
                quotePresenter.getLastQuotation(insntId, marketId);
                tvSelectName.setText(datas.get(1).getInstName());
                count = 1;
                tvCount.setText(count + "");
                unitQuantity = datas.get(1).getUnitQuantity();
                bondProportion = datas.get(1).getBondProportion();
                minChangePrice = datas.get(1).getMinChangePrice();
            }

            @Override
            public void goName3() {
                isClickAddOrSub = false;
                insntId = datas.get(2).getInstId();
                marketId = datas.get(2).getMarketId();
                quotePresenter.getLastQuotation(insntId, marketId);
                tvSelectName.setText(datas.get(2).getInstName());
                count = 1;
                tvCount.setText(count + "");
                unitQuantity = datas.get(2).getUnitQuantity();
                bondProportion = datas.get(2).getBondProportion();
                minChangePrice = datas.get(2).getMinChangePrice();
            }
        });
        quotePresenter = new QuotePresenter(this);
        quotePresenter.getContractConfigList(1, 1, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to both @Subscribe handlers once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void processClick(View v) {
        // Dispatches clicks from the main form and from the contract popup's entries.
        switch (v.getId()) {
            case R.id.tv_buy_more://弹出买弹窗
                showTradingBuyDialog(true, true, -1);
                break;
            case R.id.tv_sall://弹出卖弹窗
                showTradingBuyDialog(false, true, -1);
                break;
            case R.id.rlStockName:
                RelativeLayout conentView = (RelativeLayout) getLayoutInflater()
                        .inflate(R.layout.popup_select_name, null);
                conentView.findViewById(R.id.tv_name1).setOnClickListener(this);
                conentView.findViewById(R.id.tv_name2).setOnClickListener(this);
                conentView.findViewById(R.id.tv_name3).setOnClickListener(this);
                // The popup is rebuilt on every tap of the contract row. popWindow keeps the
                // latest one so that the entry cases below can close it.
                popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                        .setView(conentView)
                        .enableBackgroundDark(false)
                        .setBgDarkAlpha(0.7f)//屏幕透明度
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create();
                popWindow.showAsDropDown(rlStockName, 0, 0);
                break;
            // The popup entries repeat the dialog listener's selection steps and then close the
            // popup. Before the contract list has arrived they do nothing.
            case R.id.tv_name1:
                if (datas == null) {
                    break;
                }
                isClickAddOrSub = false;
                // Index 0 is the first contract, the same one getContractConfigSuccess selects by
                // default.
                insntId = datas.get(0).getInstId();
                marketId = datas.get(0).getMarketId();
                quotePresenter.getLastQuotation(insntId, marketId);
                tvSelectName.setText(datas.get(0).getInstName());
                count = 1;
                tvCount.setText(count + "");
                unitQuantity = datas.get(0).getUnitQuantity();
                bondProportion = datas.get(0).getBondProportion();
                minChangePrice = datas.get(0).getMinChangePrice();
                popWindow.dissmiss();
                break;
            case R.id.tv_name2:
                if (datas == null) {
                    break;
                }
                isClickAddOrSub = false;
                insntId = datas.get(1).getInstId();
                marketId = datas.get(1).getMarketId();
                quotePresenter.getLastQuotation(insntId, marketId);
                tvSelectName.setText(datas.get(1).getInstName());
                count = 1;
                tvCount.setText(count + "");
                unitQuantity = datas.get(1).getUnitQuantity();
                bondProportion = datas.get(1).getBondProportion();
                minChangePrice = datas.get(1).getMinChangePrice();
                popWindow.dissmiss();
                break;
            case R.id.tv_name3:
                if (datas == null) {
                    break;
                }
                isClickAddOrSub = false;
                insntId = datas.get(2).getInstId();
                marketId = datas.get(2).getMarketId();
                quotePresenter.getLastQuotation(insntId, marketId);
                tvSelectName.setText(datas.get(2).getInstName());
                count = 1;
                tvCount.setText(count + "");
                unitQuantity = datas.get(2).getUnitQuantity();
                bondProportion = datas.get(2).getBondProportion();
                minChangePrice = datas.get(2).getMinChangePrice();
                popWindow.dissmiss();
                break;
            case R.id.tvCountAdd:
                // The main lot count has no upper bound here and stays at 1 or more when stepping
                // down.
                count += 1;
                tvCount.setText(count + "");
                break;
            case R.id.tvCountSub:
                if (count > 1) {
                    count -= 1;
                    tvCount.setText(count + "");
                }
                break;
            case R.id.tvPriceSub:
                // Stepping the main price marks it as hand-set, so quotes stop overwriting it
                // until the flag is cleared. The new text fires the price watcher, which parses it
                // into price again.
                isClickAddOrSub = true;
                if (tvPrice.getText().toString().trim().length() > 0 && !".".equals(tvPrice.getText().toString().trim())) {
                    price = Double.parseDouble(tvPrice.getText().toString().trim()) - minChangePrice;
                    if ("Ag(T+D)".equals(insntId)) {
                        tvPrice.setText(StringUtils.keepInt(price));
                    } else {
                        tvPrice.setText(StringUtils.keepTwo(price));
                    }
                }
                break;
            case R.id.tvPriceAdd:
                isClickAddOrSub = true;
                if (tvPrice.getText().toString().trim().length() > 0 && !".".equals(tvPrice.getText().toString().trim())) {
                    price = Double.parseDouble(tvPrice.getText().toString().trim()) + minChangePrice;
                    if ("Ag(T+D)".equals(insntId)) {
                        tvPrice.setText(StringUtils.keepInt(price));
                    } else {
                        tvPrice.setText(StringUtils.keepTwo(price));
                    }
                }
                break;
            default:
                break;
        }
    }

    /*买 开仓*/
    private void reqC405(double price, int volume, String prod_code) {
        // Each order wrapper passes price, lots and product code straight to the socket presenter.
        socketPresenter.reqC405(price, volume, prod_code);
    }

    /*卖 开仓*/
    private void reqC406(double price, int volume, String prod_code) {
        socketPresenter.reqC406(price, volume, prod_code);
    }

    /*买 平仓*/
    private void reqC407(double price, int volume, String prod_code) {
        socketPresenter.reqC407(price, volume, prod_code);
    }

    /*卖 平仓*/
    private void reqC408(double price, int volume, String prod_code) {
        socketPresenter.reqC408(price, volume, prod_code);
    }

    /*获取资金请求*/
    private void reqC703() {
        // The funds reply is handled by the C703 branch of onEvent, which then calls reqC795.
        socketPresenter.reqC703("TradeBuy");

    }

    /*请求持仓*/
    private void reqC795() {
        socketPresenter.reqC795("TradeBuy");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class returns. onDestroyView unbinds
        // them, after which those fields must not be used.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(MessageRespH10_123 message) {
        // Live quotes first update floating profit for every matching position. Then, for the
        // selected contract only, they redraw the order book and, unless the price was stepped by
        // hand, write the last price into the main price box.
        if (message != null) {
            MessageRespH10_123.RespBody respBody = message.getRespBody();
            refreshListData(respBody);
            if (respBody.getInstID().equals(insntId)) {
                refreshData(respBody);
                if (!isClickAddOrSub) {
                    if ("Ag(T+D)".equals(insntId)) {
                        tvPrice.setText((int) respBody.getLast() + "");
                    } else {
                        tvPrice.setText(respBody.getLast() + "");
                    }
                }
            }
        }
    }

    /**
     * For each position, copies the matching contract's unitQuantity into minNum, then recomputes
     * floating profit when the quote is for that position's product. Type 1 gains when the price
     * rises and type 2 when it falls: open average 4000, last 4010, minNum 1 and 3 lots give 30
     * for type 1 and -30 for type 2. Other types keep their old profit but still get the new last
     * price.
     */
    private void refreshListData(MessageRespH10_123.RespBody respBody) {
        if (cListData != null && cListData.size() > 0) {
            for (int i = 0; i < cListData.size(); i++) {
                MessageRespC795.ResqBody.ListBean listBean = cListData.get(i);
                // With no contract list, the loop returns before the adapter is notified, so no
                // row is redrawn.
                if (datas == null || datas.size() == 0) {
                    return;
                }
                for (int j = 0; j < datas.size(); j++) {
                    if (listBean.getProd_code().equals(datas.get(j).getInstId())) {
                        listBean.setMinNum(datas.get(j).getUnitQuantity());
                    }
                }
                if (listBean.getProd_code().equals(respBody.getInstID())) {
                    if (2 == listBean.getType()) {
                        listBean.setFloatPrice((listBean.getOpen_avg_price() - respBody.getLast()) * listBean.getMinNum() * listBean.getCurr_amt());
                    } else if (1 == listBean.getType()) {
                        listBean.setFloatPrice((respBody.getLast() - listBean.getOpen_avg_price()) * listBean.getMinNum() * listBean.getCurr_amt());
                    }
                    listBean.setLastPrice(respBody.getLast());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Keeps the list and makes its first entry the selected contract, loading its multipliers and
     * step and asking for its quote. The list must hold at least one entry.
     */
    @Override
    public void getContractConfigSuccess(List<RespContractConfig> respContractConfigs) {
        this.datas = respContractConfigs;
        insntId = datas.get(0).getInstId();
        marketId = datas.get(0).getMarketId();
        unitQuantity = datas.get(0).getUnitQuantity();
        bondProportion = datas.get(0).getBondProportion();
        minChangePrice = datas.get(0).getMinChangePrice();
        quotePresenter.getLastQuotation(insntId, marketId);
        selectNameDialog.setData(datas);
        tvSelectName.setText(datas.get(0).getInstName());
    }

    /**
     * Copies the quote into the same body type the socket delivers, so that refreshData serves
     * both. Unlike the socket path, it always overwrites the main price box, whatever
     * isClickAddOrSub holds.
     */
    @Override
    public void getLast(RespLast respBody) {
        MessageRespH10_123.RespBody respBodys = new MessageRespH10_123.RespBody();
        respBodys.setUpDown(respBody.getUpDown());
        respBodys.setUpDownRate(respBody.getUpDownRate());
        respBodys.setLowLimit(respBody.getLowLimit());
        respBodys.setHighLimit(respBody.getHighLimit());
        respBodys.setAsk1(respBody.getAsk1());
        respBodys.setAsk2(respBody.getAsk2());
        respBodys.setAsk3(respBody.getAsk3());
        respBodys.setAsk4(respBody.getAsk4());
        respBodys.setAsk5(respBody.getAsk5());
        respBodys.setAskLot1(respBody.getAskLot1());
        respBodys.setAskLot2(respBody.getAskLot2());
        respBodys.setAskLot3(respBody.getAskLot3());
        respBodys.setAskLot4(respBody.getAskLot4());
        respBodys.setAskLot5(respBody.getAskLot5());
        respBodys.setBid1(respBody.getBid1());
        respBodys.setBid2(respBody.getBid2());
        respBodys.setBid3(respBody.getBid3());
        respBodys.setBid4(respBody.getBid4());
        respBodys.setBid5(respBody.getBid5());
        respBodys.setBidLot1(respBody.getBidLot1());
        respBodys.setBidLot2(respBody.getBidLot2());
        respBodys.setBidLot3(respBody.getBidLot3());
        respBodys.setBidLot4(respBody.getBidLot4());
        respBodys.setBidLot5(respBody.getBidLot5());
        respBodys.setLast(respBody.getLast());
        if ("Ag(T+D)".equals(insntId)) {
            tvPrice.setText((int) respBody.getLast() + "");
        } else {
            tvPrice.setText(respBody.getLast() + "");
        }
        refreshData(respBodys);
    }

    /**
     * Redraws the selected contract's quote panel. A change above zero colours prices red, and any
     * other value, zero included, colours them green. The change rate is multiplied by 100 before
     * formatting, so 0.0125 becomes 1.25 before the % sign.
     */
    private void refreshData(MessageRespH10_123.RespBody respBody) {
        if (respBody.getUpDown() > 0) {
            tvSall1Price.setTextColor(Color.RED);
            tvSall2Price.setTextColor(Color.RED);
            tvSall3Price.setTextColor(Color.RED);
            tvSall4Price.setTextColor(Color.RED);
            tvSall5Price.setTextColor(Color.RED);

            tvBuy1Price.setTextColor(Color.RED);
            tvBuy2Price.setTextColor(Color.RED);
            tvBuy3Price.setTextColor(Color.RED);
            tvBuy4Price.setTextColor(Color.RED);
            tvBuy5Price.setTextColor(Color.RED);

            tvZhangDie.setTextColor(Color.RED);
            tvZhangdieP.setTextColor(Color.RED);
        } else {
            tvSall1Price.setTextColor(Color.GREEN);
            tvSall2Price.setTextColor(Color.GREEN);
            tvSall3Price.setTextColor(Color.GREEN);
            tvSall4Price.setTextColor(Color.GREEN);
            tvSall5Price.setTextColor(Color.GREEN);

            tvBuy1Price.setTextColor(Color.GREEN);
            tvBuy2Price.setTextColor(Color.GREEN);
            tvBuy3Price.setTextColor(Color.GREEN);
            tvBuy4Price.setTextColor(Color.GREEN);
            tvBuy5Price.setTextColor(Color.GREEN);

            tvZhangDie.setTextColor(Color.GREEN);
            tvZhangdieP.setTextColor(Color.GREEN);
        }
        tvZhangDie.setText("涨跌：" + respBody.getUpDown());
        tvZhangdieP.setText(NumberUtils.doubleToString(respBody.getUpDownRate() * 100) + "%");
        tvDieTingPrice.setText("跌停：" + respBody.getLowLimit());
        tvZhangTingPrice.setText("涨停：" + respBody.getHighLimit());
        // Ag(T+D) prices are cast to int, which drops the fraction, so 4012.8 shows as 4012. Other
        // contracts go through keepTwo.
        if ("Ag(T+D)".equals(insntId)) {
            tvSall1Price.setText((int) respBody.getAsk1() + "");
            tvSall2Price.setText((int) respBody.getAsk2() + "");
            tvSall3Price.setText((int) respBody.getAsk3() + "");
            tvSall4Price.setText((int) respBody.getAsk4() + "");
            tvSall5Price.setText((int) respBody.getAsk5() + "");

            tvBuy1Price.setText((int) respBody.getBid1() + "");
            tvBuy2Price.setText((int) respBody.getBid2() + "");
            tvBuy3Price.setText((int) respBody.getBid3() + "");
            tvBuy4Price.setText((int) respBody.getBid4() + "");
            tvBuy5Price.setText((int) respBody.getBid5() + "");
        } else {
            tvSall1Price.setText(StringUtils.keepTwo(respBody.getAsk1()));
            tvSall2Price.setText(StringUtils.keepTwo(respBody.getAsk2()));
            tvSall3Price.setText(StringUtils.keepTwo(respBody.getAsk3()));
            tvSall4Price.setText(StringUtils.keepTwo(respBody.getAsk4()));
            tvSall5Price.setText(StringUtils.keepTwo(respBody.getAsk5()));

            tvBuy1Price.setText(StringUtils.keepTwo(respBody.getBid1()));
            tvBuy2Price.setText(StringUtils.keepTwo(respBody.getBid2()));
            tvBuy3Price.setText(StringUtils.keepTwo(respBody.getBid3()));
            tvBuy4Price.setText(StringUtils.keepTwo(respBody.getBid4()));
            tvBuy5Price.setText(StringUtils.keepTwo(respBody.getBid5()));
        }
        tvSall1Count.setText(respBody.getAskLot1() + "");
        tvSall2Count.setText(respBody.getAskLot2() + "");
        tvSall3Count.setText(respBody.getAskLot3() + "");
        tvSall4Count.setText(respBody.getAskLot4() + "");
        tvSall5Count.setText(respBody.getAskLot5() + "");
        tvBuy1Count.setText(respBody.getBidLot1() + "");
        tvBuy2Count.setText(respBody.getBidLot2() + "");
        tvBuy3Count.setText(respBody.getBidLot3() + "");
        tvBuy4Count.setText(respBody.getBidLot4() + "");
        tvBuy5Count.setText(respBody.getBidLot5() + "");
        // price follows the last quote here even when the price box holds a hand-set value. The
        // maximum-lots label is then recomputed from it with the same formula as in the dialog.
        this.price = respBody.getLast();
        float canUse = SPUtils.getInstance().getFloat("CURR_CAN_USE");
        if (canUse > 0) {
            int max = (int) (canUse / (unitQuantity * (price) * bondProportion));
            tvMaxNum.setText("最大可开仓数量：" + max);
        }
    }
}
