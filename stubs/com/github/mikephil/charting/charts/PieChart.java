package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the chart library's pie chart (the library is not served by any registry here): a
 * View that draws its data set's slices with Canvas, clockwise from the top, with an optional hole
 * and a translucent ring around it; highlighted slices stand out by the data set's selection
 * shift. Kept from the library only as far as the app uses it: no touch gestures (the app turns
 * rotation and tap highlighting off), no description, legend, entry labels or centre text.
 */
public class PieChart extends View {

    private static final float START_ANGLE = 270f;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Set<Integer> highlighted = new HashSet<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private boolean drawHoleEnabled = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(13f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted.clear();
        invalidate();
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
        invalidate();
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** The translucent ring around the hole, in percent of the pie's radius; 0 draws none. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Highlights slice x of data set dataSetIndex alone; an index outside the data clears the highlights. */
    public void highlightValue(float x, int dataSetIndex) {
        if (data == null || dataSetIndex != 0 || x < 0 || x >= data.getDataSet().getEntryCount()) {
            highlightValues(null);
        } else {
            highlightValues(new Highlight[]{new Highlight(x, dataSetIndex)});
        }
    }

    /** Highlights exactly these slices; null or empty clears the highlights. */
    public void highlightValues(Highlight[] highs) {
        highlighted.clear();
        if (highs != null) {
            for (Highlight high : highs) highlighted.add((int) high.getX());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data this stub draws nothing, unlike the library's chart, which draws its
        // no-data text in place of the pie.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.max(0f, set.getEntries().get(i).getValue());
        if (total <= 0f) return;

        float density = getResources().getDisplayMetrics().density;
        float shift = set.getSelectionShift() * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f - shift;
        if (radius <= 0f) return;

        float angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(0f, set.getEntries().get(i).getValue()) / total * 360f;
            float r = data.isHighlightEnabled() && highlighted.contains(i) ? radius + shift : radius;
            float gap = set.getEntryCount() > 1 ? (float) Math.toDegrees(set.getSliceSpace() * density / r) : 0f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            slicePaint.setColor(set.getColor(i));
            if (sweep > gap) canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, slicePaint);
            angle += sweep;
        }

        if (drawHoleEnabled) {
            if (transparentCircleRadius > holeRadius) {
                holePaint.setColor(holeColor);
                holePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, holePaint);
            }
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint);
        }

        if (set.isDrawValuesEnabled()) {
            // each value at the middle of its slice, halfway across the ring (or the pie)
            float textRadius = drawHoleEnabled ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
            angle = START_ANGLE;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = Math.max(0f, set.getEntries().get(i).getValue());
                double middle = Math.toRadians(angle + value / total * 180f);
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", value),
                        cx + textRadius * (float) Math.cos(middle),
                        cy + textRadius * (float) Math.sin(middle) - (valuePaint.descent() + valuePaint.ascent()) / 2f,
                        valuePaint);
                angle += value / total * 360f;
            }
        }
    }
}
