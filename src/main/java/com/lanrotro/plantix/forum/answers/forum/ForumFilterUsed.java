/*
 * Records which post filter was used in which feed. Null arguments become placeholder names. The
 * filter name is stored twice: under a key named after the feed, and under the fixed key Filter.
 */
package com.lanrotro.plantix.forum.answers.forum;

import com.lanrotro.plantix.answers.PlantixCustomEvent;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.post.filter.PostFilterType;

public class ForumFilterUsed extends PlantixCustomEvent {

    public ForumFilterUsed(PostFilterType postFilterType, FeedType feedType) {
        super("ForumFilterUsedEvent");
        String feedName = feedType != null ? feedType.name() : "FEED_NOT_SET";
        String filterName = postFilterType != null ? postFilterType.name() : "FILTER_NOT_SET";
        putCustomAttribute(feedName, filterName);
        putCustomAttribute("Filter", filterName);
    }
}
