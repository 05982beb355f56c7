/*
 * Fills a zoomable image page holder's progress bar and photo view from its inflated item layout,
 * failing if either is missing or of the wrong type. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.lanrotro.plantix.ui.zoomable_image;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.beldarix.GartenBank.preview.R;

public class ZoomableImagePager$ViewHolder_ViewBinding implements Unbinder {
  public ZoomableImagePager.ViewHolder target;

  @UiThread
  public ZoomableImagePager$ViewHolder_ViewBinding(ZoomableImagePager.ViewHolder target,
      View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'progress'", ProgressBar.class);
    target.zoomView = Utils.findRequiredViewAsType(source, R.id.zoomImageView, "field 'zoomView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ZoomableImagePager.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.zoomView = null;
  }
}
