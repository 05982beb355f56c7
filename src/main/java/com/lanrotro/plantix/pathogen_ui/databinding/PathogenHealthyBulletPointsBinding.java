/*
 * Binds the pathogen_healthy_bullet_points layout, a ConstraintLayout root with a bullet text
 * view, its title and a TtsMediaButton. inflate builds the view tree and passes its root to bind.
 * bind looks up bullet_points, bullet_points_title and tts_media_button in that order and returns
 * a binding only if all three exist. Otherwise it throws a NullPointerException whose message
 * carries the resource name of the first id not found.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PathogenHealthyBulletPointsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletPoints;

  @NonNull
  public final TextView bulletPointsTitle;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PathogenHealthyBulletPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulletPoints, @NonNull TextView bulletPointsTitle,
      @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.bulletPoints = bulletPoints;
    this.bulletPointsTitle = bulletPointsTitle;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenHealthyBulletPointsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout params derived from parent while leaving
    // the insertion to the explicit addView below. This is why parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.pathogen_healthy_bullet_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenHealthyBulletPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bullet_points;
      TextView bulletPoints = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoints == null) {
        break missingId;
      }

      // If bullet_points is present but bullet_points_title is not, the error names
      // bullet_points_title and the button lookup is skipped.
      id = R.id.bullet_points_title;
      TextView bulletPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulletPointsTitle == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      return new PathogenHealthyBulletPointsBinding((ConstraintLayout) rootView, bulletPoints,
          bulletPointsTitle, ttsMediaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
