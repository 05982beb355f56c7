/*
 * Gives typed access to a share control whose button, icon and progress indicator are inflated
 * into the caller's parent. After inflation the parent serves as the binding's root. bind searches
 * its descendants for share_button, share_icon and share_progress in that order. The first id not
 * found is reported in a NullPointerException, and no binding is created.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ui.R;

public final class ActionbarShareIconM3Binding implements ViewBinding {
  /**
   * After inflate this is the caller's parent; after a direct bind it is whatever view the caller
   * supplied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final CircularProgressIndicator shareProgress;

  public ActionbarShareIconM3Binding(@NonNull View rootView, @NonNull MaterialButton shareButton,
      @NonNull AppCompatImageView shareIcon,
      @NonNull CircularProgressIndicator shareProgress) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.shareProgress = shareProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarShareIconM3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent, so this check fails fast with the
    // parameter name instead of failing deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent.
    // That is why the next line binds parent itself.
    inflater.inflate(R.layout.actionbar_share_icon_m3, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionbarShareIconM3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If share_icon is missing, for example, share_button is found
    // first, id is then set to share_icon, and the break reports share_icon.
    missingId: {
      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_progress;
      CircularProgressIndicator shareProgress = ViewBindings.findChildViewById(rootView, id);
      if (shareProgress == null) {
        break missingId;
      }

      return new ActionbarShareIconM3Binding(rootView, shareButton, shareIcon, shareProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
