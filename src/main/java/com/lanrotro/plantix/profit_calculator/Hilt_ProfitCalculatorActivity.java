/*
 * Base activity that sets up Hilt injection for ProfitCalculatorActivity. The constructor
 * registers a context-available listener that calls inject. inject gets the component from a
 * lazily built ActivityComponentManager, casts it to ProfitCalculatorActivity_GeneratedInjector
 * and passes itself in. onCreate takes a SavedStateHandleHolder from the same manager and gives it
 * creation extras when it is invalid; onDestroy clears it. The default ViewModel factory is
 * wrapped by Hilt's activity factory.
 */
package com.lanrotro.plantix.profit_calculator;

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

public abstract class Hilt_ProfitCalculatorActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first call to componentManager(); it is volatile so that method's
   * unlocked read sees a manager another thread has fully published.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Lets inject run the component's injection at most once for each instance, even if the context
   * listener fires more than once.
   */
  public boolean injected = false;

  /**
   * Stays null when the application is not a GeneratedComponentManager, so onDestroy has to check
   * it before calling clear.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_ProfitCalculatorActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires when a context becomes available, and super.onCreate dispatches that
    // before it returns, so injection has run before initSavedStateHandleHolder.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder is given the default creation extras; a holder that is still valid
      // keeps the extras it already has.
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

  /**
   * Called only from componentManager(), and only once, under the lock; a subclass may override it
   * to supply a different manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // check stops two racing threads from each creating one.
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
    // The flag is set before the injection call, so a nested call to inject during injection
    // returns without injecting a second time.
    if (!injected) {
      injected = true;
      ((ProfitCalculatorActivity_GeneratedInjector) generatedComponent()).injectProfitCalculatorActivity(UnsafeCasts.<ProfitCalculatorActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate that Hilt's activity factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
