/*
 * Base class for the delegates that each draw one HomeItemType in the home list. isForViewType
 * matches items by type. onBindViewHolder turns RecyclerView payloads into a set of integer action
 * codes, which subclasses receive in bindViewHolder. The inflate helper is shared by all
 * subclasses.
 */
package com.lanrotro.plantix.home.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.home.model.HomeItemModel;
import com.lanrotro.plantix.home.model.HomeItemType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbsHomeItemDelegate<M extends HomeItemModel, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<M, HomeItemModel, VH> {
    @NonNull
    public final HomeItemActionListener homeItemActionListener;
    public final HomeItemType type;
    /**
     * Created on the first inflate from the first parent's context and reused by later calls.
     */
    public LayoutInflater inflater;

    @UiThread
    public AbsHomeItemDelegate(@NonNull HomeItemType type, @NonNull HomeItemActionListener homeItemActionListener) {
        this.type = type;
        this.homeItemActionListener = homeItemActionListener;
    }

    @UiThread
    public final View inflate(@LayoutRes int layoutId, @NonNull ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the view itself. The parent still
        // supplies the layout params.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    @CallSuper
    public boolean isForViewType(@NonNull HomeItemModel item, @NonNull List<HomeItemModel> items, int position) {
        return type.equals(item.getType());
    }

    @SuppressWarnings("unchecked")
    @Override
    @CallSuper
    public void onBindViewHolder(@NonNull M item, @NonNull VH holder, @NonNull List<Object> payloads) {
        Set<Integer> actions;
        // A full bind, with no payloads, gives an empty action set.
        if (payloads.isEmpty()) {
            actions = Collections.emptySet();
        } else {
            Object firstObject = payloads.iterator().next();
            // Only the first payload's type is checked. If it is an Integer, every payload is
            // copied into the set; for example [2, 5, 2] gives {2, 5}.
            if (firstObject instanceof Integer) {
                actions = new HashSet(payloads);
            } else if (firstObject instanceof Collection) {
                Collection collection = (Collection) firstObject;
                if (collection.iterator().hasNext() && collection.iterator().next() instanceof Integer) {
                    actions = firstObject instanceof Set ? (Set) firstObject : new HashSet<Integer>(collection);
                } else {
                    actions = Collections.emptySet();
                }
            } else {
                actions = Collections.emptySet();
            }
        }
        bindViewHolder(item, holder, actions);
    }

    @UiThread
    public abstract void bindViewHolder(@NonNull M item, @NonNull VH holder, @NonNull Set<Integer> actions);
}
