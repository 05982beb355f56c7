/*
 * Binds the edit-field-details layout to typed references. inflate turns the layout resource into
 * a view tree, bind looks up each required child by id under that tree's root, and the constructor
 * stores the found views in public final fields that callers read directly. Every lookup must
 * succeed, and the first missing child stops bind with a NullPointerException naming its resource
 * id. The root itself must be a CoordinatorLayout, which getRoot hands back.
 */
package com.lanrotro.plantix.fields.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.fields.R;
import com.lanrotro.plantix.fields_ui.UserFieldPreviewCard;

/**
 * One instance per inflated tree: every field is final and set once in the constructor, so a
 * freshly inflated tree needs a new binding from bind or inflate.
 */
public final class ActivityEditFieldDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to this type only after all child
   * lookups succeed, so a root of another class fails with ClassCastException at construction
   * time.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView addressIcon;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatRadioButton areaUnitButtonAcre;

  @NonNull
  public final AppCompatRadioButton areaUnitButtonGunta;

  @NonNull
  public final AppCompatRadioButton areaUnitButtonHectare;

  @NonNull
  public final RadioGroup areaUnitGroup;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View cropClickView;

  @NonNull
  public final MaterialAutoCompleteTextView cropInput;

  @NonNull
  public final TextInputLayout cropInputLayout;

  @NonNull
  public final MaterialButton editFieldAreaButton;

  /**
   * Barrier is a ConstraintLayout helper placed from other views' edges rather than drawn content,
   * but it is bound like the rest, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier fieldAddressBottomBarrier;

  @NonNull
  public final TextView fieldAreaSize;

  @NonNull
  public final TextView fieldAreaTitle;

  @NonNull
  public final Barrier fieldAreaTitleBottomBarrier;

  @NonNull
  public final Barrier fieldAreaTitleTopBarrier;

  @NonNull
  public final UserFieldPreviewCard fieldPreview;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ConstraintLayout saveButtonContent;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView unitsTitle;

  public ActivityEditFieldDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView addressIcon, @NonNull TextView addressText,
      @NonNull AppBarLayout appBar, @NonNull AppCompatRadioButton areaUnitButtonAcre,
      @NonNull AppCompatRadioButton areaUnitButtonGunta,
      @NonNull AppCompatRadioButton areaUnitButtonHectare, @NonNull RadioGroup areaUnitGroup,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout content,
      @NonNull View cropClickView, @NonNull MaterialAutoCompleteTextView cropInput,
      @NonNull TextInputLayout cropInputLayout, @NonNull MaterialButton editFieldAreaButton,
      @NonNull Barrier fieldAddressBottomBarrier, @NonNull TextView fieldAreaSize,
      @NonNull TextView fieldAreaTitle, @NonNull Barrier fieldAreaTitleBottomBarrier,
      @NonNull Barrier fieldAreaTitleTopBarrier, @NonNull UserFieldPreviewCard fieldPreview,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameInputLayout,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialButton saveButton,
      @NonNull ConstraintLayout saveButtonContent, @NonNull MaterialToolbar toolbar,
      @NonNull TextView unitsTitle) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
    this.addressText = addressText;
    this.appBar = appBar;
    this.areaUnitButtonAcre = areaUnitButtonAcre;
    this.areaUnitButtonGunta = areaUnitButtonGunta;
    this.areaUnitButtonHectare = areaUnitButtonHectare;
    this.areaUnitGroup = areaUnitGroup;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.cropClickView = cropClickView;
    this.cropInput = cropInput;
    this.cropInputLayout = cropInputLayout;
    this.editFieldAreaButton = editFieldAreaButton;
    this.fieldAddressBottomBarrier = fieldAddressBottomBarrier;
    this.fieldAreaSize = fieldAreaSize;
    this.fieldAreaTitle = fieldAreaTitle;
    this.fieldAreaTitleBottomBarrier = fieldAreaTitleBottomBarrier;
    this.fieldAreaTitleTopBarrier = fieldAreaTitleTopBarrier;
    this.fieldPreview = fieldPreview;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.progress = progress;
    this.saveButton = saveButton;
    this.saveButtonContent = saveButtonContent;
    this.toolbar = toolbar;
    this.unitsTitle = unitsTitle;
  }

  /**
   * Satisfies ViewBinding with the stored root, typed as CoordinatorLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditFieldDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes from the XML have
    // no parent to resolve against; the three-argument form is for when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFieldDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving attaching to the next step, so the returned view is the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_edit_field_details, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditFieldDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Apart from the final return, every exit from this labeled block is a break: a failed lookup
    // leaves the block with id still set to that view, skips the constructor and falls through to
    // the throw. Lookups run in a fixed order, so only the first missing view is reported even
    // when several are absent.
    missingId: {
      id = R.id.address_icon;
      // findChildViewById returns null rather than throwing when nothing under rootView has this
      // id, and its result is typed by the assignment target, so a view with the right id but a
      // different class fails here with ClassCastException instead of the missing-view error.
      AppCompatImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.area_unit_button_acre;
      AppCompatRadioButton areaUnitButtonAcre = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitButtonAcre == null) {
        break missingId;
      }

      id = R.id.area_unit_button_gunta;
      AppCompatRadioButton areaUnitButtonGunta = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitButtonGunta == null) {
        break missingId;
      }

      id = R.id.area_unit_button_hectare;
      AppCompatRadioButton areaUnitButtonHectare = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitButtonHectare == null) {
        break missingId;
      }

      id = R.id.area_unit_group;
      RadioGroup areaUnitGroup = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitGroup == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.crop_click_view;
      View cropClickView = ViewBindings.findChildViewById(rootView, id);
      if (cropClickView == null) {
        break missingId;
      }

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

      id = R.id.edit_field_area_button;
      MaterialButton editFieldAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (editFieldAreaButton == null) {
        break missingId;
      }

      id = R.id.field_address_bottom_barrier;
      Barrier fieldAddressBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fieldAddressBottomBarrier == null) {
        break missingId;
      }

      id = R.id.field_area_size;
      TextView fieldAreaSize = ViewBindings.findChildViewById(rootView, id);
      if (fieldAreaSize == null) {
        break missingId;
      }

      id = R.id.field_area_title;
      TextView fieldAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldAreaTitle == null) {
        break missingId;
      }

      id = R.id.field_area_title_bottom_barrier;
      Barrier fieldAreaTitleBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fieldAreaTitleBottomBarrier == null) {
        break missingId;
      }

      id = R.id.field_area_title_top_barrier;
      Barrier fieldAreaTitleTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fieldAreaTitleTopBarrier == null) {
        break missingId;
      }

      id = R.id.field_preview;
      UserFieldPreviewCard fieldPreview = ViewBindings.findChildViewById(rootView, id);
      if (fieldPreview == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_button_content;
      ConstraintLayout saveButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.units_title;
      TextView unitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (unitsTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the rootView cast happens here, after every
      // lookup, so a non-CoordinatorLayout root whose children are all present fails with
      // ClassCastException rather than the missing-view message.
      return new ActivityEditFieldDetailsBinding((CoordinatorLayout) rootView, addressIcon,
          addressText, appBar, areaUnitButtonAcre, areaUnitButtonGunta, areaUnitButtonHectare,
          areaUnitGroup, collapsingToolbar, content, cropClickView, cropInput, cropInputLayout,
          editFieldAreaButton, fieldAddressBottomBarrier, fieldAreaSize, fieldAreaTitle,
          fieldAreaTitleBottomBarrier, fieldAreaTitleTopBarrier, fieldPreview, nameInput,
          nameInputLayout, progress, saveButton, saveButtonContent, toolbar, unitsTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so if app_bar were the first missing view the message would end in the resource
    // package followed by :id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same exception type, so the message is what tells which view
    // was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
