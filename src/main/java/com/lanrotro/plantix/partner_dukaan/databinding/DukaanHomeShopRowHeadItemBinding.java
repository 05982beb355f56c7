/*
 * Gives typed access to the header of a shop row: a ConstraintLayout root with an icon, a name
 * label and a view-all button. inflate creates the view tree from the layout and passes it to
 * bind. bind looks up each of the three children and either builds the binding or throws an
 * exception naming the first one that is missing.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DukaanHomeShopRowHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton viewAllButton;

  public DukaanHomeShopRowHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView name,
      @NonNull MaterialButton viewAllButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanHomeShopRowHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView rather than by the inflater, so the parent only shapes the
    // layout params during inflation. A null parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.dukaan_home_shop_row_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanHomeShopRowHeadItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that could not be found.
    int id;
    // The order icon, name, view_all_button decides which id is reported: if all three are
    // missing, the exception names icon.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_all_button;
      MaterialButton viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new DukaanHomeShopRowHeadItemBinding((ConstraintLayout) rootView, icon, name,
          viewAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
