/*
 * Opens a forum post from link data whose screen is the post-detail screen. The post_id query
 * value is kept as a string, and any non-empty text counts as an id, with no number check as the
 * disease link has. Validity is fixed in the constructor. startDeeplinkAction puts the post detail
 * above the main screen's community page, and handled hands completion back to the wrapped link
 * data.
 */
package com.lanrotro.plantix.deeplink.incoming;

import android.app.Activity;
import android.support.v4.app.TaskStackBuilder;

import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.deeplink.DeeplinkScreen;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.activities.PostDetailsActivity;

public class IncPostDetailDeeplink implements IncomingDeeplink {
    private static final PLogger LOG = PLogger.forClass(IncPostDetailDeeplink.class);

    private static final String QUERY_PARAM_POST_ID = "post_id";

    private final IncomingDeeplinkData incDeeplink;
    private final String postId;
    private final boolean isValid;

    IncPostDetailDeeplink(IncomingDeeplinkData incDeeplink) {
        this.incDeeplink = incDeeplink;
        this.postId = parsePostId(incDeeplink);

        // Requires both a post_id value and the post-detail screen; "post_id=abc" passes because
        // the format is not checked.
        this.isValid = !this.postId.isEmpty()
                && incDeeplink.getScreen().equals(DeeplinkScreen.POST_DETAIL);
    }

    private String parsePostId(IncomingDeeplinkData depDeeplink) {
        LOG.t("parsePostId()");
        String postIdString = depDeeplink.getParam(QUERY_PARAM_POST_ID);
        LOG.d("postIdString: " + postIdString);
        if (postIdString.isEmpty()) {
            postIdString = "";
            LOG.w(QUERY_PARAM_POST_ID + " not found in query!");
        }
        return postIdString;
    }

    @Override
    public void startDeeplinkAction(Activity activity, boolean hasNotificationData) {
        // The main activity on its community page sits below the post, so back navigation lands in
        // the community section.
        TaskStackBuilder.create(activity)
                .addNextIntent(MainActivity.getStartIntent(activity, MainActivity.Fragments.PAGE_COMMUNITY))
                .addNextIntent(PostDetailsActivity.getShowIntent(activity, postId))
                .startActivities();
    }

    @Override
    public void handled() {
        LOG.t("handled()");
        incDeeplink.handled();
    }

    @Override
    public boolean isValid() {
        return LOG.r("isValid()", isValid);
    }
}
