/*
 * Binds the shop contact screen under a NestedScrollView root. That screen has title texts, a
 * close image, call and WhatsApp buttons, dividers, a constraint barrier, a progress indicator and
 * an inner content container. Two of its children are themselves included layouts: bind finds each
 * as a plain View and passes it to that layout's own bind, then stores the nested binding object
 * rather than the view. Lookups run in field order, and the first failure, whether here or inside
 * a nested bind, ends the call with an exception.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class FragmentShopContactBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final MaterialDivider buttonsContentDivider;

  @NonNull
  public final MaterialButton callContactButton;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Holds the nested binding for the owner section, not a View. Callers reach the owner's title,
   * image and name through this object's fields.
   */
  @NonNull
  public final DukaanShopOwnerDetailsBinding ownerContent;

  @NonNull
  public final MaterialDivider ownerContentDivider;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Holds the nested binding built by DukaanShopDetailsLayoutBinding.bind from the shop_content
   * view.
   */
  @NonNull
  public final DukaanShopDetailsLayoutBinding shopContent;

  @NonNull
  public final TextView shopDetailsTitle;

  @NonNull
  public final MaterialButton whatsAppContactButton;

  public FragmentShopContactBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier buttonBarrier, @NonNull MaterialDivider buttonsContentDivider,
      @NonNull MaterialButton callContactButton, @NonNull AppCompatImageView close,
      @NonNull TextView contactTitle, @NonNull ConstraintLayout content,
      @NonNull DukaanShopOwnerDetailsBinding ownerContent,
      @NonNull MaterialDivider ownerContentDivider,
      @NonNull CircularProgressIndicator progress, @NonNull DukaanShopDetailsLayoutBinding shopContent,
      @NonNull TextView shopDetailsTitle, @NonNull MaterialButton whatsAppContactButton) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.buttonsContentDivider = buttonsContentDivider;
    this.callContactButton = callContactButton;
    this.close = close;
    this.contactTitle = contactTitle;
    this.content = content;
    this.ownerContent = ownerContent;
    this.ownerContentDivider = ownerContentDivider;
    this.progress = progress;
    this.shopContent = shopContent;
    this.shopDetailsTitle = shopDetailsTitle;
    this.whatsAppContactButton = whatsAppContactButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each ID is assigned just before its lookup, so the failure path can name it. The order runs
    // from button_barrier to whats_app_contact_button, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.buttons_content_divider;
      MaterialDivider buttonsContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContentDivider == null) {
        break missingId;
      }

      id = R.id.call_contact_button;
      MaterialButton callContactButton = ViewBindings.findChildViewById(rootView, id);
      if (callContactButton == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.owner_content;
      // The included layout is looked up as a plain View because its own binding handles the typed
      // children. This check only confirms the include's root exists.
      View ownerContent = ViewBindings.findChildViewById(rootView, id);
      if (ownerContent == null) {
        break missingId;
      }
      // DukaanShopOwnerDetailsBinding.bind throws its own NullPointerException for a missing inner
      // view, or ClassCastException if this view is not a ConstraintLayout. Either exception
      // leaves this method directly, before the remaining IDs here are checked.
      DukaanShopOwnerDetailsBinding binding_ownerContent = DukaanShopOwnerDetailsBinding.bind(ownerContent);

      id = R.id.owner_content_divider;
      MaterialDivider ownerContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (ownerContentDivider == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shop_content;
      View shopContent = ViewBindings.findChildViewById(rootView, id);
      if (shopContent == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged, skipping the
      // lookups for shop_details_title and whats_app_contact_button.
      DukaanShopDetailsLayoutBinding binding_shopContent = DukaanShopDetailsLayoutBinding.bind(shopContent);

      id = R.id.shop_details_title;
      TextView shopDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTitle == null) {
        break missingId;
      }

      id = R.id.whats_app_contact_button;
      MaterialButton whatsAppContactButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppContactButton == null) {
        break missingId;
      }

      // The two binding_ arguments carry nested binding objects, not views. A root that is not a
      // NestedScrollView throws ClassCastException at this cast.
      return new FragmentShopContactBinding((NestedScrollView) rootView, buttonBarrier,
          buttonsContentDivider, callContactButton, close, contactTitle, content,
          binding_ownerContent, ownerContentDivider, progress, binding_shopContent, shopDetailsTitle,
          whatsAppContactButton);
    }
    // Only reached through a break in this method. A failure inside a nested bind throws from
    // there instead and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
