/*
 * Adapter delegates that choose rows of the post details list by comparing each item's
 * PostDetailsModelType with the type fixed in the constructor. The two nested delegates both draw
 * the row that sits below the comments: they inflate the same layout and differ only in which of
 * its two child views they show. One shows a loading indicator and the other an empty state.
 */
package com.lanrotro.plantix.forum.post.details.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.details.adapter.ActionListener;
import com.lanrotro.plantix.forum.post.details.model.PostDetailsModel;
import com.lanrotro.plantix.forum.post.details.model.PostDetailsModelType;

import java.util.List;

public abstract class AbsPostDetailsDelegate<M extends PostDetailsModel, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<M, PostDetailsModel, VH> {


    /**
     * The type is fixed for the life of the delegate, and it alone decides which items this
     * delegate claims.
     */
    public AbsPostDetailsDelegate(PostDetailsModelType type) {
        this.type = type;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public ActionListener actionListener;
    public final PostDetailsModelType type;

    @Override
    public boolean isForViewType(@NonNull PostDetailsModel item, @NonNull List<PostDetailsModel> items, int position) {
        return isForViewType(item);
    }

    /**
     * Matching uses the enum the model reports, not the model's class. A Loading model is taken by
     * the delegate built with LOADING_COMMENTS because its getType returns that value.
     */
    public boolean isForViewType(PostDetailsModel item) {
        return type == item.getType();
    }


    public static class LoadingDelegate extends AbsPostDetailsDelegate<PostDetailsModel.Loading, ViewHolder> {
        public LoadingDelegate() {
            super(PostDetailsModelType.LOADING_COMMENTS);
        }

        /**
         * Routes the list-based check to the single-item check, so the list and position never
         * affect the choice.
         */
        @Override
        public boolean isForViewType(@NonNull PostDetailsModel item, @NonNull List<PostDetailsModel> items, int position) {
            return super.isForViewType(item);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            // Both nested delegates inflate this layout, so one layout serves both the loading and
            // the empty state.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.post_details_item_bottom_space, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PostDetailsModel.Loading item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
            // Both child views are set on every bind. This makes the row show exactly one state
            // whatever the layout's default visibilities are.
            View emptyView = holder.itemView.findViewById(R.id.post_details_item_bottom_space_empty);
            emptyView.setVisibility(View.GONE);
            View loadingView = holder.itemView.findViewById(R.id.post_details_item_bottom_space_laoding);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public static class NoCommentsDelegate extends AbsPostDetailsDelegate<PostDetailsModel.NoComments, ViewHolder> {
        public NoCommentsDelegate() {
            super(PostDetailsModelType.NO_COMMENTS);
        }

        @Override
        public boolean isForViewType(@NonNull PostDetailsModel item, @NonNull List<PostDetailsModel> items, int position) {
            return super.isForViewType(item);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.post_details_item_bottom_space, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PostDetailsModel.NoComments item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
            // This is the mirror of the loading bind: the empty view is shown and the loading view
            // is hidden.
            View emptyView = holder.itemView.findViewById(R.id.post_details_item_bottom_space_empty);
            emptyView.setVisibility(View.VISIBLE);
            View loadingView = holder.itemView.findViewById(R.id.post_details_item_bottom_space_laoding);
            loadingView.setVisibility(View.GONE);
        }
    }
}
