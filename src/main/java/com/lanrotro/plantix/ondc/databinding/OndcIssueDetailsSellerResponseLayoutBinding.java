/*
 * Binds the seller-response section of issue details, rooted in a ConstraintLayout. It holds
 * header icon and texts, the seller name and reply, two dividers, a solution card with accept and
 * escalate buttons, and a customer-care card with email and phone buttons. The binding is made
 * from an existing view through bind. bind looks up eighteen child ids in a fixed order and either
 * returns all of them in one object or throws NullPointerException naming the first id it cannot
 * find. Every reference is final and non-null once bind returns.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
public final class OndcIssueDetailsSellerResponseLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton customerCareEmailButton;

  @NonNull
  public final MaterialButton customerCarePhoneButton;

  @NonNull
  public final TextView customerCareTitle;

  @NonNull
  public final TextView head;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * sellerCustomerCareCard and solutionCard are MaterialCardView containers that bind also
   * requires. Their inner buttons and texts are looked up from the root rather than from the
   * cards, so they are found at any depth below it.
   */
  @NonNull
  public final MaterialCardView sellerCustomerCareCard;

  @NonNull
  public final TextView sellerHead;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final TextView sellerReplyHead;

  @NonNull
  public final TextView sellerReplyText;

  @NonNull
  public final TextView sellerReplyTitle;

  /**
   * The two dividers have separate ids, and both must be present for bind to succeed.
   */
  @NonNull
  public final MaterialDivider sellerResponseHeadDivider;

  @NonNull
  public final MaterialDivider sellerResponseNameDivider;

  /**
   * The accept and escalate buttons are held as plain references; this class sets no listeners on
   * them.
   */
  @NonNull
  public final MaterialButton solutionAcceptedButton;

  @NonNull
  public final MaterialCardView solutionCard;

  @NonNull
  public final MaterialButton solutionEscalateButton;

  @NonNull
  public final TextView solutionText;

  @NonNull
  public final TextView solutionTitle;

  /**
   * The constructor only stores its nineteen arguments and does no lookups or checks. A caller
   * that builds a binding directly must therefore pass real non-null views, which bind otherwise
   * guarantees.
   */
  public OndcIssueDetailsSellerResponseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton customerCareEmailButton,
      @NonNull MaterialButton customerCarePhoneButton, @NonNull TextView customerCareTitle,
      @NonNull TextView head, @NonNull AppCompatImageView icon,
      @NonNull MaterialCardView sellerCustomerCareCard, @NonNull TextView sellerHead,
      @NonNull TextView sellerName, @NonNull TextView sellerReplyHead,
      @NonNull TextView sellerReplyText, @NonNull TextView sellerReplyTitle,
      @NonNull MaterialDivider sellerResponseHeadDivider,
      @NonNull MaterialDivider sellerResponseNameDivider,
      @NonNull MaterialButton solutionAcceptedButton, @NonNull MaterialCardView solutionCard,
      @NonNull MaterialButton solutionEscalateButton, @NonNull TextView solutionText,
      @NonNull TextView solutionTitle) {
    this.rootView = rootView;
    this.customerCareEmailButton = customerCareEmailButton;
    this.customerCarePhoneButton = customerCarePhoneButton;
    this.customerCareTitle = customerCareTitle;
    this.head = head;
    this.icon = icon;
    this.sellerCustomerCareCard = sellerCustomerCareCard;
    this.sellerHead = sellerHead;
    this.sellerName = sellerName;
    this.sellerReplyHead = sellerReplyHead;
    this.sellerReplyText = sellerReplyText;
    this.sellerReplyTitle = sellerReplyTitle;
    this.sellerResponseHeadDivider = sellerResponseHeadDivider;
    this.sellerResponseNameDivider = sellerResponseNameDivider;
    this.solutionAcceptedButton = solutionAcceptedButton;
    this.solutionCard = solutionCard;
    this.solutionEscalateButton = solutionEscalateButton;
    this.solutionText = solutionText;
    this.solutionTitle = solutionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in alphabetical order of their id names, from customer_care_email_button to
   * solution_title. When several views are absent, the message names the earliest: with head and
   * solution_text both missing, it reports head.
   */
  @NonNull
  public static OndcIssueDetailsSellerResponseLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.customer_care_email_button;
      MaterialButton customerCareEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (customerCareEmailButton == null) {
        break missingId;
      }

      id = R.id.customer_care_phone_button;
      MaterialButton customerCarePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (customerCarePhoneButton == null) {
        break missingId;
      }

      id = R.id.customer_care_title;
      TextView customerCareTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerCareTitle == null) {
        break missingId;
      }

      // head and icon are generic id names. The lookup returns the first match it reaches below
      // the root, so another view with either id found earlier would be bound instead.
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.seller_customer_care_card;
      MaterialCardView sellerCustomerCareCard = ViewBindings.findChildViewById(rootView, id);
      if (sellerCustomerCareCard == null) {
        break missingId;
      }

      id = R.id.seller_head;
      TextView sellerHead = ViewBindings.findChildViewById(rootView, id);
      if (sellerHead == null) {
        break missingId;
      }

      id = R.id.seller_name;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.seller_reply_head;
      TextView sellerReplyHead = ViewBindings.findChildViewById(rootView, id);
      if (sellerReplyHead == null) {
        break missingId;
      }

      id = R.id.seller_reply_text;
      TextView sellerReplyText = ViewBindings.findChildViewById(rootView, id);
      if (sellerReplyText == null) {
        break missingId;
      }

      id = R.id.seller_reply_title;
      TextView sellerReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellerReplyTitle == null) {
        break missingId;
      }

      id = R.id.seller_response_head_divider;
      MaterialDivider sellerResponseHeadDivider = ViewBindings.findChildViewById(rootView, id);
      if (sellerResponseHeadDivider == null) {
        break missingId;
      }

      id = R.id.seller_response_name_divider;
      MaterialDivider sellerResponseNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (sellerResponseNameDivider == null) {
        break missingId;
      }

      id = R.id.solution_accepted_button;
      MaterialButton solutionAcceptedButton = ViewBindings.findChildViewById(rootView, id);
      if (solutionAcceptedButton == null) {
        break missingId;
      }

      id = R.id.solution_card;
      MaterialCardView solutionCard = ViewBindings.findChildViewById(rootView, id);
      if (solutionCard == null) {
        break missingId;
      }

      id = R.id.solution_escalate_button;
      MaterialButton solutionEscalateButton = ViewBindings.findChildViewById(rootView, id);
      if (solutionEscalateButton == null) {
        break missingId;
      }

      id = R.id.solution_text;
      TextView solutionText = ViewBindings.findChildViewById(rootView, id);
      if (solutionText == null) {
        break missingId;
      }

      id = R.id.solution_title;
      TextView solutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (solutionTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two TextViews, would still compile, so this list must stay aligned with the parameter
      // list.
      return new OndcIssueDetailsSellerResponseLayoutBinding((ConstraintLayout) rootView,
          customerCareEmailButton, customerCarePhoneButton, customerCareTitle, head, icon,
          sellerCustomerCareCard, sellerHead, sellerName, sellerReplyHead, sellerReplyText,
          sellerReplyTitle, sellerResponseHeadDivider, sellerResponseNameDivider,
          solutionAcceptedButton, solutionCard, solutionEscalateButton, solutionText, solutionTitle);
    }
    // This point is reached only by a break, with id still set to the view that was not found, and
    // the exception carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
