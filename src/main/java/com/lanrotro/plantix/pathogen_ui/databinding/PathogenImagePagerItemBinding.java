/*
 * Binds the pathogen_image_pager_item layout, a ConstraintLayout holding a single
 * RoundedCornerImageView. With only one child, bind skips the labeled block and checks the image
 * view directly. If the view is absent, it throws a NullPointerException carrying its resource
 * name.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.RoundedCornerImageView;

public final class PathogenImagePagerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView imageView;

  public PathogenImagePagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it gets layout params from parent. It is added
    // afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.pathogen_image_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenImagePagerItemBinding bind(@NonNull View rootView) {
    int id = R.id.image_view;
    RoundedCornerImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PathogenImagePagerItemBinding((ConstraintLayout) rootView, imageView);
  }
}
