/*
 * Lists open orders from paged C803 replies in a pull-to-refresh RecyclerView and lets the user
 * cancel one. Page 1 is requested on first visibility, when the fragment is shown again, on
 * pull-to-refresh and after a cancel; load-more asks for the next page of ten. Tapping a row's
 * child view opens a confirm dialog that remembers the row and sends a C413 request with its order
 * number. The C413 reply opens a success dialog whose button reloads page 1. All replies arrive
 * through onEvent, which also handles E404 messages and E400/E401 logouts.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterTradeUnBuy;
import cn.com.caltabex.jinrongshu_cl.entity.response.UnBuyList;
import cn.com.caltabex.jinrongshu_cl.event.TradeUnbuyEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC803;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragTradeUnBuy extends LazyBaseFragment {

    /**
     * Backing list shared with the adapter; onEvent clears and appends to it in place and then
     * notifies the adapter.
     */
    private ArrayList<UnBuyList> cListData=new ArrayList<>();
    private AdapterTradeUnBuy adapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    Unbinder unbinder;

    /**
     * One-based page index of the last C803 request; a reply while it is 1 replaces the list, and
     * higher pages append to it.
     */
    private int pager=1;
    /**
     * The row chosen in the cancel dialog; the C413 success dialog shows this row, even if the
     * list has been reloaded in the meantime.
     */
    private UnBuyList unBuyList;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_unbuy;
    }

    @Override
    protected void initView(View contentView) {
        adapter = new AdapterTradeUnBuy(R.layout.recyclerview_trade_unbuy, cListData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRecyclerView);
        // The empty layout shows while cListData has no rows, e.g. before the first reply or when
        // every row of a page was filtered out.
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeUnbuyEvent event) {
        socketPresenter.stopSocket();
        if("C803".equals(event.message.getMsgType())) {
            MessageRespC803 message = (MessageRespC803) event.message;
            List<MessageRespC803.ResqBody.ListBean> list = message.getDataBean().getList();
            // A null list returns before finishRefresh and finishLoadmore below; the indicators
            // then stop through the 2000 ms timeouts set in the listeners.
            if (list == null)
                return;
            // Load-more is judged on the raw page size before filtering. A page of 7 rows turns it
            // off, while 10 rows of which only 3 pass the filter keep it on.
            if(list.size()<10){
                smartRefresh.setEnableLoadmore(false);
            }else{
                smartRefresh.setEnableLoadmore(true);
            }
            if (pager == 1)
                cListData.clear();
            for (int i = 0; i < list.size(); i++) {
                // Only rows whose entr_stat is "1", or "p" or "o" in either case, are copied into
                // UnBuyList entries; other rows are dropped.
                if("1".equals(list.get(i).getEntr_stat())||"p".equalsIgnoreCase(list.get(i).getEntr_stat())||"o".equalsIgnoreCase(list.get(i).getEntr_stat())){
                    UnBuyList dataBean = new UnBuyList();
                    dataBean.setOrder_no(list.get(i).getOrder_no());
                    dataBean.setType(list.get(i).getExch_type());
                    dataBean.setInstId(list.get(i).getProd_code());
                    // Numeric fields are stored as strings by concatenation with "", and the
                    // adapter and dialogs show them as text.
                    dataBean.setPrice("" + list.get(i).getEntr_price());
                    dataBean.setEntrNum(""+list.get(i).getEntr_amount());
                    dataBean.setRemainNum(""+list.get(i).getRemain_amount());
                    dataBean.setFroz_margin(""+list.get(i).getFroz_margin());
                    cListData.add(dataBean);
                }
            }
            adapter.notifyDataSetChanged();
        }else if("C413".equals(event.message.getMsgType())){
            // The success dialog shows the row stored in unBuyList.
            showUndoSuccessDialog();
        }else if("E404".equals(event.message.getMsgType())){
            MessageResp404 message=(MessageResp404)event.message;
            // The E404 message is shown only while the fragment is not hidden.
            if(!isHidden)
                showTosat(message.getDataBean().getRspMsg());
        }else if("E400".equals(event.message.getMsgType())){
            clearData();
            startActivity(new Intent(mContext,ActLogin.class));
        }else  if("E401".equals(event.message.getMsgType())){
            clearData();
            startActivity(new Intent(mContext,ActLogin.class));
        }
        // Reached for every message type except the null-list return, ending any refresh or
        // load-more in progress.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first load resets paging and asks for page 1 with ten rows.
        pager=1;
        reqC803(1,10);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps isHidden current for the E404 check and reloads page 1 each time the fragment is
        // shown again.
        this.isHidden=hidden;
        if(!hidden){
            pager=1;
            reqC803(1, 10);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            default:break;
        }
    }

    /**
     * 查询未成交委托列表
     */
    private void reqC803(int pageIndex,int pageNum){
        socketPresenter.reqC803("TradeUnbuy",pageIndex,pageNum);
    }

    /**
     * 撤单
     */
    private void reqC413(String order_no){
        socketPresenter.reqC413(order_no);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void bindEvent() {
        // A click on any child view of a row opens the cancel dialog for that row's position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showUnBuyDialog(position);
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the refresh indicator to stop after 2000 ms even if no reply ends it,
                // then reloads from page 1.
                smartRefresh.finishRefresh(2000);
                pager=1;
                reqC803(1,10);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                smartRefresh.finishLoadmore(2000);
                // pager advances before the request, so the C803 reply appends rows instead of
                // clearing the list.
                pager++;
                reqC803(pager, 10);
            }
        });
    }

    /**
     * 显示撤单确认对话框
     */
    private void showUnBuyDialog(int position){
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(R.layout.dialog_undo, false).show();
        View view = dialog.getCustomView();
        // Saves the tapped row in the field read by showUndoSuccessDialog; the final local copy
        // below is what the confirm button uses.
        FragTradeUnBuy.this.unBuyList=cListData.get(position);
        TextView tv_contract=(TextView) view.findViewById(R.id.tv_contract);
        TextView tv_price=(TextView) view.findViewById(R.id.tv_price);
        TextView tv_num=(TextView) view.findViewById(R.id.tv_num);
        final UnBuyList unBuyList=cListData.get(position);
        tv_contract.setText("合约："+unBuyList.getInstId());
        tv_price.setText("委托价格："+unBuyList.getPrice());
        tv_num.setText("委托手数："+unBuyList.getRemainNum());
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then sends the cancel with the row's order number; the result
                // comes back as a C413 event, not through this dialog.
                reqC413(unBuyList.getOrder_no());
            }
        });
    }

    /**
     * 显示撤单成功对话框
     */
    private void showUndoSuccessDialog(){
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(R.layout.dialog_undo_success, false).show();
        final UnBuyList unBuyList=this.unBuyList;
        View view = dialog.getCustomView();
        TextView tv_contract=(TextView) view.findViewById(R.id.tv_contract);
        TextView tv_price=(TextView) view.findViewById(R.id.tv_price);
        TextView tv_num=(TextView) view.findViewById(R.id.tv_num);
        // Fills the same three texts as the confirm dialog: the contract, price and remaining
        // quantity of the saved row.
        tv_contract.setText("合约："+unBuyList.getInstId());
        tv_price.setText("委托价格："+unBuyList.getPrice());
        tv_num.setText("委托手数："+unBuyList.getRemainNum());
        view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After the user acknowledges, paging resets and page 1 is requested so the list
                // matches the server after the cancel.
                pager=1;
                reqC803(1,10);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view inflated by the base class; onDestroyView
        // releases them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the unbinder allows this only once per binding.
        unbinder.unbind();
    }
}
