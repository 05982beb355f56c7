/*
 * Wraps the ppp_target_crop_head layout, a ConstraintLayout holding an icon and a title. inflate
 * creates the layout detached, attaches it only when asked, and passes the root to bind. bind
 * resolves both children by id and throws naming the first missing one, so a returned binding
 * always carries both views.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PppTargetCropHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView headIcon;

  @NonNull
  public final TextView headTitle;

  public PppTargetCropHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView headIcon, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headIcon = headIcon;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppTargetCropHeadBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the returned view as the head's own root; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.ppp_target_crop_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppTargetCropHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // head_icon is checked before head_title, so when both are missing the exception names
      // head_icon.
      id = R.id.head_icon;
      AppCompatImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new PppTargetCropHeadBinding((ConstraintLayout) rootView, headIcon, headTitle);
    }
    // id is left at the value that failed the lookup, giving the resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
