/*
 * Holds typed references to a legend layout with three groups, bad, careful and good, each made of
 * an icon, a label and a Flow helper, plus a fourth Flow, all under a ConstraintLayout root. bind
 * looks up all ten children by id in a fixed order and returns a binding only when every one is
 * present. Otherwise it throws a NullPointerException with the resource name of the first missing
 * id. Callers inflate the layout elsewhere and pass its root to bind, and getRoot returns that
 * same root.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.weather_ui.SprayTimeIcon;

public final class SprayTimeLegendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references; it draws nothing
   * itself.
   */
  @NonNull
  public final Flow sprayTimeBad;

  @NonNull
  public final SprayTimeIcon sprayTimeBadIcon;

  @NonNull
  public final TextView sprayTimeBadLabel;

  @NonNull
  public final Flow sprayTimeCareful;

  @NonNull
  public final SprayTimeIcon sprayTimeCarefulIcon;

  @NonNull
  public final TextView sprayTimeCarefulLabel;

  @NonNull
  public final Flow sprayTimeGood;

  @NonNull
  public final SprayTimeIcon sprayTimeGoodIcon;

  @NonNull
  public final TextView sprayTimeGoodLabel;

  /**
   * This Flow stands apart from the three groups and has no icon or label of its own in this
   * class.
   */
  @NonNull
  public final Flow sprayTimesLabelFlow;

  public SprayTimeLegendBinding(@NonNull ConstraintLayout rootView, @NonNull Flow sprayTimeBad,
      @NonNull SprayTimeIcon sprayTimeBadIcon, @NonNull TextView sprayTimeBadLabel,
      @NonNull Flow sprayTimeCareful, @NonNull SprayTimeIcon sprayTimeCarefulIcon,
      @NonNull TextView sprayTimeCarefulLabel, @NonNull Flow sprayTimeGood,
      @NonNull SprayTimeIcon sprayTimeGoodIcon, @NonNull TextView sprayTimeGoodLabel,
      @NonNull Flow sprayTimesLabelFlow) {
    this.rootView = rootView;
    this.sprayTimeBad = sprayTimeBad;
    this.sprayTimeBadIcon = sprayTimeBadIcon;
    this.sprayTimeBadLabel = sprayTimeBadLabel;
    this.sprayTimeCareful = sprayTimeCareful;
    this.sprayTimeCarefulIcon = sprayTimeCarefulIcon;
    this.sprayTimeCarefulLabel = sprayTimeCarefulLabel;
    this.sprayTimeGood = sprayTimeGood;
    this.sprayTimeGoodIcon = sprayTimeGoodIcon;
    this.sprayTimeGoodLabel = sprayTimeGoodLabel;
    this.sprayTimesLabelFlow = sprayTimesLabelFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayTimeLegendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run bad, then careful, then good, then the extra Flow. For example, if only
    // spray_time_careful_icon is absent, the three bad views and the careful Flow are found, and
    // the block is left with id set to R.id.spray_time_careful_icon.
    missingId: {
      id = R.id.spray_time_bad;
      Flow sprayTimeBad = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeBad == null) {
        break missingId;
      }

      id = R.id.spray_time_bad_icon;
      SprayTimeIcon sprayTimeBadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeBadIcon == null) {
        break missingId;
      }

      id = R.id.spray_time_bad_label;
      TextView sprayTimeBadLabel = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeBadLabel == null) {
        break missingId;
      }

      id = R.id.spray_time_careful;
      Flow sprayTimeCareful = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeCareful == null) {
        break missingId;
      }

      id = R.id.spray_time_careful_icon;
      SprayTimeIcon sprayTimeCarefulIcon = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeCarefulIcon == null) {
        break missingId;
      }

      id = R.id.spray_time_careful_label;
      TextView sprayTimeCarefulLabel = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeCarefulLabel == null) {
        break missingId;
      }

      id = R.id.spray_time_good;
      Flow sprayTimeGood = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeGood == null) {
        break missingId;
      }

      id = R.id.spray_time_good_icon;
      SprayTimeIcon sprayTimeGoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeGoodIcon == null) {
        break missingId;
      }

      id = R.id.spray_time_good_label;
      TextView sprayTimeGoodLabel = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeGoodLabel == null) {
        break missingId;
      }

      id = R.id.spray_times_label_flow;
      Flow sprayTimesLabelFlow = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimesLabelFlow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException even when all ten children are found.
      return new SprayTimeLegendBinding((ConstraintLayout) rootView, sprayTimeBad, sprayTimeBadIcon,
          sprayTimeBadLabel, sprayTimeCareful, sprayTimeCarefulIcon, sprayTimeCarefulLabel,
          sprayTimeGood, sprayTimeGoodIcon, sprayTimeGoodLabel, sprayTimesLabelFlow);
    }
    // id holds the last value assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
