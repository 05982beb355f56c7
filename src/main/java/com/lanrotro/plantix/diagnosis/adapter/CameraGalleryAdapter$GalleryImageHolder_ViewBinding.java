/*
 * Wires a CameraGalleryAdapter.GalleryImageHolder to its layout. The constructor finds the
 * required image view in the source view and stores it on the holder, and unbind clears it again.
 */
package com.lanrotro.plantix.diagnosis.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CameraGalleryAdapter$GalleryImageHolder_ViewBinding implements Unbinder {
  public CameraGalleryAdapter.GalleryImageHolder target;

  public CameraGalleryAdapter$GalleryImageHolder_ViewBinding(CameraGalleryAdapter.GalleryImageHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.camera_gallery_item_img, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraGalleryAdapter.GalleryImageHolder target = this.target;
    // A second unbind fails here because the first call already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
