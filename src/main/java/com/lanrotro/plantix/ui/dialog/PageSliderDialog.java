/*
 * A dialog base that also receives ViewPager page changes through empty callbacks, so subclasses
 * can override only the ones they need; the protected constructor passes theme 0 to
 * AppCompatDialog.
 */
package com.lanrotro.plantix.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewpager.widget.ViewPager;

public class PageSliderDialog extends AppCompatDialog implements ViewPager.OnPageChangeListener {

    protected PageSliderDialog(Context context) {
        super(context, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
