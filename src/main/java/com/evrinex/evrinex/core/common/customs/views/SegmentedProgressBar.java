/*
 * Draws a horizontal bar split into equal-width segments, one per color, each with a faint track
 * and a solid fill for its own percentage. setColors fixes the segment count and setProgresses the
 * percentages; both are read by createSegments, which onLayout calls to rebuild the
 * ProgressSegment list that onDraw walks. With several segments the first has a rounded left end
 * and the last a rounded right end, while a single segment is rounded at both ends. A segment
 * filled to its full width also gets a white done icon, a rotated one when RTL is set.
 */
package com.evrinex.evrinex.core.common.customs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melaleuca.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SegmentedProgressBar extends View {
    /**
     * Rebuilt on every layout; holds one ProgressSegment per color, left to right.
     */
    private ArrayList segments;
    private int[] colors;
    private int segmentCount;
    /**
     * Share of the view width per segment, 1 / segmentCount, so 4 colors give each segment a
     * quarter of the width.
     */
    private float segmentWidthRatio;
    /**
     * Percentages, where 100 fills a segment; indexed like colors and read for each of the
     * segmentCount entries.
     */
    private float[] progresses;
    private boolean rtl;

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Paints the whole segment at alpha 77 out of 255 as the unfilled background, with a shape
     * chosen by its rounding flags.
     */
    private void drawTrack(Canvas canvas, ProgressSegment progressSegment) {
        // The paint is shared with drawProgress, which sets alpha back to 255, so the track has to
        // be drawn before the fill.
        progressSegment.getPaint().setAlpha(77);
        if (progressSegment.isRoundLeft()) {
            // Half the cap width, the cap's radius: the rectangle starts there to meet the flat
            // side of the half circle swept from 90 to 270 degrees, the left half.
            float diameter = progressSegment.getLeftCap().width() / 2;
            canvas.drawArc(progressSegment.getLeftCap(), 90f, 180f, true, progressSegment.getPaint());
            canvas.drawRect(progressSegment.getBounds().left + diameter, progressSegment.getBounds().top, progressSegment.getBounds().right, progressSegment.getBounds().bottom, progressSegment.getPaint());
        } else if (progressSegment.isRoundRight()) {
            float diameter = progressSegment.getRightCap().width() / 2;
            // Sweeping from 270 through 450 degrees gives the right half of the cap circle; the
            // rectangle stops a radius short of the right edge to meet it.
            canvas.drawArc(progressSegment.getRightCap(), 270f, 180f, true, progressSegment.getPaint());
            canvas.drawRect(progressSegment.getBounds().left, progressSegment.getBounds().top, progressSegment.getBounds().right - diameter, progressSegment.getBounds().bottom, progressSegment.getPaint());
        } else if (progressSegment.isFullyRounded()) {
            // A corner radius of half the height makes both ends fully round.
            canvas.drawRoundRect(progressSegment.getBounds(), progressSegment.getBounds().height() / 2.0f, progressSegment.getBounds().height() / 2.0f, progressSegment.getPaint());
        } else
            canvas.drawRect(progressSegment.getBounds(), progressSegment.getPaint());
    }

    /**
     * Paints the filled part at full opacity from the segment's left edge to left + progress,
     * shaped by the same flags as the track, then the done icon when the segment is full.
     */
    private void drawProgress(Canvas canvas, ProgressSegment progressSegment) {
        progressSegment.getPaint().setAlpha(255);
        float progress = progressSegment.getProgress();
        float width = progressSegment.getBounds().width();
        if (progressSegment.isRoundLeft()) {
            float diameter = progressSegment.getLeftCap().width() / 2;
            // Past the cap radius the whole left half circle is drawn plus a rectangle up to the
            // fill edge; with height 50 and progress 40 the rectangle runs from left + 25 to left
            // + 40.
            if (progress > diameter) {
                canvas.drawArc(progressSegment.getLeftCap(), 90f, 180f, true, progressSegment.getPaint());
                canvas.drawRect(progressSegment.getBounds().left + diameter, progressSegment.getBounds().top, progressSegment.getBounds().left + progress, progressSegment.getBounds().bottom, progressSegment.getPaint());
            } else {
                // Inside the cap, an arc centred on 180 degrees grows with progress: width 270 and
                // progress 15 give sweep 10, drawn from 170 to 190 as a chord without the centre.
                float sweep = (progress / width) * 180;
                canvas.drawArc(progressSegment.getLeftCap(), 180 - sweep, sweep * 2, false, progressSegment.getPaint());
            }
        } else if (progressSegment.isRoundRight()) {
            float diameter = progressSegment.getRightCap().width() / 2;
            // Before the fill reaches the right cap's flat side, a plain rectangle is enough.
            if (progress < width - diameter) {
                canvas.drawRect(progressSegment.getBounds().left, progressSegment.getBounds().top, progressSegment.getBounds().left + progress, progressSegment.getBounds().bottom, progressSegment.getPaint());
            } else {
                // Example, width 270 and height 50: progress 250 passes 245, so the rectangle ends
                // at right - 25 and the arc box spans the cap's left edge to left + 250.
                canvas.drawRect(progressSegment.getBounds().left, progressSegment.getBounds().top, progressSegment.getBounds().right - diameter, progressSegment.getBounds().bottom, progressSegment.getPaint());
                // The fill's cap is its own box ending at the progress edge, so the track keeps the
                // full right cap.
                RectF progressCap = new RectF(progressSegment.getRightCap().left, progressSegment.getRightCap().top, progressSegment.getBounds().left + progress, progressSegment.getRightCap().bottom);
                canvas.drawArc(progressCap, 270f, 180f, false, progressSegment.getPaint());
            }
        } else if (progressSegment.isFullyRounded()) {
            // The fill is drawn in its own box of the progress width, so the bounds keep the full
            // segment width for the track.
            RectF progressBounds = new RectF(progressSegment.getBounds().left, progressSegment.getBounds().top, progressSegment.getBounds().left + progressSegment.getProgress(), progressSegment.getBounds().bottom);
            canvas.drawRoundRect(progressBounds, progressBounds.height() / 2.0f, progressBounds.height() / 2.0f, progressSegment.getPaint());
        } else
            canvas.drawRect(progressSegment.getBounds().left, progressSegment.getBounds().top, progressSegment.getBounds().left + progress, progressSegment.getBounds().bottom, progressSegment.getPaint());

        // The icon shows only when the filled width equals the segment width, as with 100 percent.
        if (progress == width) {
            Drawable drawable;
            // With rtl set, the rotated icon resource is used instead of the regular one.
            if (rtl) {
                drawable = ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.rotated_done_icon);
            } else {
                drawable = ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.done_icon);
            }
            if (drawable != null) {
                // mutate keeps the white color filter from reaching other uses of the same
                // drawable resource.
                drawable.mutate();
                drawable.setAutoMirrored(true);
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                int drawableLeft = (int) progressSegment.getBounds().left;
                int drawableRight = (int) progressSegment.getBounds().right;
                int drawableBottom = (int) progressSegment.getBounds().bottom;
                // Half of left plus half of right is the segment's midpoint, and 10 on each half
                // makes 20 either side, a 40-pixel square centred on the segment; bounds 270 to
                // 540 with height 50 give left 385, right 425, top 5, bottom 45.
                int autoDrawableLeft = drawableLeft / 2 - 10 + (drawableRight / 2 - 10);
                int autoDrawableRight = drawableLeft / 2 + 10 + (drawableRight / 2 + 10);
                int autoDrawableTop = (drawableBottom / 2) - 20;
                int autoDrawableBottom = (drawableBottom / 2) + 20;
                drawable.setBounds(
                        autoDrawableLeft,
                        autoDrawableTop,
                        autoDrawableRight,
                        autoDrawableBottom
                );

                drawable.draw(canvas);
            }
        }
    }

    /**
     * Builds one ProgressSegment per color from the measured size: each has its own anti-aliased
     * fill paint, bounds from i * width to (i + 1) * width over the full height, and progress
     * turned from percent into pixels.
     */
    private void createSegments() {
        final float viewWidth = getMeasuredWidth();
        final float viewHeight = getMeasuredHeight();
        final float segmentWidth = viewWidth * segmentWidthRatio;
        segments = new ArrayList();

        for (int i = 0; i < segmentCount; i++) {
            Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            RectF rect = new RectF(segmentWidth * i, 0f, segmentWidth * i + segmentWidth, viewHeight);
            ProgressSegment progressSegment = new ProgressSegment();
            progressSegment.setBounds(rect);
            // Caps are squares as tall as the view, since every segment's bounds start at top 0.
            float diameter = rect.bottom;
            float progress = progresses[i];
            // Percent to pixels: 60 percent of a 270-wide segment gives 162.
            progressSegment.setProgress((rect.width() * progress) / 100);
            // With several segments only the outer ends are rounded and middle segments stay
            // square; a lone segment is fully rounded instead.
            if (segmentCount > 1) {
                if (i == 0) {
                    progressSegment.setRoundLeft(true);
                    configureLeftCap(progressSegment, diameter);
                }
                if (i == segmentCount - 1) {
                    progressSegment.setRoundRight(true);
                    configureRightCap(rect, progressSegment, diameter);
                }
            } else
                progressSegment.setFullyRounded(true);
            progressSegment.setPaint(paint);
            segments.add(progressSegment);
        }
    }

    private void configureRightCap(RectF rect, ProgressSegment progressSegment, float diameter) {
        // The right cap square ends at the last segment's right edge.
        progressSegment.setRightCap(new RectF(rect.right - diameter, 0, rect.right, diameter));
    }

    private void configureLeftCap(ProgressSegment progressSegment, float diameter) {
        // Placed at x 0, which is the first segment's left edge.
        progressSegment.setLeftCap(new RectF(0, 0, diameter, diameter));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every segment draws its track; only segments with non-zero progress draw a fill over it.
        for (ProgressSegment progressSegment : (ArrayList<ProgressSegment>) segments) {
            if (progressSegment.getProgress() == 0)
                drawTrack(canvas, progressSegment);
            else {
                drawTrack(canvas, progressSegment);
                drawProgress(canvas, progressSegment);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Segments are rebuilt only here, so new colors or progresses appear after the next layout
        // pass, not from a redraw alone.
        createSegments();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size of 1080 by 50 pixels, used as is when unconstrained and as an upper limit
        // under AT_MOST.
        int desiredWidth = 1080;
        int desiredHeight = 50;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }
        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }
        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    public void setColors(int[] colors) {
        // Copies the array so later changes by the caller don't reach the bar; the color count
        // becomes the segment count.
        this.colors = Arrays.copyOf(colors, colors.length);
        segmentCount = colors.length;
        // Example: 3 colors give each segment a third of the view width.
        segmentWidthRatio = 1f / segmentCount;
    }

    public void setProgresses(float[] progresses){
        // Copied as well; the percentages are read at the next layout.
        this.progresses = Arrays.copyOf(progresses, progresses.length);
    }

    public void setRTL(boolean rtl) {
        // Only chooses which done icon is drawn.
        this.rtl = rtl;
    }
}
