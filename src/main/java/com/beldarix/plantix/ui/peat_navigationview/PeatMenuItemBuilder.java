/*
 * Collects one item's id, label and optional icon for a PeatSubMenuBuilder. createItem copies
 * these values into the parent's item list and returns the parent so chaining can go on. A builder
 * that never calls createItem adds nothing.
 */
package com.beldarix.plantix.ui.peat_navigationview;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

public final class PeatMenuItemBuilder {

    private final PeatSubMenuBuilder parent;

    @IdRes
    final int id;
    final String text;

    /**
     * Stays NOT_DEFINED unless setIcon is called, and then the row is drawn without an icon.
     */
    @DrawableRes
    int iconResource = Constants.NOT_DEFINED;

    PeatMenuItemBuilder(@IdRes final int id, final String text, final PeatSubMenuBuilder parent) {
        this.id = id;
        this.text = text;
        this.parent = parent;
    }

    public PeatMenuItemBuilder setIcon(@DrawableRes int iconResource) {
        this.iconResource = iconResource;
        return this;
    }

    public PeatSubMenuBuilder createItem() {
        parent.addItemInternal(this);
        return parent;
    }

}
