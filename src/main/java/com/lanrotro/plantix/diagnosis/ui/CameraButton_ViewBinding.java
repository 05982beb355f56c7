/*
 * Connects a CameraButton to its inflated layout. The constructor looks up the progress bar and
 * the accept icon by id, failing if either is absent or has another type, and resolves four colors
 * and two dimensions from the source view's resources. unbind releases the view references and can
 * run once; a second call throws.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CameraButton_ViewBinding implements Unbinder {
    public CameraButton target;

    public CameraButton_ViewBinding(CameraButton target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.camera_button_accept_progress, "field 'progressBar'", ProgressBar.class);
        target.acceptIcon = Utils.findRequiredViewAsType(source, R.id.camera_button_accept_icon, "field 'acceptIcon'", AppCompatImageView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorWhite = ContextCompat.getColor(context, R.color.white);
        target.colorSoftGrey = ContextCompat.getColor(context, R.color.soft_grey);
        target.colorMediumGrey = ContextCompat.getColor(context, R.color.medium_grey);
        target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
        // Button size is rounded to whole pixels, while the stroke width below keeps its
        // fractional value.
        target.buttonSize = res.getDimensionPixelSize(R.dimen.d_72dp);
        target.defaultStrokeWidth = res.getDimension(R.dimen.d_4dp);
    }

    @Override
    public void unbind() {
        CameraButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Colors and dimensions are plain values and stay on the target; only the two views are
        // released.
        target.progressBar = null;
        target.acceptIcon = null;
    }
}
