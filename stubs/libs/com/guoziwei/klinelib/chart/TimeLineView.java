// Stand-in for the klinelib time-share view (com.guoziwei.klinelib.chart.TimeLineView), a customised
// module that no registry serves: the minute price line over the volume bars.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.util.AttributeSet;

public class TimeLineView extends BaseView {
    private String mDateFormat;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDateFormat(String dateFormat) {
        mDateFormat = dateFormat;
    }

    /**
     * Sets how many bar slots the x axis has; the other two counts bound zooming, which this view
     * does not do.
     */
    public void setCount(int init, int max, int min) {
        mCount = init;
    }

    /**
     * Sets the reference line at the last close and the price range of the chart.
     */
    public void setLastClose(double lastClose, double max, double min) {
        mLimit = lastClose;
        mMax = max;
        mMin = min;
        mChartPrice.invalidate();
    }
}
