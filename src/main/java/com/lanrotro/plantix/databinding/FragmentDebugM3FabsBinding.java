/*
 * Gives typed access to the views of a layout with four sets of three floating action buttons,
 * four ConstraintLayout containers, two LinearLayout rows and six buttons, all under a
 * NestedScrollView root. The static bind method walks a fixed list of 24 ID lookups over an
 * inflated root, stops at the first one that comes back null, and otherwise hands every found view
 * to the constructor. scrollContent is not looked up; it is the root itself. The binding holds
 * only final references, so it reflects the views present at bind time and never queries the
 * hierarchy again.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanrotro.plantix.R;

public final class FragmentDebugM3FabsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout extFabs1;

  @NonNull
  public final LinearLayout extFabs2;

  /**
   * The twelve FloatingActionButton fields come in four sets numbered 1 to 3. bind resolves each
   * set fully before the next, so a missing fab_p2 is reported even when fab_t_1 is also absent.
   */
  @NonNull
  public final FloatingActionButton fabP1;

  @NonNull
  public final FloatingActionButton fabP2;

  @NonNull
  public final FloatingActionButton fabP3;

  @NonNull
  public final FloatingActionButton fabSe1;

  @NonNull
  public final FloatingActionButton fabSe2;

  @NonNull
  public final FloatingActionButton fabSe3;

  @NonNull
  public final FloatingActionButton fabSu1;

  @NonNull
  public final FloatingActionButton fabSu2;

  @NonNull
  public final FloatingActionButton fabSu3;

  @NonNull
  public final FloatingActionButton fabT1;

  @NonNull
  public final FloatingActionButton fabT2;

  @NonNull
  public final FloatingActionButton fabT3;

  /**
   * The four ConstraintLayout fields are looked up only after all twelve floating action buttons,
   * and bind checks only that they are present.
   */
  @NonNull
  public final ConstraintLayout fabsPrimary;

  @NonNull
  public final ConstraintLayout fabsSecondary;

  @NonNull
  public final ConstraintLayout fabsSurface;

  @NonNull
  public final ConstraintLayout fabsTertiary;

  @NonNull
  public final MaterialButton hideExtFabsButton;

  @NonNull
  public final MaterialButton hideFabsPrimaryButton;

  @NonNull
  public final MaterialButton hideFabsSecondaryButton;

  @NonNull
  public final MaterialButton hideFabsSurfaceButton;

  @NonNull
  public final MaterialButton hideFabsTertiaryButton;

  /**
   * Refers to the same object as rootView, so a change made through either field affects one view.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final MaterialButton shrinkExtFabsButton;

  public FragmentDebugM3FabsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout extFabs1, @NonNull LinearLayout extFabs2,
      @NonNull FloatingActionButton fabP1, @NonNull FloatingActionButton fabP2,
      @NonNull FloatingActionButton fabP3, @NonNull FloatingActionButton fabSe1,
      @NonNull FloatingActionButton fabSe2, @NonNull FloatingActionButton fabSe3,
      @NonNull FloatingActionButton fabSu1, @NonNull FloatingActionButton fabSu2,
      @NonNull FloatingActionButton fabSu3, @NonNull FloatingActionButton fabT1,
      @NonNull FloatingActionButton fabT2, @NonNull FloatingActionButton fabT3,
      @NonNull ConstraintLayout fabsPrimary, @NonNull ConstraintLayout fabsSecondary,
      @NonNull ConstraintLayout fabsSurface, @NonNull ConstraintLayout fabsTertiary,
      @NonNull MaterialButton hideExtFabsButton,
      @NonNull MaterialButton hideFabsPrimaryButton,
      @NonNull MaterialButton hideFabsSecondaryButton,
      @NonNull MaterialButton hideFabsSurfaceButton,
      @NonNull MaterialButton hideFabsTertiaryButton, @NonNull NestedScrollView scrollContent,
      @NonNull MaterialButton shrinkExtFabsButton) {
    this.rootView = rootView;
    this.extFabs1 = extFabs1;
    this.extFabs2 = extFabs2;
    this.fabP1 = fabP1;
    this.fabP2 = fabP2;
    this.fabP3 = fabP3;
    this.fabSe1 = fabSe1;
    this.fabSe2 = fabSe2;
    this.fabSe3 = fabSe3;
    this.fabSu1 = fabSu1;
    this.fabSu2 = fabSu2;
    this.fabSu3 = fabSu3;
    this.fabT1 = fabT1;
    this.fabT2 = fabT2;
    this.fabT3 = fabT3;
    this.fabsPrimary = fabsPrimary;
    this.fabsSecondary = fabsSecondary;
    this.fabsSurface = fabsSurface;
    this.fabsTertiary = fabsTertiary;
    this.hideExtFabsButton = hideExtFabsButton;
    this.hideFabsPrimaryButton = hideFabsPrimaryButton;
    this.hideFabsSecondaryButton = hideFabsSecondaryButton;
    this.hideFabsSurfaceButton = hideFabsSurfaceButton;
    this.hideFabsTertiaryButton = hideFabsTertiaryButton;
    this.scrollContent = scrollContent;
    this.shrinkExtFabsButton = shrinkExtFabsButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugM3FabsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a lookup breaks out of the block, it names the
    // missing view; each successful lookup's value is simply overwritten by the next ID.
    int id;
    // Every path through this block either returns a complete binding or breaks out to the throw
    // below, so no binding is ever built with null fields.
    missingId: {
      // Each lookup searches the descendants of rootView, not rootView itself. The result is cast
      // to the declared type, so a view with this ID but a different class fails with
      // ClassCastException instead of returning null.
      id = R.id.ext_fabs_1;
      LinearLayout extFabs1 = ViewBindings.findChildViewById(rootView, id);
      if (extFabs1 == null) {
        break missingId;
      }

      id = R.id.ext_fabs_2;
      LinearLayout extFabs2 = ViewBindings.findChildViewById(rootView, id);
      if (extFabs2 == null) {
        break missingId;
      }

      id = R.id.fab_p1;
      FloatingActionButton fabP1 = ViewBindings.findChildViewById(rootView, id);
      if (fabP1 == null) {
        break missingId;
      }

      id = R.id.fab_p2;
      FloatingActionButton fabP2 = ViewBindings.findChildViewById(rootView, id);
      if (fabP2 == null) {
        break missingId;
      }

      id = R.id.fab_p3;
      FloatingActionButton fabP3 = ViewBindings.findChildViewById(rootView, id);
      if (fabP3 == null) {
        break missingId;
      }

      id = R.id.fab_se_1;
      FloatingActionButton fabSe1 = ViewBindings.findChildViewById(rootView, id);
      if (fabSe1 == null) {
        break missingId;
      }

      id = R.id.fab_se_2;
      FloatingActionButton fabSe2 = ViewBindings.findChildViewById(rootView, id);
      if (fabSe2 == null) {
        break missingId;
      }

      id = R.id.fab_se_3;
      FloatingActionButton fabSe3 = ViewBindings.findChildViewById(rootView, id);
      if (fabSe3 == null) {
        break missingId;
      }

      id = R.id.fab_su_1;
      FloatingActionButton fabSu1 = ViewBindings.findChildViewById(rootView, id);
      if (fabSu1 == null) {
        break missingId;
      }

      id = R.id.fab_su_2;
      FloatingActionButton fabSu2 = ViewBindings.findChildViewById(rootView, id);
      if (fabSu2 == null) {
        break missingId;
      }

      id = R.id.fab_su_3;
      FloatingActionButton fabSu3 = ViewBindings.findChildViewById(rootView, id);
      if (fabSu3 == null) {
        break missingId;
      }

      id = R.id.fab_t_1;
      FloatingActionButton fabT1 = ViewBindings.findChildViewById(rootView, id);
      if (fabT1 == null) {
        break missingId;
      }

      id = R.id.fab_t_2;
      FloatingActionButton fabT2 = ViewBindings.findChildViewById(rootView, id);
      if (fabT2 == null) {
        break missingId;
      }

      id = R.id.fab_t_3;
      FloatingActionButton fabT3 = ViewBindings.findChildViewById(rootView, id);
      if (fabT3 == null) {
        break missingId;
      }

      // The containers follow the floating action buttons in lookup order, so a layout missing
      // both a button and a container reports the button.
      id = R.id.fabs_primary;
      ConstraintLayout fabsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (fabsPrimary == null) {
        break missingId;
      }

      id = R.id.fabs_secondary;
      ConstraintLayout fabsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (fabsSecondary == null) {
        break missingId;
      }

      id = R.id.fabs_surface;
      ConstraintLayout fabsSurface = ViewBindings.findChildViewById(rootView, id);
      if (fabsSurface == null) {
        break missingId;
      }

      id = R.id.fabs_tertiary;
      ConstraintLayout fabsTertiary = ViewBindings.findChildViewById(rootView, id);
      if (fabsTertiary == null) {
        break missingId;
      }

      id = R.id.hide_ext_fabs_button;
      MaterialButton hideExtFabsButton = ViewBindings.findChildViewById(rootView, id);
      if (hideExtFabsButton == null) {
        break missingId;
      }

      id = R.id.hide_fabs_primary_button;
      MaterialButton hideFabsPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (hideFabsPrimaryButton == null) {
        break missingId;
      }

      id = R.id.hide_fabs_secondary_button;
      MaterialButton hideFabsSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (hideFabsSecondaryButton == null) {
        break missingId;
      }

      id = R.id.hide_fabs_surface_button;
      MaterialButton hideFabsSurfaceButton = ViewBindings.findChildViewById(rootView, id);
      if (hideFabsSurfaceButton == null) {
        break missingId;
      }

      id = R.id.hide_fabs_tertiary_button;
      MaterialButton hideFabsTertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (hideFabsTertiaryButton == null) {
        break missingId;
      }

      // Reusing the root means this field needs no lookup, which would fail because the search
      // covers only the root's children. id is left untouched here.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      // Last lookup: reaching the return below means all 24 IDs resolved.
      id = R.id.shrink_ext_fabs_button;
      MaterialButton shrinkExtFabsButton = ViewBindings.findChildViewById(rootView, id);
      if (shrinkExtFabsButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; many parameters
      // share a type, so swapping two would still compile but bind the wrong views.
      return new FragmentDebugM3FabsBinding((NestedScrollView) rootView, extFabs1, extFabs2, fabP1,
          fabP2, fabP3, fabSe1, fabSe2, fabSe3, fabSu1, fabSu2, fabSu3, fabT1, fabT2, fabT3,
          fabsPrimary, fabsSecondary, fabsSurface, fabsTertiary, hideExtFabsButton,
          hideFabsPrimaryButton, hideFabsSecondaryButton, hideFabsSurfaceButton,
          hideFabsTertiaryButton, scrollContent, shrinkExtFabsButton);
    }
    // For example, if fab_se_2 is the first missing view, id equals R.id.fab_se_2 here and the
    // message ends with its full name in package:id/entry form. getResourceName throws
    // Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
