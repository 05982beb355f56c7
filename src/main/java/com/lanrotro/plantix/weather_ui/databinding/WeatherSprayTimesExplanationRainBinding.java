/*
 * Gives typed access to the rain explanation section: a ConstraintLayout root with a hint, a
 * title, a unit, three SprayTimeIcon and label pairs, a Flow and a Barrier. There is no inflate,
 * so the section is bound from a root that already exists.
 * WeatherSprayTimesExplanationHowDoesItWorkItemBinding.bind does this with its rain_explanation
 * view. bind resolves all eleven children and throws on the first one missing, so a returned
 * instance has every field set.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.weather_ui.SprayTimeIcon;

public final class WeatherSprayTimesExplanationRainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Flow helper that lays out the views it references; it is kept so callers
   * can reach the helper itself.
   */
  @NonNull
  public final Flow rainConditionValuesFlow;

  @NonNull
  public final TextView rainConditionsHint;

  /**
   * Each of the three icon fields is paired with the label field that follows it; all three use
   * this module's SprayTimeIcon type.
   */
  @NonNull
  public final SprayTimeIcon rainSprayBadIcon;

  @NonNull
  public final TextView rainSprayBadLabel;

  @NonNull
  public final SprayTimeIcon rainSprayCarefulIcon;

  @NonNull
  public final TextView rainSprayCarefulLabel;

  @NonNull
  public final SprayTimeIcon rainSprayOptimalIcon;

  @NonNull
  public final TextView rainSprayOptimalLabel;

  @NonNull
  public final TextView rainTitle;

  /**
   * A ConstraintLayout Barrier that follows the edges of the views it references and draws nothing
   * itself.
   */
  @NonNull
  public final Barrier rainTitleBarrier;

  @NonNull
  public final TextView rainUnit;

  /**
   * Stores views that are already resolved, in field order, without checks; bind is the path that
   * checks they exist.
   */
  public WeatherSprayTimesExplanationRainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow rainConditionValuesFlow, @NonNull TextView rainConditionsHint,
      @NonNull SprayTimeIcon rainSprayBadIcon, @NonNull TextView rainSprayBadLabel,
      @NonNull SprayTimeIcon rainSprayCarefulIcon, @NonNull TextView rainSprayCarefulLabel,
      @NonNull SprayTimeIcon rainSprayOptimalIcon, @NonNull TextView rainSprayOptimalLabel,
      @NonNull TextView rainTitle, @NonNull Barrier rainTitleBarrier, @NonNull TextView rainUnit) {
    this.rootView = rootView;
    this.rainConditionValuesFlow = rainConditionValuesFlow;
    this.rainConditionsHint = rainConditionsHint;
    this.rainSprayBadIcon = rainSprayBadIcon;
    this.rainSprayBadLabel = rainSprayBadLabel;
    this.rainSprayCarefulIcon = rainSprayCarefulIcon;
    this.rainSprayCarefulLabel = rainSprayCarefulLabel;
    this.rainSprayOptimalIcon = rainSprayOptimalIcon;
    this.rainSprayOptimalLabel = rainSprayOptimalLabel;
    this.rainTitle = rainTitle;
    this.rainTitleBarrier = rainTitleBarrier;
    this.rainUnit = rainUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherSprayTimesExplanationRainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order, and id is set before each one, so a break leaves it
    // naming the first missing view in that order.
    missingId: {
      id = R.id.rain_condition_values_flow;
      Flow rainConditionValuesFlow = ViewBindings.findChildViewById(rootView, id);
      if (rainConditionValuesFlow == null) {
        break missingId;
      }

      id = R.id.rain_conditions_hint;
      TextView rainConditionsHint = ViewBindings.findChildViewById(rootView, id);
      if (rainConditionsHint == null) {
        break missingId;
      }

      id = R.id.rain_spray_bad_icon;
      // The declared type casts the generic lookup result, so a view of another type fails here
      // with ClassCastException, not with the missing-view error.
      SprayTimeIcon rainSprayBadIcon = ViewBindings.findChildViewById(rootView, id);
      if (rainSprayBadIcon == null) {
        break missingId;
      }

      id = R.id.rain_spray_bad_label;
      TextView rainSprayBadLabel = ViewBindings.findChildViewById(rootView, id);
      if (rainSprayBadLabel == null) {
        break missingId;
      }

      id = R.id.rain_spray_careful_icon;
      SprayTimeIcon rainSprayCarefulIcon = ViewBindings.findChildViewById(rootView, id);
      if (rainSprayCarefulIcon == null) {
        break missingId;
      }

      id = R.id.rain_spray_careful_label;
      TextView rainSprayCarefulLabel = ViewBindings.findChildViewById(rootView, id);
      if (rainSprayCarefulLabel == null) {
        break missingId;
      }

      id = R.id.rain_spray_optimal_icon;
      SprayTimeIcon rainSprayOptimalIcon = ViewBindings.findChildViewById(rootView, id);
      if (rainSprayOptimalIcon == null) {
        break missingId;
      }

      id = R.id.rain_spray_optimal_label;
      TextView rainSprayOptimalLabel = ViewBindings.findChildViewById(rootView, id);
      if (rainSprayOptimalLabel == null) {
        break missingId;
      }

      id = R.id.rain_title;
      TextView rainTitle = ViewBindings.findChildViewById(rootView, id);
      if (rainTitle == null) {
        break missingId;
      }

      id = R.id.rain_title_barrier;
      // A Barrier is found by id like any drawn view, so the layout must declare it under this id.
      Barrier rainTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rainTitleBarrier == null) {
        break missingId;
      }

      id = R.id.rain_unit;
      TextView rainUnit = ViewBindings.findChildViewById(rootView, id);
      if (rainUnit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Keep the constructor's argument order, because
      // neighbouring TextView and SprayTimeIcon parameters would still compile if swapped.
      return new WeatherSprayTimesExplanationRainBinding((ConstraintLayout) rootView,
          rainConditionValuesFlow, rainConditionsHint, rainSprayBadIcon, rainSprayBadLabel,
          rainSprayCarefulIcon, rainSprayCarefulLabel, rainSprayOptimalIcon, rainSprayOptimalLabel,
          rainTitle, rainTitleBarrier, rainUnit);
    }
    // For example, if only the hint is missing, the flow lookup succeeds, the hint lookup breaks,
    // and the message ends in "<package>:id/rain_conditions_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
