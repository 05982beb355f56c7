/*
 * Binds the match result's download and maybe-later buttons under a LinearLayout root. The inflate
 * methods create the layout unattached, add it to a parent on request, and hand it to bind. bind
 * needs both buttons and throws if either is missing.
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
 * Buttons of the match result.
 */
public final class FragmentPromotionMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final MaterialButton maybeLaterButton;

  private FragmentPromotionMatchBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton downloadButton, @NonNull MaterialButton maybeLaterButton) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.maybeLaterButton = maybeLaterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionMatchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout's root. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_promotion_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionMatchBinding bind(@NonNull View rootView) {
    int id;
    // download_button is looked up first, so it is the ID reported when both buttons are missing.
    missingId: {
      id = R.id.download_button;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.maybe_later_button;
      MaterialButton maybeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterButton == null) {
        break missingId;
      }

      // Reached only when both buttons were found. The root must be a LinearLayout for this cast.
      return new FragmentPromotionMatchBinding((LinearLayout) rootView, downloadButton, maybeLaterButton);
    }
    // Only one ID is ever reported: the one id held when the lookup stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
