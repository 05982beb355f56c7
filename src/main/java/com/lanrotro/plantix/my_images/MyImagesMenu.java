/*
 * Holds an anchor view and a country string and offers a helper that tints a drawable with one
 * colour. It also declares the listener interface that receives selected menu items.
 */
package com.lanrotro.plantix.my_images;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class MyImagesMenu {

    public final View anchor;
    public final String userCountry;

    public MyImagesMenu(View anchor, String userCountry) {
        this.anchor = anchor;
        this.userCountry = userCountry;
    }

    public void colour(@Nullable Drawable d, @ColorInt int colour) {
        if (d != null) {
            // mutate() lets the tint apply to this drawable alone rather than to others sharing
            // its state; SRC_ATOP keeps the drawable's own alpha shape. A null drawable is
            // ignored.
            d.mutate().setColorFilter(colour, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MenuItem item);
    }
}
