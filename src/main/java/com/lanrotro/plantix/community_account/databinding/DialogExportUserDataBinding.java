/*
 * Holds typed references to the views of an email entry dialog under a scroll container root:
 * title, body text, an email field with its enclosing input layout, and cancel and send buttons.
 * Only bind is offered, so the caller must already have a root view inflated elsewhere. bind finds
 * the six children by id and builds the holder only if every one exists.
 */
package com.lanrotro.plantix.community_account.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.community_account.R;

public final class DialogExportUserDataBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout enterEmailInputLayout;

  @NonNull
  public final MaterialButton sendRequestBtn;

  public DialogExportUserDataBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView dialogText,
      @NonNull TextView dialogTitle, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout enterEmailInputLayout, @NonNull MaterialButton sendRequestBtn) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.emailInput = emailInput;
    this.enterEmailInputLayout = enterEmailInputLayout;
    this.sendRequestBtn = sendRequestBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order cancelButton, dialogText, dialogTitle, emailInput,
   * enter_email_inputLayout, send_requestBtn. The first miss ends the search and is the only id
   * reported.
   */
  @NonNull
  public static DialogExportUserDataBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialogText;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.enter_email_inputLayout;
      TextInputLayout enterEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.send_requestBtn;
      MaterialButton sendRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestBtn == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView without a check. A root of any other type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new DialogExportUserDataBinding((NestedScrollView) rootView, cancelButton, dialogText,
          dialogTitle, emailInput, enterEmailInputLayout, sendRequestBtn);
    }
    // For example, if dialogTitle is missing, id was last set to R.id.dialogTitle, so the message
    // carries that resource's name and emailInput is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
