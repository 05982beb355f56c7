/*
 * Maps the activity_mark_field layout onto typed, final fields, so callers reach the map screen's
 * views without repeated lookups. Control runs from inflate to bind to the constructor. inflate
 * builds the view tree, bind finds every required descendant by id and stops at the first missing
 * one, and the constructor only stores what bind found. Four sections come from included layouts
 * and are held as their own binding objects, each bound from the view that carries the include's
 * id. No field changes after construction.
 */
package com.lanrotro.plantix.fields.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.fields.R;
import com.lanrotro.plantix.fields.ui.MapGraphicOverlay;
import com.lanrotro.plantix.fields.ui.MarkFieldBottomSheetContent;

public final class ActivityMarkFieldBinding implements ViewBinding {
  /**
   * Top view of the layout, which is the same object bind received, narrowed to CoordinatorLayout;
   * getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView actionbarBack;

  @NonNull
  public final View actionbarBackground;

  @NonNull
  public final AppCompatImageView actionbarEdit;

  /**
   * Holds the binding of the included search section, not the raw view. Its getRoot is the child
   * found under R.id.actionbar_search, and the section's own views are reached through it.
   */
  @NonNull
  public final MapActionbarSearchViewBinding actionbarSearch;

  @NonNull
  public final Space actionbarSpace;

  @NonNull
  public final TextView actionbarTitle;

  /**
   * Nested binding for the included info box, bound from the view with R.id.info_box.
   */
  @NonNull
  public final MarkFieldInfoBoxBinding infoBox;

  @NonNull
  public final FrameLayout loadMapProgress;

  @NonNull
  public final CircularProgressIndicator loadMapProgressIndicator;

  /**
   * Nested binding for the included map control menu, bound from the view with
   * R.id.map_control_menu.
   */
  @NonNull
  public final MarkFieldMapMenuBinding mapControlMenu;

  @NonNull
  public final FragmentContainerView mapView;

  @NonNull
  public final FrameLayout markFieldBottomSheet;

  @NonNull
  public final MarkFieldBottomSheetContent markFieldBottomSheetContent;

  /**
   * Nested binding for the included marker menu, bound from the view with R.id.marker_menu.
   */
  @NonNull
  public final MarkFieldMarkerMenuBinding markerMenu;

  @NonNull
  public final TextView markingError;

  @NonNull
  public final MapGraphicOverlay overlay;

  @NonNull
  public final MaterialButton saveChangesButton;

  @NonNull
  public final ConstraintLayout saveChangesButtonContent;

