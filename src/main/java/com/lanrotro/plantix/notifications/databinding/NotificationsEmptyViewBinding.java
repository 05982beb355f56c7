/*
 * Binds the empty-screen view that the activity binding passes in from its include: a constraint
 * layout root with an image and a title. It has no inflate methods, only bind, which requires both
 * children and throws naming the first one missing.
 */
package com.lanrotro.plantix.notifications.databinding;

import com.lanrotro.plantix.notifications.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationsEmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyScreenTemplateImage;

  @NonNull
  public final TextView emptyScreenTemplateTitle;

  public NotificationsEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyScreenTemplateImage,
      @NonNull TextView emptyScreenTemplateTitle) {
    this.rootView = rootView;
    this.emptyScreenTemplateImage = emptyScreenTemplateImage;
    this.emptyScreenTemplateTitle = emptyScreenTemplateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup so the throw below names the missing view; the image is
      // checked before the title, so if both are absent only the image is reported.
      id = R.id.empty_screen_template_image;
      AppCompatImageView emptyScreenTemplateImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenTemplateImage == null) {
        break missingId;
      }

      id = R.id.empty_screen_template_title;
      TextView emptyScreenTemplateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenTemplateTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new NotificationsEmptyViewBinding((ConstraintLayout) rootView, emptyScreenTemplateImage,
          emptyScreenTemplateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
