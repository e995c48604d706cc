package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's description label (the library is not served by any registry
 * here). Only its on/off switch is kept: the app turns it off, and the stand-in chart draws no
 * description.
 */
public class Description extends ComponentBase {
}
