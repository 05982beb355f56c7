/*
 * Sticky EventBus event asking post lists of one feed type to refresh; new subscribers keep
 * receiving it until a receiver calls removeSticky.
 */
package com.lanrotro.plantix.forum.events;

import com.lanrotro.plantix.forum.backend.feed.FeedType;

import org.greenrobot.eventbus.EventBus;

public class RefreshPostListEvent {

    public final FeedType feedType;

    private RefreshPostListEvent(FeedType feedType) {
        this.feedType = feedType;
    }

    public static void postSticky(FeedType feedType) {
        EventBus.getDefault().postSticky(new RefreshPostListEvent(feedType));
    }

    public void removeSticky() {
        // Removes the stored sticky event only while this same instance is still the one stored
        // for its class.
        EventBus.getDefault().removeStickyEvent(this);
    }

}
