/*
 * Common type for rows of the pesticide detail list. Each row reports an int content type and,
 * through DiffComparable, whether another object is the same item and whether it has the same
 * content. Two stateless rows are nested here, ProgressItem and RetryItem, with fixed types 10 and
 * 9.
 */
package com.lanrotro.plantix.pesticides.model;

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

public interface PesticideDetailItem extends SimpleDiffCallback.DiffComparable<PesticideDetailItem> {
    int getContentType();

    class ProgressItem implements PesticideDetailItem {
        @Override
        public int getContentType() {
            return 10;
        }

        @Override
        public boolean isSameItem(Object newItem) {
            return newItem instanceof ProgressItem;
        }

        @Override
        public boolean isSameContent(Object newItem) {
            // With no fields there is nothing to differ, so this returns true without even
            // checking the argument's type, unlike isSameItem.
            return true;
        }
    }

    class RetryItem implements PesticideDetailItem {
        @Override
        public int getContentType() {
            return 9;
        }

        @Override
        public boolean isSameItem(Object newItem) {
            return newItem instanceof RetryItem;
        }

        @Override
        public boolean isSameContent(Object newItem) {
            // Same reasoning as in ProgressItem: a RetryItem holds no state that could differ.
            return true;
        }
    }
}
