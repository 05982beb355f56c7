/*
 * Binds the no-match result's maybe-later and share buttons under a LinearLayout root. inflate
 * builds the layout unattached, attaches it by hand when asked, and delegates to bind. bind builds
 * the binding only when both buttons are found.
 */
package com.lanrotro.plantix.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.partner.R;

/**
 * Buttons of the no-match result.
 */
public final class FragmentPromotionNoMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton maybeLaterButton;

  @NonNull
  public final MaterialButton shareButton;

  private FragmentPromotionNoMatchBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton maybeLaterButton, @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.maybeLaterButton = maybeLaterButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionNoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionNoMatchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root. The addView below attaches it, and
    // it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_promotion_no_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionNoMatchBinding bind(@NonNull View rootView) {
    int id;
    // maybe_later_button is checked first, so a layout missing both buttons is reported as missing
    // that one.
    missingId: {
      id = R.id.maybe_later_button;
      MaterialButton maybeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The cast is unchecked: a root of any class other than LinearLayout throws
      // ClassCastException.
      return new FragmentPromotionNoMatchBinding((LinearLayout) rootView, maybeLaterButton, shareButton);
    }
    // The message carries the resource name of the ID that stopped the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
