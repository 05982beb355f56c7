/*
 * Finds the symptoms holder's text view by ID and assigns it to the holder. unbind releases that
 * reference again.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class AboutPathogenSymptomsItemDelegate$ViewHolder_ViewBinding implements Unbinder {
   public AboutPathogenSymptomsItemDelegate.ViewHolder target;

   public AboutPathogenSymptomsItemDelegate$ViewHolder_ViewBinding(AboutPathogenSymptomsItemDelegate.ViewHolder target, View view) {
      this.target = target;
      // This fails with an exception if the ID is absent or the view is not a TextView. The quoted
      // field name identifies which lookup failed.
      target.textTextView = Utils.findRequiredViewAsType(view, R.id.about_pathogen_symptoms_item_text, "field 'textTextView'", TextView.class);
   }

   public void unbind() {
      AboutPathogenSymptomsItemDelegate.ViewHolder target = this.target;
      // A repeated unbind throws IllegalStateException, since the first call already set target to
      // null.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.textTextView = null;
      }
   }
}
