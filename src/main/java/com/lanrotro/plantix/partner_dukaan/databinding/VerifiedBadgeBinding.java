/*
 * Binds the verified badge layout and exposes only its LinearLayout root. inflate creates the view
 * detached, adds it to parent only when asked, and then passes it to bind, which wraps it without
 * looking up any child view.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanrotro.plantix.partner_dukaan.R;

/**
 * Written by hand (no ViewBinding generator here): the verified-shop badge of verified_badge.xml, which
 * the shop bindings include under the id badge.
 */
public final class VerifiedBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VerifiedBadgeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.verified_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedBadgeBinding bind(@NonNull View rootView) {
    // bind has no child ids to check, so a null root is the only case it rejects here; a root that
    // is not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VerifiedBadgeBinding((LinearLayout) rootView);
  }
}
