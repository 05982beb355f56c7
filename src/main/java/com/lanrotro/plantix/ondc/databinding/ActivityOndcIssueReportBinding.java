/*
 * Binds the views of the issue report screen into typed final fields. inflate builds the tree from
 * the layout resource and passes its root to bind. bind looks up each required view by id and
 * wraps three included layouts, the attachments section and the upper and lower button containers,
 * in their own binding classes before calling the constructor. The first missing view ends bind
 * with a NullPointerException that names it, so a constructed binding never has a null field.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.lanrotro.plantix.ondc.ui.OndcIssueSelectionGroup;

public final class ActivityOndcIssueReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included attachments section; its views are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final OndcIssueReportAttachmmentLayoutBinding attachmentsLayout;

  @NonNull
  public final NestedScrollView content;

  /**
   * lowerButtonContainer and upperButtonContainer share one binding type but are bound from two
   * separate container views, so each holds its own view references.
   */
  @NonNull
  public final OndcIssueReportButtonContainerBinding lowerButtonContainer;

  /**
   * mainIssueSelection and subIssueSelection are two instances of the same selection view type,
   * told apart only by their ids.
   */
  @NonNull
  public final OndcIssueSelectionGroup mainIssueSelection;

  @NonNull
  public final MaterialButton orderIdButton;

  @NonNull
  public final ConstraintLayout orderInfoContainer;

  @NonNull
  public final TextView orderPlacedText;

  @NonNull
  public final OndcIssueSelectionGroup subIssueSelection;

  @NonNull
  public final MaterialDivider subIssueTypeDivider;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final OndcIssueReportButtonContainerBinding upperButtonContainer;

  public ActivityOndcIssueReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull OndcIssueReportAttachmmentLayoutBinding attachmentsLayout,
      @NonNull NestedScrollView content,
      @NonNull OndcIssueReportButtonContainerBinding lowerButtonContainer,
      @NonNull OndcIssueSelectionGroup mainIssueSelection, @NonNull MaterialButton orderIdButton,
      @NonNull ConstraintLayout orderInfoContainer, @NonNull TextView orderPlacedText,
      @NonNull OndcIssueSelectionGroup subIssueSelection,
      @NonNull MaterialDivider subIssueTypeDivider, @NonNull TextView subTitle,
      @NonNull MaterialToolbar toolbar,
      @NonNull OndcIssueReportButtonContainerBinding upperButtonContainer) {
    this.rootView = rootView;
    this.attachmentsLayout = attachmentsLayout;
    this.content = content;
    this.lowerButtonContainer = lowerButtonContainer;
    this.mainIssueSelection = mainIssueSelection;
    this.orderIdButton = orderIdButton;
    this.orderInfoContainer = orderInfoContainer;
    this.orderPlacedText = orderPlacedText;
    this.subIssueSelection = subIssueSelection;
    this.subIssueTypeDivider = subIssueTypeDivider;
    this.subTitle = subTitle;
    this.toolbar = toolbar;
    this.upperButtonContainer = upperButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the three-argument form is the one that gives the
   * root layout params from a parent.
   */
  @NonNull
  public static ActivityOndcIssueReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added to it with addView.
   */
  @NonNull
  public static ActivityOndcIssueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root rather than the parent,
    // which is what bind must be given.
    View root = inflater.inflate(R.layout.activity_ondc_issue_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcIssueReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so breaking out on a null result leaves id pointing
    // at the first view not found, in this order. attachments_layout is checked first.
    missingId: {
      id = R.id.attachments_layout;
      View attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }
      // The container is bound as soon as it is found, so an exception from the included binding
      // surfaces before content and the later views are looked up.
      OndcIssueReportAttachmmentLayoutBinding binding_attachmentsLayout = OndcIssueReportAttachmmentLayoutBinding.bind(attachmentsLayout);

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lower_button_container;
      View lowerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowerButtonContainer == null) {
        break missingId;
      }
      OndcIssueReportButtonContainerBinding binding_lowerButtonContainer = OndcIssueReportButtonContainerBinding.bind(lowerButtonContainer);

      id = R.id.main_issue_selection;
      OndcIssueSelectionGroup mainIssueSelection = ViewBindings.findChildViewById(rootView, id);
      if (mainIssueSelection == null) {
        break missingId;
      }

      id = R.id.order_id_button;
      MaterialButton orderIdButton = ViewBindings.findChildViewById(rootView, id);
      if (orderIdButton == null) {
        break missingId;
      }

      id = R.id.order_info_container;
      ConstraintLayout orderInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoContainer == null) {
        break missingId;
      }

      id = R.id.order_placed_text;
      TextView orderPlacedText = ViewBindings.findChildViewById(rootView, id);
      if (orderPlacedText == null) {
        break missingId;
      }

      id = R.id.sub_issue_selection;
      OndcIssueSelectionGroup subIssueSelection = ViewBindings.findChildViewById(rootView, id);
      if (subIssueSelection == null) {
        break missingId;
      }

      id = R.id.sub_issue_type_divider;
      MaterialDivider subIssueTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (subIssueTypeDivider == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_button_container;
      View upperButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (upperButtonContainer == null) {
        break missingId;
      }
      OndcIssueReportButtonContainerBinding binding_upperButtonContainer = OndcIssueReportButtonContainerBinding.bind(upperButtonContainer);

      // rootView is cast to ConstraintLayout only after all lookups succeed. A layout with another
      // root type therefore fails here with a ClassCastException rather than with the missing-view
      // error.
      return new ActivityOndcIssueReportBinding((ConstraintLayout) rootView, binding_attachmentsLayout,
          content, binding_lowerButtonContainer, mainIssueSelection, orderIdButton,
          orderInfoContainer, orderPlacedText, subIssueSelection, subIssueTypeDivider, subTitle,
          toolbar, binding_upperButtonContainer);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
