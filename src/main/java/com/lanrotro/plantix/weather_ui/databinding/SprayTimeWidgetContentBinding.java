/*
 * Holds typed references to a spray-time widget's content: a title, a condition icon and text, an
 * until-time text, a loading indicator and a barrier, under a ConstraintLayout root. bind finds
 * the six children by id in turn and throws a NullPointerException naming the first one not found.
 * SprayTimeWidgetTemplateBinding.bind passes its spray_time_content child here, so a view missing
 * in this layout makes the template's bind fail too.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.weather_ui.SprayTimeIcon;

public final class SprayTimeWidgetContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The barrier draws nothing; it is held so callers can reach the helper.
   */
  @NonNull
  public final Barrier sprayTimeBarrier;

  @NonNull
  public final SprayTimeIcon sprayTimeConditionIcon;

  @NonNull
  public final TextView sprayTimeConditionText;

  @NonNull
  public final TextView sprayTimeUntilText;

  @NonNull
  public final TextView sprayTimeWidgetTitle;

  /**
   * This is a Material circular progress indicator; showing or hiding it is left to the caller.
   */
  @NonNull
  public final CircularProgressIndicator weatherLoading;

  public SprayTimeWidgetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier sprayTimeBarrier, @NonNull SprayTimeIcon sprayTimeConditionIcon,
      @NonNull TextView sprayTimeConditionText, @NonNull TextView sprayTimeUntilText,
      @NonNull TextView sprayTimeWidgetTitle,
      @NonNull CircularProgressIndicator weatherLoading) {
    this.rootView = rootView;
    this.sprayTimeBarrier = sprayTimeBarrier;
    this.sprayTimeConditionIcon = sprayTimeConditionIcon;
    this.sprayTimeConditionText = sprayTimeConditionText;
    this.sprayTimeUntilText = sprayTimeUntilText;
    this.sprayTimeWidgetTitle = sprayTimeWidgetTitle;
    this.weatherLoading = weatherLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayTimeWidgetContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Children are searched below the root by id, in the order barrier, icon, condition text,
    // until text, title, loading indicator. For example, with only weather_loading missing, five
    // lookups succeed and id ends as R.id.weather_loading.
    missingId: {
      id = R.id.spray_time_barrier;
      Barrier sprayTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeBarrier == null) {
        break missingId;
      }

      // SprayTimeInfoBoxTemplateBinding uses the same id name, spray_time_condition_icon; each
      // class searches only under its own root, so the two lookups do not mix.
      id = R.id.spray_time_condition_icon;
      SprayTimeIcon sprayTimeConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeConditionIcon == null) {
        break missingId;
      }

      id = R.id.spray_time_condition_text;
      TextView sprayTimeConditionText = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeConditionText == null) {
        break missingId;
      }

      id = R.id.spray_time_until_text;
      TextView sprayTimeUntilText = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeUntilText == null) {
        break missingId;
      }

      id = R.id.spray_time_widget_title;
      TextView sprayTimeWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeWidgetTitle == null) {
        break missingId;
      }

      id = R.id.weather_loading;
      CircularProgressIndicator weatherLoading = ViewBindings.findChildViewById(rootView, id);
      if (weatherLoading == null) {
        break missingId;
      }

      return new SprayTimeWidgetContentBinding((ConstraintLayout) rootView, sprayTimeBarrier,
          sprayTimeConditionIcon, sprayTimeConditionText, sprayTimeUntilText, sprayTimeWidgetTitle,
          weatherLoading);
    }
    // This is reached only through a break, and the message carries the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
