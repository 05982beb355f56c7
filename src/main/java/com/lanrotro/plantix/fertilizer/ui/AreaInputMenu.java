/*
 * Builds the popup menu for the area input. It inflates the area menu resource into a MenuBuilder,
 * wraps it in a MenuPopupHelper anchored to the given view, and forwards each tapped item to the
 * caller's listener. build only prepares the popup; the caller has to show it.
 */
package com.lanrotro.plantix.fertilizer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.beldarix.GartenBank.preview.R;

public class AreaInputMenu{

    public final View anchor;

    public interface OnItemSelectedListener {
        void onItemSelected(MenuItem menuItem);
    }

    public AreaInputMenu(View anchor) {
        this.anchor = anchor;
    }

    /**
     * MenuBuilder and MenuPopupHelper are restricted to the AppCompat library, hence the lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    public MenuPopupHelper build(OnItemSelectedListener selectedListener) {
        Context context = anchor.getContext();
        MenuBuilder menuBuilder = new MenuBuilder(context);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                selectedListener.onItemSelected(item);
                // Returning true marks the selection as handled by this callback.
                return true;
            }
            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });
        new MenuInflater(context).inflate(R.menu.menu_fertilizer_area_input, menuBuilder);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(context, menuBuilder, anchor);
        // Popup menus hide item icons by default; this forces them to appear.
        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.setGravity(Gravity.END);
        return menuPopupHelper;
    }
}
