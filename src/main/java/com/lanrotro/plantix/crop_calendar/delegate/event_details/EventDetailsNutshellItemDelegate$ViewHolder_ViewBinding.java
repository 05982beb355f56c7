/*
 * Binds the nutshell row's TextView onto the holder's eventBulletPoints field, and unbind clears
 * it again. The binding stores its holder in target until unbind. A second unbind finds target
 * null and throws IllegalStateException.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class EventDetailsNutshellItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventDetailsNutshellItemDelegate.ViewHolder target;

  @UiThread
  public EventDetailsNutshellItemDelegate$ViewHolder_ViewBinding(
      EventDetailsNutshellItemDelegate.ViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if event_details_nutshell_item lacks this id or the view is
    // not a TextView.
    target.eventBulletPoints = Utils.findRequiredViewAsType(source, R.id.event_details_nutshell_bulletPoints, "field 'eventBulletPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsNutshellItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventBulletPoints = null;
  }
}
