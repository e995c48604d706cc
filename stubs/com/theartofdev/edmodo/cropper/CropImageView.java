package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper library's crop view (the library is not served by any registry
 * here). The app uses only its crop shape, which {@link CropImageActivity} draws as the frame of
 * the crop window.
 */
public final class CropImageView {

    private CropImageView() {
    }

    /** The shape of the crop window. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
