/*
 * Wraps a view that is itself a SprayTimeInfoBox and looks up no children; bind only checks for
 * null and casts, so passing any other view type throws ClassCastException.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.weather_ui.SprayTimeInfoBox;

public final class SprayTimeInfoBoxBinding implements ViewBinding {
  @NonNull
  public final SprayTimeInfoBox rootView;

  public SprayTimeInfoBoxBinding(@NonNull SprayTimeInfoBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SprayTimeInfoBox getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayTimeInfoBoxBinding bind(@NonNull View rootView) {
    // This check is explicit because the NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SprayTimeInfoBoxBinding((SprayTimeInfoBox) rootView);
  }
}
