/*
 * Supplies a view holder for an adapter position. The single implementation keeps one cached
 * holder and replaces it only when the position's view type differs from the cached one.
 */
package com.lanrotro.plantix.ui.recycler_view.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewRetriever{

    RecyclerView.ViewHolder getViewHolderForPosition(int position);

    final class RecyclerViewRetriever implements ViewRetriever {
        public final RecyclerView recyclerView;
        public int currentViewType;

        public RecyclerView.ViewHolder currentViewHolder;

        public RecyclerViewRetriever(final RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            // -1 as the initial type makes the first lookup create a holder.
            this.currentViewType = -1;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolderForPosition(final int position) {
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null ) {
                // Only create a new holder when the view type changes; otherwise reuse the cached one.
                if(currentViewType != adapter.getItemViewType(position) ) {
                    currentViewType = adapter.getItemViewType(position);
                    // The holder is created against the RecyclerView's parent, which must be a
                    // ViewGroup for this cast to succeed. It is not bound to the position's data
                    // here.
                    currentViewHolder = adapter.createViewHolder((ViewGroup) recyclerView.getParent(), currentViewType);
                }
            }
            // With no adapter set, the previously cached holder is returned, or null if none was
            // ever created.
            return currentViewHolder;
        }
    }

}
