/*
 * Binds the four child views and the ConstraintLayout root of the
 * field_details_spray_times_head_item layout into final fields. inflate builds the layout and
 * hands the root to bind. bind looks the children up by id and either constructs the binding or
 * throws, naming the first id it could not find.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FieldDetailsSprayTimesHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView sprayTimesInfoIcon;

  @NonNull
  public final TextView sprayTimesText;

  @NonNull
  public final TextView sprayTimesTitle;

  @NonNull
  public final Barrier titleBarrier;

  public FieldDetailsSprayTimesHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView sprayTimesInfoIcon, @NonNull TextView sprayTimesText,
      @NonNull TextView sprayTimesTitle, @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.sprayTimesInfoIcon = sprayTimesInfoIcon;
    this.sprayTimesText = sprayTimesText;
    this.sprayTimesTitle = sprayTimesTitle;
    this.titleBarrier = titleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDetailsSprayTimesHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent's layout parameters apply to root; the
    // addView call runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.field_details_spray_times_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDetailsSprayTimesHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the id of the missing view. The
    // lookups go icon, text, title, barrier, and only the first absent view is reported.
    missingId: {
      id = R.id.spray_times_info_icon;
      AppCompatImageView sprayTimesInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimesInfoIcon == null) {
        break missingId;
      }

      id = R.id.spray_times_text;
      TextView sprayTimesText = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimesText == null) {
        break missingId;
      }

      id = R.id.spray_times_title;
      TextView sprayTimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimesTitle == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FieldDetailsSprayTimesHeadItemBinding((ConstraintLayout) rootView,
          sprayTimesInfoIcon, sprayTimesText, sprayTimesTitle, titleBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
