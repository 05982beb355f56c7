/*
 * Gives typed access to the delta-T explanation section: a ConstraintLayout root with text,
 * labels, SprayTimeIcon views, a graph view and two ConstraintLayout helpers. There is no inflate
 * here, so the section is bound from a root that already exists.
 * WeatherSprayTimesExplanationHowDoesItWorkItemBinding.bind does this with its delta_t_explanation
 * view. bind resolves all fifteen children and throws on the first one missing, so a returned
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

public final class WeatherSprayTimesExplanationDeltaTBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Flow helper that lays out the views it references; it is kept so callers
   * can reach the helper itself.
   */
  @NonNull
  public final Flow deltaTConditionValuesFlow;

  @NonNull
  public final TextView deltaTExplanationText;

  @NonNull
  public final TextView deltaTExplanationTitle;

  /**
   * Typed only as View, so callers need a cast to use anything more specific.
   */
  @NonNull
  public final View deltaTGraphImage;

  /**
   * SprayTimeIcon is this module's own view type; the lookup in bind assigns the found view to
   * this type.
   */
  @NonNull
  public final SprayTimeIcon deltaTSprayBadIcon;

  @NonNull
  public final TextView deltaTSprayBadLowerLabel;

  @NonNull
  public final TextView deltaTSprayBadUpperLabel;

  @NonNull
  public final SprayTimeIcon deltaTSprayCarefulIcon;

  @NonNull
  public final SprayTimeIcon deltaTSprayModerateLowerIcon;

  @NonNull
  public final TextView deltaTSprayModerateUpperIcon;

  @NonNull
  public final SprayTimeIcon deltaTSprayOptimalIcon;

  @NonNull
  public final TextView deltaTSprayOptimalLabel;

  @NonNull
  public final TextView deltaTTitle;

  /**
   * A ConstraintLayout Barrier whose position follows the edges of the views it references; it has
   * no content of its own.
   */
  @NonNull
  public final Barrier deltaTTitleBarrier;

  @NonNull
  public final TextView deltaTUnit;

  /**
   * Takes views that are already resolved, in the same order as the fields, and stores them
   * without checks; bind is the path that checks they exist.
   */
  public WeatherSprayTimesExplanationDeltaTBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow deltaTConditionValuesFlow, @NonNull TextView deltaTExplanationText,
      @NonNull TextView deltaTExplanationTitle, @NonNull View deltaTGraphImage,
      @NonNull SprayTimeIcon deltaTSprayBadIcon, @NonNull TextView deltaTSprayBadLowerLabel,
      @NonNull TextView deltaTSprayBadUpperLabel, @NonNull SprayTimeIcon deltaTSprayCarefulIcon,
      @NonNull SprayTimeIcon deltaTSprayModerateLowerIcon,
      @NonNull TextView deltaTSprayModerateUpperIcon, @NonNull SprayTimeIcon deltaTSprayOptimalIcon,
      @NonNull TextView deltaTSprayOptimalLabel, @NonNull TextView deltaTTitle,
      @NonNull Barrier deltaTTitleBarrier, @NonNull TextView deltaTUnit) {
    this.rootView = rootView;
    this.deltaTConditionValuesFlow = deltaTConditionValuesFlow;
    this.deltaTExplanationText = deltaTExplanationText;
    this.deltaTExplanationTitle = deltaTExplanationTitle;
    this.deltaTGraphImage = deltaTGraphImage;
    this.deltaTSprayBadIcon = deltaTSprayBadIcon;
    this.deltaTSprayBadLowerLabel = deltaTSprayBadLowerLabel;
    this.deltaTSprayBadUpperLabel = deltaTSprayBadUpperLabel;
    this.deltaTSprayCarefulIcon = deltaTSprayCarefulIcon;
    this.deltaTSprayModerateLowerIcon = deltaTSprayModerateLowerIcon;
    this.deltaTSprayModerateUpperIcon = deltaTSprayModerateUpperIcon;
    this.deltaTSprayOptimalIcon = deltaTSprayOptimalIcon;
    this.deltaTSprayOptimalLabel = deltaTSprayOptimalLabel;
    this.deltaTTitle = deltaTTitle;
    this.deltaTTitleBarrier = deltaTTitleBarrier;
    this.deltaTUnit = deltaTUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherSprayTimesExplanationDeltaTBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order, and id is set before each one, so after a break it
    // names the first missing view in that order.
    missingId: {
      id = R.id.delta_t_condition_values_flow;
      // findChildViewById is generic, so the declared type casts the result; a view of another
      // type fails here with ClassCastException, not with the missing-view error.
      Flow deltaTConditionValuesFlow = ViewBindings.findChildViewById(rootView, id);
      if (deltaTConditionValuesFlow == null) {
        break missingId;
      }

      id = R.id.delta_t_explanation_text;
      TextView deltaTExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (deltaTExplanationText == null) {
        break missingId;
      }

      id = R.id.delta_t_explanation_title;
      TextView deltaTExplanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (deltaTExplanationTitle == null) {
        break missingId;
      }

      id = R.id.delta_t_graph_image;
      // Any View passes this step, because no narrower type is asked for.
      View deltaTGraphImage = ViewBindings.findChildViewById(rootView, id);
      if (deltaTGraphImage == null) {
        break missingId;
      }

      id = R.id.delta_t_spray_bad_icon;
      SprayTimeIcon deltaTSprayBadIcon = ViewBindings.findChildViewById(rootView, id);
      if (deltaTSprayBadIcon == null) {
        break missingId;
      }

      id = R.id.delta_t_spray_bad_lower_label;
      TextView deltaTSprayBadLowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (deltaTSprayBadLowerLabel == null) {
        break missingId;
      }

      id = R.id.delta_t_spray_bad_upper_label;
      TextView deltaTSprayBadUpperLabel = ViewBindings.findChildViewById(rootView, id);
      if (deltaTSprayBadUpperLabel == null) {
        break missingId;
      }

      id = R.id.delta_t_spray_careful_icon;
      SprayTimeIcon deltaTSprayCarefulIcon = ViewBindings.findChildViewById(rootView, id);
      if (deltaTSprayCarefulIcon == null) {
        break missingId;
      }

      id = R.id.delta_t_spray_moderate_lower_icon;
      SprayTimeIcon deltaTSprayModerateLowerIcon = ViewBindings.findChildViewById(rootView, id);
      if (deltaTSprayModerateLowerIcon == null) {
        break missingId;
      }

      id = R.id.delta_t_spray_moderate_upper_icon;
      TextView deltaTSprayModerateUpperIcon = ViewBindings.findChildViewById(rootView, id);
      if (deltaTSprayModerateUpperIcon == null) {
        break missingId;
      }

      id = R.id.delta_t_spray_optimal_icon;
      SprayTimeIcon deltaTSprayOptimalIcon = ViewBindings.findChildViewById(rootView, id);
      if (deltaTSprayOptimalIcon == null) {
        break missingId;
      }

      id = R.id.delta_t_spray_optimal_label;
      TextView deltaTSprayOptimalLabel = ViewBindings.findChildViewById(rootView, id);
      if (deltaTSprayOptimalLabel == null) {
        break missingId;
      }

      id = R.id.delta_t_title;
      TextView deltaTTitle = ViewBindings.findChildViewById(rootView, id);
      if (deltaTTitle == null) {
        break missingId;
      }

      id = R.id.delta_t_title_barrier;
      // Helpers such as this Barrier are found by id just like drawn views, so the layout must
      // declare it under this id or bind fails.
      Barrier deltaTTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (deltaTTitleBarrier == null) {
        break missingId;
      }

      id = R.id.delta_t_unit;
      TextView deltaTUnit = ViewBindings.findChildViewById(rootView, id);
      if (deltaTUnit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The arguments must stay in the constructor's
      // order, because several neighbouring parameters share a type and a swap would still
      // compile.
      return new WeatherSprayTimesExplanationDeltaTBinding((ConstraintLayout) rootView,
          deltaTConditionValuesFlow, deltaTExplanationText, deltaTExplanationTitle, deltaTGraphImage,
          deltaTSprayBadIcon, deltaTSprayBadLowerLabel, deltaTSprayBadUpperLabel,
          deltaTSprayCarefulIcon, deltaTSprayModerateLowerIcon, deltaTSprayModerateUpperIcon,
          deltaTSprayOptimalIcon, deltaTSprayOptimalLabel, deltaTTitle, deltaTTitleBarrier,
          deltaTUnit);
    }
    // For example, if only the unit is missing, all fourteen earlier lookups succeed and the
    // message ends in "<package>:id/delta_t_unit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
