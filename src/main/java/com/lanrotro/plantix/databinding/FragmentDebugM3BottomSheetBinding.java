/*
 * Gives typed access to a LinearLayout root and two MaterialButtons found under it by id. bind
 * fails with a NullPointerException naming the first missing button; otherwise it builds the
 * binding with the root serving as both rootView and scrollContent, so those two fields always
 * hold the same object.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;

public final class FragmentDebugM3BottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton debugAction1;

  @NonNull
  public final MaterialButton debugAction2;

  /**
   * Set from the root itself in bind rather than looked up, so it is the same LinearLayout as
   * rootView.
   */
  @NonNull
  public final LinearLayout scrollContent;

  public FragmentDebugM3BottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton debugAction1, @NonNull MaterialButton debugAction2,
      @NonNull LinearLayout scrollContent) {
    this.rootView = rootView;
    this.debugAction1 = debugAction1;
    this.debugAction2 = debugAction2;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugM3BottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.debug_action1;
      MaterialButton debugAction1 = ViewBindings.findChildViewById(rootView, id);
      if (debugAction1 == null) {
        break missingId;
      }

      id = R.id.debug_action2;
      MaterialButton debugAction2 = ViewBindings.findChildViewById(rootView, id);
      if (debugAction2 == null) {
        break missingId;
      }

      // The root is cast here, after both buttons are found, so a root that is not a LinearLayout
      // throws ClassCastException only once both lookups have succeeded.
      LinearLayout scrollContent = (LinearLayout) rootView;

      return new FragmentDebugM3BottomSheetBinding((LinearLayout) rootView, debugAction1,
          debugAction2, scrollContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
