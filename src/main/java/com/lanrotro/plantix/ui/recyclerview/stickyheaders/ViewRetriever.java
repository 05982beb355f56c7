/*
 * The nested RecyclerViewRetriever keeps a RecyclerView together with a current view holder and
 * view type. The type starts as RecyclerView.INVALID_TYPE and the holder as null until set.
 */
package com.lanrotro.plantix.ui.recyclerview.stickyheaders;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ViewRetriever {

    final class RecyclerViewRetriever implements ViewRetriever {
        public final RecyclerView recyclerView;
        public RecyclerView.ViewHolder currentViewHolder;
        public int currentViewType;

        public RecyclerViewRetriever(@NonNull RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.currentViewType = RecyclerView.INVALID_TYPE;
        }
    }

}
