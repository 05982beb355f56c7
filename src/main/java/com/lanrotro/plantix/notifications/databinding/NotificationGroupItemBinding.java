/*
 * Binds a notification group row: a constraint layout root, a nested binding for the shared item
 * content template, and the expand image. bind finds the content view, binds it through the
 * template binding, then finds the expand icon, and throws naming the first id it cannot resolve.
 */
package com.lanrotro.plantix.notifications.databinding;

import com.lanrotro.plantix.notifications.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationGroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TemplateNotificationItemContentBinding notificationGroupItemContent;

  @NonNull
  public final AppCompatImageView notificationGroupItemExpand;

  public NotificationGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateNotificationItemContentBinding notificationGroupItemContent,
      @NonNull AppCompatImageView notificationGroupItemExpand) {
    this.rootView = rootView;
    this.notificationGroupItemContent = notificationGroupItemContent;
    this.notificationGroupItemExpand = notificationGroupItemExpand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when requested, and a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.notification_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path below reports the view that failed.
      id = R.id.notification_group_item_content;
      View notificationGroupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationGroupItemContent == null) {
        break missingId;
      }
      // The template bind runs before the expand icon is checked, so a missing template child is
      // reported ahead of a missing expand icon.
      TemplateNotificationItemContentBinding binding_notificationGroupItemContent = TemplateNotificationItemContentBinding.bind(notificationGroupItemContent);

      id = R.id.notification_group_item_expand;
      AppCompatImageView notificationGroupItemExpand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationGroupItemExpand == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException.
      return new NotificationGroupItemBinding((ConstraintLayout) rootView,
          binding_notificationGroupItemContent, notificationGroupItemExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
