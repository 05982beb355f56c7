/*
 * Gives typed access to the seven child views of a DukaanProductInlineCardView: the content group
 * and container, the text views, the image, the open icon and a circular progress indicator. There
 * is no inflate method, so a caller passes an existing root to bind. bind looks up each child by
 * ID in a fixed order and builds the binding only when all of them are found. The root must itself
 * be a DukaanProductInlineCardView, or the final cast throws ClassCastException.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.dukaan_ui.DukaanProductInlineCardView;
public final class DukaanInlineCardViewBinding implements ViewBinding {
  /**
   * This is the custom view the binding was made from, and getRoot returns this same object.
   */
  @NonNull
  public final DukaanProductInlineCardView rootView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ConstraintLayout productContent;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final CircularProgressIndicator productLoadProgress;

  @NonNull
  public final TextView productName;

  @NonNull
  public final AppCompatImageView productOpenIcon;

  public DukaanInlineCardViewBinding(@NonNull DukaanProductInlineCardView rootView,
      @NonNull Group contentGroup, @NonNull ConstraintLayout productContent,
      @NonNull TextView productDescription, @NonNull AppCompatImageView productImage,
      @NonNull CircularProgressIndicator productLoadProgress, @NonNull TextView productName,
      @NonNull AppCompatImageView productOpenIcon) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.productContent = productContent;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productLoadProgress = productLoadProgress;
    this.productName = productName;
    this.productOpenIcon = productOpenIcon;
  }

  @Override
  @NonNull
  public DukaanProductInlineCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanInlineCardViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so when a break leaves the block the error
    // path names the view that was not found.
    int id;
    // The labeled block replaces seven nested ifs: any missing view breaks out to the shared error
    // path below, and the views already found are discarded.
    missingId: {
      id = R.id.content_group;
      // Lookups run in field order, so if both the group and the name are missing, the error names
      // content_group, because it is checked first.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.product_content;
      ConstraintLayout productContent = ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_load_progress;
      CircularProgressIndicator productLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (productLoadProgress == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_open_icon;
      AppCompatImageView productOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (productOpenIcon == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast is checked only at
      // runtime, so a root of another type throws ClassCastException here instead of the
      // missing-view error.
      return new DukaanInlineCardViewBinding((DukaanProductInlineCardView) rootView, contentGroup,
          productContent, productDescription, productImage, productLoadProgress, productName,
          productOpenIcon);
    }
    // Turns the numeric ID into its resource name, in the form package:id/product_image, so the
    // message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
