/*
 * Diff callback that adds change payloads. The payload is what the old item's generatePayloadFor
 * returns for the new item, converted to a HashSet or left null. The constructor keeps its own
 * copies of both lists for payload lookups. The superclass still reads the original lists by
 * reference for sizes and equality checks. Default delegates item and content equality to
 * DiffComparable.
 */
package com.lanrotro.plantix.ui.recycler_view;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Extension to the basic {@link SimpleDiffCallback} that adds payload support for
 * the getChangePayload method.
 */
public abstract class PayloadDiffCallback<T> extends SimpleDiffCallback<T> {

    public final List<T> newListForPayload;
    public final List<T> oldListForPayload;

    public PayloadDiffCallback(List<T> oldList, List<T> newList) {
        super(oldList, newList);
        // These are shallow copies, so later changes to the caller's lists do not move payload
        // positions, while the superclass's view of those lists does change.
        newListForPayload = new ArrayList<>(newList);
        oldListForPayload = new ArrayList<>(oldList);
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        T oldItem = oldListForPayload.get(oldItemPosition);
        T newItem = newListForPayload.get(newItemPosition);
        //noinspection unchecked
        Collection<?> payload = ((PayloadGenerator) oldItem).generatePayloadFor(newItem);
        if (payload == null) {
            return null;
        } else {
            // The set drops duplicates; for example, a payload of [A, A, B] becomes {A, B}.
            return new HashSet<>(payload);
        }
    }

    public interface PayloadGenerator<T, Payload> {
        Collection<Payload> generatePayloadFor(T newItems);
    }

    /**
     * The raw superclass type is the reason the overrides take Object and cast back to
     * DiffComparable and T.
     */
    public static class Default<T extends DiffComparable<T> & PayloadGenerator<T, Payload>, Payload> extends PayloadDiffCallback {

        public Default(List<T> oldList, List<T> newList) {
            super(oldList, newList);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((DiffComparable) oldItem).isSameItem((T) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return ((DiffComparable) oldItem).isSameContent((T) newItem);
        }
    }
}
