/*
 * Shared sentinel values for the navigation menu: NOT_DEFINED marks an unset resource, and
 * EMPTY_SPACE_ID is the id of spacer rows.
 */
package com.beldarix.plantix.ui.peat_navigationview;

import androidx.annotation.IdRes;

public final class Constants {

    static final int NOT_DEFINED = -1;

    @IdRes
    static final int EMPTY_SPACE_ID = -2;

}
