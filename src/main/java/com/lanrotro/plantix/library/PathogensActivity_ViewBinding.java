/*
 * Connects PathogensActivity's views and clicks. The constructor finds each required view by id,
 * stores it in the activity's fields and attaches debounced listeners to the change-crop and
 * home-up buttons; unbind clears all of them. The change-crop listener does the same as the
 * no-crop branch of onCreate: it removes the itemsLiveData observers, starts
 * PathogensSelectCropActivity with the current crop and request code 0, and applies the slide
 * transition, so the choice comes back through onActivityResult.
 */
package com.lanrotro.plantix.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.ExtendedFloatingActionButton;

public class PathogensActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  public PathogensActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  public View view7f0a00f5;

  public View view7f0a00fa;

  public PathogensActivity_ViewBinding(final PathogensActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is missing or has another type; the quoted text names the
    // field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_pathogens_swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_pathogens_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cropImage = Utils.findRequiredViewAsType(source, R.id.activity_pathogens_cropIcon, "field 'cropImage'", ImageView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.activity_pathogens_cropName, "field 'subTitle'", TextView.class);
    target.fabHealthCheck = Utils.findRequiredViewAsType(source, R.id.activity_pathogens_health_check_fab, "field 'fabHealthCheck'", ExtendedFloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.activity_pathogens_allCropsBtn, "method 'onClickChangeCrop'");
    view7f0a00f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A null crop is passed when none is selected yet.
        PathogensActivity activity = target;
        activity.viewModel.itemsLiveData.removeObservers(activity);
        PathogensSelectCropActivity.startForResult(activity, activity.crop, 0);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pathogens_homeUp, "method 'onBackPressed'");
    view7f0a00fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    PathogensActivity target = this.target;
    // Fails fast on a repeated unbind, because target is cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.cropImage = null;
    target.subTitle = null;
    target.fabHealthCheck = null;

    // Removing the listeners stops clicks from reaching an activity whose fields are already null.
    view7f0a00f5.setOnClickListener(null);
    view7f0a00f5 = null;
    view7f0a00fa.setOnClickListener(null);
    view7f0a00fa = null;
  }
}
