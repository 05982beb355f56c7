/*
 * Builder for one menu group, created by PeatMenuBuilder.addSubMenuGroup.
 * PeatMenuItemBuilder.createItem and addEmptySpaceRow append items in call order, and
 * createSubMenu registers the group with the parent and returns the parent for more chaining. The
 * group that is built reads layoutStyle and items from this builder directly.
 */
package com.beldarix.plantix.ui.peat_navigationview;

import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.List;

public final class PeatSubMenuBuilder {

    private final PeatMenuBuilder parent;

    @StyleRes
    final int layoutStyle;

    /**
     * Live list seen by the built menu; duplicates are kept, and each EMPTY_SPACE entry gives one
     * spacer row.
     */
    final List<PeatMenuItem> items = new ArrayList<>();

    PeatSubMenuBuilder(int layoutStyle, PeatMenuBuilder parent) {
        this.layoutStyle = layoutStyle;
        this.parent = parent;
    }

    public PeatMenuItemBuilder addItem(@IdRes int id, String text) {
        return new PeatMenuItemBuilder(id, text, this);
    }

    public PeatMenuBuilder createSubMenu() {
        // Each call adds another group backed by this same item list.
        parent.addSubMenuInternal(this);
        return parent;
    }

    public PeatSubMenuBuilder addEmptySpaceRow() {
        items.add(PeatMenuItem.EMPTY_SPACE);
        return this;
    }

    void addItemInternal(final PeatMenuItemBuilder menuItem) {
        // Copies the builder's current values, so setIcon calls on that builder after createItem
        // do not change this item.
        items.add(new PeatMenuItem_impl(menuItem.id, menuItem.text, menuItem.iconResource));
    }


    /**
     * Immutable item holding values copied from a PeatMenuItemBuilder.
     */
    private static class PeatMenuItem_impl implements PeatMenuItem {

        @IdRes
        private final int id;

        private final String text;
        private final int iconResource;

        PeatMenuItem_impl(@IdRes int id, String text, int iconResource) {
            this.id = id;
            this.text = text;
            this.iconResource = iconResource;
        }

        @IdRes
        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public int getIconResource() {
            return iconResource;
        }
    }

}
