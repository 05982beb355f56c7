/*
 * Wraps the inflated media image layout, whose root is a FrameLayout, and looks up its image and
 * click-catching view by id once, so callers read them as fields. inflate builds the layout
 * detached, adds it to parent itself only when asked, and hands the root to bind. bind resolves
 * each required child in a fixed order and fails on the first one that is absent.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
/**
 * A page of the product's media pager: the image and the view over it that takes its clicks.
 */
public final class DukaanProductDetailsMediaImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View imageClickView;

  private DukaanProductDetailsMediaImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image, @NonNull View imageClickView) {
    this.rootView = rootView;
    this.image = image;
    this.imageClickView = imageClickView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductDetailsMediaImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, so
    // bind always receives the item root. When attachToParent is true, parent must not be null,
    // because the root is added to it directly.
    View root = inflater.inflate(R.layout.dukaan_product_details_media_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductDetailsMediaImageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the missing view's
    // id, so the single throw below can name it.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_click_view;
      View imageClickView = ViewBindings.findChildViewById(rootView, id);
      if (imageClickView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new DukaanProductDetailsMediaImageItemBinding((FrameLayout) rootView, image,
          imageClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
