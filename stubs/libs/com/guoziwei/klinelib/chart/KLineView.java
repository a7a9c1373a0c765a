// Stand-in for the klinelib K-line view (com.guoziwei.klinelib.chart.KLineView), a customised module
// that no registry serves: the price and volume charts plus a description line.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class KLineView extends BaseView {
    private final TextView mDes;

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDes = new TextView(context);
        addView(mDes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public TextView getDes() {
        return mDes;
    }

    /**
     * Draws a reference line at the last bar's close and names it in the description.
     */
    public void setLimitLine() {
        if (mData.isEmpty()) {
            return;
        }
        mLimit = mData.get(mData.size() - 1).getClose();
        mDes.setText(String.valueOf(mLimit));
        mChartPrice.invalidate();
    }
}
