/*
 * Fluent builder for a PeatMenu. addSubMenuGroup returns a PeatSubMenuBuilder that registers back
 * through addSubMenuInternal when createSubMenu is called, so groups appear in the order they are
 * finished, not started. build returns a wrapper over this builder's own list and header field, so
 * later changes to the builder show through the built menu.
 */
package com.beldarix.plantix.ui.peat_navigationview;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.List;

public class PeatMenuBuilder {

    private final List<PeatSubMenuGroup> subGroups = new ArrayList<>();

    /**
     * Stays NOT_DEFINED unless setHeader is called; the view then uses the header from its XML
     * attribute, if any.
     */
    @LayoutRes
    private int headerRes = Constants.NOT_DEFINED;

    public PeatSubMenuBuilder addSubMenuGroup(@StyleRes int layoutStyle) {
        return new PeatSubMenuBuilder(layoutStyle, this);
    }

    /**
     * With NOT_DEFINED as the style, PeatNavigationView falls back to its default group style.
     */
    public PeatSubMenuBuilder addSubMenuGroup() {
        return new PeatSubMenuBuilder(Constants.NOT_DEFINED, this);
    }

    public PeatMenuBuilder setHeader(@LayoutRes int headerRes) {
        this.headerRes = headerRes;
        return this;
    }

    public PeatMenu build() {
        return new PeatMenu() {
            @Override
            public List<PeatSubMenuGroup> getSubGroups() {
                return subGroups;
            }

            @Override
            public int getHeaderRes() {
                return PeatMenuBuilder.this.headerRes;
            }
        };
    }

    void addSubMenuInternal(final PeatSubMenuBuilder subMenuBuilder) {
        // The group reads the sub-builder's fields live, so items added to that builder after
        // createSubMenu still appear.
        subGroups.add(new PeatSubMenuGroup() {
            @Override
            public List<PeatMenuItem> getItems() {
                return subMenuBuilder.items;
            }

            @Override
            public int getLayoutStyle() {
                return subMenuBuilder.layoutStyle;
            }
        });
    }

}
