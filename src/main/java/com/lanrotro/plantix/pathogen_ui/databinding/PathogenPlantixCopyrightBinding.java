/*
 * Wraps a layout whose root is a single TextView with no children to bind. inflate creates it
 * unattached, adds it to parent only when attachToParent is true, and bind checks for null before
 * casting.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PathogenPlantixCopyrightBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public PathogenPlantixCopyrightBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenPlantixCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pathogen_plantix_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenPlantixCopyrightBinding bind(@NonNull View rootView) {
    // Turns a null root into a named NullPointerException, as the @NonNull annotation does not
    // stop null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView, or this cast throws ClassCastException.
    return new PathogenPlantixCopyrightBinding((TextView) rootView);
  }
}
