/*
 * Binds a ConstraintLayout-rooted layout holding an illustration, a title text and a button,
 * either by inflating the layout through inflate or by wrapping an existing root through bind.
 * inflate always ends in bind, so both paths check the same three ids in the same order and throw
 * on the first that is absent.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class OndcIssueHistoryEmptyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final TextView issueTitle;

  @NonNull
  public final MaterialButton okButton;

  public OndcIssueHistoryEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView illustration, @NonNull TextView issueTitle,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.illustration = illustration;
    this.issueTitle = issueTitle;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcIssueHistoryEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own top view rather than parent, and
    // parent only supplies layout parameters. parent may be null when attachToParent is false, but
    // must be non-null when it is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ondc_issue_history_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcIssueHistoryEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.issue_title;
      TextView issueTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new OndcIssueHistoryEmptyItemBinding((ConstraintLayout) rootView, illustration,
          issueTitle, okButton);
    }
    // Reached only by a break, so the message names the first missing view by its full resource
    // name and nothing partly built is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
