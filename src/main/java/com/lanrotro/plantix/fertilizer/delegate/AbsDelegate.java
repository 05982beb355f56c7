/*
 * Base for the calculator's delegates: it turns RecyclerView's raw payload list into a set of
 * integer change keys. It then passes the item and holder, cast to the subclass's own types, to
 * bindViewHolder. An empty set means a full bind; a non-empty one names the parts to refresh.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.fertilizer.model.NpkCalculatorItem;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbsDelegate<M extends NpkCalculatorItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<NpkCalculatorItem, NpkCalculatorItem, RecyclerView.ViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull NpkCalculatorItem item, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Set<Integer> payloadsSet;
        if (payloads.isEmpty()) {
            payloadsSet = Collections.emptySet();
        } else {
            // Only the first payload's type is checked. A set or collection whose first element is
            // an Integer becomes the keys, e.g. [{0, 1}] gives {0, 1}. An Integer first payload
            // makes the whole list the keys, e.g. [2, 3] gives {2, 3}. Anything else falls back to
            // a full bind.
            Object payload = payloads.iterator().next();
            if (payload instanceof Set) {
                payloadsSet = (Set<Integer>) payload;
                if (!payloadsSet.iterator().hasNext() || !(payloadsSet.iterator().next() instanceof Integer)) {
                    payloadsSet = Collections.emptySet();
                }
            } else if (payload instanceof Collection) {
                if (((Collection<?>) payload).iterator().hasNext() && ((Collection<?>) payload).iterator().next() instanceof Integer) {
                    payloadsSet = new HashSet<>(((Collection<Integer>) payload));
                } else {
                    payloadsSet = Collections.emptySet();
                }
            } else if (payload instanceof Integer) {
                payloadsSet = new HashSet<>((Collection<Integer>) (List<?>) payloads);
            } else {
                payloadsSet = Collections.emptySet();
            }
        }
        // These casts hold only because each subclass's isForViewType accepts just the content
        // type that matches M.
        bindViewHolder((M) item, (VH) holder, payloadsSet);
    }

    public abstract void bindViewHolder(M item, VH holder, Set<Integer> payloads);
}
