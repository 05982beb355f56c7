/*
 * Binds the order-details screen layout to typed fields. inflate builds
 * activity_ondc_order_details and passes its root to bind, or a caller hands bind a root it
 * already has. bind looks up twenty views by id beneath that root and wraps the eight included
 * sub-layouts in their own binding objects. It then passes everything to the constructor, which
 * only stores the references. The first id that cannot be found stops the lookup and raises a
 * NullPointerException naming that id.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ondc.R;

/**
 * Holds one final reference per looked-up view, plus the root. The eight sub-layout fields are
 * binding objects rather than views, so the views inside those sub-layouts are reached through
 * them, not through fields on this class.
 */
public final class ActivityOndcOrderDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the View that bind received; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OndcOrderSummaryAddressLayoutBinding addressLayout;

  @NonNull
  public final View addressSpacer;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final OndcOrderDetailsCustomSellerReportIssueLayoutBinding customSellerReportIssue;

  @NonNull
  public final View customSellerReportIssueSpacer;

  /**
   * Holds the ViewStub itself. A ViewStub replaces itself in its parent when inflated, so after
   * that this field still points at the detached stub, not at the view that took its place.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final TextView orderPlacedText;

  @NonNull
  public final OndcOrderProductLayoutBinding orderedProduct;

  @NonNull
  public final OndcOrderDetailsProductAmountLayoutBinding orderedProductAmount;

  @NonNull
  public final OndcOrderDetailsPriceLayoutBinding priceDetails;

  @NonNull
  public final View priceDetailsSpacer;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton reorderButton;

  @NonNull
  public final OndcOrderDetailsReportIssueLayoutBinding reportIssue;

  @NonNull
  public final View reportIssueSpacer;

  @NonNull
  public final OndcProductSoldByLayoutBinding soldByLayout;

  @NonNull
  public final OndcOrderDetailsStatusBoxLayoutBinding statusBox;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView yourOrderHead;

  /**
   * Only stores the references and performs no lookups or checks. bind is the path that ensures
   * each field was found under the given root.
   */
  public ActivityOndcOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull OndcOrderSummaryAddressLayoutBinding addressLayout, @NonNull View addressSpacer,
      @NonNull View bottomSpacer, @NonNull NestedScrollView content,
      @NonNull OndcOrderDetailsCustomSellerReportIssueLayoutBinding customSellerReportIssue,
      @NonNull View customSellerReportIssueSpacer, @NonNull ViewStub errorStub,
      @NonNull TextView orderPlacedText, @NonNull OndcOrderProductLayoutBinding orderedProduct,
      @NonNull OndcOrderDetailsProductAmountLayoutBinding orderedProductAmount,
      @NonNull OndcOrderDetailsPriceLayoutBinding priceDetails, @NonNull View priceDetailsSpacer,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialButton reorderButton,
      @NonNull OndcOrderDetailsReportIssueLayoutBinding reportIssue, @NonNull View reportIssueSpacer,
      @NonNull OndcProductSoldByLayoutBinding soldByLayout,
      @NonNull OndcOrderDetailsStatusBoxLayoutBinding statusBox, @NonNull MaterialToolbar toolbar,
      @NonNull TextView yourOrderHead) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressSpacer = addressSpacer;
    this.bottomSpacer = bottomSpacer;
    this.content = content;
    this.customSellerReportIssue = customSellerReportIssue;
    this.customSellerReportIssueSpacer = customSellerReportIssueSpacer;
    this.errorStub = errorStub;
    this.orderPlacedText = orderPlacedText;
    this.orderedProduct = orderedProduct;
    this.orderedProductAmount = orderedProductAmount;
    this.priceDetails = priceDetails;
    this.priceDetailsSpacer = priceDetailsSpacer;
    this.progress = progress;
    this.reorderButton = reorderButton;
    this.reportIssue = reportIssue;
    this.reportIssueSpacer = reportIssueSpacer;
    this.soldByLayout = soldByLayout;
    this.statusBox = statusBox;
    this.toolbar = toolbar;
    this.yourOrderHead = yourOrderHead;
  }

  /**
   * Returns the same ConstraintLayout that bind cast and stored; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params generated
   * from a parent.
   */
  @NonNull
  public static ActivityOndcOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself only when attachToParent is
   * true. Passing parent still lets the inflater build layout params that suit it. A true flag
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityOndcOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ondc_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws while the root may already be a child
    // of parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout with every id below somewhere beneath it. Any other
   * root type fails with ClassCastException at the final cast, after all lookups have succeeded.
   */
  @NonNull
  public static ActivityOndcOrderDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is set before each one. So if address_layout and
      // toolbar are both missing, only address_layout is reported.
      id = R.id.address_layout;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches.
      View addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the later lookups. Its binding
      // is therefore created even when a later id turns out to be missing.
      OndcOrderSummaryAddressLayoutBinding binding_addressLayout = OndcOrderSummaryAddressLayoutBinding.bind(addressLayout);

      id = R.id.address_spacer;
      View addressSpacer = ViewBindings.findChildViewById(rootView, id);
      if (addressSpacer == null) {
        break missingId;
      }

      id = R.id.bottom_spacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.content;
      // The generic lookup takes its type from the assignment. A view with this id but a different
      // class fails with ClassCastException instead of reaching the null check.
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.custom_seller_report_issue;
      View customSellerReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (customSellerReportIssue == null) {
        break missingId;
      }
      OndcOrderDetailsCustomSellerReportIssueLayoutBinding binding_customSellerReportIssue = OndcOrderDetailsCustomSellerReportIssueLayoutBinding.bind(customSellerReportIssue);

      id = R.id.custom_seller_report_issue_spacer;
      View customSellerReportIssueSpacer = ViewBindings.findChildViewById(rootView, id);
      if (customSellerReportIssueSpacer == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.order_placed_text;
      TextView orderPlacedText = ViewBindings.findChildViewById(rootView, id);
      if (orderPlacedText == null) {
        break missingId;
      }

      id = R.id.ordered_product;
      View orderedProduct = ViewBindings.findChildViewById(rootView, id);
      if (orderedProduct == null) {
        break missingId;
      }
      OndcOrderProductLayoutBinding binding_orderedProduct = OndcOrderProductLayoutBinding.bind(orderedProduct);

      id = R.id.ordered_product_amount;
      View orderedProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderedProductAmount == null) {
        break missingId;
      }
      OndcOrderDetailsProductAmountLayoutBinding binding_orderedProductAmount = OndcOrderDetailsProductAmountLayoutBinding.bind(orderedProductAmount);

      id = R.id.price_details;
      View priceDetails = ViewBindings.findChildViewById(rootView, id);
      if (priceDetails == null) {
        break missingId;
      }
      OndcOrderDetailsPriceLayoutBinding binding_priceDetails = OndcOrderDetailsPriceLayoutBinding.bind(priceDetails);

      id = R.id.price_details_spacer;
      View priceDetailsSpacer = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsSpacer == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reorder_button;
      MaterialButton reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      id = R.id.report_issue;
      View reportIssue = ViewBindings.findChildViewById(rootView, id);
      if (reportIssue == null) {
        break missingId;
      }
      OndcOrderDetailsReportIssueLayoutBinding binding_reportIssue = OndcOrderDetailsReportIssueLayoutBinding.bind(reportIssue);

      id = R.id.report_issue_spacer;
      View reportIssueSpacer = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueSpacer == null) {
        break missingId;
      }

      id = R.id.sold_by_layout;
      View soldByLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldByLayout == null) {
        break missingId;
      }
      OndcProductSoldByLayoutBinding binding_soldByLayout = OndcProductSoldByLayoutBinding.bind(soldByLayout);

      id = R.id.status_box;
      View statusBox = ViewBindings.findChildViewById(rootView, id);
      if (statusBox == null) {
        break missingId;
      }
      OndcOrderDetailsStatusBoxLayoutBinding binding_statusBox = OndcOrderDetailsStatusBoxLayoutBinding.bind(statusBox);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.your_order_head;
      TextView yourOrderHead = ViewBindings.findChildViewById(rootView, id);
      if (yourOrderHead == null) {
        break missingId;
      }

      // Reached only when all twenty lookups and eight wrappings succeeded. The cast is the one
      // place the root's own type is checked.
      return new ActivityOndcOrderDetailsBinding((ConstraintLayout) rootView, binding_addressLayout,
          addressSpacer, bottomSpacer, content, binding_customSellerReportIssue,
          customSellerReportIssueSpacer, errorStub, orderPlacedText, binding_orderedProduct,
          binding_orderedProductAmount, binding_priceDetails, priceDetailsSpacer, progress,
          reorderButton, binding_reportIssue, reportIssueSpacer, binding_soldByLayout,
          binding_statusBox, toolbar, yourOrderHead);
    }
    // Reached only by a break, so id still holds the lookup that failed. getResourceName gives the
    // package:type/entry form, so a missing toolbar produces a message ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
