/*
 * Binds a ConstraintLayout-rooted layout with a chevron, an expand click area, a heading, a date,
 * an InfoBox, an action button, a Guideline, and a contact card with a title plus email and phone
 * buttons. inflate turns R.layout.ondc_issue_timeline_item into a root, attached to parent or not,
 * and hands it to bind. bind resolves all eleven children by id in field order. Either every child
 * is found and the constructor stores the full set, or a NullPointerException names the first
 * missing id, so bind never returns a partly filled binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.ui.view.InfoBox;

public final class OndcIssueTimelineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * The card and its three content views are separate fields, each looked up from rootView
   * directly rather than through contactCard, so they only need to lie somewhere under the root.
   */
  @NonNull
  public final MaterialCardView contactCard;

  @NonNull
  public final MaterialButton contactCardEmailButton;

  @NonNull
  public final MaterialButton contactCardPhoneButton;

  @NonNull
  public final TextView contactCardTitle;

  @NonNull
  public final TextView eventDate;

  /**
   * A Guideline is a ConstraintLayout helper, yet bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline eventIconSpace;

  /**
   * Must be the InfoBox from the app's ui.view package; a view of another class under
   * R.id.event_info_box fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final InfoBox eventInfoBox;

  @NonNull
  public final View expandClickView;

  @NonNull
  public final TextView head;

  @NonNull
  public final MaterialButton issueActionButton;

  public OndcIssueTimelineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull MaterialCardView contactCard,
      @NonNull MaterialButton contactCardEmailButton,
      @NonNull MaterialButton contactCardPhoneButton, @NonNull TextView contactCardTitle,
      @NonNull TextView eventDate, @NonNull Guideline eventIconSpace,
      @NonNull InfoBox eventInfoBox, @NonNull View expandClickView, @NonNull TextView head,
      @NonNull MaterialButton issueActionButton) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.contactCard = contactCard;
    this.contactCardEmailButton = contactCardEmailButton;
    this.contactCardPhoneButton = contactCardPhoneButton;
    this.contactCardTitle = contactCardTitle;
    this.eventDate = eventDate;
    this.eventIconSpace = eventIconSpace;
    this.eventInfoBox = eventInfoBox;
    this.expandClickView = expandClickView;
    this.head = head;
    this.issueActionButton = issueActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcIssueTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false takes layout parameters from parent while keeping
    // root as the layout's top view. If attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.ondc_issue_timeline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcIssueTimelineItemBinding bind(@NonNull View rootView) {
    // With eleven lookups in sequence, id records how far bind got. For example, a root holding
    // every view except issue_action_button passes ten checks and then fails with that last id.
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.contact_card;
      MaterialCardView contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.contact_card_email_button;
      MaterialButton contactCardEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (contactCardEmailButton == null) {
        break missingId;
      }

      id = R.id.contact_card_phone_button;
      MaterialButton contactCardPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (contactCardPhoneButton == null) {
        break missingId;
      }

      id = R.id.contact_card_title;
      TextView contactCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactCardTitle == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_icon_space;
      Guideline eventIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (eventIconSpace == null) {
        break missingId;
      }

      id = R.id.event_info_box;
      InfoBox eventInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoBox == null) {
        break missingId;
      }

      id = R.id.expand_click_view;
      View expandClickView = ViewBindings.findChildViewById(rootView, id);
      if (expandClickView == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.issue_action_button;
      MaterialButton issueActionButton = ViewBindings.findChildViewById(rootView, id);
      if (issueActionButton == null) {
        break missingId;
      }

      return new OndcIssueTimelineItemBinding((ConstraintLayout) rootView, chevron, contactCard,
          contactCardEmailButton, contactCardPhoneButton, contactCardTitle, eventDate,
          eventIconSpace, eventInfoBox, expandClickView, head, issueActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
