/*
 * Base class for paged post filters. It holds the feed type, the page size, the last page and all
 * results gathered so far. A page arrives through setLastResult, usually via loadPostsByKeys,
 * which appends it, advances currentPage and then notifies the listener on the main thread.
 * hasNext judges from the size of the last page whether another page is likely. getType, next and
 * query building are left to subclasses.
 */
package com.lanrotro.plantix.forum.backend.post.filter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.ThreadLogUtil;

import java.util.ArrayList;
import java.util.List;

abstract class Filter implements IFilter {

    private static final PLogger LOG = PLogger.forClass(Filter.class);

    protected OnLoadCompleteListener<IPostFilter> listener;

    protected FeedType feedType = FeedType.MY_COMMUNITY;
    protected int pageSize = 10;
    /**
     * -1 means no page has been loaded yet. The first non-empty page makes it 0.
     */
    protected int currentPage = -1;
    protected List<RichPost> lastResultSet = new ArrayList<>();
    protected List<RichPost> resultSet = new ArrayList<>();

    public void setFeedType(FeedType feedType) {
        this.feedType = feedType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setListener(OnLoadCompleteListener<IPostFilter> listener) {
        this.listener = listener;
    }

    @Override
    public FeedType getFeed() {
        return feedType;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean hasNext() {
        // Only a full last page signals more pages. With pageSize 10, a last page of 10 posts
        // returns true, and a page of 7 or of none returns false.
        return LOG.t("hasNext()", !this.lastResultSet.isEmpty() && this.lastResultSet.size() >= pageSize);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @NonNull
    @Override
    public List<RichPost> getLastResultSet() {
        return lastResultSet;
    }

    @NonNull
    @Override
    public List<RichPost> getResultSet() {
        return resultSet;
    }

    @Override
    public int getResultSize() {
        return resultSet.size();
    }

    /**
     * The filter keeps its own copies of the posts. An empty page still clears lastResultSet,
     * which makes hasNext false, but it leaves currentPage unchanged. Posts already present are
     * not filtered out here, and containsKey lets callers check for them.
     */
    @Override
    public void setLastResult(List<RichPost> lastResultSet) {
        this.lastResultSet.clear();
        this.lastResultSet.addAll(lastResultSet);

        this.resultSet.addAll(lastResultSet);

        if (!lastResultSet.isEmpty())
            currentPage++;
    }

    @Override
    public boolean containsKey(String key) {
        // A linear scan over every result gathered so far.
        for (RichPost p : resultSet) {
            if (p.getPost().getKey().equals(key))
                return true;
        }
        return false;
    }

    @Override
    public void invokeListener() {
        if (listener == null) {
            LOG.w("PostFilter has no listener that can be invoked!");
        } else {
            ThreadLogUtil.logThread(Filter.class,"invokeListener().beforeHandler.");
            // Posting to the main looper means the listener runs on the UI thread even if loading
            // finished on another thread. The listener is read inside run, so a removeListener
            // call made before the post runs drops the callback.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ThreadLogUtil.logThread(Filter.class,"invokeListener().inHandler.");
                    OnLoadCompleteListener<IPostFilter> current = listener;
                    if (current != null)
                        current.onLoadComplete(Filter.this, null);
                }
            });
        }
    }

    @Override
    public void invokeListenerOnError(final LoadException e){
        if (listener == null) {
            LOG.w("PostFilter has no listener that can be invoked!");
        } else {
            ThreadLogUtil.logThread(Filter.class,"invokeListenerOnError().beforeHandler.");
            // Reports the error with a null instance, and is delivered on the main thread in the
            // same way as invokeListener.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ThreadLogUtil.logThread(Filter.class,"invokeListenerOnError().inHandler.");
                    OnLoadCompleteListener<IPostFilter> current = listener;
                    if (current != null)
                        current.onLoadComplete(null, e);
                }
            });
        }
    }

    @Override
    public String toString() {
        return "Filter{" +
                "feedType='" + feedType.key + '\'' +
                ", pageSize=" + pageSize +
                ", currentPage=" + currentPage +
                ", lastResultSet=" + lastResultSet +
                '}';
    }

    @Override
    public void loadPostsByKeys(List<String> keys) {
        LOG.t("loadPostsFromKeys() size: " + keys.size());

        // On success the page is stored before the listener is told. On a null result only the
        // error is passed on, and the results stay unchanged.
        new RichPost.ListLoader().loadPosts(keys, new OnLoadCompleteListener<List<RichPost>>() {
            @Override
            public void onLoadComplete(@Nullable List<RichPost> instance, @Nullable LoadException e) {
                if (instance != null) {
                    LOG.t("loadPostsByKeys() success, size: " + instance.size());
                    Filter.this.setLastResult(instance);
                    Filter.this.invokeListener();
                } else {
                    Filter.this.invokeListenerOnError(e);
                }
            }
        });
    }

    @Override
    public void removeListener() {
        listener = null;
    }

    @Override
    public OnLoadCompleteListener<IPostFilter> getListener() {
        return listener;
    }
}
