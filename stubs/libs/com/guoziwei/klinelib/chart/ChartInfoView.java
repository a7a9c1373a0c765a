// Stand-in for the klinelib info box (com.guoziwei.klinelib.chart.ChartInfoView), a customised module
// that no registry serves. It shows the selected bar; a tap runs the hide routine given by the app.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.guoziwei.klinelib.model.HisData;
import com.guoziwei.klinelib.util.DataUtils;

public class ChartInfoView extends TextView {
    /** The charts whose highlight belongs to the shown bar. */
    public Chart[] mLineCharts;
    private Runnable mRunnable;

    public ChartInfoView(Context context) {
        super(context);
        setBackgroundColor(0xCC000000);
        setTextColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRunnable != null) {
                    mRunnable.run();
                }
            }
        });
    }

    public void setRunnable(Runnable runnable) {
        mRunnable = runnable;
    }

    public void setData(double lastClose, HisData data) {
        setText(data.getTime()
                + "\n开 " + DataUtils.keepTwo(data.getOpen())
                + "\n高 " + DataUtils.keepTwo(data.getHigh())
                + "\n低 " + DataUtils.keepTwo(data.getLow())
                + "\n收 " + DataUtils.keepTwo(data.getClose())
                + "\n涨跌 " + DataUtils.keepTwo(data.getClose() - lastClose));
    }
}
