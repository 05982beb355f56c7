/*
 * Holds references to the country name text and the radio button of one country row layout.
 * inflate builds the row and passes it to bind, which looks up both children by id and throws a
 * NullPointerException naming the first one missing. Only the three-argument inflate exists, so a
 * caller always states a parent and whether to attach.
 */
package com.lanrotro.plantix.settings.databinding;

import com.lanrotro.plantix.settings.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
public final class CountrySelectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final MaterialRadioButton radioButton;

  public CountrySelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryName, @NonNull MaterialRadioButton radioButton) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout parameters; attaching, when asked
    // for, is done by addView.
    View root = inflater.inflate(R.layout.country_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.radio_button;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout fails this
      // cast.
      return new CountrySelectionItemBinding((ConstraintLayout) rootView, countryName, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
