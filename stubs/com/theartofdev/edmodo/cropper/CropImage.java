package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image cropper library's entry point (the library is not served by any registry
 * here). {@link #activity(Uri)} builds the Intent of the crop screen ({@link CropImageActivity});
 * the screen answers RESULT_OK with an {@link ActivityResult} holding the Uri of the cropped image
 * (a JPEG in the app's cache folder), which {@link #getActivityResult(Intent)} reads back.
 */
public final class CropImage {

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    /** The result code of a crop that failed (the result then carries the error). */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String OPTION_TITLE = "title";
    static final String OPTION_CROP_ICON = "crop_icon";
    static final String OPTION_ICON_COLOR = "icon_color";
    static final String OPTION_ALLOW_ROTATION = "allow_rotation";
    static final String OPTION_ALLOW_FLIPPING = "allow_flipping";
    static final String OPTION_CROP_SHAPE = "crop_shape";
    static final String OPTION_ASPECT_X = "aspect_x";
    static final String OPTION_ASPECT_Y = "aspect_y";

    private CropImage() {
    }

    /** Starts building the crop screen for the image at uri. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop result carried by the crop screen's result Intent, or null. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
    }

    /** The options of the crop screen; {@link #getIntent(Context)} ends the chain. */
    public static final class ActivityBuilder {

        private final Uri source;
        private final Bundle options = new Bundle();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            options.putCharSequence(OPTION_TITLE, title);
            return this;
        }

        /** The drawable of the crop (done) action in the screen's menu. */
        public ActivityBuilder setCropMenuCropButtonIcon(int drawableRes) {
            options.putInt(OPTION_CROP_ICON, drawableRes);
            return this;
        }

        /** The colour the menu's icons are tinted with. */
        public ActivityBuilder setActivityMenuIconColor(int color) {
            options.putInt(OPTION_ICON_COLOR, color);
            return this;
        }

        /** Whether the screen offers to rotate the image (it does unless told not to). */
        public ActivityBuilder setAllowRotation(boolean allow) {
            options.putBoolean(OPTION_ALLOW_ROTATION, allow);
            return this;
        }

        /** Whether the screen offers to flip the image (it does unless told not to). */
        public ActivityBuilder setAllowFlipping(boolean allow) {
            options.putBoolean(OPTION_ALLOW_FLIPPING, allow);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            options.putString(OPTION_CROP_SHAPE, shape.name());
            return this;
        }

        /** Fixes the crop window to aspectX:aspectY; without it the whole image is kept. */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            // This stub throws as soon as the ratio is set; the library makes this check only when
            // the Intent is built.
            if (aspectX <= 0 || aspectY <= 0) throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
            options.putInt(OPTION_ASPECT_X, aspectX);
            options.putInt(OPTION_ASPECT_Y, aspectY);
            return this;
        }

        /** The Intent that opens the crop screen, for startActivityForResult or an activity-result launcher. */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra(CROP_IMAGE_EXTRA_OPTIONS, new Bundle(options));
            return intent;
        }
    }

    /** The outcome of a crop: the picked image's Uri, the cropped image's Uri, or the error. */
    public static final class ActivityResult implements Parcelable {

        /**
         * Only these three values are kept here; the library's result also carries the crop
         * rectangle, rotation and sample size.
         */
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        /** The cropped image, null when the crop failed. */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(
                        in.readParcelable(Uri.class.getClassLoader()),
                        in.readParcelable(Uri.class.getClassLoader()),
                        (Exception) in.readSerializable());
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
