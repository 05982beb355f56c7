/*
 * Connects a DiseaseListFragment to three views of its layout and disconnects it again. The
 * constructor looks up the recycler view, progress bar and empty-text view by id under the given
 * root and stores them in the fragment's fields. unbind sets those same fields back to null and
 * can run only once per instance.
 */
package com.lanrotro.plantix.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;

public class DiseaseListFragment_ViewBinding implements Unbinder {
  private DiseaseListFragment target;

  @UiThread
  public DiseaseListFragment_ViewBinding(DiseaseListFragment target, View source) {
    this.target = target;

    // The quoted string names the field being filled, so a lookup failure can say which field it
    // was for.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_disease_list_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_disease_list_progress, "field 'progressBar'", ProgressBar.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.fragment_disease_list_empty, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseListFragment target = this.target;
    // After the first unbind the stored target is null, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.emptyText = null;
  }
}
