/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout, for code that
 * already has that root view. bind builds an instance from such a view: it looks up five children
 * by id in a fixed order and passes them to the constructor, failing on the first one not found.
 * The instance only stores the references it is given, so it lives as long as the view tree it was
 * bound to.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcIssueDetailsUserAttachmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the view given to bind, which must be a ConstraintLayout or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachedImagesList;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final View expandClickView;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView issueDetailsText;

  public OndcIssueDetailsUserAttachmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachedImagesList, @NonNull AppCompatImageView chevron,
      @NonNull View expandClickView, @NonNull TextView head, @NonNull TextView issueDetailsText) {
    this.rootView = rootView;
    this.attachedImagesList = attachedImagesList;
    this.chevron = chevron;
    this.expandClickView = expandClickView;
    this.head = head;
    this.issueDetailsText = issueDetailsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcIssueDetailsUserAttachmentLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so when a lookup fails the code after the block names
    // exactly that view; for example, if chevron is absent, id still equals R.id.chevron when the
    // block is left.
    int id;
    missingId: {
      id = R.id.attached_images_list;
      RecyclerView attachedImagesList = ViewBindings.findChildViewById(rootView, id);
      if (attachedImagesList == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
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

      id = R.id.issue_details_text;
      TextView issueDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (issueDetailsText == null) {
        break missingId;
      }

      return new OndcIssueDetailsUserAttachmentLayoutBinding((ConstraintLayout) rootView,
          attachedImagesList, chevron, expandClickView, head, issueDetailsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
