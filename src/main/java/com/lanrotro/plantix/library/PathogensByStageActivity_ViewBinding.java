/*
 * Finds PathogensByStageActivity's list and health-check button by id in the constructor and sets
 * those fields to null on unbind. No click listeners are attached. A second unbind throws
 * IllegalStateException, because target is cleared on the first call.
 */
package com.lanrotro.plantix.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.ExtendedFloatingActionButton;

public class PathogensByStageActivity_ViewBinding implements Unbinder {
  public PathogensByStageActivity target;

  public PathogensByStageActivity_ViewBinding(PathogensByStageActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_more_pest_and_diseases_list, "field 'recyclerView'", RecyclerView.class);
    target.fabHealthCheck = Utils.findRequiredViewAsType(source, R.id.activity_pathogens_by_stage_fab, "field 'fabHealthCheck'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PathogensByStageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fabHealthCheck = null;
  }
}
