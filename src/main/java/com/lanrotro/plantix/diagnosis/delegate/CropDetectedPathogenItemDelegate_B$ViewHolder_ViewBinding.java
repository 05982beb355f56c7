/*
 * Connects a pathogen item holder's fields to views inside its inflated row. The constructor looks
 * up each required view by id and assigns it to the holder, and unbind later nulls those same
 * fields so the holder no longer keeps the views. A lookup throws with the quoted field name in
 * its message if a view is missing or, for typed lookups, of the wrong class.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;

public class CropDetectedPathogenItemDelegate_B$ViewHolder_ViewBinding implements Unbinder {
    public CropDetectedPathogenItemDelegate_B.ViewHolder target;

    public CropDetectedPathogenItemDelegate_B$ViewHolder_ViewBinding(CropDetectedPathogenItemDelegate_B.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.titleTv = Utils.findRequiredViewAsType(view, R.id.crop_detected_pathogen_item_title, "field 'titleTv'", TextView.class);
        viewHolder.nutshellTextTv = Utils.findRequiredViewAsType(view, R.id.crop_detected_pathogen_item_nutshellText, "field 'nutshellTextTv'", TextView.class);
        viewHolder.seeTreatmentBtn = Utils.findRequiredViewAsType(view, R.id.crop_detected_pathogen_item_seeTreatmentBtn, "field 'seeTreatmentBtn'", MaterialButton.class);
        viewHolder.primaryImageView = Utils.findRequiredView(view, R.id.crop_detected_pathogen_item_image_1, "field 'primaryImageView'");
        // Image 1 is looked up twice, so the first list entry is the same view as
        // primaryImageView; the list holds images 1, 2 and 3 in that order.
        viewHolder.imageViewHolders = Utils.listFilteringNull(Utils.findRequiredView(view, R.id.crop_detected_pathogen_item_image_1, "field 'imageViewHolders'"), Utils.findRequiredView(view, R.id.crop_detected_pathogen_item_image_2, "field 'imageViewHolders'"), Utils.findRequiredView(view, R.id.crop_detected_pathogen_item_image_3, "field 'imageViewHolders'"));
    }

    @Override
    public void unbind() {
        CropDetectedPathogenItemDelegate_B.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Target is cleared before the fields so that a second unbind call reaches the throw
            // below instead of clearing again.
            this.target = null;
            viewHolder.titleTv = null;
            viewHolder.nutshellTextTv = null;
            viewHolder.seeTreatmentBtn = null;
            viewHolder.primaryImageView = null;
            viewHolder.imageViewHolders = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
