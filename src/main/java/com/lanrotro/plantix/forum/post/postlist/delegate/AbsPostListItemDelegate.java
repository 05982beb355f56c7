/*
 * Base for post list delegates that each own one layout and one item type. A row is handled when
 * its type is the delegate's type. Holders come from inflating the layout and passing the view to
 * createViewHolder. The three static instances cover rows with no data to bind.
 */
package com.lanrotro.plantix.forum.post.postlist.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.postlist.model.PostListItem;
import com.lanrotro.plantix.forum.post.postlist.model.PostListItemType;

import java.util.List;

public abstract class AbsPostListItemDelegate<T extends PostListItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<T, PostListItem, VH> {
    /**
     * Single shared instances; the adapter registers these same objects.
     */
    public static final StaticPostListItemDelegate NOT_REACHABLE = new StaticPostListItemDelegate(R.layout.post_list_not_reachable_item, PostListItemType.NOT_REACHABLE);
    public static final StaticPostListItemDelegate LOADING = new StaticPostListItemDelegate(R.layout.post_list_page_loading, PostListItemType.LOADING);
    public static final StaticPostListItemDelegate EMPTY = new StaticPostListItemDelegate(R.layout.post_list_empty_item, PostListItemType.EMPTY);

    @NonNull
    public final PostListItemType type;
    public final int layoutId;
    public LayoutInflater inflater;

    public AbsPostListItemDelegate(int layoutId, PostListItemType type) {
        this.layoutId = layoutId;
        this.type = type;
    }

    @Override
    public boolean isForViewType(@NonNull PostListItem item, @NonNull List<PostListItem> items, int position) {
        // Compares with ==, so the item's type must be the very same object as type.
        return item.getType() == type;
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent) {
        final Context context = parent.getContext();
        // The inflater comes from each parent's own context.
        final LayoutInflater parentInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies layout params.
        return createViewHolder(parentInflater.inflate(layoutId, parent, false));
    }

    /**
     * Subclasses wrap the inflated row in their own holder.
     */
    public abstract VH createViewHolder(View view);

}
