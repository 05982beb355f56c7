/*
 * Connects PathogenVectorActivity's public view fields to views found by id in its layout, failing
 * if any required view is absent. It also wires the change button: one debounced tap reports the
 * change, revokes the detected pathogen for the current image, returns RESULT_OK with
 * RESULT_PATHOGEN_CHANGED set to true, opens crop detection for the same image and closes the
 * activity. unbind clears every field it set and removes the click listener; it may run only once.
 */
package com.lanrotro.plantix.diagnosis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.data.repositories.DiagnosisImageRepositoryImpl;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.SadeStickyBottomBar;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;

public class PathogenVectorActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public PathogenVectorActivity target;
    public View view7d01001f;

    public PathogenVectorActivity_ViewBinding(final PathogenVectorActivity activity, View view) {
        this.target = activity;
        activity.pathogenTitleTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.diagnosis_detected_toolbar_title, "field 'pathogenTitleTextView'", TextView.class);
        activity.pathogenClassTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.diagnosis_detected_toolbar_pathogenClass, "field 'pathogenClassTextView'", TextView.class);
        activity.userImageView = (ImageView) Utils.findRequiredViewAsType(view, R.id.diagnosis_detected_toolbar_userImage, "field 'userImageView'", ImageView.class);
        activity.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.activity_pathogen_vector_recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.virusVectorImagePager = (ImagePagerView) Utils.findRequiredViewAsType(view, R.id.activity_pathogen_vector_imagePager, "field 'virusVectorImagePager'", ImagePagerView.class);
        activity.progress = Utils.findRequiredView(view, R.id.activity_pathogen_vector_progress, "field 'progress'");
        activity.stickySadeLayout = (SadeStickyBottomBar) Utils.findRequiredViewAsType(view, R.id.activity_pathogen_vector_sadeEntrance, "field 'stickySadeLayout'", SadeStickyBottomBar.class);
        // From here on, view refers to the change button rather than the root layout.
        view = Utils.findRequiredView(view, R.id.activity_pathogen_vector_changeBtn, "method 'revokePathogen'");
        this.view7d01001f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Revoke the detected pathogen and go back to crop detection
                UnifiedAnalytics.onDiagnosisChangePathogen();
                PathogenVectorViewModel viewModel = activity.viewModel;
                // The id comes from the view model's LiveData, which onCreate sets; if it is still
                // null the revoke is skipped but navigation proceeds.
                String imageId = viewModel.imageIdLiveData.getValue();
                if (imageId != null) {
                    ((DiagnosisImageRepositoryImpl) viewModel.diagnosisImageRepository).revokePathogenDetected(imageId);
                }
                Intent intent = new Intent();
                intent.putExtra(PathogenVectorActivity.RESULT_PATHOGEN_CHANGED, true);
                // The result is set before finishing so the caller receives it.
                activity.setResult(Activity.RESULT_OK, intent);
                CropDetectedActivity.start(activity, activity.bundle.getImageId());
                // Finishing after CropDetectedActivity starts replaces this screen with crop
                // detection.
                activity.supportFinishAfterTransition();
            }
        });
    }

    @Override
    public void unbind() {
        PathogenVectorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.pathogenTitleTextView = null;
        target.pathogenClassTextView = null;
        target.userImageView = null;
        target.recyclerView = null;
        target.virusVectorImagePager = null;
        target.progress = null;
        target.stickySadeLayout = null;
        // Removing the listener drops the button's reference to the activity held by the click
        // lambda.
        this.view7d01001f.setOnClickListener(null);
        this.view7d01001f = null;
    }
}
