/*
 * Binds the pathogen selection dialog's title, list, cancel and ok buttons and the barrier between
 * them to typed fields. The static bind method finds each view under the given root by id, in a
 * fixed order. It builds the binding only if all five are present. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
/**
 * No inflate method appears here. Callers must inflate the dialog layout themselves and then call
 * bind on its root.
 */
public final class DialogPppPathogenSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final RecyclerView pathogenNamesList;

  @NonNull
  public final TextView title;

  public DialogPppPathogenSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton okButton, @NonNull RecyclerView pathogenNamesList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.pathogenNamesList = pathogenNamesList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Before each lookup, id is set to the view about to be searched for. The break target below
   * then always reports the view that was actually missing.
   */
  @NonNull
  public static DialogPppPathogenSelectionBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.pathogen_names_list;
      // The list is only found here. Its adapter and layout manager are not set in this class, so
      // they must be set elsewhere.
      RecyclerView pathogenNamesList = ViewBindings.findChildViewById(rootView, id);
      if (pathogenNamesList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogPppPathogenSelectionBinding((ConstraintLayout) rootView, buttonBarrier,
          cancelButton, okButton, pathogenNamesList, title);
    }
    // Reached only when a lookup returned null. The error text joins the fixed prefix with the
    // full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
