/*
 * Binds the error list item layout: a ConstraintLayout root holding one ErrorContainer. inflate
 * creates the view tree and passes it to bind, which looks up the container by id and throws if it
 * is absent.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.error_ui.ErrorContainer;

public final class CropAdvisoryErrorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorContainer errorContainer;

  public CropAdvisoryErrorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorContainer errorContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not parent; parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.crop_advisory_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryErrorItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block, past the constructor, to the error path,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.error_container;
      ErrorContainer errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      return new CropAdvisoryErrorItemBinding((ConstraintLayout) rootView, errorContainer);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
