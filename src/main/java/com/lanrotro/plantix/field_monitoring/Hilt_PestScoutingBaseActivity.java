/*
 * Base activity that injects the dependencies of PestScoutingBaseActivity and gives it a
 * component-backed view model factory. The constructor registers a context-available listener that
 * calls inject. inject gets the component from an ActivityComponentManager that is built once
 * under a lock, casts it to PestScoutingBaseActivity_GeneratedInjector and runs it at most once.
 * After super.onCreate a SavedStateHandleHolder is taken from the manager, and onDestroy clears
 * it.
 */
package com.lanrotro.plantix.field_monitoring;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.core.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PestScoutingBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the first, unlocked null check in componentManager sees a manager that is fully
   * built.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_PestScoutingBaseActivity() {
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

  private void initSavedStateHandleHolder() {
    // Skipped when the application holds no component, leaving the holder null, which onDestroy
    // checks before clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = ((ActivityComponentManager) componentManager()).getSavedStateHandleHolder();
      // A holder reported invalid receives this activity's default view model creation extras.
      if (savedStateHandleHolder.isInvalid()) {
      	savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Flag set first, so repeated calls skip injection even if the injector throws.
      injected = true;
      ((PestScoutingBaseActivity_GeneratedInjector) generatedComponent()).injectPestScoutingBaseActivity(UnsafeCasts.<PestScoutingBaseActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
