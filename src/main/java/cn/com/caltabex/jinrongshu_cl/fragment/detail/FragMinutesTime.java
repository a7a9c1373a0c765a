/*
 * Draws an intraday time-line chart for one instrument and hosts a two-tab pager beneath it. On
 * each visible pass it reads the instrument and market from its arguments and asks a
 * DetailPresenter for 660 bars of type "f1". getKLineSuccess then scales the chart from the range
 * of closing prices, wires both charts to post a MinutesBean for the touched bar over EventBus,
 * and hands the bars to the TimeLineView. The pager adapter gets instId and martId as they are
 * when initData runs. The chart request reads them from the arguments in onFragmentVisibleChange.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.detail.AdapterDetailViewPager;
import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;
import cn.com.caltabex.jinrongshu_cl.entity.kLine.MinutesBean;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespIsTrade;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespQuotationDetail;
import cn.com.caltabex.jinrongshu_cl.event.UnShowMinutesEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.presenter.DetailPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IDetailView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.guoziwei.klinelib.chart.InfoViewListener;
import com.guoziwei.klinelib.chart.TimeLineView;
import com.guoziwei.klinelib.model.HisData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragMinutesTime extends LazyBaseFragment implements IDetailView {

    private ViewPager mViewPager;
    private CommonTabLayout mTabLayout;
    /**
     * Tab entries shared by the tab layout and the pager adapter, so tab n and page n stay the
     * same item.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private AdapterDetailViewPager adapter;

    private TimeLineView timeLineView;

    private DetailPresenter detailPresenter;

    private String instId,martId;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_minutes_time;
    }

    @Override
    protected void initView(View contentView) {
        mViewPager = F(R.id.viewPager);
        mTabLayout = F(R.id.mTabLayout);
        timeLineView = F(R.id.chart);

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        initTabAndViewPager();
    }

    @Override
    protected void processClick(View view) {

    }

    private void initTabAndViewPager() {
        // Two tabs, each carrying the instrument id. Their order fixes the page order in the
        // adapter.
        mTabEntities.add(new TabEntity("五档",instId));
        mTabEntities.add(new TabEntity("明细",instId));

        adapter = new AdapterDetailViewPager(getFragmentManager(), mTabEntities,instId,martId);
        // A limit of three keeps neighbouring pages alive when the tab changes. With only two
        // pages, both stay loaded.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabData(mTabEntities);

        // This tab listener and the page listener below each update the other, so tab and page
        // stay in step whether the user taps a tab or swipes.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible){

            Bundle bundle = getArguments();
            if (bundle!=null){
                instId = bundle.getString("INSTID");
                martId = bundle.getString("KEY_MarketId");
                if (detailPresenter==null){
                    detailPresenter = new DetailPresenter(this);
                }
                Log.e("TAG",instId+":::"+martId);
                // Requests 660 bars of type "f1". getKLineSuccess sets the chart's counts to the
                // same 660.
                detailPresenter.getKList("f1",instId,martId,660);
            }
        }
    }

    @Override
    public void addSelft(boolean isSucc) {

    }

    @Override
    public void cancelSelft(boolean isSucc) {

    }

    @Override
    public void getKLineSuccess(List<HisData> respKLines) {
        // An empty list has no first bar to take the reference line from, so nothing is drawn.
        if (respKLines.isEmpty()) {
            return;
        }
        timeLineView.setDateFormat("HH:mm");
        // All three counts match the 660 bars requested above.
        timeLineView.setCount(660, 660, 660);
        // When the info view runs this, it hides the info panel, clears the highlight on each line
        // chart and posts one UnShowMinutesEvent per chart.
        timeLineView.getmChartInfoView()
                .setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        timeLineView.getmChartInfoView().setVisibility(View.GONE);
                        if (timeLineView.getmChartInfoView().mLineCharts != null) {
                            for (Chart chart : timeLineView.getmChartInfoView().mLineCharts) {
                                chart.highlightValue(null);
                                EventBus.getDefault().post(new UnShowMinutesEvent());
                            }
                        }
                    }
                });
        // Finds the highest and lowest close. The first bar seeds both, so the 0 starting value
        // never enters the range, e.g. closes 3.2, 3.5, 3.1 give max 3.5 and min 3.1.
        double max = 0;
        double min = 0;
        for (int i = 0; i < respKLines.size(); i++) {
            if (i == 0) {
                max = respKLines.get(i).getClose();
                min = respKLines.get(i).getClose();
            }
            max = Math.max(max, respKLines.get(i).getClose());
            min = Math.min(min, respKLines.get(i).getClose());
        }
        // The first bar's previous settle is the reference line.
        timeLineView.setLastClose(respKLines.get(0).getLastSettle(),max,min);
        // The price chart listener gets the price chart first and the volume chart second. The
        // volume listener below swaps them.
        timeLineView.getmChartPrice()
                .setOnChartValueSelectedListener(
                        new InfoViewListener(mContext,respKLines.get(0).getLastSettle(),respKLines, timeLineView.getmChartInfoView(), timeLineView.getmChartPrice(), timeLineView.getmChartVolume()) {
                            @Override
                            public void onValueSelected(Entry e, Highlight h) {
                                super.onValueSelected(e, h);
                                MinutesBean minutesBean = new MinutesBean();
                                // The entry's x value indexes the listener's list, so x = 0 is the
                                // first minute bar.
                                HisData hisData = getmList().get((int) e.getX());
                                minutesBean.time = hisData.getQuoteTime();// 时间
                                minutesBean.cjprice = (float) hisData.getClose();//成交价
                                minutesBean.cjnum = hisData.getCurrentVolume();//成交量
                                minutesBean.avprice = hisData.getAvePrice();//均价
                                minutesBean.per = hisData.getUpDownRate();//涨跌幅
                                minutesBean.close = (float) hisData.getClose();//收盘
                                minutesBean.open = (float) hisData.getOpen();//开盘
                                minutesBean.hight = (float) hisData.getHigh();//最高
                                minutesBean.low = (float) hisData.getLow();//最低
                                minutesBean.lastClose = hisData.getLastClose();//昨收
                                minutesBean.lastSettle = hisData.getLastSettle();//昨结
                                // The MinutesBean itself is posted, not a wrapper event, so
                                // subscribers listen for that class.
                                EventBus.getDefault().post(minutesBean);
                            }

                            @Override
                            public void onNothingSelected() {
                                super.onNothingSelected();
                                // Deselecting posts the same UnShowMinutesEvent that the info
                                // view's runnable sends.
                                EventBus.getDefault().post(new UnShowMinutesEvent());
                            }
                        });

        // The volume chart listener fills and posts a MinutesBean the same way, with the two chart
        // arguments swapped.
        timeLineView.getmChartVolume().setOnChartValueSelectedListener(
                new InfoViewListener(mContext,respKLines.get(0).getLastSettle(),respKLines, timeLineView.getmChartInfoView(),  timeLineView.getmChartVolume(), timeLineView.getmChartPrice()) {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                super.onValueSelected(e, h);
                MinutesBean minutesBean = new MinutesBean();
                HisData hisData = getmList().get((int) e.getX());
                minutesBean.time = hisData.getTime();// 时间
                minutesBean.cjprice = (float) hisData.getClose();//成交价
                minutesBean.cjnum = hisData.getCurrentVolume();//成交量
                minutesBean.avprice = hisData.getAvePrice();//均价
                minutesBean.per = hisData.getUpDownRate();//涨跌幅
                minutesBean.close = (float) hisData.getClose();//收盘
                minutesBean.open = (float) hisData.getOpen();//开盘
                minutesBean.hight = (float) hisData.getHigh();//最高
                minutesBean.low = (float) hisData.getLow();//最低
                minutesBean.lastClose = hisData.getLastClose();//昨收
                minutesBean.lastSettle = hisData.getLastSettle();//昨结
                EventBus.getDefault().post(minutesBean);
            }

            @Override
            public void onNothingSelected() {
                super.onNothingSelected();
                EventBus.getDefault().post(new UnShowMinutesEvent());
            }
        });
        // The bars are handed over only after the counts, the scale and both listeners are set.
        timeLineView.initData(respKLines);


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

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only if a visible pass with arguments created it.
        if(detailPresenter!=null){
            detailPresenter.onDestroy();
        }
    }

}
