/*
 * Shows a paged list of forum posts for one feed type and sort filter, both read back from the
 * fragment arguments that prepare stores. An IPostFilter built with this fragment as its listener
 * fetches each page on next(), and onLoadComplete moves the outcome to the UI thread to present
 * posts or reset the loading state. The flags isLoading, isInitialLoad, invalidateDataSet and
 * refreshingContent are shared between the methods that start loads and the completion path. They
 * decide which progress indicator shows and whether results are appended to the adapter or replace
 * its items. EventBus registration runs from onResume to onPause, and onResume starts a new
 * initial load whenever the filter has been dropped.
 */
package com.lanrotro.plantix.forum.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.ForumVersion;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.backend.post.filter.IPostFilter;
import com.lanrotro.plantix.forum.backend.post.filter.PostFilterBuilder;
import com.lanrotro.plantix.forum.backend.post.filter.PostFilterType;
import com.lanrotro.plantix.forum.events.ForumVersionUpdateEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.ui.adapter.PostListAdapter;
import com.lanrotro.plantix.forum.ui.ForumStateView;
import com.lanrotro.plantix.forum.ui.lazy.LazyLoadingScrollListener;
import com.lanrotro.plantix.util.Toaster;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostFragment extends Fragment implements OnLoadCompleteListener<IPostFilter> {

    private static final PLogger LOG = PLogger.forClass(PostFragment.class);
    private static final String EXTRA_FEED_TYPE = PostFragment.class.getName() + ".EXTRA_FEED_TYPE";
    private static final String EXTRA_FILTER_TYPE = PostFragment.class.getName() + ".EXTRA_FILTER_TYPE";

    /**
     * Must run before the view is created, because onCreateView reads and casts both extras back
     * from the arguments. Without arguments, getArguments() returns null and view creation fails.
     * Returns this so it can be chained onto the constructor.
     */
    public PostFragment prepare(FeedType feedType, PostFilterType filter) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_FEED_TYPE, feedType);
        args.putSerializable(EXTRA_FILTER_TYPE, filter);
        setArguments(args);
        return this;
    }

    private LoadingListener loadingListener;
    private SwipeRefreshLayout swipeRefresh;
    private ForumStateView forumStateView;
    private RecyclerView postListRecyclerView;
    private View progressPage;
    private ProgressBar initialLoadProgressBar;

    /**
     * Null means no page source exists; clearContent sets it back to null, and onResume treats
     * null as the signal to start a fresh initial load.
     */
    private IPostFilter aPostFilter;

    /**
     * Page size handed to the filter builder, so each next() call asks for up to 15 posts.
     */
    private int limit = 15;
    private FeedType feedType;
    private PostListAdapter adapter;
    private PostFilterType currentFilter = PostFilterType.Newest;

    /**
     * When set, the next non-empty result replaces the adapter's items instead of being appended;
     * presentPosts clears it after one use.
     */
    private boolean refreshingContent;

    private boolean isInitialLoad = false;
    /**
     * Set by onDestroyView so the first result shown after the view is recreated uses the filter's
     * whole result set rather than only its last page.
     */
    private boolean invalidateDataSet;
    /**
     * Guards lazy loading: while true, canLoad refuses, so fast scrolling cannot issue a second
     * next() before the current page arrives.
     */
    private boolean isLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        feedType = (FeedType) getArguments().getSerializable(EXTRA_FEED_TYPE);
        currentFilter = (PostFilterType) getArguments().getSerializable(EXTRA_FILTER_TYPE);
        final View root = inflater.inflate(R.layout.fragment_posts, container, false);

        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.fragment_posts_swiperefresh);
        forumStateView = (ForumStateView) root.findViewById(R.id.fragments_posts_forumStateView);
        postListRecyclerView = (RecyclerView) root.findViewById(R.id.fragment_posts_recyclerview);
        initialLoadProgressBar = (ProgressBar) root.findViewById(R.id.fragment_posts_fullProgressbar);
        progressPage = root.findViewById(R.id.fragment_posts_progressLayout);
        // This bottom indicator is used only for load-more pages; the first page uses the
        // full-screen progress bar instead.
        progressPage.setVisibility(View.GONE);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        postListRecyclerView.setLayoutManager(layoutManager);

        final LazyLoadingScrollListener scrollListener = new LazyLoadingScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                loadNextDataFromApi();
            }

            @Override
            public boolean canLoad(int currentPageNumber) {
                // Loading more requires an existing filter that reports further pages and no
                // request currently in flight.
                boolean canLoadMore = (aPostFilter != null && aPostFilter.hasNext());
                return !isLoading && canLoadMore;
            }
        };

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
                // The swipe spinner is turned off at once rather than when the load ends. Because
                // refreshContent keeps the old items, the full-screen bar stays hidden and no
                // indicator shows during the refresh.
                swipeRefresh.setRefreshing(false);
            }
        });
        postListRecyclerView.addOnScrollListener(scrollListener);

        adapter = new PostListAdapter(getLanguageHead());
        postListRecyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first page every time the view is created, so onResume finds a filter and
        // does not load again.
        showInitialPosts();
    }

    private PostLanguageHead getLanguageHead() {
        return null;
    }

    private void showInitialPosts() {
        LOG.t("showInitialPosts");
        // In maintenance or unsupported states nothing loads; the filter and flags are left as
        // they are, and no started-loading callback fires.
        if (ForumVersion.fromPreference().isInMaintenance()) {
            LOG.w("showInitialPosts, Forum is in maintenance, no load!");
            return;
        }
        if (!ForumVersion.fromPreference().isSupported()) {
            LOG.w("showInitialPosts, Forum is not supported, no load!");
            return;
        }

        LOG.v("showInitialPosts, Start Loading initial posts " + "[limit: " + limit + " posts]");

        executeInitialPostLoad();
        invokeListenerStartedLoading();
    }

    private void executeInitialPostLoad() {
        LOG.t("executeInitialPostLoad");
        // The flags must be set before next(). runOnUiThread runs immediately when already on the
        // UI thread, so a completion delivered there could otherwise be handled before these flags
        // exist.
        isInitialLoad = true;
        isLoading = true;

        // The full-screen bar appears only over an empty list; existing posts stay visible during
        // a reload.
        if (adapter.getItemCount() == 0) {
            initialLoadProgressBar.setVisibility(View.VISIBLE);
        }

        // A filter kept from an earlier view is reused, so invalidateDataSet, set in
        // onDestroyView, stays true. The next result then hands the filter's whole result set to
        // the new adapter.
        if (aPostFilter == null) {
            LOG.d("executeInitialPostLoad, Create new PostFilter");
            invalidateDataSet = false;
            aPostFilter = createFilter();
        } else {
            LOG.d("executeInitialPostLoad, Reuse cached PostFilter.");
        }

        // The load is only requested here; results arrive later through onLoadComplete.
        aPostFilter.next();
    }

    private void invokeListenerStartedLoading() {
        if (loadingListener != null) {
            loadingListener.onFirstPostsLoadingStarted();
        }
    }

    private IPostFilter createFilter() {
        // The current sort filter, feed type and page size are fixed into the filter. This
        // fragment becomes its listener, which is how completions reach onLoadComplete.
        return new PostFilterBuilder(currentFilter)
                .setFeed(feedType)
                .setPageSize(getLimit())
                .setListener(this)
                .build();
    }

    private void loadNextDataFromApi() {
        // With no filter, only a warning is reported; isLoading is untouched and nothing is shown.
        if(aPostFilter == null) {
            FirebaseException.logWarning("loadNextDataFromApi() : PostFilter null in PostFragmentBase!");
        } else if (aPostFilter.hasNext()) {
            LOG.d("loading more posts..");
            isLoading = true;
            showProgressIndicator();
            aPostFilter.next();
        }
    }

    /**
     * Handle here loaded posts from response.
     */
    protected void onLoadDone() {
        LOG.t("onLoadDone");
        // Cleared first so the scroll listener can request the next page as soon as this one is
        // presented.
        isLoading = false;

        if (isInitialLoad) {
            LOG.d("isInitialLoad");
            isInitialLoad = false;
            initialLoadProgressBar.setVisibility(View.GONE);
        }

        invokeListenerLoadingDone();
        dismissProgressIndicator();

        LOG.d("aPostFilter == " + aPostFilter);
        if(aPostFilter != null) {
            presentPosts(aPostFilter);
        } else {
            FirebaseException.logWarning("onLoadDone() : PostFilter null in PostFragmentBase!");
        }
    }

    private void presentPosts(IPostFilter aPostFilter) {
        // An empty result set switches to the empty state and hides the list, leaving the
        // adapter's contents as they were.
        if (aPostFilter.getResultSet().isEmpty()) {
            forumStateView.showForEmpty();
            postListRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            postListRecyclerView.setVisibility(View.VISIBLE);
            forumStateView.dismiss();
            List<RichPost> lastResultSet;
            // Example: if the view was recreated after two pages of 15, the new adapter receives
            // all the filter's results through getResultSet instead of only the 15 from
            // getLastResultSet.
            if (invalidateDataSet) {
                lastResultSet = aPostFilter.getResultSet();
            } else {
                lastResultSet = aPostFilter.getLastResultSet();
            }
            LOG.d("Last results = " + lastResultSet.size());
            // A pull-to-refresh swaps the adapter's items for the new page, while ordinary loads
            // append to what is already listed.
            if (refreshingContent) {
                adapter.updateItems(lastResultSet);
                refreshingContent = false;
            } else {
                adapter.addPosts(lastResultSet);
            }
            LOG.d("currentPage: " + aPostFilter.getCurrentPage());
            // After one presentation, later pages add only their own last result set.
            invalidateDataSet = false;
        }
    }

    protected void showProgressIndicator() {
        progressPage.setVisibility(View.VISIBLE);
    }

    private void dismissProgressIndicator() {
        // isShown is false when the view or any ancestor is hidden, so no hide is posted in that
        // case. The hide itself is queued on the view's message queue rather than applied at once.
        if (progressPage.isShown()) {
            progressPage.post(new Runnable() {
                @Override
                public void run() {
                    progressPage.setVisibility(View.GONE);
                }
            });
        }
    }

    private void invokeListenerLoadingDone() {
        if (loadingListener != null) {
            loadingListener.onPostsLoadingDone();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LOG.t("onDestroyView()");
        // Marks the data for full re-presentation, because the next view gets a new, empty adapter
        // while the fragment may keep its filter.
        invalidateDataSet = true;
        adapter.stop();
    }

    /**
     * Keeps the current items on screen and drops the filter, so the next page builds a fresh
     * filter and replaces the items through updateItems.
     */
    public void refreshContent() {
        refreshingContent = true;
        forumStateView.dismiss();
        clearContent(false);
        showInitialPosts();
    }

    /**
     * Unlike refreshContent, this empties the adapter first, so the new first page is appended to
     * an empty list.
     */
    public void updateContent() {
        refreshingContent = false;
        forumStateView.dismiss();
        clearContent(true);
        showInitialPosts();
    }

    protected void clearContent(boolean clearOldData) {
        if (aPostFilter != null) {
            // The old filter is detached from this fragment before being dropped, so the next load
            // always builds a new filter.
            aPostFilter.removeListener();
            aPostFilter = null;
        }
        if (adapter != null && clearOldData) {
            adapter.clearData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so version events are handled only
        // while the fragment is resumed.
        EventBus.getDefault().register(this);
        // A filter dropped while paused, for example by a version event or bindFilter, triggers a
        // reload here.
        if (aPostFilter == null) {
            showInitialPosts();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public int getLimit() {
        return limit;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumVersionUpdateEvent event) {
        // Empties the list and drops the filter but starts no load; the reload happens at the next
        // onResume.
        clearContent(true);
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void clearLoadingListener() {
        this.loadingListener = null;
    }

    public RecyclerView getPostListRecyclerView() {
        return postListRecyclerView;
    }

    @Override
    public void onLoadComplete(@Nullable final IPostFilter instance, @Nullable final LoadException e) {
        LOG.d("more posts for feed " + feedType);
        Activity activity = getActivity();
        // If the fragment is no longer attached, no view or flag is changed; only a warning is
        // logged.
        if (isAdded() && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (instance != null) {
                        onLoadDone();
                    } else {
                        // The failure path resets the same loading state as onLoadDone but leaves
                        // the adapter and the state view untouched.
                        isLoading = false;
                        isInitialLoad = false;
                        initialLoadProgressBar.setVisibility(View.GONE);
                        invokeListenerLoadingDone();
                        dismissProgressIndicator();
                        if (e != null) {
                            FirebaseException.printAndReport(e);
                        }
                        // The error toast is skipped when the fragment is not visible to the user.
                        if (isVisible()) {
                            Toaster.showLongText(R.string.unexpected_error_try_again);
                        }
                    }
                }
            });
        } else {
            FirebaseException.logWarning(getClass().getSimpleName() + " not attached to activity in onLoadComplete()");
        }
    }

    /**
     * Applies the new sort order at once, emptying the list and loading the first page with a new
     * filter.
     */
    public void updateByFilter(PostFilterType currentFilter) {
        this.currentFilter = currentFilter;
        updateContent();
    }

    public void bindFilter(PostFilterType filter) {
        // A null or unchanged filter is ignored. A new one empties the list but starts no load, so
        // loading waits for onResume or a later refresh.
        if (filter != null && filter != currentFilter) {
            currentFilter = filter;
            clearContent(true);
        }
    }

    public PostFilterType getCurrentFilter() {
        return currentFilter;
    }

    /**
     * Lets a host follow the first-page start and the end of every load, whether it succeeded or
     * failed.
     */
    interface LoadingListener {
        void onFirstPostsLoadingStarted();

        void onPostsLoadingDone();
    }
}
