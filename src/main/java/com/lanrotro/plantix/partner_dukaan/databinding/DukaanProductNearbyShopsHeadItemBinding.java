/*
 * Wraps the nearby shops header: a ConstraintLayout root with a text view and a title. inflate
 * builds R.layout.dukaan_product_nearby_shops_head_item, and bind resolves both children,
 * returning the binding or throwing with the name of the missing ID.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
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

public final class DukaanProductNearbyShopsHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headText;

  /**
   * Declared as AppCompatTextView, so bind needs the head_title view to be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatTextView headTitle;

  public DukaanProductNearbyShopsHeadItemBinding(@NonNull ConstraintLayout rootView,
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
  public static DukaanProductNearbyShopsHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_product_nearby_shops_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductNearbyShopsHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // head_text is checked before head_title, so if both are missing the message names head_text.
    missingId: {
      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.head_title;
      AppCompatTextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      return new DukaanProductNearbyShopsHeadItemBinding((ConstraintLayout) rootView, headText,
          headTitle);
    }
    // The message is built from getResourceName, so it carries the ID's resource name, ending in
    // id/head_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
