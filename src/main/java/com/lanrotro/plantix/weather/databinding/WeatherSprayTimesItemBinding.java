/*
 * Binds a spray-times list item layout to typed view references, so callers don't have to look up
 * views by id. inflate builds the view tree from the layout, attaches it to the parent if asked,
 * and then passes the root to bind. bind finds each required child and wraps the overview child in
 * its own binding. An instance only holds the references it found, and getRoot returns the outer
 * ConstraintLayout.
 */
package com.lanrotro.plantix.weather.databinding;

import com.lanrotro.plantix.weather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.weather_ui.databinding.WeatherSprayTimeOverviewBinding;

public final class WeatherSprayTimesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final WeatherSprayTimeOverviewBinding overview;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  public WeatherSprayTimesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView infoIcon,
      @NonNull WeatherSprayTimeOverviewBinding overview, @NonNull TextView summary,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.infoIcon = infoIcon;
    this.overview = overview;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherSprayTimesItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView here keeps the returned root equal to the
    // inflated layout root rather than the parent. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.weather_spray_times_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherSprayTimesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before it searches, so on the first missing child the labelled break
    // leaves id holding that child's id, and later children are not searched. Reaching the return
    // means all five lookups succeeded.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.overview;
      View overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }
      // The overview child is kept through its own binding class rather than as a plain view
      // reference.
      WeatherSprayTimeOverviewBinding binding_overview =
          WeatherSprayTimeOverviewBinding.bind(overview);

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new WeatherSprayTimesItemBinding((ConstraintLayout) rootView, barrier, infoIcon,
          binding_overview, summary, title);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message, so a missing title reports the title id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
