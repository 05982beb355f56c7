/*
 * Defines the common type for rows of the account list: each row can say whether another row is
 * the same item, whether its content matches, and what payload (Integer elements) to build from an
 * older row. StaticItem serves rows that carry no changing data.
 */
package com.lanrotro.plantix.account.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.Collection;
import java.util.Collections;

public interface AccountItem extends SimpleDiffCallback.DiffComparable<AccountItem>,
        PayloadDiffCallback.PayloadGenerator<AccountItem, Integer> {

    /**
     * Base for rows without data: any two rows compare as equal content and yield an empty
     * payload, leaving only isSameItem to subclasses.
     */
    abstract class StaticItem implements AccountItem {

        @NonNull
        @Override
        public Collection generatePayloadFor(@NonNull AccountItem oldItem) {
            return Collections.emptyList();
        }

        @Override
        public boolean isSameContent(@NonNull AccountItem other) {
            return true;
        }
    }

    class Rate extends StaticItem {

        @Override
        public boolean isSameItem(@NonNull AccountItem other) {
            // Any Rate matches any other Rate, whatever the instance.
            return other instanceof Rate;
        }
    }
}
