/*
 * Loads and draws a candlestick chart for one instrument, and relays the bar the user touches to
 * other screens over EventBus. Each time the fragment becomes visible, it reads the instrument,
 * market and bar type from its arguments. It then asks a DetailPresenter, created once and reused,
 * for the last count bars. The presenter answers through the IDetailView callbacks, where
 * getKLineSuccess wires the chart listeners and hands the bars to the KLineView. getKLineData
 * repeats the request with the fields last stored, so it relies on an earlier visible pass having
 * set instId and marketId.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.detail;

import android.os.Bundle;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespIsTrade;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespQuotationDetail;
import cn.com.caltabex.jinrongshu_cl.event.UnShowEvent;
import cn.com.caltabex.jinrongshu_cl.event.UpdateEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.presenter.DetailPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IDetailView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.guoziwei.klinelib.chart.InfoViewListener;
import com.guoziwei.klinelib.chart.KLineView;
import com.guoziwei.klinelib.model.HisData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragKLine extends LazyBaseFragment implements IDetailView {

    private KLineView kLineView;

    private DetailPresenter detailPresenter;

    private String instId,marketId;

    /**
     * Number of bars asked for on each load.
     */
    private int count = 200;

    /**
     * Bar type sent to the presenter. "d1" holds until the arguments or setKlineType replace it.
     */
    private String klineType="d1";


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_kline;
    }

    @Override
    protected void initView(View contentView) {
        kLineView = F(R.id.kline);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The request runs on every switch to visible, not only the first, so coming back to this
        // page reloads the bars.
        if (isVisible){
            Bundle bundle = getArguments();
            if (bundle!=null){
                instId = bundle.getString("INSTID");
                marketId = bundle.getString("KEY_MarketId");
                // Bundle.getString gives null for a missing key, and that null then replaces the
                // "d1" default.
                klineType= bundle.getString("KlineType");
                if (detailPresenter == null) {
                    detailPresenter = new DetailPresenter(this);
                }
                detailPresenter.getKList(klineType,instId,marketId,count);
            }
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    public void getKLineData() {
        if (detailPresenter == null) {
            detailPresenter = new DetailPresenter(this);
        }
        // Uses the instrument, market and bar type stored by the last visible pass or by
        // setKlineType.
        detailPresenter.getKList(klineType,instId,marketId,count);
    }

    /**
     * Stores the bar type used by the next getKLineData call.
     */
    public void setKlineType(String klineType, String instId, String martId) {
        this.klineType = klineType;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void addSelft(boolean isSucc) {

    }

    @Override
    public void cancelSelft(boolean isSucc) {

    }

    @Override
    public void getKLineSuccess(final List<HisData> respKLines) {
        // An empty list has no first bar to take the previous settle from, so nothing is drawn.
        if (respKLines.isEmpty()) {
            return;
        }
        // When the info view runs this, it hides the info panel and clears the highlight on each
        // of its line charts. It posts one UnShowEvent per chart, so subscribers stop showing the
        // touched bar.
        kLineView.getmChartInfoView()
                .setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        kLineView.getmChartInfoView().setVisibility(View.GONE);
                        if (kLineView.getmChartInfoView().mLineCharts != null) {
                            for (Chart chart : kLineView.getmChartInfoView().mLineCharts) {
                                chart.highlightValue(null);
                                EventBus.getDefault().post(new UnShowEvent());
                            }
                        }
                    }
                });
        // The price chart listener gets the first bar's previous settle as its reference, with the
        // price chart passed before the volume chart.
        kLineView.getmChartPrice()
                .setOnChartValueSelectedListener(
                        new InfoViewListener(mContext,respKLines.get(0).getLastSettle(),respKLines, kLineView.getmChartInfoView(),kLineView.getDes(), kLineView.getmChartPrice(), kLineView.getmChartVolume()) {
                            @Override
                            public void onValueSelected(Entry e, Highlight h) {
                                super.onValueSelected(e, h);
                                // The entry's x value is the index into the listener's list, so x
                                // = 5 picks the sixth bar. That bar travels to subscribers inside
                                // an UpdateEvent.
                                HisData hisData = getmList().get((int) e.getX());
                                EventBus.getDefault().post(new UpdateEvent(hisData));
                            }

                            @Override
                            public void onNothingSelected() {
                                super.onNothingSelected();
                                EventBus.getDefault().post(new UnShowEvent());
                            }
                        });

        // Same behaviour for the volume chart, with the two chart arguments swapped, so a touch on
        // either chart posts the same events.
        kLineView.getmChartVolume().setOnChartValueSelectedListener(
                new InfoViewListener(mContext,respKLines.get(0).getLastSettle(),respKLines, kLineView.getmChartInfoView(),kLineView.getDes(), kLineView.getmChartVolume(), kLineView.getmChartPrice()) {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                super.onValueSelected(e, h);
                HisData hisData = getmList().get((int) e.getX());
                EventBus.getDefault().post(new UpdateEvent(hisData));
            }

            @Override
            public void onNothingSelected() {
                super.onNothingSelected();
                EventBus.getDefault().post(new UnShowEvent());
            }
        });
        // The bars are handed over only after both listeners are set, and setLimitLine runs on the
        // bars just loaded.
        kLineView.initData(respKLines);
        kLineView.setLimitLine();
    }

    @Override
    public void getKLineFailure(int code, String message) {
        // A failure only shows the message as a toast, and the chart keeps what it already showed.
        showTosat(message);
    }

    @Override
    public void getQuotationDetailsList(List<RespQuotationDetail> respQuotationDetails) {

    }

    @Override
    public void isTrade(RespIsTrade responseIsTrade) {

    }

    @Override
    public void getLast(RespLast responseLast) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only if a visible pass or getKLineData created it.
        if(detailPresenter!=null){
            detailPresenter.onDestroy();
        }
    }

}
