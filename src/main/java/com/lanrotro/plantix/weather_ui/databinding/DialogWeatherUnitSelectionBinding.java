/*
 * Holds typed references to the views of a dialog layout rooted at a ConstraintLayout: a title, a
 * radio group, OK and cancel buttons and a barrier. The static bind method looks each child up by
 * its resource id in a fixed order. It either builds the holder from all five or throws on the
 * first one absent. Callers pass bind the root of a layout they inflated themselves, and getRoot
 * hands that same root back.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DialogWeatherUnitSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing itself; it is kept here so callers can
   * still reach it.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final RadioGroup radioGroup;

  public DialogWeatherUnitSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull MaterialButton cancelButton,
      @NonNull TextView dialogTitle, @NonNull MaterialButton okButton,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.cancelButton = cancelButton;
    this.dialogTitle = dialogTitle;
    this.okButton = okButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherUnitSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error path,
    // with id still holding the id that was not found. For example, if dialog_title is absent, id
    // is R.id.dialog_title when the block is left.
    missingId: {
      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new DialogWeatherUnitSelectionBinding((ConstraintLayout) rootView, buttonBarrier,
          cancelButton, dialogTitle, okButton, radioGroup);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
