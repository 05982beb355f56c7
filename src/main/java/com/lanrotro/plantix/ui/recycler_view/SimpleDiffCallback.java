package com.lanrotro.plantix.ui.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Takes objects that implements the diff methods of
 * {@link SimpleDiffCallback.DiffComparable} and wraps it into the logic of
 * a {@link DiffUtil.Callback}.
 */
public abstract class SimpleDiffCallback<T> extends DiffUtil.Callback {

    public final List<T> oldList;
    public final List<T> newList;

    /**
     * The lists are kept by reference. They must not change while DiffUtil runs, because sizes and
     * items are read from them by position.
     */
    public SimpleDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getOldListSize() {
        return oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return newList.size();
    }

    /**
     * Final, so subclasses compare items only through the typed overload.
     */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(
                oldList.get(oldItemPosition),
                newList.get(newItemPosition)
        );
    }

    /**
     * Final, so subclasses decide item identity only through the typed overload.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(
                oldList.get(oldItemPosition),
                newList.get(newItemPosition)
        );
    }

    /**
     * No payload means a full rebind. PayloadDiffCallback overrides this.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }

    /**
     * The difference between item and content equality is this use case:
     * <p>
     * An Item has a title property. If this title changes (updated) but the id stays the same
     * (as the item is still the same) then the content is not the same.
     * <p>
     * @see androidx.recyclerview.widget.DiffUtil.Callback#areContentsTheSame(int, int)
     *
     * @param oldItem Item of the old list.
     * @param newItem Item of the new list.
     * @return {@code true} if contents are equal.
     */
    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * The difference between item and content equality is this use case:
     * <p>
     * An Item has a title property. If this title changes (updated) but the id stays the same
     * (as the item is still the same) then the content is not the same.
     * <p>
     * @see androidx.recyclerview.widget.DiffUtil.Callback#areItemsTheSame(int, int)
     *
     * @param oldItem Item of the old list that is possible the same as the new.
     * @param newItem Item of the new list that is possible the same as the old.
     * @return {@code true} if items can be considered the same.
     */
    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    /**
     * Interface from which this {@link SimpleDiffCallback} can produce
     * the item and content equality methods.
     */
    public interface DiffComparable<T> {
        /**
         * The difference between item and content equality is this use case:
         * <p>
         * An Item has a title property. If this title changes (updated), but the id stays the same
         * (as the item is still the same), then the content is not the same.
         * <p>
         * @see androidx.recyclerview.widget.DiffUtil.Callback#areContentsTheSame(int, int)
         *
         * @param other Other item of the list.
         * @return {@code true} if contents are equal.
         */
        boolean isSameContent(T other);

        /**
         * The difference between item and content equality is this use case:
         * <p>
         * An Item has a title property. If this title changes (updated), but the id stays the same
         * (as the item is still the same), then the content is not the same.
         * <p>
         * @see androidx.recyclerview.widget.DiffUtil.Callback#areItemsTheSame(int, int)
         *
         * @param other Other item of the list that is possible the same as this.
         * @return {@code true} if items can be considered the same.
         */
        boolean isSameItem(T other);
    }

    /**
     * For items implementing DiffComparable. The old item compares itself against the new one. The
     * raw supertype makes the overrides take Object, so an item without DiffComparable fails the
     * cast.
     */
    public static class Default<T extends DiffComparable<T>> extends SimpleDiffCallback {
        public Default(List<T> oldList, List<T> newList) {
            super(oldList, newList);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // The cast to T is erased and never checked at runtime.
            return ((DiffComparable)oldItem).isSameItem((T) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return ((DiffComparable)oldItem).isSameContent((T) newItem);
        }
    }

    /**
     * The same comparison as [Default] for adapters that diff item by item (paging).
     */
    public static class DefaultItemCallback<T extends DiffComparable<T>> extends DiffUtil.ItemCallback<T> {
        @Override
        public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return oldItem.isSameItem(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return oldItem.isSameContent(newItem);
        }
    }
}
