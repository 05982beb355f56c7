/*
 * Binds the ten child views of the activity_debug_fields_plotter_map layout, plus its
 * ConstraintLayout root, to final fields. The inflate overloads inflate the layout detached and
 * pass the root to bind. bind resolves every id one after another and constructs the binding only
 * when all ten are found. Otherwise it throws a NullPointerException naming the first missing id.
 * Once built, the binding never changes its references, so one instance stays valid for as long as
 * its view tree does.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.R;

public final class ActivityDebugFieldsPlotterMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeHelpButton;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final TextView helperText;

  /**
   * Typed as LinearLayout, so the layout must declare this id on a LinearLayout or a subclass of
   * it for the field's type to match.
   */
  @NonNull
  public final LinearLayout helperTextContainer;

  @NonNull
  public final MaterialButton importButton;

  /**
   * The layout's only CircularProgressIndicator; the separate progress field below is a
   * FrameLayout.
   */
  @NonNull
  public final CircularProgressIndicator loadMapProgressIndicator;

  @NonNull
  public final FragmentContainerView mapView;

  @NonNull
  public final MaterialButton nextField;

  @NonNull
  public final MaterialButton prevField;

  /**
   * Bound as a FrameLayout rather than a progress indicator, so only FrameLayout and View methods
   * are reachable through it.
   */
  @NonNull
  public final FrameLayout progress;

  /**
   * Takes views already resolved by bind; the argument order must match the call in bind, because
   * several parameters share the MaterialButton type and would compile if swapped.
   */
  public ActivityDebugFieldsPlotterMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeHelpButton, @NonNull MaterialButton helpButton,
      @NonNull TextView helperText, @NonNull LinearLayout helperTextContainer,
      @NonNull MaterialButton importButton,
      @NonNull CircularProgressIndicator loadMapProgressIndicator,
      @NonNull FragmentContainerView mapView, @NonNull MaterialButton nextField,
      @NonNull MaterialButton prevField, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.closeHelpButton = closeHelpButton;
    this.helpButton = helpButton;
    this.helperText = helperText;
    this.helperTextContainer = helperTextContainer;
    this.importButton = importButton;
    this.loadMapProgressIndicator = loadMapProgressIndicator;
    this.mapView = mapView;
    this.nextField = nextField;
    this.prevField = prevField;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugFieldsPlotterMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the layout's root layout_* attributes get no
    // parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugFieldsPlotterMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is handled explicitly below, so the
    // returned root is never the parent.
    View root = inflater.inflate(R.layout.activity_debug_fields_plotter_map, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugFieldsPlotterMapBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // The labelled block lets every failed lookup jump to the shared error path while id still
    // holds the value that failed.
    missingId: {
      id = R.id.close_help_button;
      MaterialButton closeHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (closeHelpButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.helper_text_container;
      LinearLayout helperTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (helperTextContainer == null) {
        break missingId;
      }

      id = R.id.import_button;
      MaterialButton importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.load_map_progress_indicator;
      CircularProgressIndicator loadMapProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadMapProgressIndicator == null) {
        break missingId;
      }

      // Shares the map_view id with other layouts; the lookup searches only the children of this
      // rootView, so it finds this layout's container.
      id = R.id.map_view;
      FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.next_field;
      MaterialButton nextField = ViewBindings.findChildViewById(rootView, id);
      if (nextField == null) {
        break missingId;
      }

      id = R.id.prev_field;
      MaterialButton prevField = ViewBindings.findChildViewById(rootView, id);
      if (prevField == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout; a different root throws
      // ClassCastException rather than the missing-view error.
      return new ActivityDebugFieldsPlotterMapBinding((ConstraintLayout) rootView, closeHelpButton,
          helpButton, helperText, helperTextContainer, importButton, loadMapProgressIndicator,
          mapView, nextField, prevField, progress);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
