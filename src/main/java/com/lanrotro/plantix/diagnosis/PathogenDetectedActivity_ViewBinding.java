/*
 * Links PathogenDetectedActivity's annotated fields to views found under a source view, failing
 * with a message naming the field when a required view is missing. It also attaches the change
 * button's handler, which withdraws the detected pathogen and goes back to crop detection.
 * unbind() undoes this by nulling every bound field and the listener, and a second call throws.
 */
package com.lanrotro.plantix.diagnosis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.SadeStickyBottomBar;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;

public class PathogenDetectedActivity_ViewBinding implements Unbinder {
  public PathogenDetectedActivity target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  public View changeBtnView;

  public PathogenDetectedActivity_ViewBinding(final PathogenDetectedActivity target, View source) {
    this.target = target;

    View view;
    target.pathogenTitleTextView = Utils.findRequiredViewAsType(source, R.id.diagnosis_detected_toolbar_title, "field 'pathogenTitleTextView'", TextView.class);
    target.pathogenClassTextView = Utils.findRequiredViewAsType(source, R.id.diagnosis_detected_toolbar_pathogenClass, "field 'pathogenClassTextView'", TextView.class);
    target.appBarUserImageView = Utils.findRequiredViewAsType(source, R.id.diagnosis_detected_toolbar_userImage, "field 'appBarUserImageView'", ImageView.class);
    target.appbarImageContent = Utils.findRequiredView(source, R.id.activity_pathogen_detected_appBarImageContent, "field 'appbarImageContent'");
    target.root = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_detected_root, "field 'root'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_detected_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.activity_pathogen_detected_progress, "field 'progress'");
    target.stickySadeLayout = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_detected_sadeEntrance, "field 'stickySadeLayout'", SadeStickyBottomBar.class);
    target.appBarImagePager = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_detected_imagePager, "field 'appBarImagePager'", ImagePagerView.class);
    view = Utils.findRequiredView(source, R.id.activity_pathogen_detected_changeBtn, "method 'revokePathogen'");
    changeBtnView = view;
    // The debouncing listener ignores quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Revokes the detected pathogen and returns to the crop detection screen
        UnifiedAnalytics.onDiagnosisChangePathogen();
        PathogenDetectedViewModel viewModel = target.viewModel;
        // The revocation uses the id currently held in the ViewModel and is skipped when none is
        // set. Navigation always uses the activity's own imageId field, and finish closes this
        // screen so going back does not return to it.
        String imageId = viewModel.imageIdLiveData.getValue();
        if (imageId != null) {
          viewModel.diagnosisImageRepository.revokePathogenDetected(imageId);
        }
        CropDetectedActivity.start(target, target.imageId);
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    PathogenDetectedActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathogenTitleTextView = null;
    target.pathogenClassTextView = null;
    target.appBarUserImageView = null;
    target.appbarImageContent = null;
    target.root = null;
    target.recyclerView = null;
    target.progress = null;
    target.stickySadeLayout = null;
    target.appBarImagePager = null;

    changeBtnView.setOnClickListener(null);
    changeBtnView = null;
  }
}
