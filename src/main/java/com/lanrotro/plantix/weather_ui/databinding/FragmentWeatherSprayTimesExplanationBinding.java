/*
 * Holds typed references to the views of a spray-times explanation layout: a title, a close button
 * and a RecyclerView for the content, all under a ConstraintLayout root. bind searches the given
 * root for each child by id in turn and throws a NullPointerException naming the first one not
 * found. A returned binding therefore has every field set.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class FragmentWeatherSprayTimesExplanationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final TextView dialogTitle;

  public FragmentWeatherSprayTimesExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull RecyclerView content,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherSprayTimesExplanationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Leaving this block by break skips construction; id then names the lookup that failed, which
    // the lines after the block report.
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      // The RecyclerView is only looked up here; its adapter and layout manager are left to the
      // caller.
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching the field type.
      return new FragmentWeatherSprayTimesExplanationBinding((ConstraintLayout) rootView,
          closeButton, content, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
