/*
 * Binds the delivery-address form: a ConstraintLayout root holding a nested content container, a
 * title, a change-address button, a barrier, and five text inputs (house, area/sector/village,
 * city, state, PIN code). Each text input is exposed both as its TextInputEditText and as a
 * separate TextInputLayout. bind resolves all fourteen child views by id in a fixed order and
 * passes them, with the cast root, to the constructor. The first id not found stops the lookup and
 * becomes the message of a NullPointerException. Callers reach the views through public final
 * fields, which are set once in the constructor and never reassigned.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class OndcAddressInputDeliveryAddressLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found below the root, so it is never the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout addressLocationContent;

  @NonNull
  public final TextInputEditText areaSectorVillageInput;

  /**
   * Each input is held twice: the TextInputEditText holds the typed text, while the
   * TextInputLayout is the Material type that shows the hint and any setError message.
   */
  @NonNull
  public final TextInputLayout areaSectorVillageInputLayout;

  @NonNull
  public final MaterialButton changeAddressButton;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final TextView deliveryAddressTitle;

  @NonNull
  public final TextInputEditText houseInput;

  @NonNull
  public final TextInputLayout houseInputLayout;

  @NonNull
  public final TextInputEditText pinCodeInput;

  @NonNull
  public final TextInputLayout pinCodeInputLayout;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than a visible control, yet it is bound
   * like the others, so bind still fails if its id is absent.
   */
  @NonNull
  public final Barrier stateCityInputBarrier;

  @NonNull
  public final TextInputEditText stateInput;

  @NonNull
  public final TextInputLayout stateInputLayout;

  public OndcAddressInputDeliveryAddressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressLocationContent,
      @NonNull TextInputEditText areaSectorVillageInput,
      @NonNull TextInputLayout areaSectorVillageInputLayout,
      @NonNull MaterialButton changeAddressButton, @NonNull TextInputEditText cityInput,
      @NonNull TextInputLayout cityInputLayout, @NonNull TextView deliveryAddressTitle,
      @NonNull TextInputEditText houseInput, @NonNull TextInputLayout houseInputLayout,
      @NonNull TextInputEditText pinCodeInput, @NonNull TextInputLayout pinCodeInputLayout,
      @NonNull Barrier stateCityInputBarrier, @NonNull TextInputEditText stateInput,
      @NonNull TextInputLayout stateInputLayout) {
    this.rootView = rootView;
    this.addressLocationContent = addressLocationContent;
    this.areaSectorVillageInput = areaSectorVillageInput;
    this.areaSectorVillageInputLayout = areaSectorVillageInputLayout;
    this.changeAddressButton = changeAddressButton;
    this.cityInput = cityInput;
    this.cityInputLayout = cityInputLayout;
    this.deliveryAddressTitle = deliveryAddressTitle;
    this.houseInput = houseInput;
    this.houseInputLayout = houseInputLayout;
    this.pinCodeInput = pinCodeInput;
    this.pinCodeInputLayout = pinCodeInputLayout;
    this.stateCityInputBarrier = stateCityInputBarrier;
    this.stateInput = stateInput;
    this.stateInputLayout = stateInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in alphabetical id order, so when several views are missing the exception names
   * the alphabetically first one. For example, if city_input_layout and state_input are both gone,
   * id is city_input_layout when the block breaks. getResourceName then turns it into a
   * package:id/city_input_layout name for the message.
   */
  @NonNull
  public static OndcAddressInputDeliveryAddressLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.address_location_content;
      ConstraintLayout addressLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (addressLocationContent == null) {
        break missingId;
      }

      id = R.id.area_sector_village_input;
      TextInputEditText areaSectorVillageInput = ViewBindings.findChildViewById(rootView, id);
      if (areaSectorVillageInput == null) {
        break missingId;
      }

      id = R.id.area_sector_village_input_layout;
      TextInputLayout areaSectorVillageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaSectorVillageInputLayout == null) {
        break missingId;
      }

      id = R.id.change_address_button;
      MaterialButton changeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressButton == null) {
        break missingId;
      }

      id = R.id.city_input;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.city_input_layout;
      TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = R.id.delivery_address_title;
      TextView deliveryAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressTitle == null) {
        break missingId;
      }

      id = R.id.house_input;
      TextInputEditText houseInput = ViewBindings.findChildViewById(rootView, id);
      if (houseInput == null) {
        break missingId;
      }

      id = R.id.house_input_layout;
      TextInputLayout houseInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseInputLayout == null) {
        break missingId;
      }

      id = R.id.pin_code_input;
      TextInputEditText pinCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeInput == null) {
        break missingId;
      }

      id = R.id.pin_code_input_layout;
      TextInputLayout pinCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.state_city_input_barrier;
      Barrier stateCityInputBarrier = ViewBindings.findChildViewById(rootView, id);
      if (stateCityInputBarrier == null) {
        break missingId;
      }

      id = R.id.state_input;
      TextInputEditText stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.state_input_layout;
      TextInputLayout stateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateInputLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast here, so a root that is
      // not a ConstraintLayout fails with ClassCastException only after every child was found.
      return new OndcAddressInputDeliveryAddressLayoutBinding((ConstraintLayout) rootView,
          addressLocationContent, areaSectorVillageInput, areaSectorVillageInputLayout,
          changeAddressButton, cityInput, cityInputLayout, deliveryAddressTitle, houseInput,
          houseInputLayout, pinCodeInput, pinCodeInputLayout, stateCityInputBarrier, stateInput,
          stateInputLayout);
    }
    // Only reached through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
