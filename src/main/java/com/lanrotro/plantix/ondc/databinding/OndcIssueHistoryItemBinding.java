/*
 * Binds a layout with two icons, a small marker view, two texts and a BadgeLabelView, all under a
 * ConstraintLayout root. inflate builds the view tree from R.layout.ondc_issue_history_item and
 * then hands its root to bind, while bind alone can wrap a view inflated elsewhere. Both routes
 * end in the same six lookups, made in field order. Either bind finds and stores all six views, or
 * a NullPointerException names the first one missing.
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

import com.lanrotro.plantix.ui.view.BadgeLabelView;

public final class OndcIssueHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView issueIcon;

  @NonNull
  public final View issueIconDot;

  @NonNull
  public final TextView issueOrderId;

  /**
   * Typed as the app's own BadgeLabelView, so the view under R.id.issue_status_badge must be that
   * class or a subclass; a view of another class fails with ClassCastException when bind assigns
   * it.
   */
  @NonNull
  public final BadgeLabelView issueStatusBadge;

  @NonNull
  public final TextView issueTypeName;

  public OndcIssueHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView issueIcon,
      @NonNull View issueIconDot, @NonNull TextView issueOrderId,
      @NonNull BadgeLabelView issueStatusBadge, @NonNull TextView issueTypeName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.issueIcon = issueIcon;
    this.issueIconDot = issueIconDot;
    this.issueOrderId = issueOrderId;
    this.issueStatusBadge = issueStatusBadge;
    this.issueTypeName = issueTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcIssueHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the layout's top view, which bind must cast
    // to ConstraintLayout; passing true here would return parent instead.
    View root = inflater.inflate(R.layout.ondc_issue_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcIssueHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.issue_icon;
      AppCompatImageView issueIcon = ViewBindings.findChildViewById(rootView, id);
      if (issueIcon == null) {
        break missingId;
      }

      id = R.id.issue_icon_dot;
      View issueIconDot = ViewBindings.findChildViewById(rootView, id);
      if (issueIconDot == null) {
        break missingId;
      }

      id = R.id.issue_order_id;
      TextView issueOrderId = ViewBindings.findChildViewById(rootView, id);
      if (issueOrderId == null) {
        break missingId;
      }

      id = R.id.issue_status_badge;
      BadgeLabelView issueStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (issueStatusBadge == null) {
        break missingId;
      }

      id = R.id.issue_type_name;
      TextView issueTypeName = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeName == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top view is a ConstraintLayout. All six children
      // were checked non-null above, which is how the constructor's @NonNull fields hold.
      return new OndcIssueHistoryItemBinding((ConstraintLayout) rootView, chevron, issueIcon,
          issueIconDot, issueOrderId, issueStatusBadge, issueTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
