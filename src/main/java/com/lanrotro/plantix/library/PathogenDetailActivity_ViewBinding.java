/*
 * Looks up the pathogen detail screen's views by id in the given root view and stores each one,
 * cast to its expected type, in a field of the activity. unbind clears those fields again, and it
 * may be called only once per binding.
 */
package com.lanrotro.plantix.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;

public class PathogenDetailActivity_ViewBinding implements Unbinder {
  public PathogenDetailActivity target;

  /**
   * Each lookup throws if the id is absent or the view has another type, and the error message
   * names the failing field. Views bound before a failure stay set.
   */
  public PathogenDetailActivity_ViewBinding(PathogenDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_details_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_details_collapsingToolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_details_imagePager, "field 'imagePager'", ImagePagerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_details_progressBar, "field 'progressBar'", ProgressBar.class);
    target.cropIcon = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_details_crop, "field 'cropIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_details_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PathogenDetailActivity target = this.target;
    // The target is nulled before clearing, so a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so they can be collected
    // once nothing else holds them; using a field after unbind gives null.
    target.toolbar = null;
    target.appBarLayout = null;
    target.toolbarLayout = null;
    target.imagePager = null;
    target.progressBar = null;
    target.cropIcon = null;
    target.recyclerView = null;
  }
}
