/*
 * Binds home_item_video, a ConstraintLayout root holding a title text and a
 * DukaanPromotedProductCarouselView kept in the videoCarousel field. inflate creates the tree and
 * passes its root to bind. bind finds both children by id before building the binding and throws,
 * naming the id, if either is absent.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.dukaan_ui.DukaanPromotedProductCarouselView;
import com.lanrotro.plantix.home.R;

public final class HomeItemVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final DukaanPromotedProductCarouselView videoCarousel;

  public HomeItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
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
  public static HomeItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns this layout's root rather than parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemVideoBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception.
    int id;
    // A failed lookup breaks to the throw with id still set to it. Since title is looked up first,
    // a layout missing both children reports title.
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

      // Casts the root only after both children are found; a root of another type throws
      // ClassCastException here.
      return new HomeItemVideoBinding((ConstraintLayout) rootView, title, videoCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
