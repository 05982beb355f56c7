/*
 * Contract for one row of a navigation group: its view id, label and optional icon. EMPTY_SPACE is
 * a shared sentinel row that PeatNavigationView matches by identity and draws as a blank spacer.
 */
package com.beldarix.plantix.ui.peat_navigationview;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

interface PeatMenuItem {

    @IdRes
    int getId();

    String getText();

    @DrawableRes
    int getIconResource();

    // Empty space item
    PeatMenuItem EMPTY_SPACE = new PeatMenuItem() {
        @Override
        public int getId() {
            return Constants.EMPTY_SPACE_ID;
        }

        @Override
        public int getIconResource() {
            return Constants.NOT_DEFINED;
        }

        @Override
        public String getText() {
            // No text, because spacer rows are never drawn as text views.
            return null;
        }
    };
}
