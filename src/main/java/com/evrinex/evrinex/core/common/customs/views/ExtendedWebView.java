/*
 * A WebView whose measured height can be capped: after the normal measure pass, a height above the
 * set maximum is cut to it and the width is kept.
 */
package com.evrinex.evrinex.core.common.customs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

    /**
     * -1 means no cap; any value of 0 or more caps the height, e.g. a maximum of 400 turns a 900
     * measure into 400.
     */
    private int maxHeight = -1;

    public ExtendedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.maxHeight > -1 && getMeasuredHeight() > this.maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), this.maxHeight);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }


    /**
     * Takes effect at the next measure pass, since no new layout is requested here.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
