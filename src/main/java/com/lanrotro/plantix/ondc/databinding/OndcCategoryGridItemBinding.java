/*
 * Binds the category grid item layout: a ConstraintLayout root with an icon AppCompatImageView and
 * a name TextView. inflate creates the item and delegates to bind, which resolves both children
 * once, so filling the item needs only the two public fields.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcCategoryGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView gridCategoryIcon;

  @NonNull
  public final TextView gridCategoryName;

  public OndcCategoryGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView gridCategoryIcon, @NonNull TextView gridCategoryName) {
    this.rootView = rootView;
    this.gridCategoryIcon = gridCategoryIcon;
    this.gridCategoryName = gridCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcCategoryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The item gets layout parameters from parent even when it is not attached, because parent is
    // passed to the inflater with attachToRoot false.
    View root = inflater.inflate(R.layout.ondc_category_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcCategoryGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up before the name. If the icon is missing, the name is never checked
      // and grid_category_icon is the reported ID.
      id = R.id.grid_category_icon;
      AppCompatImageView gridCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridCategoryIcon == null) {
        break missingId;
      }

      id = R.id.grid_category_name;
      TextView gridCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (gridCategoryName == null) {
        break missingId;
      }

      // The binding stores the found views as final fields, so later uses read them without
      // searching the hierarchy again.
      return new OndcCategoryGridItemBinding((ConstraintLayout) rootView, gridCategoryIcon,
          gridCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
