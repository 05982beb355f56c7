/*
 * Base for the post details list delegates. It routes each PostDetailsModel to the delegate
 * registered for its PostDetailsModelType and carries two listeners that the owner sets after
 * construction. The two nested delegates cover the loading and no-comments states; both inflate
 * the same bottom space layout and differ only in which of its two children they show.
 */
package com.lanrotro.plantix.community.delegate;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.community.adapter.PostDetailsActionListener;
import com.lanrotro.plantix.community.adapter.PostDetailsAdapterListener;
import com.lanrotro.plantix.community.model.PostDetailsModel;
import com.lanrotro.plantix.community.model.PostDetailsModelType;

import java.util.List;

public abstract class AbsPostDetailsDelegate<M extends PostDetailsModel, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<M, PostDetailsModel, VH> {
    /**
     * Null until setAdapterListener runs.
     */
    public PostDetailsAdapterListener adapterListener;
    public final PostDetailsModelType type;
    /**
     * Null until setActionListener runs; CommentModelDelegate dereferences it on every bind.
     */
    public PostDetailsActionListener actionListener;

    public AbsPostDetailsDelegate(PostDetailsModelType type) {
        this.type = type;
    }

    public void setAdapterListener(PostDetailsAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setActionListener(PostDetailsActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean isForViewType(@NonNull PostDetailsModel item, @NonNull List<PostDetailsModel> items, int position) {
        // Unlike the other list delegate bases, this is not final, so a subclass may narrow the
        // match further.
        return type == item.getType();
    }

    public static class LoadingDelegate extends AbsPostDetailsDelegate<PostDetailsModel.Loading, ViewHolder> {
        public LoadingDelegate() {
            super(PostDetailsModelType.LOADING_COMMENTS);
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_details_item_bottom_space, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PostDetailsModel.Loading item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
            // Both children are set on every bind, so the visible state does not depend on the
            // layout's default visibility.
            holder.itemView.findViewById(R.id.post_details_item_bottom_space_empty).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.post_details_item_bottom_space_laoding).setVisibility(View.VISIBLE);
        }
    }

    public static class NoCommentsDelegate extends AbsPostDetailsDelegate<PostDetailsModel.NoComments, ViewHolder> {
        public NoCommentsDelegate() {
            super(PostDetailsModelType.NO_COMMENTS);
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_details_item_bottom_space, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PostDetailsModel.NoComments item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
            // Mirror of the loading case: the empty view shows and the loading view hides.
            holder.itemView.findViewById(R.id.post_details_item_bottom_space_empty).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.post_details_item_bottom_space_laoding).setVisibility(View.GONE);
        }
    }

    /**
     * Plain holder with no cached views; the delegates above look up children with findViewById on
     * each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
