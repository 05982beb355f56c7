/*
 * Binds a small overlay row of an icon beside a text, held in a ConstraintLayout. inflate creates
 * the layout detached, adds it to parent on request, and hands the root to bind. bind looks up
 * icon and then text beneath the root, and either returns both typed views or throws naming the
 * missing ID.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DukaanVideoThumbOverlayTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  public DukaanVideoThumbOverlayTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanVideoThumbOverlayTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value instead of parent, and the manual
    // addView then attaches it. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dukaan_video_thumb_overlay_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanVideoThumbOverlayTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared throw after the block, where id still holds the ID
    // being sought. For example, if both children are missing, the message names icon.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DukaanVideoThumbOverlayTextBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
