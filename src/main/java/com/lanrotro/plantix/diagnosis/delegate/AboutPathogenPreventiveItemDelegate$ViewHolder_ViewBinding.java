/*
 * Looks up the single text view of a preventive-measures holder and stores it in the holder.
 * unbind clears that field again.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class AboutPathogenPreventiveItemDelegate$ViewHolder_ViewBinding implements Unbinder {
   public AboutPathogenPreventiveItemDelegate.ViewHolder target;

   public AboutPathogenPreventiveItemDelegate$ViewHolder_ViewBinding(AboutPathogenPreventiveItemDelegate.ViewHolder target, View view) {
      this.target = target;
      // Throws if the layout has no view with this ID, or if that view is not a TextView. The
      // field name is included in the message.
      target.textTextView = Utils.findRequiredViewAsType(view, R.id.about_pathogen_preventive_measures_item_text, "field 'textTextView'", TextView.class);
   }

   public void unbind() {
      AboutPathogenPreventiveItemDelegate.ViewHolder target = this.target;
      // Unbinding twice throws, because target is already null after the first call.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.textTextView = null;
      }
   }
}
