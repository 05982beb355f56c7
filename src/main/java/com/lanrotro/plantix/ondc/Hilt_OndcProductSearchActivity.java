/*
 * Injects dependencies into OndcProductSearchActivity once a context is available, and manages a
 * saved-state holder across the activity lifecycle. The constructor's context listener triggers
 * inject(), which takes the component from the lazily built manager and injects only once, guarded
 * by the injected flag. The holder is attached after super.onCreate and cleared in onDestroy. View
 * model creation goes through a wrapped default factory so view models draw on the dependency
 * graph.
 */
package com.lanrotro.plantix.ondc;

import android.app.Application;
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

public abstract class Hilt_OndcProductSearchActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_OndcProductSearchActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Added at construction so that injection happens inside super.onCreate, before subclass code
    // placed after that call runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    Application applicationContext = getApplication();
    // When the application is not a component manager, no holder is fetched and the field remains
    // null, so onDestroy skips clearing.
    if (applicationContext instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
    // The volatile field plus a re-check under the lock ensures exactly one manager is built even
    // if two threads arrive together.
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
    // Marking injected first makes repeat calls no-ops.
    if (!injected) {
      injected = true;
      ((OndcProductSearchActivity_GeneratedInjector) generatedComponent()).injectOndcProductSearchActivity(UnsafeCasts.<OndcProductSearchActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped so this activity's view models can be built with injected
    // dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
