/*
 * Gives typed access to the activity_debug_pesticide_calc layout, whose root is a
 * NestedScrollView. The layout holds a divider, a button, three text views, a progress indicator
 * and three nested layouts. Either inflate overload builds the tree and calls bind, which walks
 * the nine ids in a fixed order. For the three nested ones, bind wraps the found view in that
 * layout's binding class right after the lookup. The object is created only when every id
 * resolves; otherwise bind throws with the first unresolved name.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsDosageCalculatorItemBinding;
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsInstructionsTextItemBinding;
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsWeatherInstructionsBinding;

public final class ActivityDebugPesticideCalcBinding implements ViewBinding {
  /**
   * bind casts the given view to NestedScrollView, so a layout with another root type fails there
   * rather than at a lookup.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * application_method, calculator_input and weather_instructions are found as plain views and
   * passed to their own classes' bind. Their inner views are reached through these binding
   * objects.
   */
  @NonNull
  public final PppDetailsInstructionsTextItemBinding applicationMethod;

  @NonNull
  public final MaterialDivider applicationMethodDivider;

  @NonNull
  public final PppDetailsDosageCalculatorItemBinding calculatorInput;

  @NonNull
  public final TextView debugInfo;

  @NonNull
  public final MaterialButton debugSetPesticideButton;

  @NonNull
  public final TextView dummyText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final PppDetailsWeatherInstructionsBinding weatherInstructions;

  public ActivityDebugPesticideCalcBinding(@NonNull NestedScrollView rootView,
      @NonNull PppDetailsInstructionsTextItemBinding applicationMethod,
      @NonNull MaterialDivider applicationMethodDivider,
      @NonNull PppDetailsDosageCalculatorItemBinding calculatorInput,
      @NonNull TextView debugInfo, @NonNull MaterialButton debugSetPesticideButton,
      @NonNull TextView dummyText, @NonNull TextView errorText,
      @NonNull CircularProgressIndicator progress,
      @NonNull PppDetailsWeatherInstructionsBinding weatherInstructions) {
    this.rootView = rootView;
    this.applicationMethod = applicationMethod;
    this.applicationMethodDivider = applicationMethodDivider;
    this.calculatorInput = calculatorInput;
    this.debugInfo = debugInfo;
    this.debugSetPesticideButton = debugSetPesticideButton;
    this.dummyText = dummyText;
    this.errorText = errorText;
    this.progress = progress;
    this.weatherInstructions = weatherInstructions;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugPesticideCalcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugPesticideCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view manually if asked, so bind always
    // receives the layout root. parent must be non-null when attachToParent is true; otherwise it
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_debug_pesticide_calc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugPesticideCalcBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one reported in the exception.
    int id;
    // Each missing view breaks out of this block to the throw after it. Construction happens only
    // at the return at the end of the block.
    missingId: {
      id = R.id.application_method;
      View applicationMethod = ViewBindings.findChildViewById(rootView, id);
      if (applicationMethod == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. It is therefore called even when a later id
      // turns out to be missing and this object is never built.
      PppDetailsInstructionsTextItemBinding binding_applicationMethod = PppDetailsInstructionsTextItemBinding.bind(applicationMethod);

      id = R.id.application_method_divider;
      MaterialDivider applicationMethodDivider = ViewBindings.findChildViewById(rootView, id);
      if (applicationMethodDivider == null) {
        break missingId;
      }

      id = R.id.calculator_input;
      View calculatorInput = ViewBindings.findChildViewById(rootView, id);
      if (calculatorInput == null) {
        break missingId;
      }
      // Same pattern as above: the nested binding wraps the view found at calculator_input before
      // the next id is checked.
      PppDetailsDosageCalculatorItemBinding binding_calculatorInput = PppDetailsDosageCalculatorItemBinding.bind(calculatorInput);

      id = R.id.debug_info;
      TextView debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.debug_set_pesticide_button;
      MaterialButton debugSetPesticideButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSetPesticideButton == null) {
        break missingId;
      }

      id = R.id.dummy_text;
      TextView dummyText = ViewBindings.findChildViewById(rootView, id);
      if (dummyText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // R.id.progress is also used by another layout in this package. The lookup is scoped to
      // rootView, so only this layout's view is found.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.weather_instructions;
      View weatherInstructions = ViewBindings.findChildViewById(rootView, id);
      if (weatherInstructions == null) {
        break missingId;
      }
      // The last nested binding is built only after all eight earlier lookups have succeeded.
      PppDetailsWeatherInstructionsBinding binding_weatherInstructions = PppDetailsWeatherInstructionsBinding.bind(weatherInstructions);

      // The divider, texts, button and indicator are passed as views, and the nested parts as
      // their bindings, in the constructor's parameter order.
      return new ActivityDebugPesticideCalcBinding((NestedScrollView) rootView,
          binding_applicationMethod, applicationMethodDivider, binding_calculatorInput, debugInfo,
          debugSetPesticideButton, dummyText, errorText, progress,
          binding_weatherInstructions);
    }
    // For example, if only error_text is missing, six lookups succeed, id holds R.id.error_text,
    // and the message names it as "<package>:id/error_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
