// Stand-in for the klinelib selection listener (com.guoziwei.klinelib.chart.InfoViewListener), a
// customised module that no registry serves. Selecting a bar shows it in the info box and highlights
// the same bar in all the given charts; selecting nothing hides the box.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.guoziwei.klinelib.model.HisData;

import java.util.List;

public class InfoViewListener implements OnChartValueSelectedListener {
    private final double mLastClose;
    private final List<HisData> mList;
    private final ChartInfoView mInfoView;
    private final Chart[] mOtherChart;

    public InfoViewListener(Context context, double lastClose, List<HisData> list, ChartInfoView infoView, Chart... otherChart) {
        mLastClose = lastClose;
        mList = list;
        mInfoView = infoView;
        mOtherChart = otherChart;
    }

    public InfoViewListener(Context context, double lastClose, List<HisData> list, ChartInfoView infoView, View des, Chart... otherChart) {
        this(context, lastClose, list, infoView, otherChart);
    }

    public List<HisData> getmList() {
        return mList;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        int index = (int) e.getX();
        if (index < 0 || index >= mList.size()) {
            return;
        }
        mInfoView.setData(mLastClose, mList.get(index));
        mInfoView.mLineCharts = mOtherChart;
        mInfoView.setVisibility(View.VISIBLE);
        for (Chart chart : mOtherChart) {
            chart.highlightValue(h);
        }
    }

    @Override
    public void onNothingSelected() {
        mInfoView.setVisibility(View.GONE);
        for (Chart chart : mOtherChart) {
            chart.highlightValue(null);
        }
    }
}
