// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview), which is not served here: only the calls ImgPreviewActivity makes.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** {@code x} and {@code y} are where the tap fell, as fractions (0 to 1) of the view's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
