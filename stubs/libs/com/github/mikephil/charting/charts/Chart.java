// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.charts.Chart), which no registry
// serves. It keeps the highlighted point and the selection listener; drawing is left to subclasses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class Chart extends View {
    /** The highlighted point, or null for none. */
    protected Highlight mHighlight;
    protected OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Highlights a point, or clears the highlight for null. The listener is not called.
     */
    public void highlightValue(Highlight high) {
        mHighlight = high;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return mSelectionListener;
    }
}
