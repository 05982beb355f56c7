/*
 * Binds a seller report-issue block made of a call button, a title and a text, under a
 * ConstraintLayout root. It only offers bind, which takes an existing root, resolves the three
 * children in order and returns the binding. If a child is absent, it throws naming the first
 * missing ID.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class OndcOrderDetailsCustomSellerReportIssueLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton reportCallButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Fields are assigned as given; non-null values are only guaranteed when the instance comes from
   * bind.
   */
  public OndcOrderDetailsCustomSellerReportIssueLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton reportCallButton, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.reportCallButton = reportCallButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderDetailsCustomSellerReportIssueLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // If report_call_button is missing, text and title are not searched and the error names
    // report_call_button.
    missingId: {
      id = R.id.report_call_button;
      MaterialButton reportCallButton = ViewBindings.findChildViewById(rootView, id);
      if (reportCallButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; another type throws ClassCastException even
      // after all lookups have succeeded.
      return new OndcOrderDetailsCustomSellerReportIssueLayoutBinding((ConstraintLayout) rootView,
          reportCallButton, text, title);
    }
    // The message is built from the full resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
