/*
 * Gives typed access to the child views of a ProductCardItemView, including a barrier, the brand
 * and name text, a highlight label, the image and a ThumbVoteView for likes. inflate creates the
 * layout without attaching it, adds it to the parent only on request, and then calls bind. bind
 * finds each child by ID in a fixed order and fails with a NullPointerException that names the
 * first one missing. The inflated root must be a ProductCardItemView for the final cast to
 * succeed.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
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

import com.lanrotro.plantix.dukaan_ui.ProductCardItemView;
import com.lanrotro.plantix.ui.view.ThumbVoteView;

public final class DukaanProductCardItemBinding implements ViewBinding {
  @NonNull
  public final ProductCardItemView rootView;

  /**
   * A ConstraintLayout Barrier positions itself from the edges of the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView productBrand;

  @NonNull
  public final ConstraintLayout productContent;

  @NonNull
  public final AppCompatTextView productHighlightPlantix;

  @NonNull
  public final AppCompatImageView productImage;

  /**
   * A view type from the shared ui package rather than a plain widget, so the layout must declare
   * exactly this class under the product_likes ID.
   */
  @NonNull
  public final ThumbVoteView productLikes;

  @NonNull
  public final TextView productName;

  public DukaanProductCardItemBinding(@NonNull ProductCardItemView rootView,
      @NonNull Barrier bottomBarrier, @NonNull TextView productBrand,
      @NonNull ConstraintLayout productContent,
      @NonNull AppCompatTextView productHighlightPlantix, @NonNull AppCompatImageView productImage,
      @NonNull ThumbVoteView productLikes, @NonNull TextView productName) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.productBrand = productBrand;
    this.productContent = productContent;
    this.productHighlightPlantix = productHighlightPlantix;
    this.productImage = productImage;
    this.productLikes = productLikes;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ProductCardItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductCardItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, LayoutInflater still uses parent to create the root's layout
    // params, so a null parent gives a root without params taken from the parent.
    View root = inflater.inflate(R.layout.dukaan_product_card_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, not on parent, so the lookups stay inside this item even after it
    // is attached.
    return bind(root);
  }

  @NonNull
  public static DukaanProductCardItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step; the error path below reads it to name the missing
    // view.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      // The barrier is checked first, so a layout missing both it and product_name reports
      // bottom_barrier.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.product_brand;
      TextView productBrand = ViewBindings.findChildViewById(rootView, id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.id.product_content;
      ConstraintLayout productContent = ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }

      id = R.id.product_highlight_plantix;
      AppCompatTextView productHighlightPlantix = ViewBindings.findChildViewById(rootView, id);
      if (productHighlightPlantix == null) {
        break missingId;
      }

      id = R.id.product_image;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_likes;
      ThumbVoteView productLikes = ViewBindings.findChildViewById(rootView, id);
      if (productLikes == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ProductCardItemView,
      // even when all seven children were found.
      return new DukaanProductCardItemBinding((ProductCardItemView) rootView, bottomBarrier,
          productBrand, productContent, productHighlightPlantix, productImage, productLikes,
          productName);
    }
    // For example, if only product_likes is missing, id still equals R.id.product_likes and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
