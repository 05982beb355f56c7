/*
 * Holds the forum post list's rows in one mutable list and hands each row to the delegate whose
 * item type it matches. The list starts with only the loading row. New lists go through
 * dispatchChanges, which moves per-post UI state from old models onto new ones with the same post
 * key, then diffs and swaps the list. setLoadingList builds on that, and updateState edits one
 * shown model in place.
 */
package com.lanrotro.plantix.forum.post.postlist.adapter;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.domain.community.PostTranslation;
import com.lanrotro.plantix.forum.post.postlist.delegate.AbsPostListItemDelegate;
import com.lanrotro.plantix.forum.post.postlist.delegate.ActionListener;
import com.lanrotro.plantix.forum.post.postlist.delegate.CreatePostItemDelegate;
import com.lanrotro.plantix.forum.post.postlist.delegate.FilterHeadItemDelegate;
import com.lanrotro.plantix.forum.post.postlist.delegate.PostItemDelegate;
import com.lanrotro.plantix.forum.post.postlist.model.PostItemModel;
import com.lanrotro.plantix.forum.post.postlist.model.PostListItem;
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class PostListDelegateAdapter extends AbsDelegationAdapter<List<PostListItem>> {
    public static final PostListItem LOADING_INDICATOR = PostListItem.LOADING;
    public static final PostListItem EMPTY = PostListItem.EMPTY;
    public static final PostListItem NOT_REACHABLE = PostListItem.NOT_REACHABLE;
    public final PostItemStateTransfer stateTransfer;

    public PostListDelegateAdapter(@NonNull ActionListener postItemActions, @NonNull FilterHeadItemDelegate.ActionListener filtersActions) {
        this.stateTransfer = new PostItemStateTransfer();
        // Each delegate matches one item type, so a row whose type none of these match cannot be
        // shown.
        delegatesManager.addDelegate(new FilterHeadItemDelegate(filtersActions));
        delegatesManager.addDelegate(new PostItemDelegate(postItemActions));
        delegatesManager.addDelegate(new CreatePostItemDelegate());
        delegatesManager.addDelegate(AbsPostListItemDelegate.EMPTY);
        delegatesManager.addDelegate(AbsPostListItemDelegate.LOADING);
        delegatesManager.addDelegate(AbsPostListItemDelegate.NOT_REACHABLE);
        items = new ArrayList<>();
        // Until the first dispatch only the loading row is shown, so the first diff starts from
        // that single item.
        items.add(LOADING_INDICATOR);
    }

    public final void dispatchChanges(List<PostListItem> newItems) {
        // Carry the UI state of already shown posts over to their new models
        ArrayMap<Object, PostItemModel> oldModels = new ArrayMap<>(items.size());
        for (PostListItem item : items) {
            if (item instanceof PostItemModel) {
                PostItemModel oldModel = (PostItemModel) item;
                // Keyed by post key; if two old rows share a key, the later one overwrites the
                // earlier.
                oldModels.put(oldModel.richPost.post.getKey(), oldModel);
            }
        }
        for (PostListItem item : newItems) {
            if (item instanceof PostItemModel) {
                PostItemModel newModel = (PostItemModel) item;
                PostItemModel oldModel = oldModels.get(newModel.richPost.post.getKey());
                if (oldModel != null) {
                    int state = oldModel.state;
                    PostTranslation translation = oldModel.postTranslation;
                    // State 1 is only kept together with its translation
                    if (state == 1 && translation != null) {
                        newModel.postTranslation = translation;
                    } else {
                        // Any other case resets to 0; for example, old state 2, or state 1 with a
                        // null translation, both give the new model state 0.
                        state = 0;
                    }
                    newModel.state = state;
                    newModel.isShareInProgress = oldModel.isShareInProgress;
                }
            }
        }
        // calculateDiff runs now, while items still holds the old rows; clearing first would diff
        // an empty list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PayloadDiffCallback.Default<>(items, newItems));
        items.clear();
        // Rows are copied into the existing list, so later changes to the caller's list do not
        // reach the adapter.
        items.addAll(newItems);
        // Sent after the swap, so getItemCount already reports the new size when RecyclerView
        // handles the updates.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies loadingItems, so the caller's list is untouched; for example, two posts give three
     * rows, with the loading indicator last.
     */
    public void setLoadingList(@NonNull List<PostListItem> loadingItems) {
        List<PostListItem> newItems = new ArrayList<>(loadingItems);
        newItems.add(LOADING_INDICATOR);
        dispatchChanges(newItems);
    }

    public void updateState(@NonNull PostItemModel model, int newState) {
        // indexOf uses equals; a model not in the list gives -1 and nothing happens.
        final int position = items.indexOf(model);
        if (position >= 0) {
            final PostListItem postItemModel = items.get(position);
            if (postItemModel instanceof PostItemModel) {
                ((PostItemModel) postItemModel).state = newState;
                // The bind for this position receives STATE in its payload list.
                notifyItemChanged(position, PostListChanges.STATE);
            }
        }
    }
}
