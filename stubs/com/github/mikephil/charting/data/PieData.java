package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library's pie data (the library is not served by any registry here):
 * the one data set a pie chart draws.
 */
public class PieData {

    private final PieDataSet dataSet;
    private boolean highlightEnabled = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Sets whether the data set's values are drawn on the slices. */
    public void setDrawValues(boolean enabled) {
        dataSet.setDrawValues(enabled);
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** With highlighting off, highlighted slices are drawn like the others. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
