/*
 * Binds the health-check card's views from an inflated layout into the fields of
 * HomeHealthCheckItemDelegate.ViewHolder, and clears them again on unbind. The constructor looks
 * up each id under the source view. A missing id or a view of the wrong type makes the lookup
 * throw instead of leaving the field null. The eight step views are gathered into one list in the
 * same order as the ids in the holder's annotation. unbind may run only once per binding.
 */
package com.lanrotro.plantix.home.delegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

public class HomeHealthCheckItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public HomeHealthCheckItemDelegate.ViewHolder target;

    public HomeHealthCheckItemDelegate$ViewHolder_ViewBinding(HomeHealthCheckItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.button = Utils.findRequiredViewAsType(source, R.id.home_item_health_check_takePictureButton, "field 'button'", MaterialButton.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.home_item_health_check_closeBtn, "field 'closeBtn'", AnimatedChevronHandle.class);
        // Every element comes from a required lookup that throws when absent, so the filtered list
        // holds all eight views, with the two arrows first and the three texts last.
        target.stepsIllustrationViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.home_item_health_check_arrowCameraImageToConfirmDiagnosisImage, "field 'stepsIllustrationViews'"), Utils.findRequiredView(source, R.id.home_item_health_check_arrowConfirmDiagnosisImageToSelectTreatmentImage, "field 'stepsIllustrationViews'"), Utils.findRequiredView(source, R.id.home_item_health_check_cameraImage, "field 'stepsIllustrationViews'"), Utils.findRequiredView(source, R.id.home_item_health_check_confirmDiagnosisImage, "field 'stepsIllustrationViews'"), Utils.findRequiredView(source, R.id.home_item_health_check_selectTreatmentImage, "field 'stepsIllustrationViews'"), Utils.findRequiredView(source, R.id.home_item_health_check_confirmDiagnosisText, "field 'stepsIllustrationViews'"), Utils.findRequiredView(source, R.id.home_item_health_check_takePictureText, "field 'stepsIllustrationViews'"), Utils.findRequiredView(source, R.id.home_item_health_check_selectTreatmentText, "field 'stepsIllustrationViews'"));
    }

    @Override
    public void unbind() {
        HomeHealthCheckItemDelegate.ViewHolder target = this.target;
        // Calling unbind twice fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields so that this binding keeps nothing
        // alive afterwards.
        this.target = null;
        target.button = null;
        target.closeBtn = null;
        target.stepsIllustrationViews = null;
    }
}
