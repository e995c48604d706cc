/*
 * Holds the drawing state of one SegmentedProgressBar segment: its bounds, fill paint, filled
 * width, which ends are rounded and the square boxes for those rounded ends. SegmentedProgressBar
 * fills it in when it builds segments on layout and reads it back on every draw.
 */
package com.evrinex.evrinex.core.common.customs.views;

import android.graphics.Paint;
import android.graphics.RectF;

class ProgressSegment {
    private RectF bounds;
    private Paint paint;
    /**
     * Filled width in pixels measured from the left of the bounds, already scaled from the
     * percentage.
     */
    private float progress;
    /**
     * Set only when the bar has a single segment, which then rounds both ends.
     */
    private boolean fullyRounded;
    private boolean roundLeft;
    private boolean roundRight;
    /**
     * Square as tall as the view at the bar's left edge; set only on the first of several
     * segments.
     */
    private RectF leftCap;
    private RectF rightCap;

    RectF getRightCap() {
        return rightCap;
    }

    Paint getPaint() {
        return paint;
    }

    float getProgress() {
        return progress;
    }

    RectF getBounds() {
        return bounds;
    }

    RectF getLeftCap() {
        return leftCap;
    }

    boolean isFullyRounded() {
        return fullyRounded;
    }

    boolean isRoundLeft() {
        return roundLeft;
    }

    boolean isRoundRight() {
        return roundRight;
    }

    void setFullyRounded(boolean fullyRounded) {
        this.fullyRounded = fullyRounded;
    }

    void setRightCap(RectF rightCap) {
        this.rightCap = rightCap;
    }

    void setRoundLeft(boolean roundLeft) {
        this.roundLeft = roundLeft;
    }

    void setPaint(Paint paint) {
        this.paint = paint;
    }

    void setProgress(float progress) {
        this.progress = progress;
    }

    void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    void setRoundRight(boolean roundRight) {
        this.roundRight = roundRight;
    }

    void setLeftCap(RectF leftCap) {
        this.leftCap = leftCap;
    }
}
