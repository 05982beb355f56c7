/*
 * Shows a title-less dialog with two buttons that let the user pick the community feed or the
 * global feed. A click passes the matching FeedType to the caller's Callback and then dismisses
 * the dialog. The only way to create it is the static show method.
 */
package com.lanrotro.plantix.forum.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.log.PLogger;

public class ChooseFeedDialog extends AppCompatDialog
{
    private static final PLogger LOG = PLogger.forClass(ChooseFeedDialog.class);

    /**
     * The constructor is private, so this is the single entry point; each call builds and shows a
     * new dialog.
     */
    public static void show(Context context, final Callback callback)
    {
        new ChooseFeedDialog(context, callback).show();
    }

    private ChooseFeedDialog(Context context, final Callback callback)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_forum_chose_feed);

        View myCommunityBtn = findViewById(R.id.my_community_feed_button);
        View globalBtn = findViewById(R.id.gloable_feed_button);

        myCommunityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the choice is delivered even if dismissing
                // triggers other listeners.
                callback.onFeedChosen(FeedType.MY_COMMUNITY);
                dismiss();
            }
        });

        globalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onFeedChosen(FeedType.GLOBAL);
                dismiss();
            }
        });
    }

    public interface Callback
    {
        void onFeedChosen(FeedType feedType);
    }
}
