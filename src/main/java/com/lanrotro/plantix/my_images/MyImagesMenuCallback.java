/*
 * Passes every item selected in a menu builder on to a listener and reports the selection as
 * handled. Mode changes are ignored.
 */
package com.lanrotro.plantix.my_images;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

public class MyImagesMenuCallback implements MenuBuilder.Callback {

    public final MyImagesMenu.OnItemSelectedListener selectedListener;

    /**
     * The menu argument is accepted but not kept; only the listener is stored.
     */
    public MyImagesMenuCallback(MyImagesMenu menu, MyImagesMenu.OnItemSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
        selectedListener.onItemSelected(item);
        // Returning true marks the selection consumed, so no other handler gets it.
        return true;
    }

    @Override
    public void onMenuModeChange(@NonNull MenuBuilder menu) {
    }

}
