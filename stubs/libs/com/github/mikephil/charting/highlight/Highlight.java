// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.highlight.Highlight), which no
// registry serves: the highlighted point of a chart.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
