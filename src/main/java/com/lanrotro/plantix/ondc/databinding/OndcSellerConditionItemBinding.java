/*
 * Binds one seller condition row. bind finds the icon and then the name under the LinearLayout
 * root and passes both to the constructor. A layout missing either view makes bind throw a
 * NullPointerException that names the missing id.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc.R;

public final class OndcSellerConditionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView sellerConditionIcon;

  @NonNull
  public final TextView sellerConditionName;

  public OndcSellerConditionItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView sellerConditionIcon, @NonNull TextView sellerConditionName) {
    this.rootView = rootView;
    this.sellerConditionIcon = sellerConditionIcon;
    this.sellerConditionName = sellerConditionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcSellerConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even though the view is not attached here. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ondc_seller_condition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcSellerConditionItemBinding bind(@NonNull View rootView) {
    int id;
    // If the icon is missing, id still holds R.id.seller_condition_icon when the block is left,
    // and the name is never looked up.
    missingId: {
      id = R.id.seller_condition_icon;
      AppCompatImageView sellerConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sellerConditionIcon == null) {
        break missingId;
      }

      id = R.id.seller_condition_name;
      TextView sellerConditionName = ViewBindings.findChildViewById(rootView, id);
      if (sellerConditionName == null) {
        break missingId;
      }

      // Both views were found at this point. The cast throws if the root is not a LinearLayout.
      return new OndcSellerConditionItemBinding((LinearLayout) rootView, sellerConditionIcon, sellerConditionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
