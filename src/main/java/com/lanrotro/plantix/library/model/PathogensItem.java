/*
 * Defines the entries of the pathogens list, each reporting a PathogensItemType. It also provides
 * three shared placeholder entries for the progress, retry and empty states, built from
 * StaticItem.
 */
package com.lanrotro.plantix.library.model;

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

public interface PathogensItem extends SimpleDiffCallback.DiffComparable<PathogensItem> {

    StaticItem PROGRESS = new StaticItem(PathogensItemType.PROGRESS);
    StaticItem RETRY = new StaticItem(PathogensItemType.RETRY);
    StaticItem EMPTY = new StaticItem(PathogensItemType.EMPTY);

    PathogensItemType getItemType();

    class StaticItem implements PathogensItem {
        public final PathogensItemType type;

        public StaticItem(PathogensItemType type) {
            this.type = type;
        }

        @Override
        public boolean isSameItem(PathogensItem item) {
            // Matches any item that reports the same type, whatever its class, so PROGRESS matches
            // any other item of type PROGRESS.
            return item.getItemType().equals(type);
        }

        @Override
        public boolean isSameContent(PathogensItem item) {
            return true;
        }

        @Override
        public PathogensItemType getItemType() {
            return type;
        }
    }
}
