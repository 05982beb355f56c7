/*
 * Base for screens with a back-arrow toolbar: subclasses return a toolbar view id, and optionally
 * a title resource, where -1 means none. onStart installs that toolbar as the action bar with the
 * up button, and the home item then calls onBackPressed.
 */
package com.lanrotro.plantix.activities;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public abstract class SecondLevelActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onStart() {
        super.onStart();
        if(getToolbarIdResource() != -1) {
            toolbar = (Toolbar) findViewById(getToolbarIdResource());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if(getToolbarTitleRes() != -1) {
                getSupportActionBar().setTitle(getToolbarTitleRes());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @StringRes
    protected int getToolbarTitleRes(){
        return -1;
    }

    @IdRes
    protected int getToolbarIdResource(){
        return -1;
    }

    @Nullable
    protected Toolbar getToolbar(){
        return toolbar;
    }
}