  /**
   * Only stores references and does no lookups or null checks of its own, so bind is the path that
   * ensures every argument is present. Parameter order matches the field order and the call at the
   * end of bind.
   */
  public ActivityMarkFieldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView actionbarBack, @NonNull View actionbarBackground,
      @NonNull AppCompatImageView actionbarEdit, @NonNull MapActionbarSearchViewBinding actionbarSearch,
      @NonNull Space actionbarSpace, @NonNull TextView actionbarTitle,
      @NonNull MarkFieldInfoBoxBinding infoBox, @NonNull FrameLayout loadMapProgress,
      @NonNull CircularProgressIndicator loadMapProgressIndicator,
      @NonNull MarkFieldMapMenuBinding mapControlMenu, @NonNull FragmentContainerView mapView,
      @NonNull FrameLayout markFieldBottomSheet,
      @NonNull MarkFieldBottomSheetContent markFieldBottomSheetContent,
      @NonNull MarkFieldMarkerMenuBinding markerMenu, @NonNull TextView markingError,
      @NonNull MapGraphicOverlay overlay, @NonNull MaterialButton saveChangesButton,
      @NonNull ConstraintLayout saveChangesButtonContent) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.actionbarBackground = actionbarBackground;
    this.actionbarEdit = actionbarEdit;
    this.actionbarSearch = actionbarSearch;
    this.actionbarSpace = actionbarSpace;
    this.actionbarTitle = actionbarTitle;
    this.infoBox = infoBox;
    this.loadMapProgress = loadMapProgress;
    this.loadMapProgressIndicator = loadMapProgressIndicator;
    this.mapControlMenu = mapControlMenu;
    this.mapView = mapView;
    this.markFieldBottomSheet = markFieldBottomSheet;
    this.markFieldBottomSheetContent = markFieldBottomSheetContent;
    this.markerMenu = markerMenu;
    this.markingError = markingError;
    this.overlay = overlay;
    this.saveChangesButton = saveChangesButton;
    this.saveChangesButtonContent = saveChangesButtonContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a parent and is attached to nothing.
   */
  @NonNull
  public static ActivityMarkFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params and returns the layout's own root. Attaching is done below by hand, because
    // inflating with attachToRoot true would return the parent and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_mark_field, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view tree that was already inflated from this layout and inflates nothing itself.
   */
  @NonNull
  public static ActivityMarkFieldBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each break leaves this labeled block and skips the return. Control therefore reaches the
    // throw below only after a lookup returned null, and id then holds the id tried last.
    missingId: {
      id = R.id.actionbar_back;
      AppCompatImageView actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_background;
      View actionbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBackground == null) {
        break missingId;
      }

      id = R.id.actionbar_edit;
      AppCompatImageView actionbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (actionbarEdit == null) {
        break missingId;
      }

      id = R.id.actionbar_search;
      View actionbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearch == null) {
        break missingId;
      }
      // The section is bound right after its view is found. A view missing inside the search
      // section therefore throws from that nested bind, naming the inner id, before any later id
      // here is checked.
      MapActionbarSearchViewBinding binding_actionbarSearch = MapActionbarSearchViewBinding.bind(actionbarSearch);

      id = R.id.actionbar_space;
      Space actionbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSpace == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.info_box;
      View infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }
      MarkFieldInfoBoxBinding binding_infoBox = MarkFieldInfoBoxBinding.bind(infoBox);

      id = R.id.load_map_progress;
      FrameLayout loadMapProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMapProgress == null) {
        break missingId;
      }

      id = R.id.load_map_progress_indicator;
      CircularProgressIndicator loadMapProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadMapProgressIndicator == null) {
        break missingId;
      }

      id = R.id.map_control_menu;
      View mapControlMenu = ViewBindings.findChildViewById(rootView, id);
      if (mapControlMenu == null) {
        break missingId;
      }
      MarkFieldMapMenuBinding binding_mapControlMenu = MarkFieldMapMenuBinding.bind(mapControlMenu);

      id = R.id.map_view;
      FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mark_field_bottom_sheet;
      FrameLayout markFieldBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (markFieldBottomSheet == null) {
        break missingId;
      }

      id = R.id.mark_field_bottom_sheet_content;
      MarkFieldBottomSheetContent markFieldBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (markFieldBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.marker_menu;
      View markerMenu = ViewBindings.findChildViewById(rootView, id);
      if (markerMenu == null) {
        break missingId;
      }
      MarkFieldMarkerMenuBinding binding_markerMenu = MarkFieldMarkerMenuBinding.bind(markerMenu);

      id = R.id.marking_error;
      TextView markingError = ViewBindings.findChildViewById(rootView, id);
      if (markingError == null) {
        break missingId;
      }

      id = R.id.overlay;
      MapGraphicOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.save_changes_button;
      MaterialButton saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.save_changes_button_content;
      ConstraintLayout saveChangesButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButtonContent == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. It runs only after all children were
      // found, so a missing id is reported before a wrong root type would raise a
      // ClassCastException.
      return new ActivityMarkFieldBinding((CoordinatorLayout) rootView, actionbarBack,
          actionbarBackground, actionbarEdit, binding_actionbarSearch, actionbarSpace, actionbarTitle,
          binding_infoBox, loadMapProgress, loadMapProgressIndicator, binding_mapControlMenu,
          mapView, markFieldBottomSheet, markFieldBottomSheetContent, binding_markerMenu,
          markingError, overlay, saveChangesButton, saveChangesButtonContent);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if actionbar_back and actionbar_background are found but actionbar_edit is not, id
    // is R.id.actionbar_edit and the message names actionbar_edit, even if later views are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
