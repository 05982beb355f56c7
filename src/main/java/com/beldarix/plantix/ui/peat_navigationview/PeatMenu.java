/*
 * Read-only view of a built navigation menu: its ordered sub-groups and an optional header layout,
 * as read by PeatNavigationView.setMenu.
 */
package com.beldarix.plantix.ui.peat_navigationview;

import androidx.annotation.LayoutRes;

import java.util.List;

public interface PeatMenu {

    List<PeatSubMenuGroup> getSubGroups();

    @LayoutRes
    int getHeaderRes();

}
