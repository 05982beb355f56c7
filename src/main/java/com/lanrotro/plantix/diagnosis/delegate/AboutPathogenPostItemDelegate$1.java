/*
 * Restores full opacity to a post image when a Picasso load ends, on success and on error alike.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import com.squareup.picasso.Callback;

public class AboutPathogenPostItemDelegate$1 implements Callback {
   public final AboutPathogenPostItemDelegate.ViewHolder holder;

   public AboutPathogenPostItemDelegate$1(AboutPathogenPostItemDelegate delegate, AboutPathogenPostItemDelegate.ViewHolder holder) {
      this.holder = holder;
   }

   /**
    * An error also animates alpha to 1, so the image view becomes visible even when no image
    * loaded.
    */
   public void onError(Exception e) {
      this.holder.imageView.animate().alpha(1.0F).start();
   }

   public void onSuccess() {
      this.holder.imageView.animate().alpha(1.0F).start();
   }
}
