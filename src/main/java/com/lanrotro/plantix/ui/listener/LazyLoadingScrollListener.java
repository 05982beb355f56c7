/*
 * Requests more posts when the list is scrolled near its end. The subclass must be a
 * PostFragment.PostScrollListener, because onScrolled casts to it, and linearLayoutManager must be
 * set before the first scroll event.
 */
package com.lanrotro.plantix.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.plantix.domain.FeedPostFilter;
import com.lanrotro.plantix.forum.fragments.PostFragment;
import com.lanrotro.plantix.forum.fragments.PostListViewModel;
import com.lanrotro.plantix.repositories.community.FeedRepositoryImpl;

public abstract class LazyLoadingScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager linearLayoutManager;
    public int lastItemCount = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int itemCount = linearLayoutManager.getItemCount();
        // Any other subclass fails here with a ClassCastException.
        PostFragment.PostScrollListener listener = (PostFragment.PostScrollListener) this;
        FeedPostFilter postListFilter = listener.fragment.viewModel.postListFilter;
        // Request the next posts once the last visible item is within three items of the end.
        boolean hasLeftPosts = postListFilter != null
                && !((FeedRepositoryImpl.FeedPostFilterImpl) postListFilter).leftPostKeys.isEmpty();
        // Example: with 20 items, a last visible position of 17 or more meets 17 >= 20 - 3 and
        // triggers a request.
        if (hasLeftPosts && lastVisibleItemPosition >= itemCount - 3) {
            PostListViewModel viewModel = listener.fragment.viewModel;
            // Scroll events keep firing while a request is in flight; this flag stops them from
            // sending duplicate requests.
            if (!viewModel.isRequestingPosts) {
                // Records the item count at the moment of the request.
                lastItemCount = itemCount;
                FeedPostFilter nextFilter = viewModel.postListFilter;
                if (nextFilter != null) {
                    // Set before requestNext so that scroll events arriving during the request are
                    // skipped; the next batch asks for 10 posts.
                    viewModel.isRequestingPosts = true;
                    ((FeedRepositoryImpl.FeedPostFilterImpl) nextFilter).requestNext(10);
                }
            }
        }
    }

}
