/*
 * Holds typed references to every view that the issue details screen needs, so callers can reach
 * them without repeated id lookups. The static bind method takes an already inflated root and
 * looks up each required child by id in a fixed order. It hands the five included sections to
 * their own binding classes and passes everything to the constructor; getRoot returns the root
 * afterwards. Every field is final and set once, so one instance describes exactly one view tree
 * and must be rebuilt for a new inflation.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ondc.ui.OndcIssueTimelineGroup;

@SuppressWarnings("all")
public final class FragmentOndcIssueDetailsBinding implements ViewBinding {
  /**
   * The View given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final ConstraintLayout headerContent;

  /**
   * A nested binding rather than a view: the attachment section's own views are reached through
   * this object's fields, and their presence was checked when it was bound.
   */
  @NonNull
  public final OndcIssueDetailsUserAttachmentLayoutBinding issueAttachmentsLayout;

  @NonNull
  public final OndcIssueDetailsResponseLayoutBinding issueResponsesLayout;

  @NonNull
  public final ConstraintLayout issueTrackingContent;

  @NonNull
  public final OndcIssueTimelineGroup issueTrackingGroup;

  @NonNull
  public final TextView issueTrackingTitle;

  @NonNull
  public final TextView issueTypeName;

  @NonNull
  public final OndcIssueDetailsProductOrderLayoutBinding productLayout;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final OndcIssueDetailsRatingLayoutBinding ratingLayout;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final OndcIssueDetailsSellerResponseLayoutBinding sellerResponseLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentOndcIssueDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout content, @NonNull ViewStub errorStub,
      @NonNull ConstraintLayout headerContent,
      @NonNull OndcIssueDetailsUserAttachmentLayoutBinding issueAttachmentsLayout,
      @NonNull OndcIssueDetailsResponseLayoutBinding issueResponsesLayout,
      @NonNull ConstraintLayout issueTrackingContent,
      @NonNull OndcIssueTimelineGroup issueTrackingGroup, @NonNull TextView issueTrackingTitle,
      @NonNull TextView issueTypeName,
      @NonNull OndcIssueDetailsProductOrderLayoutBinding productLayout,
      @NonNull CircularProgressIndicator progress,
      @NonNull OndcIssueDetailsRatingLayoutBinding ratingLayout,
      @NonNull NestedScrollView scrollContent,
      @NonNull OndcIssueDetailsSellerResponseLayoutBinding sellerResponseLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.errorStub = errorStub;
    this.headerContent = headerContent;
    this.issueAttachmentsLayout = issueAttachmentsLayout;
    this.issueResponsesLayout = issueResponsesLayout;
    this.issueTrackingContent = issueTrackingContent;
    this.issueTrackingGroup = issueTrackingGroup;
    this.issueTrackingTitle = issueTrackingTitle;
    this.issueTypeName = issueTypeName;
    this.productLayout = productLayout;
    this.progress = progress;
    this.ratingLayout = ratingLayout;
    this.scrollContent = scrollContent;
    this.sellerResponseLayout = sellerResponseLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOndcIssueDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view being searched, which is
      // what the message after the block reports. If several views are missing, only the first in
      // this order is named, here content.
      id = R.id.content;
      SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.header_content;
      ConstraintLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.issue_attachments_layout;
      // Included sections are fetched as plain View and then handed to their own bind, which can
      // throw for a missing id inside the section before any later id here is checked.
      View issueAttachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueAttachmentsLayout == null) {
        break missingId;
      }
      OndcIssueDetailsUserAttachmentLayoutBinding binding_issueAttachmentsLayout = OndcIssueDetailsUserAttachmentLayoutBinding.bind(issueAttachmentsLayout);

      id = R.id.issue_responses_layout;
      View issueResponsesLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueResponsesLayout == null) {
        break missingId;
      }
      OndcIssueDetailsResponseLayoutBinding binding_issueResponsesLayout = OndcIssueDetailsResponseLayoutBinding.bind(issueResponsesLayout);

      id = R.id.issue_tracking_content;
      ConstraintLayout issueTrackingContent = ViewBindings.findChildViewById(rootView, id);
      if (issueTrackingContent == null) {
        break missingId;
      }

      id = R.id.issue_tracking_group;
      OndcIssueTimelineGroup issueTrackingGroup = ViewBindings.findChildViewById(rootView, id);
      if (issueTrackingGroup == null) {
        break missingId;
      }

      id = R.id.issue_tracking_title;
      TextView issueTrackingTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueTrackingTitle == null) {
        break missingId;
      }

      id = R.id.issue_type_name;
      TextView issueTypeName = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeName == null) {
        break missingId;
      }

      id = R.id.product_layout;
      View productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }
      OndcIssueDetailsProductOrderLayoutBinding binding_productLayout = OndcIssueDetailsProductOrderLayoutBinding.bind(productLayout);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      View ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }
      OndcIssueDetailsRatingLayoutBinding binding_ratingLayout = OndcIssueDetailsRatingLayoutBinding.bind(ratingLayout);

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.seller_response_layout;
      View sellerResponseLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellerResponseLayout == null) {
        break missingId;
      }
      OndcIssueDetailsSellerResponseLayoutBinding binding_sellerResponseLayout = OndcIssueDetailsSellerResponseLayoutBinding.bind(sellerResponseLayout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout passes all the checks above and then fails here with ClassCastException.
      return new FragmentOndcIssueDetailsBinding((ConstraintLayout) rootView, content, errorStub,
          headerContent, binding_issueAttachmentsLayout, binding_issueResponsesLayout,
          issueTrackingContent, issueTrackingGroup, issueTrackingTitle, issueTypeName,
          binding_productLayout, progress, binding_ratingLayout, scrollContent,
          binding_sellerResponseLayout, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form; a layout without the
    // toolbar, for example, yields a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException from here signals a layout that lacks a required view, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
