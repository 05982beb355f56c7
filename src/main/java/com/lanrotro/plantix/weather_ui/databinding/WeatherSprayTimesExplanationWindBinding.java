/*
 * Gives typed access to the wind section of the spray-times explanation, taking a view tree that
 * was already inflated elsewhere and resolving each required child by id. bind checks the children
 * one at a time in a fixed order and returns an instance only when every lookup succeeds.
 * Otherwise it stops at the first absent id and throws with that id's resource name. The
 * constructor just stores what bind found, and because the fields are final, the binding reflects
 * one view tree for its whole life.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.weather_ui.R;
import com.lanrotro.plantix.weather_ui.SprayTimeIcon;

public final class WeatherSprayTimesExplanationWindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Flow and Barrier are constraint helpers, but they are looked up by id like the other children,
   * so a layout without either one fails bind just as it would for any other missing child.
   */
  @NonNull
  public final Flow windConditionValuesFlow;

  @NonNull
  public final TextView windConditionsHint;

  /**
   * SprayTimeIcon is this module's own view type. A child with this id but a different class would
   * fail with ClassCastException at this assignment rather than returning null.
   */
  @NonNull
  public final SprayTimeIcon windSprayBadIcon;

  @NonNull
  public final TextView windSprayBadLabel;

  @NonNull
  public final SprayTimeIcon windSprayCarefulIcon;

  @NonNull
  public final TextView windSprayCarefulLabel;

  @NonNull
  public final SprayTimeIcon windSprayOptimalIcon;

  @NonNull
  public final TextView windSprayOptimalLabel;

  @NonNull
  public final TextView windTitle;

  @NonNull
  public final Barrier windTitleBarrier;

  @NonNull
  public final TextView windUnit;

  /**
   * Takes every child already resolved and performs no lookups or checks itself.
   */
  public WeatherSprayTimesExplanationWindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow windConditionValuesFlow, @NonNull TextView windConditionsHint,
      @NonNull SprayTimeIcon windSprayBadIcon, @NonNull TextView windSprayBadLabel,
      @NonNull SprayTimeIcon windSprayCarefulIcon, @NonNull TextView windSprayCarefulLabel,
      @NonNull SprayTimeIcon windSprayOptimalIcon, @NonNull TextView windSprayOptimalLabel,
      @NonNull TextView windTitle, @NonNull Barrier windTitleBarrier, @NonNull TextView windUnit) {
    this.rootView = rootView;
    this.windConditionValuesFlow = windConditionValuesFlow;
    this.windConditionsHint = windConditionsHint;
    this.windSprayBadIcon = windSprayBadIcon;
    this.windSprayBadLabel = windSprayBadLabel;
    this.windSprayCarefulIcon = windSprayCarefulIcon;
    this.windSprayCarefulLabel = windSprayCarefulLabel;
    this.windSprayOptimalIcon = windSprayOptimalIcon;
    this.windSprayOptimalLabel = windSprayOptimalLabel;
    this.windTitle = windTitle;
    this.windTitleBarrier = windTitleBarrier;
    this.windUnit = windUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherSprayTimesExplanationWindBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labelled block before the constructor call, and id keeps
    // the value it held at the failing step.
    missingId: {
      id = R.id.wind_condition_values_flow;
      Flow windConditionValuesFlow = ViewBindings.findChildViewById(rootView, id);
      if (windConditionValuesFlow == null) {
        break missingId;
      }

      id = R.id.wind_conditions_hint;
      TextView windConditionsHint = ViewBindings.findChildViewById(rootView, id);
      if (windConditionsHint == null) {
        break missingId;
      }

      id = R.id.wind_spray_bad_icon;
      SprayTimeIcon windSprayBadIcon = ViewBindings.findChildViewById(rootView, id);
      if (windSprayBadIcon == null) {
        break missingId;
      }

      id = R.id.wind_spray_bad_label;
      TextView windSprayBadLabel = ViewBindings.findChildViewById(rootView, id);
      if (windSprayBadLabel == null) {
        break missingId;
      }

      id = R.id.wind_spray_careful_icon;
      SprayTimeIcon windSprayCarefulIcon = ViewBindings.findChildViewById(rootView, id);
      if (windSprayCarefulIcon == null) {
        break missingId;
      }

      id = R.id.wind_spray_careful_label;
      TextView windSprayCarefulLabel = ViewBindings.findChildViewById(rootView, id);
      if (windSprayCarefulLabel == null) {
        break missingId;
      }

      id = R.id.wind_spray_optimal_icon;
      SprayTimeIcon windSprayOptimalIcon = ViewBindings.findChildViewById(rootView, id);
      if (windSprayOptimalIcon == null) {
        break missingId;
      }

      id = R.id.wind_spray_optimal_label;
      TextView windSprayOptimalLabel = ViewBindings.findChildViewById(rootView, id);
      if (windSprayOptimalLabel == null) {
        break missingId;
      }

      id = R.id.wind_title;
      TextView windTitle = ViewBindings.findChildViewById(rootView, id);
      if (windTitle == null) {
        break missingId;
      }

      id = R.id.wind_title_barrier;
      Barrier windTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (windTitleBarrier == null) {
        break missingId;
      }

      id = R.id.wind_unit;
      TextView windUnit = ViewBindings.findChildViewById(rootView, id);
      if (windUnit == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked, so a root of another type throws
      // ClassCastException only after all eleven lookups have passed.
      return new WeatherSprayTimesExplanationWindBinding((ConstraintLayout) rootView,
          windConditionValuesFlow, windConditionsHint, windSprayBadIcon, windSprayBadLabel,
          windSprayCarefulIcon, windSprayCarefulLabel, windSprayOptimalIcon, windSprayOptimalLabel,
          windTitle, windTitleBarrier, windUnit);
    }
    // Only reached through a break. For instance, if wind_title is absent, the eight lookups
    // before it succeeded, wind_title_barrier and wind_unit are never tried, and the message names
    // wind_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
