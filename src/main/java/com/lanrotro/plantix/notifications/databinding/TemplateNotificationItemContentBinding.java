/*
 * Binds the item content template shared by the single and group notification rows: a constraint
 * layout root with a star icon, text, title, type icon and user image. Both row bindings call bind
 * on the view found under their content id, so any layout using this template must contain all
 * five children. bind checks them in field order and throws naming the first absent one.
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

public final class TemplateNotificationItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView notificationItemStarIcon;

  @NonNull
  public final TextView notificationItemText;

  @NonNull
  public final TextView notificationItemTitle;

  @NonNull
  public final AppCompatImageView notificationItemTypeIcon;

  @NonNull
  public final AppCompatImageView notificationItemUserImage;

  public TemplateNotificationItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView notificationItemStarIcon, @NonNull TextView notificationItemText,
      @NonNull TextView notificationItemTitle, @NonNull AppCompatImageView notificationItemTypeIcon,
      @NonNull AppCompatImageView notificationItemUserImage) {
    this.rootView = rootView;
    this.notificationItemStarIcon = notificationItemStarIcon;
    this.notificationItemText = notificationItemText;
    this.notificationItemTitle = notificationItemTitle;
    this.notificationItemTypeIcon = notificationItemTypeIcon;
    this.notificationItemUserImage = notificationItemUserImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateNotificationItemContentBinding bind(@NonNull View rootView) {
    // Lookups run star icon, text, title, type icon, user image; id is overwritten before each, so
    // a break leaves it on the failed one.
    int id;
    missingId: {
      id = R.id.notification_item_starIcon;
      // The cast throws ClassCastException if the view with this id exists but is not an
      // AppCompatImageView; only null takes the missing-id path.
      AppCompatImageView notificationItemStarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStarIcon == null) {
        break missingId;
      }

      id = R.id.notification_item_text;
      TextView notificationItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationItemText == null) {
        break missingId;
      }

      id = R.id.notification_item_title;
      TextView notificationItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTitle == null) {
        break missingId;
      }

      id = R.id.notification_item_typeIcon;
      AppCompatImageView notificationItemTypeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTypeIcon == null) {
        break missingId;
      }

      id = R.id.notification_item_userImage;
      AppCompatImageView notificationItemUserImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationItemUserImage == null) {
        break missingId;
      }

      return new TemplateNotificationItemContentBinding((ConstraintLayout) rootView,
          notificationItemStarIcon, notificationItemText, notificationItemTitle,
          notificationItemTypeIcon, notificationItemUserImage);
    }
    // Example: if title and user image are both absent, the title is found missing first and the
    // message names only the title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
