package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's legend (the library is not served by any registry here). Only
 * its on/off switch is kept: the app turns it off and draws its own key in a list, and the
 * stand-in chart draws no legend.
 */
public class Legend extends ComponentBase {
}
