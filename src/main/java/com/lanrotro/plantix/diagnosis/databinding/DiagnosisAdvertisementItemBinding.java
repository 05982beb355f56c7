/*
 * Wraps a layout whose root is an AdvertisementTextOnlyView, with no child views to look up.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.mobile_ads_ui.AdvertisementTextOnlyView;

public final class DiagnosisAdvertisementItemBinding implements ViewBinding {
  @NonNull
  public final AdvertisementTextOnlyView rootView;
  
  public DiagnosisAdvertisementItemBinding(@NonNull AdvertisementTextOnlyView rootView) {
    this.rootView = rootView;
  }
  
  @NonNull
  public AdvertisementTextOnlyView getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static DiagnosisAdvertisementItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout params. If attaching is requested
    // it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.diagnosis_advertisement_item, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static DiagnosisAdvertisementItemBinding bind(@NonNull View rootView) {
    // The null check runs before the cast because casting null succeeds and would store a null
    // root. A non-null root of another type throws ClassCastException.
    if (rootView == null)
      throw new NullPointerException("rootView"); 
    return new DiagnosisAdvertisementItemBinding((AdvertisementTextOnlyView)rootView);
  }
}
