/*
 * Installs a fixed three-group drawer menu on a PeatNavigationView once inflation finishes; the
 * constructors only pass their arguments to the superclass.
 */
package com.lanrotro.plantix.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.beldarix.plantix.ui.peat_navigationview.PeatMenu;
import com.beldarix.plantix.ui.peat_navigationview.PeatMenuBuilder;
import com.beldarix.plantix.ui.peat_navigationview.PeatNavigationView;
import com.lanrotro.plantix.R;

public class NavigationView extends PeatNavigationView {
    public NavigationView(final Context context) {
        super(context);
    }

    public NavigationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    public NavigationView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final Resources res = getResources();
        // Items sit between addSubMenuGroup and createSubMenu, each one between addItem and
        // createItem with an id, a label read from string resources and an icon. Each group takes
        // the style given to addSubMenuGroup. The groups hold account, settings, wordbook and
        // results; two empty-space rows followed by thanks; and share, rate, contact and legal.
        final PeatMenu peatMenu = new PeatMenuBuilder()
                .addSubMenuGroup(R.style.navi_firstGroupStyle)
                    .addItem(R.id.drawer_account,res.getString(R.string.drawer_account))
                        .setIcon(R.drawable.vec_menu_account)
                    .createItem()
                    .addItem(R.id.drawer_settings,res.getString(R.string.drawer_settings))
                        .setIcon(R.drawable.vec_menu_settings_cog_wheel)
                    .createItem()
                    .addItem(R.id.drawer_wordbook,res.getString(R.string.menu_wordbook))
                        .setIcon(R.drawable.vec_menu_info)
                    .createItem()
                    .addItem(R.id.drawer_results,res.getString(R.string.drawer_results))
                        .setIcon(R.drawable.vec_menu_my_images)
                    .createItem()
                .createSubMenu()
                .addSubMenuGroup(R.style.navi_secondGroupStyle)
                    .addEmptySpaceRow()
                    .addEmptySpaceRow()
                    .addItem(R.id.drawer_thanks,res.getString(R.string.menu_thanks))
                        .setIcon(R.drawable.vec_menu_thanks)
                    .createItem()
                .createSubMenu()
                .addSubMenuGroup(R.style.navi_lastGroupStyle)
                    .addItem(R.id.drawer_share,res.getString(R.string.drawer_share))
                        .setIcon(R.drawable.vec_menu_share)
                    .createItem()
                    .addItem(R.id.drawer_rate,res.getString(R.string.drawer_rate))
                        .setIcon(R.drawable.vec_menu_rate)
                    .createItem()
                    .addItem(R.id.drawer_contact,res.getString(R.string.drawer_contact))
                        .setIcon(R.drawable.vec_menu_contact_and_social)
                    .createItem()
                    .addItem(R.id.drawer_legal,res.getString(R.string.drawer_legal))
                        .setIcon(R.drawable.vec_menu_legal_notices)
                    .createItem()
                .createSubMenu()
            .build();
        // The menu is set only here, and onFinishInflate runs only for views inflated from a
        // layout, so a NavigationView created through a constructor in code gets no menu from this
        // class.
        setMenu(peatMenu);
    }
}
