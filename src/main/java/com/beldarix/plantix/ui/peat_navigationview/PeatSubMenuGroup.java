package com.beldarix.plantix.ui.peat_navigationview;

import androidx.annotation.StyleRes;

import java.util.List;

/**
 * One vertical block of rows sharing one style.
 */
interface PeatSubMenuGroup {

    /**
     * Returns the layout style resource of the group.
     * @return StyleRes of {@link PeatSubMenuGroup} or {@link Constants#NOT_DEFINED}
     */
    @StyleRes
    int getLayoutStyle();

    /**
     * EMPTY_SPACE entries become spacer rows.
     */
    List<PeatMenuItem> getItems();

}
