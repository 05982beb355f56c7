/*
 * Gives typed access to the child views of the debug_added_product_video_item layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and hands its root to bind. bind looks up
 * each required child by id and either returns a filled instance or throws, naming the first id it
 * could not find. The thumb_overlay child is kept as its own DukaanVideoTextsOverlayBinding, so
 * this binding nests a second one.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanVideoTextsOverlayBinding;

public final class DebugAddedProductVideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final AppCompatImageView removeIcon;

  /**
   * Set from the overlay view that bind found, so the overlay's own children are reached through
   * this nested binding, not through the overlay view itself.
   */
  @NonNull
  public final DukaanVideoTextsOverlayBinding thumbOverlay;

  @NonNull
  public final AppCompatTextView videoUrl;

  public DebugAddedProductVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView productImage,
      @NonNull TextView productName, @NonNull AppCompatImageView removeIcon,
      @NonNull DukaanVideoTextsOverlayBinding thumbOverlay,
      @NonNull AppCompatTextView videoUrl) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.productImage = productImage;
    this.productName = productName;
    this.removeIcon = removeIcon;
    this.thumbOverlay = thumbOverlay;
    this.videoUrl = videoUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false so that the returned view is the item root and
   * not parent, which bind needs; parent still supplies layout params, and a null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static DebugAddedProductVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_added_product_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugAddedProductVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in alphabetical order from barrier to video_url, so if several are
    // absent, the one that comes first is the one reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.product_image;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.remove_icon;
      AppCompatImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.thumb_overlay;
      View thumbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbOverlay == null) {
        break missingId;
      }
      // The overlay is wrapped before video_url is looked up, so any exception from this nested
      // bind is thrown before that last check runs.
      DukaanVideoTextsOverlayBinding binding_thumbOverlay = DukaanVideoTextsOverlayBinding.bind(thumbOverlay);

      id = R.id.video_url;
      AppCompatTextView videoUrl = ViewBindings.findChildViewById(rootView, id);
      if (videoUrl == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DebugAddedProductVideoItemBinding((ConstraintLayout) rootView, barrier,
          productImage, productName, removeIcon, binding_thumbOverlay, videoUrl);
    }
    // This line is reached only through a break, so id still holds the missing view; for example,
    // if remove_icon is absent, the message ends in id/remove_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
