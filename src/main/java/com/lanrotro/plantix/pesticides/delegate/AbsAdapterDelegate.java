/*
 * Base class for the pesticide detail list delegates. It turns RecyclerView's raw payload list
 * into a set of integer flags and passes that set to bindViewHolder, which each subclass
 * implements. An empty set means a full bind.
 */
package com.lanrotro.plantix.pesticides.delegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.pesticides.model.PesticideDetailItem;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbsAdapterDelegate<M extends PesticideDetailItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<M, PesticideDetailItem, VH> {

    @Override
    public void onBindViewHolder(M item, @NonNull VH holder, @NonNull List payloads) {
        Set<Integer> payloadSet;
        if (payloads.isEmpty()) {
            // no payload means full bind / rebind
            payloadSet = Collections.emptySet();

        } else {
            // Only accept Integer payloads, given as set, collection or single values
            Object firstPayload = payloads.iterator().next();
            // Only the type of the first payload is checked. A set whose first element is an
            // Integer is passed on as the same instance. A non-set collection is copied, so a list
            // payload [1, 1, 2] becomes {1, 2}.
            if (firstPayload instanceof Set && ((Set<?>) firstPayload).iterator().hasNext() && ((Set<?>) firstPayload).iterator().next() instanceof Integer) {
                payloadSet = (Set<Integer>) firstPayload;

            } else if (firstPayload instanceof Collection && ((Collection<?>) firstPayload).iterator().hasNext() && ((Collection<?>) firstPayload).iterator().next() instanceof Integer) {
                payloadSet = new HashSet<>((Collection<Integer>) firstPayload);

            } else if (firstPayload instanceof Integer) {
                // Loose Integer payloads are gathered from the whole list, so [3, 5] becomes {3,
                // 5}. Anything else, including an empty set, falls through to a full bind.
                payloadSet = new HashSet<>(payloads);

            } else {
                payloadSet = Collections.emptySet();
            }
        }

        bindViewHolder(item, holder, payloadSet);
    }

    public abstract void bindViewHolder(@NonNull M item, @NonNull VH holder, @NonNull Set<Integer> payloads);
}
