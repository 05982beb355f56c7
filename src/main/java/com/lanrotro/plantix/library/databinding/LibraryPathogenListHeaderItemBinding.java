/*
 * Wraps the header layout, whose root is a single TextView, so bind has no child views to look up.
 */
package com.lanrotro.plantix.library.databinding;

import com.lanrotro.plantix.library.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryPathogenListHeaderItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LibraryPathogenListHeaderItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryPathogenListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_pathogen_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryPathogenListHeaderItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with an
    // exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a TextView.
    return new LibraryPathogenListHeaderItemBinding((TextView) rootView);
  }
}
