/*
 * Binds the notifications activity layout: a coordinator layout root, the list, progress
 * indicator, app bar, toolbar and a nested binding for the empty-screen include. inflate calls
 * bind, which looks up each child by id in a fixed order, binds the include through its own
 * binding class, and builds the instance only when every view is found. The first view it cannot
 * find stops the lookup and throws with that view's resource name.
 */
package com.lanrotro.plantix.notifications.databinding;

import com.lanrotro.plantix.notifications.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView activityNotificationsList;

  @NonNull
  public final CircularProgressIndicator activityNotificationsProgress;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A binding rather than a view: the include's image and title are reached through it.
   */
  @NonNull
  public final NotificationsEmptyViewBinding fragmentNotificationEmptyScreen;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView activityNotificationsList,
      @NonNull CircularProgressIndicator activityNotificationsProgress,
      @NonNull AppBarLayout appBar,
      @NonNull NotificationsEmptyViewBinding fragmentNotificationEmptyScreen,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activityNotificationsList = activityNotificationsList;
    this.activityNotificationsProgress = activityNotificationsProgress;
    this.appBar = appBar;
    this.fragmentNotificationEmptyScreen = fragmentNotificationEmptyScreen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.activity_notifications_list;
      RecyclerView activityNotificationsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationsList == null) {
        break missingId;
      }

      id = R.id.activity_notifications_progress;
      CircularProgressIndicator activityNotificationsProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationsProgress == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fragment_notification_emptyScreen;
      View fragmentNotificationEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationEmptyScreen == null) {
        break missingId;
      }
      // Binding the include can throw on its own if the include lacks its image or title, before
      // the toolbar is checked.
      NotificationsEmptyViewBinding binding_fragmentNotificationEmptyScreen = NotificationsEmptyViewBinding.bind(fragmentNotificationEmptyScreen);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; another root type fails with
      // ClassCastException.
      return new ActivityNotificationsBinding((CoordinatorLayout) rootView, activityNotificationsList,
          activityNotificationsProgress, appBar, binding_fragmentNotificationEmptyScreen, toolbar);
    }
    // Example: if the toolbar is absent, id still holds R.id.toolbar, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
