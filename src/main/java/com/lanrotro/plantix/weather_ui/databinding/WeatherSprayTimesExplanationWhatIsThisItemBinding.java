/*
 * Wraps an inflated spray-times "what is this" layout so callers reach its child views through
 * typed final fields instead of repeated lookups. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id and binds the nested overview section through that
 * section's own binding class. It then either returns a fully populated instance or throws, naming
 * the first id it could not find. The fields are set once in the constructor, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.weather_ui.R;

public final class WeatherSprayTimesExplanationWhatIsThisItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView moderateConditionsIcon;

  @NonNull
  public final TextView moderateConditionsText;

  @NonNull
  public final AppCompatImageView optimalConditionsIcon;

  @NonNull
  public final TextView optimalConditionsText;

  /**
   * Holds a nested binding rather than a plain view, so the overview's own children are reached
   * through this field's fields.
   */
  @NonNull
  public final WeatherSprayTimeOverviewBinding overview;

  @NonNull
  public final AppCompatImageView unfavourableConditionsIcon;

  @NonNull
  public final TextView unfavourableConditionsText;

  @NonNull
  public final TextView whatIsThisText;

  @NonNull
  public final TextView whatIsThisTitle;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one is
   * non-null.
   */
  public WeatherSprayTimesExplanationWhatIsThisItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView moderateConditionsIcon, @NonNull TextView moderateConditionsText,
      @NonNull AppCompatImageView optimalConditionsIcon, @NonNull TextView optimalConditionsText,
      @NonNull WeatherSprayTimeOverviewBinding overview,
      @NonNull AppCompatImageView unfavourableConditionsIcon,
      @NonNull TextView unfavourableConditionsText, @NonNull TextView whatIsThisText,
      @NonNull TextView whatIsThisTitle) {
    this.rootView = rootView;
    this.moderateConditionsIcon = moderateConditionsIcon;
    this.moderateConditionsText = moderateConditionsText;
    this.optimalConditionsIcon = optimalConditionsIcon;
    this.optimalConditionsText = optimalConditionsText;
    this.overview = overview;
    this.unfavourableConditionsIcon = unfavourableConditionsIcon;
    this.unfavourableConditionsText = unfavourableConditionsText;
    this.whatIsThisText = whatIsThisText;
    this.whatIsThisTitle = whatIsThisTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater but never lets the inflater attach, so the layout's root can
   * take layout params from parent while attachment stays under this method's control. With
   * attachToParent true, a null parent throws on addView.
   */
  @NonNull
  public static WeatherSprayTimesExplanationWhatIsThisItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_spray_times_explanation_what_is_this_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherSprayTimesExplanationWhatIsThisItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labelled block and skips the return, leaving
    // id at the value that failed so the error below can name it.
    missingId: {
      id = R.id.moderate_conditions_icon;
      AppCompatImageView moderateConditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (moderateConditionsIcon == null) {
        break missingId;
      }

      id = R.id.moderate_conditions_text;
      TextView moderateConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (moderateConditionsText == null) {
        break missingId;
      }

      id = R.id.optimal_conditions_icon;
      AppCompatImageView optimalConditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (optimalConditionsIcon == null) {
        break missingId;
      }

      id = R.id.optimal_conditions_text;
      TextView optimalConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (optimalConditionsText == null) {
        break missingId;
      }

      // The overview child is found as a plain View because its typed form comes from the nested
      // binding. Any exception that binding's bind throws passes out of this method unchanged.
      id = R.id.overview;
      View overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }
      WeatherSprayTimeOverviewBinding binding_overview = WeatherSprayTimeOverviewBinding.bind(overview);

      id = R.id.unfavourable_conditions_icon;
      AppCompatImageView unfavourableConditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (unfavourableConditionsIcon == null) {
        break missingId;
      }

      id = R.id.unfavourable_conditions_text;
      TextView unfavourableConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (unfavourableConditionsText == null) {
        break missingId;
      }

      id = R.id.what_is_this_text;
      TextView whatIsThisText = ViewBindings.findChildViewById(rootView, id);
      if (whatIsThisText == null) {
        break missingId;
      }

      id = R.id.what_is_this_title;
      TextView whatIsThisTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatIsThisTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after every lookup has succeeded.
      return new WeatherSprayTimesExplanationWhatIsThisItemBinding((ConstraintLayout) rootView,
          moderateConditionsIcon, moderateConditionsText, optimalConditionsIcon,
          optimalConditionsText, binding_overview, unfavourableConditionsIcon,
          unfavourableConditionsText, whatIsThisText, whatIsThisTitle);
    }
    // Reached only through a break. For example, if moderate_conditions_icon is found but
    // moderate_conditions_text is not, id still holds the text id, and the message names that one,
    // since the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
