/*
 * Receives the result of building styled text for a community post and shows it in the holder's
 * text view. On success the spannable text is set and faded to full opacity. On failure the error
 * is wrapped with the post key and recorded with Crashlytics. The item's unstyled text is then
 * shown instead, with the same fade.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenPostItem;
import com.lanrotro.plantix.inapplink.view.CommunityText;

public class AboutPathogenPostItemDelegate$2 implements CommunityText.CreateCallback {
   public final AboutPathogenPostItemDelegate.ViewHolder holder;
   public final AboutPathogenPostItem item;

   public AboutPathogenPostItemDelegate$2(AboutPathogenPostItemDelegate delegate, AboutPathogenPostItemDelegate.ViewHolder holder, AboutPathogenPostItem item) {
      this.holder = holder;
      this.item = item;
   }

   public void onStyledTextCreated(CharSequence styledText) {
      // BufferType.SPANNABLE keeps the text as a Spannable, so its styling spans stay attached.
      this.holder.textTV.setText(styledText, TextView.BufferType.SPANNABLE);
      ViewCompat.animate(this.holder.textTV).alpha(1.0F).start();
   }

   public void onStyledTextCreationError(Throwable error) {
      // The post key in the message identifies which post failed in the crash report. The original
      // error is kept as the cause.
      IllegalStateException exception = new IllegalStateException("Could not create styled text for post with key: " + this.item.richPost.post.getKey(), error);
      FirebaseCrashlytics.getInstance().recordException(exception);
      // Fall back to the plain text when styling fails
      this.holder.textTV.setText(this.item.communityText.getNotStyledText());
      // The fade runs on both paths, so the text view reaches full opacity whether or not styling
      // worked.
      ViewCompat.animate(this.holder.textTV).alpha(1.0F).start();
   }
}
