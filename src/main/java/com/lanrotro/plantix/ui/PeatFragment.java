/*
 * Base fragment whose defaults a subclass overrides: no floating action menu (null), a stopContent
 * hook that does nothing, and the app name as the action bar title.
 */
package com.lanrotro.plantix.ui;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.R;

public abstract class PeatFragment extends Fragment {

    public FloatingActionsMenu getFabMenu(ViewGroup container) {
        return null;
    }

    public void stopContent() {}

    @StringRes
    public int getActionbarTitleRes() {
        return R.string.app_name;
    }
}
