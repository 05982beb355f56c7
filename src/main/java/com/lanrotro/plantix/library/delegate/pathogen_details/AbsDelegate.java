/*
 * Base for the pathogen-detail list delegates. It takes RecyclerView's bind call, narrows the item
 * to the subtype M, turns the change payloads into a set of integer diff codes, and hands both to
 * the subclass's bindViewHolder. Subclasses also supply getItemIdentifier, which the nested
 * ViewHolder uses in toString.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbsDelegate<M extends PathogenDetailItem,
        VH extends AbsDelegate.ViewHolder> extends AbsListItemAdapterDelegate<PathogenDetailItem, PathogenDetailItem, VH> {

    /**
     * Overwritten on every bind, so it holds the item last passed to onBindViewHolder by this
     * delegate, and all of the delegate's view holders share it.
     */
    public M item;

    @Override
    public void onBindViewHolder(@NonNull PathogenDetailItem item, @NonNull VH viewHolder,
                                 @NonNull List<Object> payloads) {
        //noinspection unchecked
        this.item = (M) item;

        Set<Integer> diffs;
        // Only the first payload is inspected, except in the Integer branch. Payloads [{1,3}] give
        // {1,3}. Payloads [[2,4]] give a new HashSet {2,4}. Payloads [2,5] treat the whole list as
        // the diff set {2,5}. A full bind with no payloads, or an empty or non-integer payload,
        // gives an empty set.
        if (payloads.isEmpty()) {
            diffs = Collections.emptySet();
        } else {
            Object payload = payloads.iterator().next();
            if (payload instanceof Set) {
                Set<?> payloadSet = (Set<?>) payload;
                if (!(payloadSet.iterator().hasNext() && payloadSet.iterator().next() instanceof Integer)) {
                    diffs = Collections.emptySet();
                } else {
                    //noinspection unchecked
                    diffs = (Set<Integer>) payloadSet;
                }
            } else if (payload instanceof Collection) {
                Collection<?> diffsCol = (Collection<?>) payload;
                if (diffsCol.iterator().hasNext() && diffsCol.iterator().next() instanceof Integer) {
                    diffs = new HashSet<>((Collection<Integer>) payload);
                } else {
                    diffs = Collections.emptySet();
                }
            } else if (payload instanceof Integer) {
                diffs = new HashSet<>((Collection<Integer>) (List<?>) payloads);
            } else {
                diffs = Collections.emptySet();
            }
        }
        //noinspection unchecked
        bindViewHolder((M) item, viewHolder, diffs);
    }

    public abstract void bindViewHolder(M item, VH viewHolder, Set<Integer> diffs);

    public abstract String getItemIdentifier(M item);

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + "{" +
                    "[" + getItemIdentifier(item) + "] " +
                    "itemView: " + itemView + " }";
        }
    }
}
