/*
 * Shows the picked image under a crop window that is computed once from the aspect ratio,
 * re-centred after each rotate or flip, and then cropped on the crop action. The user cannot move
 * or resize this window, unlike the library's crop screen, where the window is dragged and resized
 * by touch before cropping.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper library's crop screen (the library is not served by any registry
 * here), opened by {@link CropImage.ActivityBuilder#getIntent}. It shows the picked image with the
 * crop window (the largest centred window of the requested aspect ratio, framed as a rectangle or
 * an oval) and offers rotate and flip unless told not to. The crop action writes the window's
 * pixels as a JPEG to the cache folder and answers RESULT_OK with a {@link CropImage.ActivityResult}
 * carrying the picked and the cropped Uri; a failure answers
 * {@link CropImage#CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE} with the error; Back answers RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private static final int MAX_SIDE = 2048;
    private static final int ITEM_CROP = 1;
    private static final int ITEM_ROTATE = 2;
    private static final int ITEM_FLIP = 3;

    private Uri source;
    private Bundle options;
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        options = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) options = new Bundle();
        CharSequence title = options.getCharSequence(CropImage.OPTION_TITLE);
        if (title != null) setTitle(title);
        try {
            bitmap = decode(source);
        } catch (IOException | RuntimeException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }
        cropView = new CropView(this);
        setContentView(cropView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem crop = menu.add(Menu.NONE, ITEM_CROP, Menu.NONE, android.R.string.ok);
        int icon = options.getInt(CropImage.OPTION_CROP_ICON, 0);
        if (icon != 0) crop.setIcon(icon);
        crop.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (options.getBoolean(CropImage.OPTION_ALLOW_ROTATION, true)) {
            menu.add(Menu.NONE, ITEM_ROTATE, Menu.NONE, "Rotate").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        if (options.getBoolean(CropImage.OPTION_ALLOW_FLIPPING, true)) {
            menu.add(Menu.NONE, ITEM_FLIP, Menu.NONE, "Flip").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        if (options.containsKey(CropImage.OPTION_ICON_COLOR)) {
            for (int i = 0; i < menu.size(); i++) {
                Drawable drawable = menu.getItem(i).getIcon();
                if (drawable != null) {
                    drawable.mutate().setColorFilter(options.getInt(CropImage.OPTION_ICON_COLOR), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Matrix matrix = new Matrix();
        switch (item.getItemId()) {
            case ITEM_CROP:
                crop();
                return true;
            case ITEM_ROTATE:
                matrix.postRotate(90f);
                break;
            case ITEM_FLIP:
                matrix.postScale(-1f, 1f);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        cropView.invalidate();
        return true;
    }

    private void crop() {
        Rect window = cropWindow(bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }
        finishWith(RESULT_OK, Uri.fromFile(file), null);
    }

    private void finishWith(int resultCode, Uri cropped, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, cropped, error));
        setResult(resultCode, data);
        finish();
    }

    /** The image, scaled down by a power of two until no side is over MAX_SIDE. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) decode.inSampleSize *= 2;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, decode);
            if (decoded == null) throw new IOException("Cannot decode the image at " + uri);
            return decoded;
        }
    }

    /** The largest centred window of the requested aspect ratio; the whole image without one. */
    private Rect cropWindow(int width, int height) {
        int aspectX = options.getInt(CropImage.OPTION_ASPECT_X, 0);
        int aspectY = options.getInt(CropImage.OPTION_ASPECT_Y, 0);
        if (aspectX <= 0 || aspectY <= 0) return new Rect(0, 0, width, height);
        int w = width;
        int h = (int) ((long) width * aspectY / aspectX);
        if (h > height) {
            h = height;
            w = Math.max(1, (int) ((long) height * aspectX / aspectY));
        }
        h = Math.max(1, h);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    /** Draws the image fitted to the screen, dims what lies outside the crop window and frames it. */
    private final class CropView extends View {

        private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint dimPaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF shown = new RectF();
        private final Path outside = new Path();

        CropView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            dimPaint.setColor(Color.argb(119, 0, 0, 0));
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.argb(170, 255, 255, 255));
            framePaint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float left = (getWidth() - bitmap.getWidth() * scale) / 2f;
            float top = (getHeight() - bitmap.getHeight() * scale) / 2f;
            shown.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
            canvas.drawBitmap(bitmap, null, shown, imagePaint);

            Rect window = cropWindow(bitmap.getWidth(), bitmap.getHeight());
            RectF frame = new RectF(left + window.left * scale, top + window.top * scale,
                    left + window.right * scale, top + window.bottom * scale);
            boolean oval = CropImageView.CropShape.OVAL.name().equals(options.getString(CropImage.OPTION_CROP_SHAPE));
            outside.reset();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(shown, Path.Direction.CW);
            if (oval) outside.addOval(frame, Path.Direction.CW); else outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            if (oval) canvas.drawOval(frame, framePaint); else canvas.drawRect(frame, framePaint);
        }
    }
}
