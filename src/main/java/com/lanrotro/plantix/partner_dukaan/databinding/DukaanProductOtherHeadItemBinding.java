/*
 * Gives typed access to the one required view, head_title, in the dukaan_product_other_head_item
 * layout, whose root is a ConstraintLayout. inflate inflates without attaching, optionally calls
 * addView, then calls bind. bind either wraps the found view or throws, naming the missing ID.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.partner_dukaan.R;

public final class DukaanProductOtherHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headTitle;

  public DukaanProductOtherHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductOtherHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_product_other_head_item, parent, false);
    // Attaching here rather than through inflate keeps the returned view the layout's own root; a
    // null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductOtherHeadItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      return new DukaanProductOtherHeadItemBinding((ConstraintLayout) rootView, headTitle);
    }
    // Reached only when head_title was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
