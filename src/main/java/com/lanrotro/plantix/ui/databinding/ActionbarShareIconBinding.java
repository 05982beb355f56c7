/*
 * Wraps a share control made of a MaterialButton, an AppCompatImageView and a
 * CircularProgressIndicator, inflated directly into a parent supplied by the caller. Because
 * inflate attaches the layout's views to that parent, the parent itself becomes rootView. bind
 * then looks up the three children beneath it in a fixed order and throws on the first one that is
 * missing.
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

public final class ActionbarShareIconBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent passed in, not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final CircularProgressIndicator shareProgress;

  public ActionbarShareIconBinding(@NonNull View rootView, @NonNull MaterialButton shareButton,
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
  public static ActionbarShareIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected explicitly before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind must therefore receive
    // parent, not the return value, to find them.
    inflater.inflate(R.layout.actionbar_share_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionbarShareIconBinding bind(@NonNull View rootView) {
    int id;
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

      return new ActionbarShareIconBinding(rootView, shareButton, shareIcon, shareProgress);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null. That
    // id's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
