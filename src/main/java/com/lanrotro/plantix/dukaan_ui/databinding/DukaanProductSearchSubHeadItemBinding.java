/*
 * Binds a row that is a single TextView, so the root is the only view and bind needs no ID lookup.
 * inflate builds the row detached and adds it to parent only on request.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DukaanProductSearchSubHeadItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public DukaanProductSearchSubHeadItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductSearchSubHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_product_search_sub_head_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductSearchSubHeadItemBinding bind(@NonNull View rootView) {
    // This is the only guard, so a null root fails here with the message "rootView" instead of at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is any other view type, this cast throws ClassCastException.
    return new DukaanProductSearchSubHeadItemBinding((TextView) rootView);
  }
}
