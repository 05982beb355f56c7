/*
 * Connects CategoryWeeksActivity to its layout. The constructor finds the crop icon, the title and
 * the recycler view, assigns them to the activity's fields, and sends clicks on the home-up view
 * to onBackPressed through a debouncing listener. unbind() undoes this once by nulling the fields
 * and removing the listener, and a second call throws.
 */
package com.lanrotro.plantix.crop_calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CategoryWeeksActivity_ViewBinding implements Unbinder {
  public CategoryWeeksActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  public View view7f0a01cd;

  public CategoryWeeksActivity_ViewBinding(final CategoryWeeksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.cropIcon = Utils.findRequiredViewAsType(source, R.id.crop_advisory_category_cropIcon, "field 'cropIcon'", ImageView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.crop_advisory_category_title, "field 'activityTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.crop_advisory_category_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.crop_advisory_category_homeUp, "method 'onBackPressed'");
    view7f0a01cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryWeeksActivity target = this.target;
    // The local copy lets the fields below still be cleared after this.target is nulled, which
    // makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropIcon = null;
    target.activityTitle = null;
    target.recyclerView = null;

    view7f0a01cd.setOnClickListener(null);
    view7f0a01cd = null;
  }
}
