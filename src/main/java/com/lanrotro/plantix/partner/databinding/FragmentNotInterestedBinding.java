/*
 * Keeps the not-interested screen's share button and toolbar, both found under a LinearLayout
 * root. inflate creates the layout unattached, adds it to the parent only when attachToParent is
 * true, and passes it to bind. bind looks up each view in turn and throws on the first one that is
 * missing.
 */
package com.lanrotro.plantix.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.partner.R;

/**
 * Views of the not-interested screen.
 */
public final class FragmentNotInterestedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentNotInterestedBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton shareButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotInterestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotInterestedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller asks to attach, so the inflater returns the layout's
    // own root instead of the parent. The addView below does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_not_interested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotInterestedBinding bind(@NonNull View rootView) {
    int id;
    // The share button is checked before the toolbar, so if both are missing the exception names
    // share_button.
    missingId: {
      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a LinearLayout; any other class throws
      // ClassCastException.
      return new FragmentNotInterestedBinding((LinearLayout) rootView, shareButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
