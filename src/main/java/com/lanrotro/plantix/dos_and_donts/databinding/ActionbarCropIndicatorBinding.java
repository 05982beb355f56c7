/*
 * Wraps an already inflated action-bar layout whose root is a ConstraintLayout, giving typed
 * access to its crop icon, crop name text and info icon. Callers pass that root to bind, which
 * looks each child up once and returns a binding whose final fields never change afterwards.
 */
package com.lanrotro.plantix.dos_and_donts.databinding;

import com.lanrotro.plantix.dos_and_donts.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionbarCropIndicatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toolbarCropIcon;

  @NonNull
  public final TextView toolbarCropName;

  @NonNull
  public final AppCompatImageView toolbarInfoIcon;

  public ActionbarCropIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toolbarCropIcon, @NonNull TextView toolbarCropName,
      @NonNull AppCompatImageView toolbarInfoIcon) {
    this.rootView = rootView;
    this.toolbarCropIcon = toolbarCropIcon;
    this.toolbarCropName = toolbarCropName;
    this.toolbarInfoIcon = toolbarInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCropIndicatorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the view that was not found. Only the first missing view in this order is reported: with
    // both the name and the info icon absent, the message names toolbar_crop_name.
    missingId: {
      id = R.id.toolbar_crop_icon;
      AppCompatImageView toolbarCropIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCropIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_crop_name;
      TextView toolbarCropName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCropName == null) {
        break missingId;
      }

      id = R.id.toolbar_info_icon;
      AppCompatImageView toolbarInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInfoIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActionbarCropIndicatorBinding((ConstraintLayout) rootView, toolbarCropIcon,
          toolbarCropName, toolbarInfoIcon);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
