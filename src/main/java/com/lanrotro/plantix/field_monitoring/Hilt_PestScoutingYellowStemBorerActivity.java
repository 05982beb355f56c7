/*
 * Injects PestScoutingYellowStemBorerActivity through its own context-available listener and an
 * overriding inject method. A per-class injected flag limits that injector to one run per
 * instance.
 */
package com.lanrotro.plantix.field_monitoring;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PestScoutingYellowStemBorerActivity extends PestScoutingBaseActivity {
  public boolean injected = false;

  public Hilt_PestScoutingYellowStemBorerActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Setting the flag comes first. Reaching the component then casts this to
      // GeneratedComponentManagerHolder, which throws ClassCastException if the hierarchy does not
      // implement it.
      injected = true;
      ((PestScoutingYellowStemBorerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPestScoutingYellowStemBorerActivity(UnsafeCasts.<PestScoutingYellowStemBorerActivity>unsafeCast(this));
    }
  }
}
