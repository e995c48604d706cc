/*
 * Strokes a sine wave across the view, centred vertically within its padding. Amplitude, period,
 * color and stroke width come from styled attributes at construction, which also creates the path
 * and paint that the setters and onDraw reuse. onDraw rebuilds the path on every draw from the
 * current measured size. Without an exact size it asks for at most 50dp in each direction.
 */
package com.evrinex.evrinex.core.common.customs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.melaleuca.android.R;

/**
 * A view that draws a sinusoidal graph.
 */
public class WavyLineView extends View {

    private int color = Color.BLACK;

    /**
     * Multiplied by x in pixels inside the sine, so a larger value gives shorter waves.
     */
    private float period;
    /**
     * Peak distance in pixels above and below the centre line.
     */
    private int amplitude;
    private float strokeWidth = 2;

    private Path path;
    private Paint paint;

    public WavyLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WavyLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Rebuilds the wave path across the padded width of the view.
     */
    private void updatePath() {
        path.reset();

        float startX = getPaddingLeft();
        float endX = getMeasuredWidth() - getPaddingRight();
        float startY = getPaddingTop();
        float endY = getMeasuredHeight() - getPaddingBottom();
        // Centre line halfway between the padded top and bottom: height 100 with padding 10 on
        // each side gives 50.
        float translateY = (startY + endY) / 2;

        path.moveTo(startX, translateY);

        // One point per pixel, plotted at x + startX; screen y grows downward, so a positive sine
        // moves the line down by up to the amplitude.
        for (float x = 0; x <= endX; x++) {
            float y = (float) (amplitude * Math.sin(period * x) + translateY);
            path.lineTo(x + startX, y);
        }
    }


    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 2dp at density 2.75 gives 5.5
        // + 0.5, so 6.
        return (int) (dp * density + 0.5f);
    }

    private void readAttributes(AttributeSet attrs) {

        // Attributes are read by position in the styleable: 0 amplitude, 1 period, 2 color, 3
        // stroke width, each with a default when absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WavyLineView);
        color = typedArray.getColor(
                2,
                Color.BLACK
        );
        period = typedArray.getFloat(1, 0.034906585F);
        // The default amplitude of 20 is in pixels, not scaled by density, unlike the 2dp stroke
        // default.
        amplitude = typedArray.getDimensionPixelOffset(0, 20);
        // The stroke width read here is already in pixels.
        strokeWidth = typedArray.getDimensionPixelOffset(3,
                dpToPx(getContext(), 2));
        // Values are already copied into fields, so the array can be recycled here.
        typedArray.recycle();


        path = new Path();

        // Round caps soften the two open ends of the wave.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    private int measureSize(int measureSpec) {
        int result;

        // 50dp serves as both the AT_MOST cap and the unspecified size, for width and height
        // alike.
        int maxSize = dpToPx(getContext(), 50);
        int modeSpec = MeasureSpec.getMode(measureSpec);
        int measuredSize = MeasureSpec.getSize(measureSpec);

        switch (modeSpec) {
            case MeasureSpec.EXACTLY:
                result = measuredSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(maxSize, measuredSize);
                break;
            // Unspecified (say in a scrolling container) gives no size to cap, so it takes the 50dp.
            case MeasureSpec.UNSPECIFIED:
                result = maxSize;
                break;
            default:
                result = 0;
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updatePath();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The result of super is replaced; width and height each go through measureSize.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    public void setAmplitude(int amplitude){
        this.amplitude = amplitude;
        // Only a redraw is needed, since onDraw rebuilds the path from the fields.
        invalidate();
    }

    public void setColor(int color){
        this.color = color;
        // The paint is changed in place because it is built only once, in readAttributes.
        paint.setColor(color);
        invalidate();
    }

    public void setPeriod(float period){
        this.period = period;
        invalidate();
    }

    /**
     * Takes pixels, like the value read from the attributes.
     */
    public void setStrokeWidth(float strokeWidth){
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }
}
