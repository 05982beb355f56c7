/*
 * Finds AutoMatchActivity's two ViewStubs in the given source view and assigns them to the
 * activity's fields. The lookup fails if either id is missing or has another type. unbind later
 * clears both fields. ButterKnife.bind in AutoMatchActivity.onCreate creates this binding.
 */
package com.lanrotro.plantix.sade;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.sade.R;

public class AutoMatchActivity_ViewBinding implements Unbinder {
  public AutoMatchActivity target;

  @UiThread
  public AutoMatchActivity_ViewBinding(AutoMatchActivity target, View source) {
    this.target = target;

    target.permissionScreen = Utils.findRequiredViewAsType(source, R.id.activity_auto_match_permissionScreen, "field 'permissionScreen'", ViewStub.class);
    target.loadingScreen = Utils.findRequiredViewAsType(source, R.id.activity_auto_match_loadingScreen, "field 'loadingScreen'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoMatchActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permissionScreen = null;
    target.loadingScreen = null;
  }
}
