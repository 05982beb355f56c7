/*
 * Wraps the inflated activity_diagnosis layout, whose root is itself a FragmentContainerView, so
 * rootView and navHostFragment end up as the same object. Callers either inflate the layout
 * through inflate, which ends in bind, or call bind on a view they already have.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityDiagnosisBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;
  
  @NonNull
  public final FragmentContainerView navHostFragment;
  
  public ActivityDiagnosisBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }
  
  @NonNull
  public FragmentContainerView getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static ActivityDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. If attaching is
    // requested it happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diagnosis, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static ActivityDiagnosisBinding bind(@NonNull View rootView) {
    if (rootView == null)
      throw new NullPointerException("rootView"); 
    // No child lookup is done because the root is cast directly, so a root of any other type
    // throws ClassCastException.
    FragmentContainerView navHostFragment = (FragmentContainerView)rootView;
    return new ActivityDiagnosisBinding((FragmentContainerView)rootView, navHostFragment);
  }
}
