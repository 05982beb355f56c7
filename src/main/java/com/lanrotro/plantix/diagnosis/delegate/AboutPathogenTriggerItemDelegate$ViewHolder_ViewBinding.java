/*
 * Resolves the trigger holder's text view by resource ID and stores it in the holder. unbind nulls
 * that field once.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class AboutPathogenTriggerItemDelegate$ViewHolder_ViewBinding implements Unbinder {
   public AboutPathogenTriggerItemDelegate.ViewHolder target;

   public AboutPathogenTriggerItemDelegate$ViewHolder_ViewBinding(AboutPathogenTriggerItemDelegate.ViewHolder target, View view) {
      this.target = target;
      // Throws if no view has this ID or the view is not a TextView. The message names the field.
      target.textTextView = Utils.findRequiredViewAsType(view, R.id.about_pathogen_trigger_item_text, "field 'textTextView'", TextView.class);
   }

   public void unbind() {
      AboutPathogenTriggerItemDelegate.ViewHolder target = this.target;
      // A null target means the binding was already cleared, so a second unbind throws.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.textTextView = null;
      }
   }
}
