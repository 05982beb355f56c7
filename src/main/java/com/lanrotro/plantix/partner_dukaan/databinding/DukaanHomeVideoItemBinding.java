/*
 * Gives typed access to the video item: a ConstraintLayout root with a title label and a
 * DukaanPromotedProductCarouselView found under the video_carousel id. inflate creates the view
 * tree and passes it to bind. bind looks up the two children and either builds the binding or
 * throws an exception naming the missing id.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.dukaan_ui.DukaanPromotedProductCarouselView;
public final class DukaanHomeVideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Carousel view taken from R.id.video_carousel and typed as DukaanPromotedProductCarouselView.
   */
  @NonNull
  public final DukaanPromotedProductCarouselView videoCarousel;

  public DukaanHomeVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull DukaanPromotedProductCarouselView videoCarousel) {
    this.rootView = rootView;
    this.title = title;
    this.videoCarousel = videoCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanHomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately keeps the parent's layout
    // params, and lets callers such as list adapters attach the view themselves. A null parent is
    // only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.dukaan_home_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanHomeVideoItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that could not be found.
    int id;
    // title is checked first, so if both children are missing the message names title, not
    // video_carousel.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_carousel;
      DukaanPromotedProductCarouselView videoCarousel = ViewBindings.findChildViewById(rootView, id);
      if (videoCarousel == null) {
        break missingId;
      }

      return new DukaanHomeVideoItemBinding((ConstraintLayout) rootView, title, videoCarousel);
    }
    // getResourceName turns the stored numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
