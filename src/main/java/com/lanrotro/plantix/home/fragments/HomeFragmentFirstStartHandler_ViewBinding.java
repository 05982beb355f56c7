/*
 * ButterKnife binding that fills the handler's arrow and message fields from the inflated guide
 * and clears them again on unbind.
 */
package com.lanrotro.plantix.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;

public class HomeFragmentFirstStartHandler_ViewBinding implements Unbinder {
  private HomeFragmentFirstStartHandler target;

  @UiThread
  public HomeFragmentFirstStartHandler_ViewBinding(HomeFragmentFirstStartHandler target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, so the guide layout must contain both views.
    target.arrow = Utils.findRequiredView(source, R.id.fragment_home_first_start_arrow, "field 'arrow'");
    target.message = Utils.findRequiredView(source, R.id.fragment_home_first_start_messageTextView, "field 'message'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentFirstStartHandler target = this.target;
    // A second unbind throws, so the handler's onDestroyView may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.message = null;
  }
}
