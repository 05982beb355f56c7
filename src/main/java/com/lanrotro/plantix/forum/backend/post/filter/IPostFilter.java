/*
 * Public view of a paged post filter. Callers read the feed, the page size and the results, ask
 * for another page with next() while hasNext() reports that one is likely, and detach their
 * listener with removeListener.
 */
package com.lanrotro.plantix.forum.backend.post.filter;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.post.RichPost;

import java.util.List;

public interface IPostFilter {
    FeedType getFeed();
    int getPageSize();
    boolean hasNext();
    int getCurrentPage();

    @NonNull
    List<RichPost> getLastResultSet();

    @NonNull
    List<RichPost> getResultSet();

    int getResultSize();

    PostFilterType getType();

    void next();

    @Override
    String toString();

    void removeListener();
}
