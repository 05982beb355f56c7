/*
 * Filters LiveData so that observers only see values that differ from the last one forwarded,
 * using a pluggable Callback to judge equality of single items or of lists element by element.
 * distinct and distinctList wrap a source in a MediatorLiveData whose observer remembers the last
 * value it forwarded. The first emission always passes; later ones pass only when the Callback
 * says they differ. isSameList does the ordered list comparison for distinctList and for direct
 * callers, and Callback's instance methods just pass themselves to these static helpers.
 */
package com.lanrotro.plantix.data.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;

@Deprecated
public final class EntityDistinctUtil {

    /**
     * Shared comparers for strings and booleans that rely on value equality rather than identity.
     */
    public static final Callback<String> STRING_CALLBACK = new Callback<String>() {
        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    };
    public static final Callback<Boolean> BOOLEAN_CALLBACK = new Callback<Boolean>() {
        @Override
        public boolean areContentsTheSame(@NonNull Boolean oldItem, @NonNull Boolean newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Returns a new LiveData that mirrors the source but drops any value the callback considers
     * equal to the one previously forwarded; MediatorLiveData only observes the source while the
     * result has active observers.
     */
    @Deprecated
    public static <T> LiveData<T> distinct(LiveData<T> liveData, final Callback<T> callback) {
        final MediatorLiveData<T> distinctLiveData = new MediatorLiveData<>();
        distinctLiveData.addSource(liveData, new Observer<T>() {
            // Each call creates its own observer, so separate wrappers never share this state.
            public boolean initialized = false;
            public T lastObj = null;

            @Override
            public void onChanged(final T newInstance) {
                // The first emission is always forwarded, even null; without the flag a leading
                // null would be compared with the initial null lastObj, judged the same and
                // dropped.
                if (!initialized) {
                    initialized = true;
                    setValue(newInstance);
                } else if (!callback.areObjectsTheSame(lastObj, newInstance)) {
                    setValue(newInstance);
                }
            }

            private void setValue(T newInstance) {
                // lastObj changes only when a value is forwarded, so a suppressed value never
                // becomes the comparison base.
                lastObj = newInstance;
                distinctLiveData.setValue(newInstance);
            }
        });

        return distinctLiveData;
    }

    @Deprecated
    public static <T> LiveData<List<T>> distinctList(LiveData<List<T>> liveData, final Callback<T> entityCallback) {
        final MediatorLiveData<List<T>> distinctLiveData = new MediatorLiveData<>();
        distinctLiveData.addSource(liveData, new Observer<List<T>>() {
            public boolean initialized = false;
            public List<T> lastList = null;

            @Override
            public void onChanged(List<T> newInstance) {
                // Same first-emission rule as distinct: the initial list, or null, always goes
                // through, and later lists are dropped when isSameList finds equal size and
                // pairwise-equal items.
                if (!initialized) {
                    initialized = true;
                    setValue(newInstance);
                } else if (!isSameList(lastList, newInstance, entityCallback)) {
                    setValue(newInstance);
                }
            }

            public final void setValue(List<T> newInstance) {
                lastList = newInstance;
                distinctLiveData.setValue(newInstance);
            }
        });

        return distinctLiveData;
    }

    /**
     * Compares elements with their own equals through a fresh EqualsCallback.
     */
    public static <T> boolean isEqualList(List<T> list1, List<T> list2) {
        return isSameList(list1, list2, EqualsCallback.<T>create());
    }


    /**
     * Order matters: [a, b] against [b, a] returns false at the first pair, even though both lists
     * hold the same items.
     */
    public static <T> boolean isSameList(List<T> list1, List<T> list2, Callback<T> callback) {
        if (list1 != null && list2 != null) {
            // Sizes are checked first so the second iterator can advance in step with the first
            // without running out.
            if (list1.size() != list2.size()) {
                return false;
            }

            Iterator<T> iteratorOld = list1.iterator();
            Iterator<T> iteratorNew = list2.iterator();

            while (iteratorOld.hasNext()) {
                T oldItem = iteratorOld.next();
                T newItem = iteratorNew.next();
                if (!callback.areObjectsTheSame(oldItem, newItem)) {
                    return false;
                }
            }

            return true;
        } else {
            // Two nulls count as the same list; exactly one null never does.
            return list1 == null && list2 == null;
        }
    }

    /**
     * Subclasses define only content equality for two non-null items; null handling is fixed in
     * the final areObjectsTheSame.
     */
    public abstract static class Callback<T> {
        public Callback() {
            super();
        }

        public abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);

        /**
         * Two nulls are equal and one null never equals a non-null; areContentsTheSame runs only
         * when both are present, so implementations may dereference both arguments.
         */
        public final boolean areObjectsTheSame(T oldEntity, T newEntity) {
            return newEntity == null && oldEntity == null || newEntity != null && oldEntity != null && this.areContentsTheSame(oldEntity, newEntity);
        }

        /**
         * Convenience forms that pass this callback to the static helpers.
         */
        public LiveData<T> distinct(LiveData<T> liveData) {
            return EntityDistinctUtil.distinct(liveData, this);
        }

        public LiveData<List<T>> distinctList(LiveData<List<T>> liveData) {
            return EntityDistinctUtil.distinctList(liveData, this);
        }

        public boolean isSameList(List<T> list1, List<T> list2) {
            return EntityDistinctUtil.isSameList(list1, list2, this);
        }
    }

    @Deprecated
    public static class EqualsCallback<T> extends Callback<T> {

        public static <T> EqualsCallback<T> create() {
            return new EqualsCallback<>();
        }

        /**
         * Items are never null here because areObjectsTheSame filters out nulls first.
         */
        @Override
        public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return oldItem.equals(newItem);
        }
    }

}
