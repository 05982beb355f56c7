// Stand-in for PhotoView's OnOutsidePhotoTapListener (com.github.chrisbanes:PhotoView, not served here): a
// tap on the view outside the photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
