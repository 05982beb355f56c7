/*
 * Binds the four views of a post holder by resource ID and clears them again later. The
 * constructor looks up each required view, casts it to its type, and stores it in the holder's
 * field. unbind nulls those fields and may be called only once per binding.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class AboutPathogenPostItemDelegate$ViewHolder_ViewBinding implements Unbinder {
   public AboutPathogenPostItemDelegate.ViewHolder target;

   public AboutPathogenPostItemDelegate$ViewHolder_ViewBinding(AboutPathogenPostItemDelegate.ViewHolder target, View view) {
      this.target = target;
      // findRequiredViewAsType throws if the ID is not under the given view or the view has a
      // different type. The quoted field name appears in that error.
      target.imageView = Utils.findRequiredViewAsType(view, R.id.suggest_post_item_image, "field 'imageView'", ImageView.class);
      target.titleTV = Utils.findRequiredViewAsType(view, R.id.suggest_post_item_title, "field 'titleTV'", TextView.class);
      target.textTV = Utils.findRequiredViewAsType(view, R.id.suggest_post_item_text, "field 'textTV'", TextView.class);
      target.userTimeTv = Utils.findRequiredViewAsType(view, R.id.suggest_post_item_userTime, "field 'userTimeTv'", TextView.class);
   }

   public void unbind() {
      AboutPathogenPostItemDelegate.ViewHolder target = this.target;
      // After the first unbind, target is null, so a second call lands here and throws.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Target is nulled before the fields are reset, which marks this binding as cleared for
         // any later unbind.
         this.target = null;
         target.imageView = null;
         target.titleTV = null;
         target.textTV = null;
         target.userTimeTv = null;
      }
   }
}
