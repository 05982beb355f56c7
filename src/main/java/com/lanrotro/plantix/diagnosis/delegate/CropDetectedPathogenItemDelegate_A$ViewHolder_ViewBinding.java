/*
 * Binds four views of a crop-detected pathogen holder by resource ID: the title, the image count
 * text, the image pager and the treatment button. unbind nulls them again. Each lookup is required
 * and typed. Each binding can be cleared only once.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;

public class CropDetectedPathogenItemDelegate_A$ViewHolder_ViewBinding implements Unbinder {
   public CropDetectedPathogenItemDelegate_A.ViewHolder target;

   public CropDetectedPathogenItemDelegate_A$ViewHolder_ViewBinding(CropDetectedPathogenItemDelegate_A.ViewHolder target, View view) {
      this.target = target;
      // Each lookup throws if the ID is absent or the view has another type. The quoted field name
      // goes into the error.
      target.titleTv = Utils.findRequiredViewAsType(view, R.id.crop_detected_pathogen_item_title, "field 'titleTv'", TextView.class);
      target.imagesCountText = Utils.findRequiredViewAsType(view, R.id.crop_detected_pathogen_item_imageCount, "field 'imagesCountText'", TextView.class);
      // The view at this ID must be an ImagePagerView or a subclass of it, or the typed lookup
      // throws.
      target.imagePager = Utils.findRequiredViewAsType(view, R.id.crop_detected_pathogen_item_imagePager, "field 'imagePager'", ImagePagerView.class);
      target.seeTreatmentBtn = Utils.findRequiredViewAsType(view, R.id.crop_detected_pathogen_item_seeTreatmentBtn, "field 'seeTreatmentBtn'", MaterialButton.class);
   }

   public void unbind() {
      CropDetectedPathogenItemDelegate_A.ViewHolder target = this.target;
      // A repeated unbind throws IllegalStateException, since target was set to null on the first
      // call.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Target is nulled before the fields are reset, which marks this binding as cleared for
         // any later unbind.
         this.target = null;
         target.titleTv = null;
         target.imagesCountText = null;
         target.imagePager = null;
         target.seeTreatmentBtn = null;
      }
   }
}
