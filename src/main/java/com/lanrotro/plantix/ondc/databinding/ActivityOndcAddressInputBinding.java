/*
 * Connects the address input screen's layout to typed fields, so an activity can reach its views
 * without looking each one up again. Both inflate overloads build the view tree from
 * R.layout.activity_ondc_address_input and pass its root to bind. bind finds each required view by
 * id, binds the included sub-layouts through their own binding classes, and stores everything in
 * final fields. If a view is missing, bind throws a NullPointerException naming that id, so no
 * instance is ever built with a null field.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class ActivityOndcAddressInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding of an included layout rather than a plain view; the views inside that
   * sub-layout are reached through this object's own fields.
   */
  @NonNull
  public final OndcAddressInputDeliveryAddressLayoutBinding addressInputContent;

  @NonNull
  public final OndcAddressInputDeliveryContactLayoutBinding contactInputContent;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final OndcAddressInputSaveButtonContainerBinding lowerButtonContainer;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This field has the same binding type as lowerButtonContainer. The save-button layout is
   * included twice, and each copy is bound from its own container, so the two fields hold distinct
   * views.
   */
  @NonNull
  public final OndcAddressInputSaveButtonContainerBinding upperButtonContainer;

  public ActivityOndcAddressInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull OndcAddressInputDeliveryAddressLayoutBinding addressInputContent,
      @NonNull OndcAddressInputDeliveryContactLayoutBinding contactInputContent,
      @NonNull NestedScrollView content,
      @NonNull OndcAddressInputSaveButtonContainerBinding lowerButtonContainer,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialToolbar toolbar,
      @NonNull OndcAddressInputSaveButtonContainerBinding upperButtonContainer) {
    this.rootView = rootView;
    this.addressInputContent = addressInputContent;
    this.contactInputContent = contactInputContent;
    this.content = content;
    this.lowerButtonContainer = lowerButtonContainer;
    this.progress = progress;
    this.toolbar = toolbar;
    this.upperButtonContainer = upperButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOndcAddressInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOndcAddressInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterwards. This
    // way bind receives the layout's own root and not the parent, which inflate would return when
    // attaching. The parent is still passed so the root's layout params are built for it. Passing
    // attachToParent as true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ondc_address_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcAddressInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order below, so when several views are missing the message names the
    // first one. For example, with both content and toolbar absent, it reports content. Each
    // nested bind runs as soon as its container is found, and it can throw for its own missing
    // views before later ids are checked.
    missingId: {
      id = R.id.address_input_content;
      View addressInputContent = ViewBindings.findChildViewById(rootView, id);
      if (addressInputContent == null) {
        break missingId;
      }
      OndcAddressInputDeliveryAddressLayoutBinding binding_addressInputContent = OndcAddressInputDeliveryAddressLayoutBinding.bind(addressInputContent);

      id = R.id.contact_input_content;
      View contactInputContent = ViewBindings.findChildViewById(rootView, id);
      if (contactInputContent == null) {
        break missingId;
      }
      OndcAddressInputDeliveryContactLayoutBinding binding_contactInputContent = OndcAddressInputDeliveryContactLayoutBinding.bind(contactInputContent);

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
      OndcAddressInputSaveButtonContainerBinding binding_lowerButtonContainer = OndcAddressInputSaveButtonContainerBinding.bind(lowerButtonContainer);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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
      OndcAddressInputSaveButtonContainerBinding binding_upperButtonContainer = OndcAddressInputSaveButtonContainerBinding.bind(upperButtonContainer);

      // The layout's root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityOndcAddressInputBinding((ConstraintLayout) rootView,
          binding_addressInputContent, binding_contactInputContent, content,
          binding_lowerButtonContainer, progress, toolbar, binding_upperButtonContainer);
    }
    // This is reached only through a break, with id still holding the failed lookup;
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
