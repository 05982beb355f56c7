/*
 * Binds EventDetailsBaseActivity's seven view fields to the views with matching ids under source,
 * and unbind sets them back to null. Each lookup uses ButterKnife's findRequiredViewAsType, which
 * fails with the quoted field name when the id is missing or the view has another type.
 */
package com.lanrotro.plantix.crop_calendar;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.beldarix.GartenBank.preview.R;

public class EventDetailsBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public EventDetailsBaseActivity target;

  @UiThread
  public EventDetailsBaseActivity_ViewBinding(EventDetailsBaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_event_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_event_details_appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.activity_event_details_title, "field 'eventTitle'", TextView.class);
    target.eventCategoryTv = Utils.findRequiredViewAsType(source, R.id.activity_event_details_category, "field 'eventCategoryTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_event_details_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.surveyBottomBarStub = Utils.findRequiredViewAsType(source, R.id.activity_event_details_surveyLayout, "field 'surveyBottomBarStub'", ViewStub.class);
    target.createAdvisoryBottomBarStub = Utils.findRequiredViewAsType(source, R.id.activity_event_details_createAdvisoryLayout, "field 'createAdvisoryBottomBarStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsBaseActivity target = this.target;
    // Unbinding twice throws instead of silently clearing an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the activity is not kept alive
    // through this object.
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.eventTitle = null;
    target.eventCategoryTv = null;
    target.recyclerView = null;
    target.surveyBottomBarStub = null;
    target.createAdvisoryBottomBarStub = null;
  }
}
