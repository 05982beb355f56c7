/*
 * Receives the result of building styled community text for a post row and shows it in the row's
 * text view with a fade-in. On success, the styled text is set as spannable. On failure, the error
 * is recorded in Crashlytics with the post key and the plain text is shown, so the text view
 * becomes visible either way.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrotro.plantix.inapplink.view.CommunityText;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailsPostItem;

public class PostItemTextCallback implements CommunityText.CreateCallback {

    private final PathogenDetailsPostItem item;
    private final PostItemDelegate.ViewHolder viewHolder;

    public PostItemTextCallback(PostItemDelegate delegate,
                                PostItemDelegate.ViewHolder viewHolder,
                                PathogenDetailsPostItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public void onStyledTextCreated(CharSequence styledText) {
        viewHolder.textTV.setText(styledText, TextView.BufferType.SPANNABLE);
        ViewCompat.animate(viewHolder.textTV)
                .alpha(1)
                .start();
    }

    @Override
    public void onStyledTextCreationError(Throwable t) {
        // Wrapping keeps the original cause while adding the post key to the report.
        final IllegalStateException exception = new IllegalStateException(
                "Could not create styled text for post with key: " +
                        this.item.richPost.post.getKey(), t);
        FirebaseCrashlytics.getInstance().recordException(exception);
        // Just show unstyled text on error
        viewHolder.textTV.setText(item.communityText.getNotStyledText());
        ViewCompat.animate(viewHolder.textTV)
                .alpha(1)
                .start();
    }
}
