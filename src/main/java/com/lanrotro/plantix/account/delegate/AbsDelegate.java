/*
 * Base for every account delegate: it turns RecyclerView's raw bind payloads into a set of integer
 * change flags and hands that set to bindViewHolder. An empty set tells a subclass it is doing a
 * full bind rather than a partial update. Only the first payload's shape decides which conversion
 * is used.
 */
package com.lanrotro.plantix.account.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.account.model.AccountItem;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AbsDelegate<M extends AccountItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<M, AccountItem, VH> {

    // Normalizes the payloads into a set of integer change flags; anything else yields an empty set.
    @Override
    public void onBindViewHolder(M item, VH holder, List<Object> payloads) {
        Iterator<Object> iterator;
        Set<Integer> payloadSet;
        if (payloads.isEmpty()) {
            payloadSet = Collections.emptySet();
        } else {
            // Only this first payload decides the branch; later payloads are ignored unless it is
            // an Integer.
            Object firstItem = payloads.iterator().next();
            if(firstItem instanceof Set) {
                // The set is passed on as is, not copied, and only the type of its first element
                // is checked.
                payloadSet = (Set<Integer>) firstItem;
                iterator = ((Set<Object>) firstItem).iterator();

                if (!iterator.hasNext() || !(iterator.next() instanceof Integer)) {
                    payloadSet = Collections.emptySet();
                }
            } else if (firstItem instanceof Collection) {
                Collection<Integer> payloadsCollection = (Collection<Integer>) firstItem;

                if (!payloadsCollection.isEmpty() && ((Collection<Object>) firstItem).iterator().next() instanceof Integer) {
                    payloadSet = new HashSet<>(payloadsCollection);
                } else {
                    payloadSet = Collections.emptySet();
                }

            } else {
                if (firstItem instanceof Integer) {
                    // A flat list of Integer payloads, e.g. [3, 5, 3], becomes {3, 5}, so
                    // duplicates collapse.
                    payloadSet = new HashSet(payloads);
                } else {
                    payloadSet = Collections.emptySet();
                }
            }
        }
        // payloadSet is never null here, because a null first payload falls through to the empty
        // set.
        bindViewHolder(item, holder, payloadSet);
    }

    public abstract void bindViewHolder(@NonNull M item, @NonNull VH holder, @Nullable Set<Integer> partialChanges);

}
