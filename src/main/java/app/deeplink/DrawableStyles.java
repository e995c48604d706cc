/*
 * Static helpers for colors, dp-to-pixel conversion, color animations and GradientDrawable
 * styling. Each color transition either runs a ValueAnimator with ArgbEvaluator over the given
 * duration, or sets the end color at once when animate is false. The stroke and fill helpers cast
 * the Drawable they get, or the current state of a StateListDrawable, to GradientDrawable, and
 * throw ClassCastException for other types. Only mutateStrokeFill and createTintedIconLayers call
 * mutate(). The others change the drawable as passed.
 */
package app.deeplink;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

public abstract class DrawableStyles {

    /**
     * Scales the color's existing alpha by the factor and rounds, keeping RGB. Example: alpha 255
     * with 0.3 gives 76.5, which rounds to 77.
     */
    public static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(((float) Color.alpha(color)) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * fromColor is taken as given, not read from the view. When animate is false, duration is
     * ignored.
     */
    public static void animateBackgroundColor(View view, int fromColor, int toColor, boolean animate, long duration) {
        if (animate) {
            // ArgbEvaluator interpolates each ARGB channel separately and yields boxed Integers,
            // which updateBackgroundColor unboxes.
            ValueAnimator bgAnim = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
            bgAnim.setDuration(duration);
            bgAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    updateBackgroundColor(view, valueAnimator);
                }
            });
            bgAnim.start();
            return;
        }
        view.setBackgroundColor(toColor);
    }

    public static void animateTextColor(TextView textView, int toColor, boolean animate, long duration) {
        if (animate) {
            // Starts from the text color the view shows right now, so a transition that is
            // interrupted continues from where it stands.
            ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(textView.getCurrentTextColor()), Integer.valueOf(toColor));
            anim.setDuration(duration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    updateTextColor(textView, valueAnimator);
                }
            });
            anim.start();
            return;
        }
        textView.setTextColor(toColor);
    }

    /**
     * Builds a progress drawable. A full-color rounded rectangle sits under a 30%-alpha copy of
     * the same color, and both use a 16dp corner radius.
     */
    public static LayerDrawable createTintedLayers(int progressColor) {
        float radius = (float) dpToPx(16);
        GradientDrawable tintLayer = new GradientDrawable();
        tintLayer.setShape(0);
        tintLayer.setCornerRadius(radius);
        tintLayer.setColor(withAlpha(progressColor, 0.3f));
        GradientDrawable baseProgress = new GradientDrawable();
        baseProgress.setColor(progressColor);
        baseProgress.setCornerRadius(radius);
        baseProgress.setShape(0);
        // clipped horizontally from the start edge
        ClipDrawable clipped = new ClipDrawable(baseProgress, 8388611, 1);
        // LayerDrawable draws the layers in array order, so the translucent tint is painted over
        // the clipped progress.
        Drawable[] layers = {clipped, tintLayer};
        return new LayerDrawable(layers);
    }

    /**
     * Both drawables are mutated before the color filter is applied so the tint stays off other
     * users of the same drawable. Each is then rasterized to a bitmap at its intrinsic size, and
     * drawableB is stacked on top. The context only supplies Resources.
     */
    public static LayerDrawable createTintedIconLayers(Context context, Drawable drawableA, Drawable drawableB, int tintColorA, int tintColorB) {
        drawableA.mutate();
        drawableB.mutate();
        drawableA.setColorFilter(tintColorA, PorterDuff.Mode.SRC_ATOP);
        drawableB.setColorFilter(tintColorB, PorterDuff.Mode.SRC_ATOP);
        Drawable[] layers = {new BitmapDrawable(context.getResources(), drawableToBitmap(drawableA)), new BitmapDrawable(context.getResources(), drawableToBitmap(drawableB))};
        return new LayerDrawable(layers);
    }

    public static int dpFloatToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Uses the system display density and truncates. Example: 3dp at density 1.5 is 4.5, which
     * becomes 4px.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Uses the intrinsic size, so a drawable with no intrinsic width or height (-1) makes
     * createBitmap throw. The drawable's bounds are changed as a side effect.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static void updateBackgroundColor(View view, ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        int animatedColor = ((Integer) animatedValue).intValue();
        view.setBackgroundColor(animatedColor);
    }

    private static void updateTextColor(TextView textView, ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        int animatedColor = ((Integer) animatedValue).intValue();
        textView.setTextColor(animatedColor);
    }

    /**
     * Clears the fill to 0, then draws a 2px stroke (pixels, not dp) in the selected or default
     * color. bg must be a GradientDrawable.
     */
    public static void setStateBackground(View view, boolean isSelected, Drawable bg, int selectedColor, int defaultColor) {
        setFill(bg, 0);
        if (isSelected) {
            setStroke2(bg, selectedColor, 2);
        } else {
            setStroke2(bg, defaultColor, 2);
        }
        view.setBackground(bg);
    }

    public static void setBackgroundFill(View view, Drawable bg, int strokeColor) {
        setFill(bg, 0);
        setStroke2(bg, strokeColor, 2);
        view.setBackground(bg);
    }

    public static void setCheckedTint(CompoundButton button, int uncheckedColor, int checkedColor) {
        // unchecked state first, then checked
        int[][] states = {new int[]{-16842912}, new int[]{16842912}};
        int[] colors = {uncheckedColor, checkedColor};
        ColorStateList tintList = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(button, tintList);
    }

    /**
     * Stroke and fill get the same color, so the shape looks solid. The method returns the
     * drawable that mutate() gave back, and callers should use that one.
     */
    public static GradientDrawable mutateStrokeFill(Drawable bg, int color, int strokeSize) {
        GradientDrawable gradientBg = (GradientDrawable) bg.mutate();
        gradientBg.setStroke(strokeSize, color);
        gradientBg.setColor(color);
        return gradientBg;
    }

    /**
     * Changes only the drawable of the currently active state; drawables for other states keep
     * their old colors.
     */
    public static void setSelectedStrokeFill(Drawable bg, int color, int strokeSize) {
        StateListDrawable selector = (StateListDrawable) bg;
        Drawable drawable = selector.getCurrent();
        GradientDrawable gradientBg = (GradientDrawable) drawable;
        gradientBg.setStroke(strokeSize, color);
        gradientBg.setColor(color);
    }

    public static void setFill(Drawable bg, int color) {
        ((GradientDrawable) bg).setColor(color);
    }

    public static void setSelectedFill(Drawable bg, int color) {
        StateListDrawable selector = (StateListDrawable) bg;
        Drawable drawable = selector.getCurrent();
        GradientDrawable gradientBg = (GradientDrawable) drawable;
        gradientBg.setColor(color);
    }

    /**
     * Returns the same drawable cast, so calls can be chained.
     */
    public static GradientDrawable setStroke2(Drawable stroke, int color, int size) {
        GradientDrawable grad = (GradientDrawable) stroke;
        grad.setStroke(size, color);
        return grad;
    }

    public static void setSelectedStroke(Drawable stroke, int color, int size) {
        StateListDrawable selector = (StateListDrawable) stroke;
        Drawable drawable = selector.getCurrent();
        GradientDrawable gradientBg = (GradientDrawable) drawable;
        gradientBg.setStroke(size, color);
    }
}
