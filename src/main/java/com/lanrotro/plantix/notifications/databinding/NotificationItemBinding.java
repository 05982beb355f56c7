/*
 * Binds a single notification row: a constraint layout root, the shared item content template
 * through its own binding, and the time-ago text view. Only the three-argument inflate exists;
 * bind resolves the content first, then the time-ago view, and throws on the first one missing.
 */
package com.lanrotro.plantix.notifications.databinding;

import com.lanrotro.plantix.notifications.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TemplateNotificationItemContentBinding notificationItemContent;

  @NonNull
  public final TextView notificationItemTimeAgo;

  public NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateNotificationItemContentBinding notificationItemContent,
      @NonNull TextView notificationItemTimeAgo) {
    this.rootView = rootView;
    this.notificationItemContent = notificationItemContent;
    this.notificationItemTimeAgo = notificationItemTimeAgo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; a null parent with
    // attachToParent true throws below.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_item_content;
      View notificationItemContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemContent == null) {
        break missingId;
      }
      // Missing template children throw from this call, before the time-ago lookup runs.
      TemplateNotificationItemContentBinding binding_notificationItemContent = TemplateNotificationItemContentBinding.bind(notificationItemContent);

      id = R.id.notification_item_timeAgo;
      TextView notificationItemTimeAgo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTimeAgo == null) {
        break missingId;
      }

      return new NotificationItemBinding((ConstraintLayout) rootView,
          binding_notificationItemContent, notificationItemTimeAgo);
    }
    // Reached only through a break, with id naming the child that findChildViewById returned null
    // for; a missing time-ago view puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
