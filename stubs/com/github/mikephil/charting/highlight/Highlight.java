package com.github.mikephil.charting.highlight;

/**
 * Stand-in for the chart library's highlight (the library is not served by any registry here):
 * which entry of which data set is highlighted; for a pie, x is the slice index.
 */
public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
