/*
 * Finds the gallery row's button and its three image views and stores them in the ViewHolder, with
 * the images kept as a list. The fields are set to null on unbind.
 */
package com.lanrotro.plantix.home.delegate;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class HomeGalleryItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public HomeGalleryItemDelegate.ViewHolder target;

  @UiThread
  public HomeGalleryItemDelegate$ViewHolder_ViewBinding(HomeGalleryItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when an id is absent, so every field is non-null after construction.
    target.galleryButton = Utils.findRequiredView(source, R.id.home_item_gallery_galleryButton, "field 'galleryButton'");
    // The argument order sets the list order: indices 0, 1 and 2 hold img1, img2 and img3.
    target.imageViewHolders = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.home_item_gallery_img1, "field 'imageViewHolders'"),
        Utils.findRequiredView(source, R.id.home_item_gallery_img2, "field 'imageViewHolders'"),
        Utils.findRequiredView(source, R.id.home_item_gallery_img3, "field 'imageViewHolders'"));
  }

  @Override
  public void unbind() {
    HomeGalleryItemDelegate.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryButton = null;
    target.imageViewHolders = null;
  }
}
