/*
 * Gives subclasses an optional toolbar, set up lazily as the support action bar, with an up arrow
 * that goes back and a title that can be set before or after setup. initToolbar runs from onStart
 * and from each setter. It does the work only once, and only when a subclass returns a real id.
 * The stored toolbarTitle carries any earlier title into that setup.
 */
package com.lanrotro.plantix.core;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

/**
 * Base activity for non-root activities. Supports a toolbar with a custom title and a custom
 * home up icon.
 */
public abstract class SecondLevelActivity extends BaseActivity {
   public Toolbar toolbar;

   public String toolbarTitle = null;

   /**
    * Subclasses override this with a toolbar view id; the default -1 turns the toolbar off
    * entirely.
    */
   public int getToolbarIdResource() {
      return -1;
   }

   public void onToolbarInitialized(Toolbar toolbar) {
   }

   public void onToolbarChanged(Toolbar toolbar) {
   }

   @SuppressWarnings("ConstantConditions")
   @Override
   public void onStart() {
      super.onStart();
      initToolbar();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         // The up arrow behaves like the system back button.
         onBackPressed();
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   public void setHomeUpButtonIcon(@DrawableRes int drawableRes) {
      Drawable icon = AppCompatResources.getDrawable(this, drawableRes);
      initToolbar();
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         actionBar.setHomeAsUpIndicator(icon);
         onToolbarChanged(toolbar);
      }
   }

   public final void setToolbarTitle(@StringRes int resId) {
      setToolbarTitle(getString(resId));
   }

   public final void setToolbarTitle(String title) {
      initToolbar();
      toolbarTitle = title;
      changeToolbarTitleInternal(getSupportActionBar(), toolbarTitle);
   }

   public final void changeToolbarTitleInternal(ActionBar ab, String title) {
      if (ab != null) {
         // A null title turns title display off, which hideToolbarTitle relies on.
         ab.setDisplayShowTitleEnabled(title != null);
         ab.setTitle(title);
         onToolbarChanged(toolbar);
      }
   }

   public final void hideToolbarTitle() {
      initToolbar();
      changeToolbarTitleInternal(getSupportActionBar(), null);
   }

   public final void initToolbar() {
      // The null check makes this a one-time setup. findViewById needs the content view to be set
      // already, so the setters must not run before that.
      if (getToolbarIdResource() != -1 && toolbar == null) {
         toolbar = (Toolbar) findViewById(getToolbarIdResource());
         setSupportActionBar(toolbar);
         ActionBar ab = getSupportActionBar();
         if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            changeToolbarTitleInternal(ab, toolbarTitle);
            onToolbarInitialized(toolbar);
         }
      }
   }
}
