/*
 * Injects PestScoutingBollwormActivity through its own context-available listener and an
 * overriding inject method. This class's injected flag guards that method, so the bollworm
 * injector runs at most once per instance.
 */
package com.lanrotro.plantix.field_monitoring;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PestScoutingBollwormActivity extends PestScoutingBaseActivity {
  public boolean injected = false;

  public Hilt_PestScoutingBollwormActivity() {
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
      // After the flag is set, this is cast to GeneratedComponentManagerHolder to reach the
      // component, which throws ClassCastException unless the class hierarchy implements that
      // interface.
      injected = true;
      ((PestScoutingBollwormActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPestScoutingBollwormActivity(UnsafeCasts.<PestScoutingBollwormActivity>unsafeCast(this));
    }
  }
}
