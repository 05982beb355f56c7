/*
 * Gives typed access to the edit-info form, whose root is a DosAndDontsEditInfoView. The form
 * holds a title with icon, a question title and text, sowing and harvest date inputs each with a
 * wrapping layout and a separate click view, a maturity-group dropdown, help text with an info
 * icon, a not-interested checkbox and three ConstraintLayout barriers. There is no inflate method,
 * so the form must already be inflated, for example as the edit_layout child that the edit-info
 * activity binding passes in. bind resolves all eighteen children once, in a fixed order, and
 * either returns a complete binding or throws; it never yields a partially filled one.
 */
package com.lanrotro.plantix.dos_and_donts.databinding;

import com.lanrotro.plantix.dos_and_donts.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsEditInfoView;

public final class DosAndDontsEditInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final DosAndDontsEditInfoView rootView;

  @NonNull
  public final TextView editViewQuestionText;

  @NonNull
  public final TextView editViewQuestionTitle;

  @NonNull
  public final TextView editViewTitle;

  /**
   * Barriers are layout helpers that draw nothing. They are kept as fields so code can read or
   * change the views they reference.
   */
  @NonNull
  public final Barrier editViewTitleBarrier;

  @NonNull
  public final AppCompatImageView editViewTitleIcon;

  /**
   * Typed as plain View, so only View members are available through this field without a cast.
   */
  @NonNull
  public final View harvestDateClickView;

  @NonNull
  public final TextInputEditText harvestDateInput;

  @NonNull
  public final TextInputLayout harvestDateInputLayout;

  @NonNull
  public final Barrier helpTextBottomBarrier;

  @NonNull
  public final Barrier helpTextTopBarrier;

  @NonNull
  public final TextView inputHelpText;

  @NonNull
  public final AppCompatImageView inputHelpTextInfoIcon;

  @NonNull
  public final MaterialAutoCompleteTextView maturityGroupInput;

  @NonNull
  public final TextInputLayout maturityGroupInputLayout;

  @NonNull
  public final MaterialCheckBox notInterestedCheckbox;

  @NonNull
  public final View sowingDateClickView;

  @NonNull
  public final TextInputEditText sowingDateInput;

  @NonNull
  public final TextInputLayout sowingDateInputLayout;

  public DosAndDontsEditInfoLayoutBinding(@NonNull DosAndDontsEditInfoView rootView,
      @NonNull TextView editViewQuestionText, @NonNull TextView editViewQuestionTitle,
      @NonNull TextView editViewTitle, @NonNull Barrier editViewTitleBarrier,
      @NonNull AppCompatImageView editViewTitleIcon, @NonNull View harvestDateClickView,
      @NonNull TextInputEditText harvestDateInput,
      @NonNull TextInputLayout harvestDateInputLayout, @NonNull Barrier helpTextBottomBarrier,
      @NonNull Barrier helpTextTopBarrier, @NonNull TextView inputHelpText,
      @NonNull AppCompatImageView inputHelpTextInfoIcon,
      @NonNull MaterialAutoCompleteTextView maturityGroupInput,
      @NonNull TextInputLayout maturityGroupInputLayout,
      @NonNull MaterialCheckBox notInterestedCheckbox, @NonNull View sowingDateClickView,
      @NonNull TextInputEditText sowingDateInput, @NonNull TextInputLayout sowingDateInputLayout) {
    this.rootView = rootView;
    this.editViewQuestionText = editViewQuestionText;
    this.editViewQuestionTitle = editViewQuestionTitle;
    this.editViewTitle = editViewTitle;
    this.editViewTitleBarrier = editViewTitleBarrier;
    this.editViewTitleIcon = editViewTitleIcon;
    this.harvestDateClickView = harvestDateClickView;
    this.harvestDateInput = harvestDateInput;
    this.harvestDateInputLayout = harvestDateInputLayout;
    this.helpTextBottomBarrier = helpTextBottomBarrier;
    this.helpTextTopBarrier = helpTextTopBarrier;
    this.inputHelpText = inputHelpText;
    this.inputHelpTextInfoIcon = inputHelpTextInfoIcon;
    this.maturityGroupInput = maturityGroupInput;
    this.maturityGroupInputLayout = maturityGroupInputLayout;
    this.notInterestedCheckbox = notInterestedCheckbox;
    this.sowingDateClickView = sowingDateClickView;
    this.sowingDateInput = sowingDateInput;
    this.sowingDateInputLayout = sowingDateInputLayout;
  }

  @Override
  @NonNull
  public DosAndDontsEditInfoView getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches rootView's descendants by id. The order below fixes which id is reported
   * when several are missing: with both help-text barriers absent, the message names
   * help_text_bottom_barrier, since it is checked before help_text_top_barrier.
   */
  @NonNull
  public static DosAndDontsEditInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.edit_view_question_text;
      TextView editViewQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (editViewQuestionText == null) {
        break missingId;
      }

      id = R.id.edit_view_question_title;
      TextView editViewQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (editViewQuestionTitle == null) {
        break missingId;
      }

      id = R.id.edit_view_title;
      TextView editViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (editViewTitle == null) {
        break missingId;
      }

      id = R.id.edit_view_title_barrier;
      // A Barrier is looked up like any other child, so a layout without it fails bind just as a
      // missing visible view would.
      Barrier editViewTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (editViewTitleBarrier == null) {
        break missingId;
      }

      id = R.id.edit_view_title_icon;
      AppCompatImageView editViewTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (editViewTitleIcon == null) {
        break missingId;
      }

      id = R.id.harvest_date_click_view;
      // Click views are typed as plain View, so any view class with this id passes. The typed
      // lookups around it instead fail with ClassCastException when the view has the wrong class.
      View harvestDateClickView = ViewBindings.findChildViewById(rootView, id);
      if (harvestDateClickView == null) {
        break missingId;
      }

      id = R.id.harvest_date_input;
      TextInputEditText harvestDateInput = ViewBindings.findChildViewById(rootView, id);
      if (harvestDateInput == null) {
        break missingId;
      }

      id = R.id.harvest_date_input_layout;
      TextInputLayout harvestDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (harvestDateInputLayout == null) {
        break missingId;
      }

      id = R.id.help_text_bottom_barrier;
      Barrier helpTextBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (helpTextBottomBarrier == null) {
        break missingId;
      }

      id = R.id.help_text_top_barrier;
      Barrier helpTextTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (helpTextTopBarrier == null) {
        break missingId;
      }

      id = R.id.input_help_text;
      TextView inputHelpText = ViewBindings.findChildViewById(rootView, id);
      if (inputHelpText == null) {
        break missingId;
      }

      id = R.id.input_help_text_info_icon;
      AppCompatImageView inputHelpTextInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputHelpTextInfoIcon == null) {
        break missingId;
      }

      id = R.id.maturity_group_input;
      // The generic lookup is cast to MaterialAutoCompleteTextView on assignment, so a plain
      // AutoCompleteTextView with this id would not pass.
      MaterialAutoCompleteTextView maturityGroupInput = ViewBindings.findChildViewById(rootView, id);
      if (maturityGroupInput == null) {
        break missingId;
      }

      id = R.id.maturity_group_input_layout;
      TextInputLayout maturityGroupInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (maturityGroupInputLayout == null) {
        break missingId;
      }

      id = R.id.not_interested_checkbox;
      MaterialCheckBox notInterestedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notInterestedCheckbox == null) {
        break missingId;
      }

      id = R.id.sowing_date_click_view;
      View sowingDateClickView = ViewBindings.findChildViewById(rootView, id);
      if (sowingDateClickView == null) {
        break missingId;
      }

      id = R.id.sowing_date_input;
      TextInputEditText sowingDateInput = ViewBindings.findChildViewById(rootView, id);
      if (sowingDateInput == null) {
        break missingId;
      }

      id = R.id.sowing_date_input_layout;
      TextInputLayout sowingDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sowingDateInputLayout == null) {
        break missingId;
      }

      // The cast means bind only accepts a root that is a DosAndDontsEditInfoView or a subclass. A
      // different root fails with ClassCastException, and only after all eighteen children were
      // found.
      return new DosAndDontsEditInfoLayoutBinding((DosAndDontsEditInfoView) rootView,
          editViewQuestionText, editViewQuestionTitle, editViewTitle, editViewTitleBarrier,
          editViewTitleIcon, harvestDateClickView, harvestDateInput, harvestDateInputLayout,
          helpTextBottomBarrier, helpTextTopBarrier, inputHelpText, inputHelpTextInfoIcon,
          maturityGroupInput, maturityGroupInputLayout, notInterestedCheckbox, sowingDateClickView,
          sowingDateInput, sowingDateInputLayout);
    }
    // Reached only by a break, with id holding the missing view's id. getResourceName yields its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
