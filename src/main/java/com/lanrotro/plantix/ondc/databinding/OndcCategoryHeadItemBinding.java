/*
 * Binds a category heading layout: a ConstraintLayout root with a category name TextView and a
 * product count TextView. inflate and bind together produce a binding whose two text fields are
 * never null. A layout lacking either one fails at bind time with that view's resource name.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcCategoryHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView productsCountText;

  public OndcCategoryHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryName, @NonNull TextView productsCountText) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.productsCountText = productsCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcCategoryHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondc_category_head_item, parent, false);
    // When attachToParent is true the heading is appended to parent before bind runs, so bind sees
    // the same view whether it is attached or not.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcCategoryHeadItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // category_name is checked first, then products_count_text, and id keeps whichever one
      // failed.
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.products_count_text;
      TextView productsCountText = ViewBindings.findChildViewById(rootView, id);
      if (productsCountText == null) {
        break missingId;
      }

      return new OndcCategoryHeadItemBinding((ConstraintLayout) rootView, categoryName,
          productsCountText);
    }
    // This line is reached only through a break, never after the return, so id here always names a
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
