/*
 * Gives typed access to the id'd views of the activity_ondc_payment layout, so calling code does
 * not need to look views up by id itself. inflate builds the view tree from that layout, attaches
 * it to a parent only if asked, and passes the root to bind. bind finds each required child by id
 * inside one labeled block. Seven of those children are sub-layouts, and each is wrapped at once
 * in its own nested binding class. If any child is missing, bind throws with that id's resource
 * name; otherwise it hands every reference to the constructor, which stores them in final fields.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
/**
 * Every field is final and is assigned once in the constructor. bind is the path that fills these
 * fields from a real inflated view tree.
 */
public final class ActivityOndcPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field and the other fields typed as Ondc*Binding are nested bindings rather than raw
   * views, so the children of those sub-layouts are reached through them.
   */
  @NonNull
  public final OndcOrderSummaryAddressLayoutBinding addressLayout;

  @NonNull
  public final View addressSpacer;

  @NonNull
  public final OndcOrderProductAmountInputBinding productAmountInput;

  @NonNull
  public final OndcOrderProductLayoutBinding productLayout;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton removeButton;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final OndcOrderSummarySelectButtonContainerBinding selectPaymentButtonContainer;

  @NonNull
  public final OndcOrderSummarySignInLayoutBinding signInLayout;

  @NonNull
  public final View signInSpacer;

  @NonNull
  public final OndcProductSoldByLayoutBinding soldByLayout;

  @NonNull
  public final ConstraintLayout summaryContent;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final OndcOrderSummaryTotalPriceLayoutBinding totalOrderPriceLayout;

  @NonNull
  public final View totalOrderPriceSpacer;

  @NonNull
  public final TextView yourOrderHead;

  /**
   * The constructor only copies its arguments, in field order, and performs no checks; the NonNull
   * annotations document that no argument may be null but do not enforce it.
   */
  public ActivityOndcPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull OndcOrderSummaryAddressLayoutBinding addressLayout, @NonNull View addressSpacer,
      @NonNull OndcOrderProductAmountInputBinding productAmountInput,
      @NonNull OndcOrderProductLayoutBinding productLayout,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialButton removeButton,
      @NonNull NestedScrollView scrollContent,
      @NonNull OndcOrderSummarySelectButtonContainerBinding selectPaymentButtonContainer,
      @NonNull OndcOrderSummarySignInLayoutBinding signInLayout, @NonNull View signInSpacer,
      @NonNull OndcProductSoldByLayoutBinding soldByLayout,
      @NonNull ConstraintLayout summaryContent, @NonNull TextView termsText,
      @NonNull MaterialToolbar toolbar,
      @NonNull OndcOrderSummaryTotalPriceLayoutBinding totalOrderPriceLayout,
      @NonNull View totalOrderPriceSpacer, @NonNull TextView yourOrderHead) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressSpacer = addressSpacer;
    this.productAmountInput = productAmountInput;
    this.productLayout = productLayout;
    this.progress = progress;
    this.removeButton = removeButton;
    this.scrollContent = scrollContent;
    this.selectPaymentButtonContainer = selectPaymentButtonContainer;
    this.signInLayout = signInLayout;
    this.signInSpacer = signInSpacer;
    this.soldByLayout = soldByLayout;
    this.summaryContent = summaryContent;
    this.termsText = termsText;
    this.toolbar = toolbar;
    this.totalOrderPriceLayout = totalOrderPriceLayout;
    this.totalOrderPriceSpacer = totalOrderPriceSpacer;
    this.yourOrderHead = yourOrderHead;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityOndcPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOndcPaymentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params, and attaching is done by hand just
    // below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ondc_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in a fixed order, and id always holds the id currently being searched. When a
   * lookup fails, the break leaves id pointing at the missing view. For example, if product_layout
   * is absent, id equals R.id.product_layout when the block exits, and the message ends with that
   * id's resource name. Views that appear earlier in the order have already been found by then.
   */
  @NonNull
  public static ActivityOndcPaymentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: every break jumps past the return to the
    // error code after the block.
    missingId: {
      id = R.id.address_layout;
      View addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a missing id inside the address sub-layout throws
      // from that nested bind, with its own id, before any later outer lookup is attempted.
      OndcOrderSummaryAddressLayoutBinding binding_addressLayout = OndcOrderSummaryAddressLayoutBinding.bind(addressLayout);

      id = R.id.address_spacer;
      View addressSpacer = ViewBindings.findChildViewById(rootView, id);
      if (addressSpacer == null) {
        break missingId;
      }

      id = R.id.product_amount_input;
      View productAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (productAmountInput == null) {
        break missingId;
      }
      OndcOrderProductAmountInputBinding binding_productAmountInput = OndcOrderProductAmountInputBinding.bind(productAmountInput);

      id = R.id.product_layout;
      View productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }
      OndcOrderProductLayoutBinding binding_productLayout = OndcOrderProductLayoutBinding.bind(productLayout);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remove_button;
      MaterialButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.select_payment_button_container;
      View selectPaymentButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentButtonContainer == null) {
        break missingId;
      }
      OndcOrderSummarySelectButtonContainerBinding binding_selectPaymentButtonContainer = OndcOrderSummarySelectButtonContainerBinding.bind(selectPaymentButtonContainer);

      id = R.id.sign_in_layout;
      View signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }
      OndcOrderSummarySignInLayoutBinding binding_signInLayout = OndcOrderSummarySignInLayoutBinding.bind(signInLayout);

      id = R.id.sign_in_spacer;
      View signInSpacer = ViewBindings.findChildViewById(rootView, id);
      if (signInSpacer == null) {
        break missingId;
      }

      id = R.id.sold_by_layout;
      View soldByLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldByLayout == null) {
        break missingId;
      }
      OndcProductSoldByLayoutBinding binding_soldByLayout = OndcProductSoldByLayoutBinding.bind(soldByLayout);

      id = R.id.summary_content;
      ConstraintLayout summaryContent = ViewBindings.findChildViewById(rootView, id);
      if (summaryContent == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_order_price_layout;
      View totalOrderPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderPriceLayout == null) {
        break missingId;
      }
      OndcOrderSummaryTotalPriceLayoutBinding binding_totalOrderPriceLayout = OndcOrderSummaryTotalPriceLayoutBinding.bind(totalOrderPriceLayout);

      id = R.id.total_order_price_spacer;
      View totalOrderPriceSpacer = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderPriceSpacer == null) {
        break missingId;
      }

      id = R.id.your_order_head;
      TextView yourOrderHead = ViewBindings.findChildViewById(rootView, id);
      if (yourOrderHead == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than the missing-id error.
      return new ActivityOndcPaymentBinding((ConstraintLayout) rootView, binding_addressLayout,
          addressSpacer, binding_productAmountInput, binding_productLayout, progress, removeButton,
          scrollContent, binding_selectPaymentButtonContainer, binding_signInLayout, signInSpacer,
          binding_soldByLayout, summaryContent, termsText, toolbar, binding_totalOrderPriceLayout,
          totalOrderPriceSpacer, yourOrderHead);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
