/*
 * Binds a promoted product video item: a MaterialCardView holding a thumbnail image and an
 * overlay. inflate creates the layout detached and then calls bind, which locates thumb_overlay
 * and thumb_view beneath the root. thumb_overlay goes to
 * DukaanPromotedProductItemOverlayBinding.bind, so one call here also resolves that overlay's four
 * children and the text overlay inside it.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
public final class DukaanPromotedProductVideoItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final DukaanPromotedProductItemOverlayBinding thumbOverlay;

  @NonNull
  public final AppCompatImageView thumbView;

  public DukaanPromotedProductVideoItemBinding(@NonNull MaterialCardView rootView,
      @NonNull DukaanPromotedProductItemOverlayBinding thumbOverlay,
      @NonNull AppCompatImageView thumbView) {
    this.rootView = rootView;
    this.thumbOverlay = thumbOverlay;
    this.thumbView = thumbView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanPromotedProductVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which is what bind
    // needs, while parent still supplies layout parameters. Because parent is added to by hand, it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dukaan_promoted_product_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanPromotedProductVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumb_overlay;
      View thumbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbOverlay == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the inner ID, so a missing
      // play_button is reported as play_button, not thumb_overlay.
      DukaanPromotedProductItemOverlayBinding thumbOverlayBinding = DukaanPromotedProductItemOverlayBinding.bind(thumbOverlay);

      id = R.id.thumb_view;
      AppCompatImageView thumbView = ViewBindings.findChildViewById(rootView, id);
      if (thumbView == null) {
        break missingId;
      }

      return new DukaanPromotedProductVideoItemBinding((MaterialCardView) rootView,
          thumbOverlayBinding, thumbView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
