/*
 * Binds the questionnaire screen under a LinearLayout root: a toolbar, a linear progress
 * indicator, and a nested FragmentContainerView that hosts the question steps. inflate inflates
 * the layout unattached and attaches it on request. bind requires all three views and throws for
 * the first one missing.
 */
package com.lanrotro.plantix.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanrotro.plantix.partner.R;

/**
 * Views of the questionnaire: toolbar, progress and the nav host of the question steps.
 */
public final class FragmentQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FragmentContainerView found under the root, separate from the root itself, unlike the
   * promotion activity's nav host.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LinearProgressIndicator questionProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentQuestionnaireBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView navHostFragment, @NonNull LinearProgressIndicator questionProgress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.questionProgress = questionProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root, which is attached afterwards only when
    // asked. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionnaireBinding bind(@NonNull View rootView) {
    int id;
    // nav_host_fragment, question_progress and toolbar are checked in that order. The search
    // covers each child's subtree but not the root.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.question_progress;
      LinearProgressIndicator questionProgress = ViewBindings.findChildViewById(rootView, id);
      if (questionProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views exist at this point; the root cast needs a LinearLayout.
      return new FragmentQuestionnaireBinding((LinearLayout) rootView, navHostFragment, questionProgress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
