/*
 * Binds the search selection dialog layout. inflate builds the layout and passes its root to bind.
 * bind finds six child views by ID (title, search field, its input layout, the result list, and
 * the cancel and OK buttons) and stores them with the root in public final fields. Lookups run in
 * a fixed order, and the first view not found ends the search with a NullPointerException naming
 * that view's resource. As a result, a layout change that drops or renames one of these IDs fails
 * as soon as the dialog is bound, not later when the view is used.
 */
package com.lanrotro.plantix.lib_search_select_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanrotro.plantix.lib_search_select_ui.R;
import com.lanrotro.plantix.ui.view.FadingEdgeRecyclerView;
import com.lanrotro.plantix.ui.view.TextInputLayout;

public final class DialogSearchSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText dialogListSearchEditText;

  @NonNull
  public final FadingEdgeRecyclerView dialogListSearchRecyclerView;

  @NonNull
  public final TextView dialogListSearchTitle;

  @NonNull
  public final MaterialButton dialogSearchSelectionCancel;

  @NonNull
  public final MaterialButton dialogSearchSelectionOk;

  @NonNull
  public final TextInputLayout searchLayout;

  public DialogSearchSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText dialogListSearchEditText,
      @NonNull FadingEdgeRecyclerView dialogListSearchRecyclerView,
      @NonNull TextView dialogListSearchTitle, @NonNull MaterialButton dialogSearchSelectionCancel,
      @NonNull MaterialButton dialogSearchSelectionOk, @NonNull TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.dialogListSearchEditText = dialogListSearchEditText;
    this.dialogListSearchRecyclerView = dialogListSearchRecyclerView;
    this.dialogListSearchTitle = dialogListSearchTitle;
    this.dialogSearchSelectionCancel = dialogSearchSelectionCancel;
    this.dialogSearchSelectionOk = dialogSearchSelectionOk;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without parent layout params and is
    // never attached. The caller places it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchSelectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind always receives the dialog root
    // itself. Attaching through inflate would return the parent instead. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_search_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchSelectionBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it names the missing view. For example, if the
    // OK button is absent, the message carries the resource name of dialog_search_selection_ok.
    int id;
    missingId: {
      id = R.id.dialog_list_search_editText;
      TextInputEditText dialogListSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogListSearchEditText == null) {
        break missingId;
      }

      id = R.id.dialog_list_search_recyclerView;
      // The view at this ID must be the app's FadingEdgeRecyclerView. A view of another class
      // fails here with ClassCastException, not with the missing-view error.
      FadingEdgeRecyclerView dialogListSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogListSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_list_search_title;
      TextView dialogListSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogListSearchTitle == null) {
        break missingId;
      }

      id = R.id.dialog_search_selection_cancel;
      MaterialButton dialogSearchSelectionCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchSelectionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_search_selection_ok;
      MaterialButton dialogSearchSelectionOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchSelectionOk == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // As with the list, the view at this ID must be the app's own TextInputLayout class.
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new DialogSearchSelectionBinding((ConstraintLayout) rootView,
          dialogListSearchEditText, dialogListSearchRecyclerView, dialogListSearchTitle,
          dialogSearchSelectionCancel, dialogSearchSelectionOk, searchLayout);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
