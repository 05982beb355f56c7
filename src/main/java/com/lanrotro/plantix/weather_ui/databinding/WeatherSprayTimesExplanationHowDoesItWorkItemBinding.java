/*
 * Gives typed access to the "how does it work" item layout: a ConstraintLayout root with a title
 * and a text, plus delta-T, rain and wind sections held as nested bindings. inflate builds the
 * layout and passes its root to bind. bind finds each child and, for a section, binds it at once
 * with that section's own bind. A missing view at either level throws, so an instance is only
 * returned once every section is fully resolved.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherSprayTimesExplanationHowDoesItWorkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the delta-T section; its fields reach that section's children without
   * further lookups.
   */
  @NonNull
  public final WeatherSprayTimesExplanationDeltaTBinding deltaTExplanation;

  @NonNull
  public final TextView howDoesItWorkText;

  @NonNull
  public final TextView howDoesItWorkTitle;

  @NonNull
  public final WeatherSprayTimesExplanationRainBinding rainExplanation;

  @NonNull
  public final WeatherSprayTimesExplanationWindBinding windExplanation;

  public WeatherSprayTimesExplanationHowDoesItWorkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeatherSprayTimesExplanationDeltaTBinding deltaTExplanation,
      @NonNull TextView howDoesItWorkText, @NonNull TextView howDoesItWorkTitle,
      @NonNull WeatherSprayTimesExplanationRainBinding rainExplanation,
      @NonNull WeatherSprayTimesExplanationWindBinding windExplanation) {
    this.rootView = rootView;
    this.deltaTExplanation = deltaTExplanation;
    this.howDoesItWorkText = howDoesItWorkText;
    this.howDoesItWorkTitle = howDoesItWorkTitle;
    this.rainExplanation = rainExplanation;
    this.windExplanation = windExplanation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherSprayTimesExplanationHowDoesItWorkItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; attaching
    // happens by hand below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_spray_times_explanation_how_does_it_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherSprayTimesExplanationHowDoesItWorkItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; the order is
    // delta-T, text, title, rain, wind.
    missingId: {
      id = R.id.delta_t_explanation;
      View deltaTExplanation = ViewBindings.findChildViewById(rootView, id);
      if (deltaTExplanation == null) {
        break missingId;
      }
      // A child missing inside the delta-T section makes the nested bind throw here, naming that
      // inner id, before the text, title, rain or wind are looked up.
      WeatherSprayTimesExplanationDeltaTBinding binding_deltaTExplanation = WeatherSprayTimesExplanationDeltaTBinding.bind(deltaTExplanation);

      id = R.id.how_does_it_work_text;
      TextView howDoesItWorkText = ViewBindings.findChildViewById(rootView, id);
      if (howDoesItWorkText == null) {
        break missingId;
      }

      id = R.id.how_does_it_work_title;
      TextView howDoesItWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (howDoesItWorkTitle == null) {
        break missingId;
      }

      id = R.id.rain_explanation;
      View rainExplanation = ViewBindings.findChildViewById(rootView, id);
      if (rainExplanation == null) {
        break missingId;
      }
      // The rain section is checked in full before wind is looked up, so a missing rain_unit is
      // reported even when the wind section is also broken.
      WeatherSprayTimesExplanationRainBinding binding_rainExplanation = WeatherSprayTimesExplanationRainBinding.bind(rainExplanation);

      id = R.id.wind_explanation;
      View windExplanation = ViewBindings.findChildViewById(rootView, id);
      if (windExplanation == null) {
        break missingId;
      }
      WeatherSprayTimesExplanationWindBinding binding_windExplanation = WeatherSprayTimesExplanationWindBinding.bind(windExplanation);

      // The cast requires a ConstraintLayout root; any other type fails with ClassCastException.
      return new WeatherSprayTimesExplanationHowDoesItWorkItemBinding((ConstraintLayout) rootView,
          binding_deltaTExplanation, howDoesItWorkText, howDoesItWorkTitle, binding_rainExplanation,
          binding_windExplanation);
    }
    // Only ids in this layout reach this line, e.g. "<package>:id/wind_explanation"; a missing
    // view inside a section throws from that section's bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
