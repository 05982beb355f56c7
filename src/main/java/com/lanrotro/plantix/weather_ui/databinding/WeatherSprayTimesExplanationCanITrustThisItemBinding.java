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

public final class WeatherSprayTimesExplanationCanITrustThisItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView canITrustThisText;

  @NonNull
  public final TextView canITrustThisTitle;

  public WeatherSprayTimesExplanationCanITrustThisItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView canITrustThisText,
      @NonNull TextView canITrustThisTitle) {
    this.rootView = rootView;
    this.canITrustThisText = canITrustThisText;
    this.canITrustThisTitle = canITrustThisTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherSprayTimesExplanationCanITrustThisItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; attaching
    // happens by hand below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_spray_times_explanation_can_i_trust_this_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherSprayTimesExplanationCanITrustThisItemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that after a break it still holds the id that failed;
    // the text is checked before the title.
    missingId: {
      id = R.id.can_i_trust_this_text;
      TextView canITrustThisText = ViewBindings.findChildViewById(rootView, id);
      if (canITrustThisText == null) {
        break missingId;
      }

      id = R.id.can_i_trust_this_title;
      TextView canITrustThisTitle = ViewBindings.findChildViewById(rootView, id);
      if (canITrustThisTitle == null) {
        break missingId;
      }

      return new WeatherSprayTimesExplanationCanITrustThisItemBinding((ConstraintLayout) rootView,
          canITrustThisText, canITrustThisTitle);
    }
    // For example, a missing title gives "Missing required view with ID:
    // <package>:id/can_i_trust_this_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
