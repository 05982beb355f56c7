/*
 * Common contract for every row type in the NPK calculator list. It combines the diff checks (same
 * item, same content) with payload generation, so a list differ can both match rows and describe
 * partial changes. getContentType returns one of the seven constants below, which implementations
 * also use to recognise each other. Two stateless row types, progress and retry, are nested here.
 */
package com.lanrotro.plantix.fertilizer.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.Collection;
import java.util.Collections;

public interface NpkCalculatorItem extends SimpleDiffCallback.DiffComparable<NpkCalculatorItem>,
        PayloadDiffCallback.PayloadGenerator<NpkCalculatorItem, Integer> {
    /**
     * Distinct content-type codes from 0 to 6; they must stay unique because several isSameItem
     * checks compare them directly.
     */
    int CONTENT_AREA_INPUT = 0;
    int CONTENT_NPK_INPUT = 1;
    int CONTENT_FERTILIZATION_SCHEME = 2;
    int CONTENT_PROGRESS = 3;
    int CONTENT_ERROR_MESSAGE = 4;
    int CONTENT_HEADER = 5;
    int CONTENT_RETRY = 6;

    int getContentType();

    /**
     * Holds no data, so any two progress rows are the same item with the same content.
     */
    class ProgressItem implements NpkCalculatorItem {

        @Override
        public Collection<Integer> generatePayloadFor(@NonNull NpkCalculatorItem oldItem) {
            return Collections.emptyList();
        }

        @Override
        public boolean isSameContent(@NonNull NpkCalculatorItem oldItem) {
            return true;
        }

        @Override
        public boolean isSameItem(@NonNull NpkCalculatorItem oldItem) {
            return oldItem.getContentType() == CONTENT_PROGRESS;
        }

        @Override
        public int getContentType() {
            return CONTENT_PROGRESS;
        }
    }

    /**
     * Stateless like ProgressItem: it is matched by type and never reported as changed.
     */
    class RetryItem implements NpkCalculatorItem {

        @Override
        public Collection<Integer> generatePayloadFor(@NonNull NpkCalculatorItem oldItem) {
            return Collections.emptyList();
        }

        @Override
        public boolean isSameContent(@NonNull NpkCalculatorItem oldItem) {
            return true;
        }

        @Override
        public boolean isSameItem(@NonNull NpkCalculatorItem oldItem) {
            return oldItem.getContentType() == CONTENT_RETRY;
        }

        @Override
        public int getContentType() {
            return CONTENT_RETRY;
        }
    }
}
