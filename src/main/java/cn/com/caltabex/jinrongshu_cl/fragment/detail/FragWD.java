/*
 * Shows a five-level order book for one instrument: five ask rows and five bid rows, each with a
 * price and a lot count. Data reaches the screen on two paths that both end in refreshData. One is
 * a snapshot requested through DetailPresenter each time the fragment becomes visible and answered
 * through getLast. The other is live quote pushes delivered on the main thread to onEvent. The
 * instrument and market ids come from the fragment arguments, and both the request and the push
 * filter read them. Views are bound in onCreateView and released in onDestroyView, and the
 * presenter is released in onDestroy.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespIsTrade;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespQuotationDetail;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.presenter.DetailPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IDetailView;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import com.guoziwei.klinelib.model.HisData;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragWD extends LazyBaseFragment implements IDetailView {

    @BindView(R.id.tv_sall5_price)
    TextView tvSall5Price;
    @BindView(R.id.tv_sall5_count)
    TextView tvSall5Count;
    @BindView(R.id.tv_sall4_price)
    TextView tvSall4Price;
    @BindView(R.id.tv_sall4_count)
    TextView tvSall4Count;
    @BindView(R.id.tv_sall3_price)
    TextView tvSall3Price;
    @BindView(R.id.tv_sall3_count)
    TextView tvSall3Count;
    @BindView(R.id.tv_sall2_price)
    TextView tvSall2Price;
    @BindView(R.id.tv_sall2_count)
    TextView tvSall2Count;
    @BindView(R.id.tv_sall1_price)
    TextView tvSall1Price;
    @BindView(R.id.tv_sall1_count)
    TextView tvSall1Count;
    @BindView(R.id.tv_buy1_price)
    TextView tvBuy1Price;
    @BindView(R.id.tv_buy1_count)
    TextView tvBuy1Count;
    @BindView(R.id.tv_buy2_price)
    TextView tvBuy2Price;
    @BindView(R.id.tv_buy2_count)
    TextView tvBuy2Count;
    @BindView(R.id.tv_buy3_price)
    TextView tvBuy3Price;
    @BindView(R.id.tv_buy3_count)
    TextView tvBuy3Count;
    @BindView(R.id.tv_buy4_price)
    TextView tvBuy4Price;
    @BindView(R.id.tv_buy4_count)
    TextView tvBuy4Count;
    @BindView(R.id.tv_buy5_price)
    TextView tvBuy5Price;
    @BindView(R.id.tv_buy5_count)
    TextView tvBuy5Count;
    /**
     * Stays null until the fragment first becomes visible. It decides which pushes onEvent accepts
     * and whether refreshData formats prices with keepInt or keepTwo.
     */
    private String instId;
    private String marketId;
    Unbinder unbinder;
    /**
     * Created lazily by reqData and reused on later visibility changes, so at most one presenter
     * exists per fragment instance.
     */
    private DetailPresenter detailPresenter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_detail_wd;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    public boolean isRegisterEvent() {
        // Returning true opts this fragment into event-bus delivery, which is how onEvent receives
        // pushed quotes.
        return true;
    }

    /**
     * Copies the twenty depth fields and the up/down value from a pushed quote into a RespLast, so
     * that pushes and snapshots share one rendering path. It runs on the main thread, so
     * refreshData can touch the views directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRespH10_123 message) {
        MessageRespH10_123.RespBody respBody = message.getRespBody();

        // String.equals(null) is false, so no push is shown before instId has been read. Pushes
        // for other instruments are ignored.
        if (respBody.getInstID().equals(instId)) {
            RespLast mrespBody = new RespLast();
            mrespBody.setAsk1(respBody.getAsk1());
            mrespBody.setAsk2(respBody.getAsk2());
            mrespBody.setAsk3(respBody.getAsk3());
            mrespBody.setAsk4(respBody.getAsk4());
            mrespBody.setAsk5(respBody.getAsk5());
            mrespBody.setAskLot1(respBody.getAskLot1());
            mrespBody.setAskLot2(respBody.getAskLot2());
            mrespBody.setAskLot3(respBody.getAskLot3());
            mrespBody.setAskLot4(respBody.getAskLot4());
            mrespBody.setAskLot5(respBody.getAskLot5());
            mrespBody.setBid1(respBody.getBid1());
            mrespBody.setBid2(respBody.getBid2());
            mrespBody.setBid3(respBody.getBid3());
            mrespBody.setBid4(respBody.getBid4());
            mrespBody.setBid5(respBody.getBid5());
            mrespBody.setBidLot1(respBody.getBidLot1());
            mrespBody.setBidLot2(respBody.getBidLot2());
            mrespBody.setBidLot3(respBody.getBidLot3());
            mrespBody.setBidLot4(respBody.getBidLot4());
            mrespBody.setBidLot5(respBody.getBidLot5());
            mrespBody.setUpDown(respBody.getUpDown());

            refreshData(mrespBody);
        }
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Runs on every change to visible, not only the first one. The ids are re-read and a fresh
     * snapshot is fetched each time the fragment reappears.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Both keys must be present in the arguments. A missing key yields null, and reqData
            // then passes that null along.
            instId = getArguments().getString("INSTID");
            marketId = getArguments().getString("KEY_MarketId");
            reqData();
        }
    }

    private void reqData() {
        if (detailPresenter == null) {
            detailPresenter = new DetailPresenter(this);
        }

        // The result arrives later through getLast.
        detailPresenter.getLastQuotation(instId, marketId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass supplies the root view. Binding has to follow it so that all twenty
        // TextView fields are set before any refresh runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, every TextView field is null, so refreshData drops a quote event or
        // getLast callback arriving after this.
        unbinder.unbind();
    }

    /**
     * This callback and the others below, up to getLast, are not used by the depth view and do
     * nothing.
     */
    @Override
    public void addSelft(boolean isSucc) {

    }

    @Override
    public void cancelSelft(boolean isSucc) {

    }

    @Override
    public void getKLineSuccess(List<HisData> respKLines) {

    }

    @Override
    public void getKLineFailure(int code, String message) {

    }

    @Override
    public void getQuotationDetailsList(List<RespQuotationDetail> respQuotationDetails) {

    }

    @Override
    public void isTrade(RespIsTrade responseIsTrade) {

    }

    @Override
    public void getLast(RespLast responseLast) {
        // Snapshot answers from the presenter are drawn the same way as pushed quotes.
        refreshData(responseLast);
    }

    /**
     * Colours all ten prices the same way, by the sign of getUpDown: red when positive, green when
     * negative, gray when zero. It then writes the prices and the lots. For example, an upDown of
     * 1.5 turns all ten prices red, -0.2 turns them green, and 0 turns them gray.
     */
    private void refreshData(RespLast respBody) {
        // Drops data that arrives while no view exists, such as a snapshot answer that comes back
        // after the view was torn down.
        if (getView() == null) {
            return;
        }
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

        } else if (respBody.getUpDown() < 0) {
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

        } else {
            tvSall1Price.setTextColor(Color.parseColor("#979797"));
            tvSall2Price.setTextColor(Color.parseColor("#979797"));
            tvSall3Price.setTextColor(Color.parseColor("#979797"));
            tvSall4Price.setTextColor(Color.parseColor("#979797"));
            tvSall5Price.setTextColor(Color.parseColor("#979797"));

            tvBuy1Price.setTextColor(Color.parseColor("#979797"));
            tvBuy2Price.setTextColor(Color.parseColor("#979797"));
            tvBuy3Price.setTextColor(Color.parseColor("#979797"));
            tvBuy4Price.setTextColor(Color.parseColor("#979797"));
            tvBuy5Price.setTextColor(Color.parseColor("#979797"));
        }

        // Ag(T+D) prices are shown without decimals
        if ("Ag(T+D)".equals(instId)) {
            tvSall1Price.setText(StringUtils.keepInt(respBody.getAsk1()));
            tvSall2Price.setText(StringUtils.keepInt(respBody.getAsk2()));
            tvSall3Price.setText(StringUtils.keepInt(respBody.getAsk3()));
            tvSall4Price.setText(StringUtils.keepInt(respBody.getAsk4()));
            tvSall5Price.setText(StringUtils.keepInt(respBody.getAsk5()));
            tvBuy1Price.setText(StringUtils.keepInt(respBody.getBid1()));
            tvBuy2Price.setText(StringUtils.keepInt(respBody.getBid2()));
            tvBuy3Price.setText(StringUtils.keepInt(respBody.getBid3()));
            tvBuy4Price.setText(StringUtils.keepInt(respBody.getBid4()));
            tvBuy5Price.setText(StringUtils.keepInt(respBody.getBid5()));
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

        // Lots are turned into text by string concatenation, with no formatting.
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a fragment destroyed before it was ever visible, when reqData
        // never ran and no presenter was created.
        if (detailPresenter != null) {
            detailPresenter.onDestroy();
        }
    }
}
