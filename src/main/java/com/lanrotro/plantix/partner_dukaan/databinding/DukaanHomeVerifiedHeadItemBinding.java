/*
 * Gives typed access to the header of the verified section: a ConstraintLayout root holding a
 * plain TextView body and an AppCompatTextView title. inflate creates the view tree from the
 * layout and passes it to bind. bind looks up both children and either builds the binding or
 * throws an exception naming whichever was not found first.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DukaanHomeVerifiedHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headText;

  @NonNull
  public final AppCompatTextView headTitle;

  public DukaanHomeVerifiedHeadItemBinding(@NonNull ConstraintLayout rootView,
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
  public static DukaanHomeVerifiedHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dukaan_home_verified_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanHomeVerifiedHeadItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that could not be found.
    int id;
    // head_text is checked before head_title, so if both are missing the message names head_text.
    // The title is looked up as an AppCompatTextView, unlike the plain TextView body.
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

      // The root must be a ConstraintLayout, or this cast throws.
      return new DukaanHomeVerifiedHeadItemBinding((ConstraintLayout) rootView, headText,
          headTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
