package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's base of chart components (the library is not served by any
 * registry here): whether the component is shown.
 */
public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
