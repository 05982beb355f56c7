/*
 * Wraps the inflated ppp_details_weather_instructions layout so callers reach its spray-time views
 * and the weather instruction text group through typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id, wraps the spray-time box child
 * in its own SprayTimeInfoBoxBinding, and stores everything in the final fields. If any child is
 * missing, bind throws, so a returned instance always has every field set.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.plant_protection_product_ui.PPPInstructionsTextGroupView;
import com.lanrotro.plantix.weather_ui.databinding.SprayTimeInfoBoxBinding;

/**
 * Holds the root layout plus four children; the spray-time box is kept as a nested binding rather
 * than as a raw view.
 */
public final class PppDetailsWeatherInstructionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built by SprayTimeInfoBoxBinding.bind on the spray_time_box child, so that
   * box's own children are reached through it.
   */
  @NonNull
  public final SprayTimeInfoBoxBinding sprayTimeBox;

  @NonNull
  public final Group sprayTimeGroup;

  @NonNull
  public final TextView sprayTimeTitle;

  @NonNull
  public final PPPInstructionsTextGroupView weatherInstructionsTextGroup;

  public PppDetailsWeatherInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SprayTimeInfoBoxBinding sprayTimeBox, @NonNull Group sprayTimeGroup,
      @NonNull TextView sprayTimeTitle,
      @NonNull PPPInstructionsTextGroupView weatherInstructionsTextGroup) {
    this.rootView = rootView;
    this.sprayTimeBox = sprayTimeBox;
    this.sprayTimeGroup = sprayTimeGroup;
    this.sprayTimeTitle = sprayTimeTitle;
    this.weatherInstructionsTextGroup = weatherInstructionsTextGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsWeatherInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.ppp_details_weather_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsWeatherInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.spray_time_box;
      View sprayTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeBox == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a fault inside the box's layout
      // surfaces from that call before the later ids are checked.
      SprayTimeInfoBoxBinding binding_sprayTimeBox = SprayTimeInfoBoxBinding.bind(sprayTimeBox);

      id = R.id.spray_time_group;
      Group sprayTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeGroup == null) {
        break missingId;
      }

      id = R.id.spray_time_title;
      TextView sprayTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeTitle == null) {
        break missingId;
      }

      id = R.id.weather_instructions_text_group;
      PPPInstructionsTextGroupView weatherInstructionsTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (weatherInstructionsTextGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new PppDetailsWeatherInstructionsBinding((ConstraintLayout) rootView,
          binding_sprayTimeBox, sprayTimeGroup, sprayTimeTitle, weatherInstructionsTextGroup);
    }
    // Reached only through a break, so id still holds the first id whose lookup failed;
    // getResourceName turns it into a readable "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
