/*
 * Gives the address search screen typed access to its views: an included search-input layout, an
 * app bar with a toolbar, and a RecyclerView for the content. inflate builds the tree from
 * R.layout.activity_ondc_address_location_search and passes its root to bind. bind looks up four
 * required ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
public final class ActivityOndcAddressLocationSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the included search-input layout's binding; views inside that sub-layout are fields of
   * this object, not of the screen binding.
   */
  @NonNull
  public final OndcAddressSearchInputLayoutBinding addressSearchContainer;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityOndcAddressLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull OndcAddressSearchInputLayoutBinding addressSearchContainer,
      @NonNull AppBarLayout appbarLayout, @NonNull RecyclerView content,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addressSearchContainer = addressSearchContainer;
    this.appbarLayout = appbarLayout;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOndcAddressLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOndcAddressLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind receives the inflated root rather than the parent; the
    // parent still shapes the root's layout params. If attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ondc_address_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcAddressLocationSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is search container, app bar, content, then toolbar. The search container's
    // sub-binding is built before the other ids are checked, so a view missing inside that
    // sub-layout is reported first.
    missingId: {
      id = R.id.address_search_container;
      View addressSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchContainer == null) {
        break missingId;
      }
      OndcAddressSearchInputLayoutBinding binding_addressSearchContainer = OndcAddressSearchInputLayoutBinding.bind(addressSearchContainer);

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ActivityOndcAddressLocationSearchBinding((ConstraintLayout) rootView,
          binding_addressSearchContainer, appbarLayout, content, toolbar);
    }
    // id still holds the lookup that failed when the block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
