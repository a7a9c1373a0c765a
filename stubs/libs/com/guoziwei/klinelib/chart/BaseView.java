// Stand-in for the klinelib chart base (com.guoziwei.klinelib.chart.BaseView), a customised module
// that no registry serves. A price chart above a volume chart, with the info box over them. The
// charts draw closes as a line and volumes as bars; a tap on a chart selects the bar under it.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.guoziwei.klinelib.model.HisData;

import java.util.ArrayList;
import java.util.List;

public class BaseView extends FrameLayout {
    protected final List<HisData> mData = new ArrayList<>();
    /** Number of bar slots on the x axis; the data's size when larger. */
    protected int mCount;
    /** Price of the reference line, NaN for none. */
    protected double mLimit = Double.NaN;
    protected double mMax = Double.NaN;
    protected double mMin = Double.NaN;

    protected final Chart mChartPrice;
    protected final Chart mChartVolume;
    protected final ChartInfoView mChartInfoView;

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout charts = new LinearLayout(context);
        charts.setOrientation(LinearLayout.VERTICAL);
        mChartPrice = new SeriesChart(context, false);
        mChartVolume = new SeriesChart(context, true);
        charts.addView(mChartPrice, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 3));
        charts.addView(mChartVolume, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(charts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mChartInfoView = new ChartInfoView(context);
        mChartInfoView.setVisibility(GONE);
        addView(mChartInfoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ChartInfoView getmChartInfoView() {
        return mChartInfoView;
    }

    public Chart getmChartPrice() {
        return mChartPrice;
    }

    public Chart getmChartVolume() {
        return mChartVolume;
    }

    public void initData(List<HisData> hisDatas) {
        mData.clear();
        mData.addAll(hisDatas);
        mChartPrice.invalidate();
        mChartVolume.invalidate();
    }

    private class SeriesChart extends Chart {
        private final boolean mVolume;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SeriesChart(Context context, boolean volume) {
            super(context);
            mVolume = volume;
            mPaint.setStrokeWidth(2);
        }

        private double value(int i) {
            return mVolume ? mData.get(i).getVol() : mData.get(i).getClose();
        }

        private int slots() {
            return Math.max(mCount, mData.size());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int n = mData.size();
            if (n == 0 || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            double max = mVolume || Double.isNaN(mMax) ? value(0) : mMax;
            double min = mVolume ? 0 : Double.isNaN(mMin) ? value(0) : mMin;
            for (int i = 0; i < n; i++) {
                max = Math.max(max, value(i));
                min = Math.min(min, value(i));
            }
            if (!mVolume && !Double.isNaN(mLimit)) {
                max = Math.max(max, mLimit);
                min = Math.min(min, mLimit);
            }
            double range = max > min ? max - min : 1;
            float step = (float) getWidth() / slots();
            float h = getHeight();
            mPaint.setColor(mVolume ? Color.GRAY : Color.BLUE);
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < n; i++) {
                float x = step * i + step / 2;
                float y = (float) (h - (value(i) - min) / range * h);
                if (mVolume) {
                    canvas.drawLine(x, h, x, y, mPaint);
                } else if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, mPaint);
                }
                lastX = x;
                lastY = y;
            }
            if (!mVolume && !Double.isNaN(mLimit)) {
                float y = (float) (h - (mLimit - min) / range * h);
                mPaint.setColor(Color.RED);
                canvas.drawLine(0, y, getWidth(), y, mPaint);
            }
            if (mHighlight != null) {
                float x = step * mHighlight.getX() + step / 2;
                mPaint.setColor(Color.DKGRAY);
                canvas.drawLine(x, 0, x, h, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && !mData.isEmpty() && getWidth() > 0) {
                int index = Math.min(mData.size() - 1, Math.max(0, (int) (event.getX() * slots() / getWidth())));
                Highlight h = new Highlight(index, (float) value(index));
                // Every tap highlights and reports the bar under it, even when that bar is already
                // selected, so onNothingSelected is never called from here. An MPAndroidChart
                // chart instead clears the highlight and calls onNothingSelected when the tapped
                // point is the one already highlighted.
                highlightValue(h);
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(new Entry(index, (float) value(index)), h);
                }
            }
            return true;
        }
    }
}
