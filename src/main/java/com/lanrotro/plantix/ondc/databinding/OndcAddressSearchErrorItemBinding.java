/*
 * Creates and binds a view whose ConstraintLayout root holds a single ErrorContainer found by id.
 * inflate builds the view tree from ondc_address_search_error_item, optionally adds it to a
 * parent, and then delegates to bind. bind either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.error_ui.ErrorContainer;
public final class OndcAddressSearchErrorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorContainer errorContainer;

  public OndcAddressSearchErrorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorContainer errorContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attach set to false so that inflate returns the new root rather
   * than the parent; the root is then added by hand. That step needs a non-null parent whenever
   * attachToParent is true. Even when it is not attached, parent supplies the layout params the
   * root is inflated with.
   */
  @NonNull
  public static OndcAddressSearchErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondc_address_search_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcAddressSearchErrorItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.error_container;
      ErrorContainer errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      return new OndcAddressSearchErrorItemBinding((ConstraintLayout) rootView, errorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
