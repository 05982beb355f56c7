/*
 * Binds the activity's annotated view fields to views found under a source view and wires the
 * change-pathogen button, then undoes both on unbind. The constructor fills every field through
 * ButterKnife's required-view lookups, which fail when a view is missing. Clicking change logs
 * analytics, revokes the detection for the current image id when one is set, starts
 * CropDetectedActivity and finishes the activity. unbind nulls every field and the button's
 * listener, and it may run only once.
 */
package com.lanrotro.plantix.diagnosis;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.data.repositories.DiagnosisImageRepositoryImpl;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;

public class PathogenVirusDetectedActivity_ViewBinding implements Unbinder {
  public PathogenVirusDetectedActivity target;

  /**
   * Holds the change button so unbind can remove its click listener.
   */
  public View view7f0a00d3;

  public PathogenVirusDetectedActivity_ViewBinding(final PathogenVirusDetectedActivity target,
      View source) {
    this.target = target;

    View view;
    target.virusName = Utils.findRequiredViewAsType(source, R.id.diagnosis_detected_toolbar_title, "field 'virusName'", TextView.class);
    target.pathogenClass = Utils.findRequiredViewAsType(source, R.id.diagnosis_detected_toolbar_pathogenClass, "field 'pathogenClass'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.diagnosis_detected_toolbar_userImage, "field 'userImageView'", AppCompatImageView.class);
    target.root = Utils.findRequiredView(source, R.id.activity_result_pathogen_virus_detected_root, "field 'root'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_virus_detected_appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.virusImagePager = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_virus_detected_imagePager, "field 'virusImagePager'", ImagePagerView.class);
    target.progress = Utils.findRequiredView(source, R.id.activity_pathogen_virus_detected_progress, "field 'progress'");
    target.vectorTitle = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_virus_detected_vectorTitle, "field 'vectorTitle'", TextView.class);
    target.vectorClass = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_virus_detected_vectorClass, "field 'vectorClass'", TextView.class);
    target.vectorName = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_virus_detected_vectorName, "field 'vectorName'", TextView.class);
    target.vectorImage = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_virus_detected_vectorImage, "field 'vectorImage'", AppCompatImageView.class);
    target.treatVectorButton = Utils.findRequiredViewAsType(source, R.id.activity_pathogen_virus_detected_treatVectorBtn, "field 'treatVectorButton'", MaterialButton.class);
    target.treatVectorCard = Utils.findRequiredView(source, R.id.activity_pathogen_virus_detected_treatVectorCard, "field 'treatVectorCard'");
    target.vectorVirusContainer = Utils.findRequiredView(source, R.id.activity_pathogen_virus_detected_layout, "field 'vectorVirusContainer'");
    view = Utils.findRequiredView(source, R.id.activity_pathogen_virus_detected_changeBtn, "method 'revokePathogen'");
    view7f0a00d3 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap starts a single revoke and
    // navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Revokes the detected pathogen and goes back to the crop detection.
        UnifiedAnalytics.onDiagnosisChangePathogen();
        PathogenVirusDetectedViewModel viewModel = target.viewModel;
        // The id comes from the view model; if it is still null the revoke is skipped, but
        // navigation still happens.
        String imageId = viewModel.imageIdLiveData.getValue();
        if (imageId != null) {
          ((DiagnosisImageRepositoryImpl) viewModel.diagnosisImageRepository).revokePathogenDetected(imageId);
        }
        // The crop screen is started with the image id from the intent bundle, not the LiveData
        // value.
        CropDetectedActivity.start(target, target.bundle.getImageId());
        target.supportFinishAfterTransition();
      }
    });
  }

  @Override
  public void unbind() {
    PathogenVirusDetectedActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used before the fields are nulled.
    this.target = null;

    target.virusName = null;
    target.pathogenClass = null;
    target.userImageView = null;
    target.root = null;
    target.appBarLayout = null;
    target.virusImagePager = null;
    target.progress = null;
    target.vectorTitle = null;
    target.vectorClass = null;
    target.vectorName = null;
    target.vectorImage = null;
    target.treatVectorButton = null;
    target.treatVectorCard = null;
    target.vectorVirusContainer = null;

    // Removing the listener stops the click handler from reaching the activity after unbind.
    view7f0a00d3.setOnClickListener(null);
    view7f0a00d3 = null;
  }
}
