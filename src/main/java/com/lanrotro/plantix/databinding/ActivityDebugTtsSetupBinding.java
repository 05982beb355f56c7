/*
 * Holds typed references to the four required views of the activity_debug_tts_setup layout, whose
 * root is a ConstraintLayout. inflate builds the view tree and calls bind, which looks up each
 * child by ID and either returns a complete binding or throws a NullPointerException naming the
 * first missing ID.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;

public final class ActivityDebugTtsSetupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final MaterialButton installButton;

  @NonNull
  public final AppCompatTextView result;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Assigns the views without checking them; only bind guarantees that none is null.
   */
  public ActivityDebugTtsSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView infoIcon, @NonNull MaterialButton installButton,
      @NonNull AppCompatTextView result, @NonNull NestedScrollView scrollContent) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.installButton = installButton;
    this.result = result;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTtsSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTtsSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the layout's own root comes back and can be
    // passed to bind.
    View root = inflater.inflate(R.layout.activity_debug_tts_setup, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTtsSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The checks run in field order; if install_button and result are both missing, the message
    // names install_button.
    missingId: {
      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.install_button;
      MaterialButton installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.result;
      AppCompatTextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a ConstraintLayout.
      return new ActivityDebugTtsSetupBinding((ConstraintLayout) rootView, infoIcon, installButton,
          result, scrollContent);
    }
    // id still holds the ID whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
