/*
 * Connects a CameraFeedbackContainer to its child views. The constructor finds seven views by id
 * and assigns them to the container's fields, throwing if any is missing or has the wrong type.
 * unbind nulls all seven fields and can run only once.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class CameraFeedbackContainer_ViewBinding implements Unbinder {
    public CameraFeedbackContainer target;

    public CameraFeedbackContainer_ViewBinding(CameraFeedbackContainer target, View source) {
        this.target = target;

        target.optionsBtnLeft = Utils.findRequiredViewAsType(source, R.id.activity_camera_option_btn_left, "field 'optionsBtnLeft'", MaterialButton.class);
        target.optionsBtnRight = Utils.findRequiredViewAsType(source, R.id.activity_camera_option_btn_right, "field 'optionsBtnRight'", MaterialButton.class);
        target.optionsTitle = Utils.findRequiredViewAsType(source, R.id.activity_camera_options_title, "field 'optionsTitle'", TextView.class);
        target.optionsText = Utils.findRequiredViewAsType(source, R.id.activity_camera_options_text, "field 'optionsText'", TextView.class);
        // The image container is taken as a plain View, so no type check is made for it.
        target.exampleImageContainer = Utils.findRequiredView(source, R.id.activity_camera_options_result_imageContainer, "field 'exampleImageContainer'");
        target.exampleImage = Utils.findRequiredViewAsType(source, R.id.activity_camera_options_result_image, "field 'exampleImage'", ImageView.class);
        target.openImageIcon = Utils.findRequiredViewAsType(source, R.id.camera_feedback_container_imageOpenIcon, "field 'openImageIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CameraFeedbackContainer target = this.target;
        // A second unbind fails here because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the container's setters would reach null fields until it is bound again.
        target.optionsBtnLeft = null;
        target.optionsBtnRight = null;
        target.optionsTitle = null;
        target.optionsText = null;
        target.exampleImageContainer = null;
        target.exampleImage = null;
        target.openImageIcon = null;
    }
}
