/*
 * Creates and binds a view whose ConstraintLayout root holds an icon, a name text, a sub-text and
 * a plain View with the id click_background. inflate builds it from ondc_address_search_item,
 * attaches it to a parent only on request, and hands the new root to bind. bind resolves the four
 * children by id in order and throws a NullPointerException naming the first one that is absent.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcAddressSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addressIcon;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final TextView addressSubText;

  /**
   * Typed only as View, so callers get no subclass API from it; its lookup is still required, and
   * bind fails without it.
   */
  @NonNull
  public final View clickBackground;

  public OndcAddressSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addressIcon, @NonNull TextView addressName,
      @NonNull TextView addressSubText, @NonNull View clickBackground) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
    this.addressName = addressName;
    this.addressSubText = addressSubText;
    this.clickBackground = clickBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false keeps the returned view the new item root, which bind
   * needs. With attachToParent true the parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static OndcAddressSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondc_address_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcAddressSearchItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.address_icon;
      AppCompatImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.address_sub_text;
      TextView addressSubText = ViewBindings.findChildViewById(rootView, id);
      if (addressSubText == null) {
        break missingId;
      }

      id = R.id.click_background;
      View clickBackground = ViewBindings.findChildViewById(rootView, id);
      if (clickBackground == null) {
        break missingId;
      }

      return new OndcAddressSearchItemBinding((ConstraintLayout) rootView, addressIcon,
          addressName, addressSubText, clickBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
