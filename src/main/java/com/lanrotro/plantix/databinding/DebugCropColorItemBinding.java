/*
 * Gives typed access to the eleven child views of the debug_crop_color_item layout under a
 * ConstraintLayout root. inflate creates the tree, attaches it to a parent if asked, and always
 * hands the root to bind. bind resolves each id in turn and returns a complete instance, or throws
 * NullPointerException naming the first absent id. The binding holds only these final view
 * references, so an instance is tied to the one tree it was built from.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.crop_ui.CropIconView;

public final class DebugCropColorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton b1;

  @NonNull
  public final MaterialButton b2;

  @NonNull
  public final MaterialButton b3;

  @NonNull
  public final LinearLayout debugV1;

  @NonNull
  public final LinearLayout debugV2;

  @NonNull
  public final LinearLayout debugV3;

  @NonNull
  public final CropIconView i1;

  @NonNull
  public final CropIconView i2;

  @NonNull
  public final CropIconView i3;

  @NonNull
  public final TextView inactiveInfo;

  @NonNull
  public final TextView name;

  public DebugCropColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton b1, @NonNull MaterialButton b2, @NonNull MaterialButton b3,
      @NonNull LinearLayout debugV1, @NonNull LinearLayout debugV2, @NonNull LinearLayout debugV3,
      @NonNull CropIconView i1, @NonNull CropIconView i2, @NonNull CropIconView i3,
      @NonNull TextView inactiveInfo, @NonNull TextView name) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.b3 = b3;
    this.debugV1 = debugV1;
    this.debugV2 = debugV2;
    this.debugV3 = debugV3;
    this.i1 = i1;
    this.i2 = i2;
    this.i3 = i3;
    this.inactiveInfo = inactiveInfo;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false makes the returned view the item root that bind expects,
   * while parent still supplies layout params; parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static DebugCropColorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_crop_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugCropColorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run as b1, b2, b3, debug_v_1 to debug_v_3, i1 to i3, inactive_info, name; for
    // example, if both i2 and name are absent, only i2 is reported, because the method stops at
    // the first gap.
    missingId: {
      id = R.id.b1;
      MaterialButton b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b2;
      MaterialButton b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.b3;
      MaterialButton b3 = ViewBindings.findChildViewById(rootView, id);
      if (b3 == null) {
        break missingId;
      }

      id = R.id.debug_v_1;
      LinearLayout debugV1 = ViewBindings.findChildViewById(rootView, id);
      if (debugV1 == null) {
        break missingId;
      }

      id = R.id.debug_v_2;
      LinearLayout debugV2 = ViewBindings.findChildViewById(rootView, id);
      if (debugV2 == null) {
        break missingId;
      }

      id = R.id.debug_v_3;
      LinearLayout debugV3 = ViewBindings.findChildViewById(rootView, id);
      if (debugV3 == null) {
        break missingId;
      }

      id = R.id.i1;
      CropIconView i1 = ViewBindings.findChildViewById(rootView, id);
      if (i1 == null) {
        break missingId;
      }

      id = R.id.i2;
      CropIconView i2 = ViewBindings.findChildViewById(rootView, id);
      if (i2 == null) {
        break missingId;
      }

      id = R.id.i3;
      CropIconView i3 = ViewBindings.findChildViewById(rootView, id);
      if (i3 == null) {
        break missingId;
      }

      id = R.id.inactive_info;
      TextView inactiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (inactiveInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since several neighbours
      // share a type and a swap would still compile; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DebugCropColorItemBinding((ConstraintLayout) rootView, b1, b2, b3, debugV1,
          debugV2, debugV3, i1, i2, i3, inactiveInfo, name);
    }
    // This line is reached only by a break, so id names the view that was not found; for example,
    // a missing inactive_info gives a message ending in id/inactive_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
