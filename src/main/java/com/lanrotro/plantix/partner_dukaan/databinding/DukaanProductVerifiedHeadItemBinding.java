/*
 * Binds the dukaan_product_verified_head_item layout: a ConstraintLayout root with head_text as a
 * TextView and head_title as an AppCompatTextView. inflate builds the tree, optionally attaches
 * it, and then calls bind. bind resolves both IDs in order, head_text first, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.partner_dukaan.R;

public final class DukaanProductVerifiedHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headText;

  /**
   * Uses the same ID, head_title, as the other head-item bindings but is typed here as
   * AppCompatTextView, so this layout must declare that view as that type.
   */
  @NonNull
  public final AppCompatTextView headTitle;

  public DukaanProductVerifiedHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headText, @NonNull AppCompatTextView headTitle) {
    this.rootView = rootView;
    this.headText = headText;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductVerifiedHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_product_verified_head_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductVerifiedHeadItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      // Only reached once head_text was found; if both views are missing, the error names
      // head_text.
      id = R.id.head_title;
      AppCompatTextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      return new DukaanProductVerifiedHeadItemBinding((ConstraintLayout) rootView, headText,
          headTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
