/*
 * Binds a layout of eight MaterialButtons inside a NestedScrollView root. bind looks the buttons
 * up by ID in a fixed order, stops at the first null result and throws a NullPointerException
 * naming that ID. Otherwise it passes the buttons, the root, and the root again as scrollContent
 * to the constructor. The fields are final, so a binding keeps the views found at bind time.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;

public final class FragmentDebugM3OverlayComponentsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton debugBottomsheetButton;

  @NonNull
  public final MaterialButton debugDialogButton;

  @NonNull
  public final MaterialButton debugInfoSnackbarButton;

  @NonNull
  public final MaterialButton debugNeutralInfoSnackbarButton;

  @NonNull
  public final MaterialButton debugSnackbarButton;

  @NonNull
  public final MaterialButton debugSuccessSnackbarButton;

  @NonNull
  public final MaterialButton debugToastButton;

  @NonNull
  public final MaterialButton debugWarnSnackbarButton;

  /**
   * Always the same object as rootView; bind sets it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  public FragmentDebugM3OverlayComponentsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton debugBottomsheetButton, @NonNull MaterialButton debugDialogButton,
      @NonNull MaterialButton debugInfoSnackbarButton,
      @NonNull MaterialButton debugNeutralInfoSnackbarButton,
      @NonNull MaterialButton debugSnackbarButton,
      @NonNull MaterialButton debugSuccessSnackbarButton,
      @NonNull MaterialButton debugToastButton,
      @NonNull MaterialButton debugWarnSnackbarButton, @NonNull NestedScrollView scrollContent) {
    this.rootView = rootView;
    this.debugBottomsheetButton = debugBottomsheetButton;
    this.debugDialogButton = debugDialogButton;
    this.debugInfoSnackbarButton = debugInfoSnackbarButton;
    this.debugNeutralInfoSnackbarButton = debugNeutralInfoSnackbarButton;
    this.debugSnackbarButton = debugSnackbarButton;
    this.debugSuccessSnackbarButton = debugSuccessSnackbarButton;
    this.debugToastButton = debugToastButton;
    this.debugWarnSnackbarButton = debugWarnSnackbarButton;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugM3OverlayComponentsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it is the missing view's ID, and the
    // message below is built from it.
    int id;
    missingId: {
      // Lookups search the children of rootView and cast the result to MaterialButton, so a view
      // with a matching ID but another class throws ClassCastException rather than reaching the
      // null check.
      id = R.id.debug_bottomsheet_button;
      MaterialButton debugBottomsheetButton = ViewBindings.findChildViewById(rootView, id);
      if (debugBottomsheetButton == null) {
        break missingId;
      }

      id = R.id.debug_dialog_button;
      MaterialButton debugDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (debugDialogButton == null) {
        break missingId;
      }

      id = R.id.debug_info_snackbar_button;
      MaterialButton debugInfoSnackbarButton = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoSnackbarButton == null) {
        break missingId;
      }

      id = R.id.debug_neutral_info_snackbar_button;
      MaterialButton debugNeutralInfoSnackbarButton = ViewBindings.findChildViewById(rootView, id);
      if (debugNeutralInfoSnackbarButton == null) {
        break missingId;
      }

      id = R.id.debug_snackbar_button;
      MaterialButton debugSnackbarButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSnackbarButton == null) {
        break missingId;
      }

      id = R.id.debug_success_snackbar_button;
      MaterialButton debugSuccessSnackbarButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSuccessSnackbarButton == null) {
        break missingId;
      }

      id = R.id.debug_toast_button;
      MaterialButton debugToastButton = ViewBindings.findChildViewById(rootView, id);
      if (debugToastButton == null) {
        break missingId;
      }

      id = R.id.debug_warn_snackbar_button;
      MaterialButton debugWarnSnackbarButton = ViewBindings.findChildViewById(rootView, id);
      if (debugWarnSnackbarButton == null) {
        break missingId;
      }

      // Done after all eight lookups, so a root that is not a NestedScrollView is detected only
      // once every button was found; a missing button is reported first.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      return new FragmentDebugM3OverlayComponentsBinding((NestedScrollView) rootView,
          debugBottomsheetButton, debugDialogButton, debugInfoSnackbarButton,
          debugNeutralInfoSnackbarButton, debugSnackbarButton, debugSuccessSnackbarButton,
          debugToastButton, debugWarnSnackbarButton, scrollContent);
    }
    // For example, if debug_toast_button is the first absent view, id equals
    // R.id.debug_toast_button and the message is the fixed prefix followed by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
