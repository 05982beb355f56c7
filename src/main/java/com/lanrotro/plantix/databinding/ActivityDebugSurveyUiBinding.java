/*
 * Binds the activity_debug_survey_ui layout to a ConstraintLayout root plus a button, a state
 * text, a progress indicator and the survey RecyclerView. inflate creates the layout and forwards
 * the root to bind, which finds the four children by id in declaration order. The binding is built
 * only when all four are present. The first absent view is reported by resource name in a
 * NullPointerException.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.R;

public final class ActivityDebugSurveyUiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton debugButton;

  @NonNull
  public final TextView debugStateInfo;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView surveyList;

  public ActivityDebugSurveyUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton debugButton, @NonNull TextView debugStateInfo,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView surveyList) {
    this.rootView = rootView;
    this.debugButton = debugButton;
    this.debugStateInfo = debugStateInfo;
    this.progress = progress;
    this.surveyList = surveyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSurveyUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSurveyUiBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is added to it afterwards if
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_survey_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSurveyUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block replaces nested ifs: any failed lookup breaks out with id set to that
    // view. For example, a missing progress leaves id at R.id.progress, and survey_list is
    // skipped.
    missingId: {
      id = R.id.debug_button;
      MaterialButton debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.debug_state_info;
      TextView debugStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugStateInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.survey_list;
      RecyclerView surveyList = ViewBindings.findChildViewById(rootView, id);
      if (surveyList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityDebugSurveyUiBinding((ConstraintLayout) rootView, debugButton,
          debugStateInfo, progress, surveyList);
    }
    // Only reached through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
