/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout: three
 * text inputs with their TextInputLayouts, an image view, a NestedScrollView, a button and a title
 * TextView. The static bind method finds each view by id under the given root, stops at the first
 * that is missing, and throws a NullPointerException naming its id. Otherwise it passes all ten
 * views and the cast root to the constructor, which stores them in final fields. getRoot returns
 * that root.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.R;

public final class DialogDebugSurveyGroundhogInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView cropInput;

  @NonNull
  public final TextInputLayout cropInputLayout;

  @NonNull
  public final MaterialAutoCompleteTextView locationInput;

  @NonNull
  public final TextInputLayout locationInputLayout;

  @NonNull
  public final TextInputEditText pathogenIdInput;

  @NonNull
  public final TextInputLayout pathogenIdInputLayout;

  /**
   * An AppCompatImageView, not a button; bind still requires it like every other view.
   */
  @NonNull
  public final AppCompatImageView removeLocation;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TextView title;

  /**
   * Only stores its arguments, with no null checks. The two MaterialAutoCompleteTextView
   * parameters share a type, as do the three TextInputLayout ones, so swapping two of them in a
   * direct call still compiles but assigns the wrong fields.
   */
  public DialogDebugSurveyGroundhogInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView cropInput, @NonNull TextInputLayout cropInputLayout,
      @NonNull MaterialAutoCompleteTextView locationInput,
      @NonNull TextInputLayout locationInputLayout, @NonNull TextInputEditText pathogenIdInput,
      @NonNull TextInputLayout pathogenIdInputLayout, @NonNull AppCompatImageView removeLocation,
      @NonNull NestedScrollView scrollContent, @NonNull MaterialButton startButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cropInput = cropInput;
    this.cropInputLayout = cropInputLayout;
    this.locationInput = locationInput;
    this.locationInputLayout = locationInputLayout;
    this.pathogenIdInput = pathogenIdInput;
    this.pathogenIdInputLayout = pathogenIdInputLayout;
    this.removeLocation = removeLocation;
    this.scrollContent = scrollContent;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up ten views in field order; for a root lacking both location_input and title, only
   * location_input is reported, because the search ends at the first null.
   */
  @NonNull
  public static DialogDebugSurveyGroundhogInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set just before each lookup, so after a break it holds the id that failed; the return
    // inside the block is the only way to skip the throw below.
    missingId: {
      id = R.id.crop_input;
      MaterialAutoCompleteTextView cropInput = ViewBindings.findChildViewById(rootView, id);
      if (cropInput == null) {
        break missingId;
      }

      id = R.id.crop_input_layout;
      TextInputLayout cropInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropInputLayout == null) {
        break missingId;
      }

      id = R.id.location_input;
      MaterialAutoCompleteTextView locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.location_input_layout;
      TextInputLayout locationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInputLayout == null) {
        break missingId;
      }

      id = R.id.pathogen_id_input;
      TextInputEditText pathogenIdInput = ViewBindings.findChildViewById(rootView, id);
      if (pathogenIdInput == null) {
        break missingId;
      }

      id = R.id.pathogen_id_input_layout;
      TextInputLayout pathogenIdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pathogenIdInputLayout == null) {
        break missingId;
      }

      id = R.id.remove_location;
      AppCompatImageView removeLocation = ViewBindings.findChildViewById(rootView, id);
      if (removeLocation == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched through findChildViewById as a TextView, so a view with this id of any TextView
      // subclass is accepted.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all ten views are found, so a root of another
      // class fails here with ClassCastException.
      return new DialogDebugSurveyGroundhogInputBinding((ConstraintLayout) rootView, cropInput,
          cropInputLayout, locationInput, locationInputLayout, pathogenIdInput,
          pathogenIdInputLayout, removeLocation, scrollContent, startButton, title);
    }
    // The numeric id is turned into its resource name so the thrown message names the view, for
    // example one ending in pathogen_id_input_layout when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
