/*
 * Binds the views of the issue report result screen into typed final fields: the progress
 * indicator, the result texts and illustration, two action buttons and an error stub. inflate
 * creates the tree from the layout resource and passes the root to bind. bind looks up each of the
 * nine views by id and calls the constructor only after all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class ActivityOndcIssueReportSendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final MaterialButton continueShoppingButton;

  /**
   * A ViewStub. After it is inflated it leaves the hierarchy, so this field keeps the detached
   * stub, and bind expects the stub not yet inflated.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final MaterialButton openIssueDetailsButton;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatImageView resultIllustration;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the given references without checking them; bind supplies them after its null checks.
   */
  public ActivityOndcIssueReportSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView content, @NonNull MaterialButton continueShoppingButton,
      @NonNull ViewStub errorStub, @NonNull MaterialButton openIssueDetailsButton,
      @NonNull CircularProgressIndicator progress, @NonNull AppCompatImageView resultIllustration,
      @NonNull TextView resultText, @NonNull TextView resultTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.continueShoppingButton = continueShoppingButton;
    this.errorStub = errorStub;
    this.openIssueDetailsButton = openIssueDetailsButton;
    this.progress = progress;
    this.resultIllustration = resultIllustration;
    this.resultText = resultText;
    this.resultTitle = resultTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the outer ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root is returned unattached and gets no layout params from
   * a parent.
   */
  @NonNull
  public static ActivityOndcIssueReportSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityOndcIssueReportSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_ondc_issue_report_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcIssueReportSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view in this
    // order, from content down to toolbar. Success returns from inside the block.
    missingId: {
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.continue_shopping_button;
      MaterialButton continueShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (continueShoppingButton == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.open_issue_details_button;
      MaterialButton openIssueDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (openIssueDetailsButton == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.result_illustration;
      AppCompatImageView resultIllustration = ViewBindings.findChildViewById(rootView, id);
      if (resultIllustration == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityOndcIssueReportSendBinding((ConstraintLayout) rootView, content,
          continueShoppingButton, errorStub, openIssueDetailsButton, progress, resultIllustration,
          resultText, resultTitle, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
