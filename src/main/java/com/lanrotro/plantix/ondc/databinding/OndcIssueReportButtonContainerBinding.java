/*
 * Wraps a ConstraintLayout root holding a circular progress indicator and a submit button, found
 * by id through bind. The binding stores only these two references plus the root.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class OndcIssueReportButtonContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator buttonProgress;

  @NonNull
  public final MaterialButton submitButton;

  public OndcIssueReportButtonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator buttonProgress, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.buttonProgress = buttonProgress;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up button_progress before submit_button, so when both are absent the error names
   * button_progress. getResourceName turns the int id into its full package:type/entry name for
   * the message.
   */
  @NonNull
  public static OndcIssueReportButtonContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_progress;
      CircularProgressIndicator buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Unlike the two children, rootView itself is not searched but only cast, so it must be the
      // ConstraintLayout at the top of the layout.
      return new OndcIssueReportButtonContainerBinding((ConstraintLayout) rootView, buttonProgress,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
