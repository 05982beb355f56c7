/*
 * Connects a NotificationActivity to its list, progress bar and empty-screen views, which it finds
 * by id in the given root view, and lets go of them again on unbind.
 */
package com.lanrotro.plantix.notifications;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  public NotificationActivity target;

  /**
   * Each lookup throws if its id is missing from the layout, and the first two also throw on a
   * view of the wrong type, so all three views must exist before the activity binds.
   */
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_notifications_list, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_notifications_progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_notification_emptyScreen, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    // Clearing the target first means a second unbind finds null and throws, so each binding can
    // be cleared only once.
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
