/*
 * Binds the report-issue section of an order: a card, a content ConstraintLayout, an icon, label
 * text and a chevron, plus separate title and text views, all under a ConstraintLayout root. Pass
 * the root to bind, which checks seven IDs in a fixed order and returns a binding only when every
 * one of them is found. The first miss ends the search and throws a NullPointerException naming
 * that ID.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
public final class OndcOrderDetailsReportIssueLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView reportIssueCard;

  @NonNull
  public final AppCompatImageView reportIssueChevron;

  /**
   * A second ConstraintLayout, distinct from rootView and found by ID; getRoot returns rootView,
   * not this one.
   */
  @NonNull
  public final ConstraintLayout reportIssueContent;

  @NonNull
  public final AppCompatImageView reportIssueIcon;

  @NonNull
  public final TextView reportIssueText;

  /**
   * text and title use the same generic IDs as other bindings in this package; each binding
   * searches only under the root it was given.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public OndcOrderDetailsReportIssueLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView reportIssueCard, @NonNull AppCompatImageView reportIssueChevron,
      @NonNull ConstraintLayout reportIssueContent, @NonNull AppCompatImageView reportIssueIcon,
      @NonNull TextView reportIssueText, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.reportIssueCard = reportIssueCard;
    this.reportIssueChevron = reportIssueChevron;
    this.reportIssueContent = reportIssueContent;
    this.reportIssueIcon = reportIssueIcon;
    this.reportIssueText = reportIssueText;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderDetailsReportIssueLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Seven lookups in order: report_issue_card, report_issue_chevron, report_issue_content,
    // report_issue_icon, report_issue_text, text, title; a miss at report_issue_icon, for example,
    // skips the last three and reports report_issue_icon.
    missingId: {
      id = R.id.report_issue_card;
      MaterialCardView reportIssueCard = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueCard == null) {
        break missingId;
      }

      id = R.id.report_issue_chevron;
      AppCompatImageView reportIssueChevron = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueChevron == null) {
        break missingId;
      }

      id = R.id.report_issue_content;
      ConstraintLayout reportIssueContent = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueContent == null) {
        break missingId;
      }

      id = R.id.report_issue_icon;
      AppCompatImageView reportIssueIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueIcon == null) {
        break missingId;
      }

      id = R.id.report_issue_text;
      TextView reportIssueText = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueText == null) {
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

      // Succeeds only with a ConstraintLayout root; otherwise it throws ClassCastException after
      // all seven views were found.
      return new OndcOrderDetailsReportIssueLayoutBinding((ConstraintLayout) rootView,
          reportIssueCard, reportIssueChevron, reportIssueContent, reportIssueIcon, reportIssueText,
          text, title);
    }
    // The resource name, rather than the integer ID, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
