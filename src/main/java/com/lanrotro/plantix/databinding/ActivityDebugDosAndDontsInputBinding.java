/*
 * Gives typed access to the views of the layout activity_debug_dos_and_donts_input: one final
 * field for the root and one for each of 46 child views found by id. Callers start with one of the
 * two inflate methods, which inflate the layout, optionally attach it to a parent, and hand the
 * root to bind. They can also call bind directly on a root they already have. bind looks up every
 * child in a fixed order and only calls the constructor once all 46 are found; otherwise it throws
 * and names the first missing id. After construction the fields never change, so a binding always
 * refers to the same view objects.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.R;

/**
 * Holds references only: every field is final and set once in the constructor. The class adds no
 * listeners and no behaviour of its own to the views it exposes.
 */
public final class ActivityDebugDosAndDontsInputBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object, and all
   * other fields are descendants found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout askForCheckboxGroup;

  @NonNull
  public final TextView askForTitle;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialAutoCompleteTextView cropInput;

  @NonNull
  public final TextInputLayout cropInputLayout;

  @NonNull
  public final View dateRangeClickView;

  @NonNull
  public final TextInputEditText dateRangeInput;

  @NonNull
  public final TextInputLayout dateRangeInputLayout;

  @NonNull
  public final TextView debugText;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to whichever views the
   * layout lists as its members, so toggling this one field can show or hide several inputs at
   * once.
   */
  @NonNull
  public final Group defaultInputsGroup;

  @NonNull
  public final MaterialAutoCompleteTextView defaultMaturityGroupInput;

  @NonNull
  public final TextInputLayout defaultMaturityGroupInputLayout;

  @NonNull
  public final View defaultSowingDateClickView;

  @NonNull
  public final TextInputLayout defaultSowingDateInputLayout;

  @NonNull
  public final TextInputEditText defaultSowingInput;

  /**
   * A ConstraintLayout Barrier has no content of its own; its position follows the edge of the
   * views it references, and other views can be constrained to it.
   */
  @NonNull
  public final Barrier defaultsInputBottomBarrier;

  @NonNull
  public final Barrier defaultsInputTopBarrier;

  @NonNull
  public final TextView defaultsTitle;

  @NonNull
  public final TextView defaultsValues;

  @NonNull
  public final TextInputEditText eventTextInput;

  @NonNull
  public final TextInputLayout eventTextInputLayout;

  @NonNull
  public final TextInputEditText eventTitleInput;

  @NonNull
  public final TextInputLayout eventTitleInputLayout;

  @NonNull
  public final MaterialAutoCompleteTextView eventTypeInput;

  @NonNull
  public final TextInputLayout eventTypeInputLayout;

  @NonNull
  public final MaterialAutoCompleteTextView growthStageInput;

  @NonNull
  public final TextInputLayout growthStageInputLayout;

  /**
   * Typed as NestedScrollView, so scroll position and scrolling calls for the content go through
   * this field rather than through a plain View.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final MaterialButton showDefaultsButton;

  @NonNull
  public final MaterialButton showEventButton;

  @NonNull
  public final MaterialButton showUserSelectionButton;

  @NonNull
  public final MaterialButton startNoteButton;

  /**
   * Typed as plain View, so only the base View API, such as click listeners and visibility, is
   * available through this field without a cast.
   */
  @NonNull
  public final View userHarvestDateClickView;

  @NonNull
  public final TextInputEditText userHarvestDateInput;

  @NonNull
  public final TextInputLayout userHarvestDateInputLayout;

  @NonNull
  public final Barrier userInputBottomBarrier;

  @NonNull
  public final Barrier userInputTopBarrier;

  /**
   * The Group for the user_ inputs, handled the same way as defaultInputsGroup; hiding it does not
   * clear the text held by its member inputs.
   */
  @NonNull
  public final Group userInputsGroup;

  @NonNull
  public final MaterialAutoCompleteTextView userMaturityGroupInput;

  @NonNull
  public final TextInputLayout userMaturityGroupInputLayout;

  @NonNull
  public final TextView userSelectedTitle;

  @NonNull
  public final View userSowingDateClickView;

  @NonNull
  public final TextInputLayout userSowingDateInputLayout;

  @NonNull
  public final TextInputEditText userSowingInput;

  @NonNull
  public final TextView userValues;

  public ActivityDebugDosAndDontsInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout askForCheckboxGroup, @NonNull TextView askForTitle,
      @NonNull ConstraintLayout buttonContainer, @NonNull ConstraintLayout content,
      @NonNull MaterialAutoCompleteTextView cropInput, @NonNull TextInputLayout cropInputLayout,
      @NonNull View dateRangeClickView, @NonNull TextInputEditText dateRangeInput,
      @NonNull TextInputLayout dateRangeInputLayout, @NonNull TextView debugText,
      @NonNull Group defaultInputsGroup,
      @NonNull MaterialAutoCompleteTextView defaultMaturityGroupInput,
      @NonNull TextInputLayout defaultMaturityGroupInputLayout,
      @NonNull View defaultSowingDateClickView,
      @NonNull TextInputLayout defaultSowingDateInputLayout,
      @NonNull TextInputEditText defaultSowingInput, @NonNull Barrier defaultsInputBottomBarrier,
      @NonNull Barrier defaultsInputTopBarrier, @NonNull TextView defaultsTitle,
      @NonNull TextView defaultsValues, @NonNull TextInputEditText eventTextInput,
      @NonNull TextInputLayout eventTextInputLayout, @NonNull TextInputEditText eventTitleInput,
      @NonNull TextInputLayout eventTitleInputLayout,
      @NonNull MaterialAutoCompleteTextView eventTypeInput,
      @NonNull TextInputLayout eventTypeInputLayout,
      @NonNull MaterialAutoCompleteTextView growthStageInput,
      @NonNull TextInputLayout growthStageInputLayout, @NonNull NestedScrollView scrollContent,
      @NonNull MaterialButton showDefaultsButton, @NonNull MaterialButton showEventButton,
      @NonNull MaterialButton showUserSelectionButton, @NonNull MaterialButton startNoteButton,
      @NonNull View userHarvestDateClickView, @NonNull TextInputEditText userHarvestDateInput,
      @NonNull TextInputLayout userHarvestDateInputLayout,
      @NonNull Barrier userInputBottomBarrier, @NonNull Barrier userInputTopBarrier,
      @NonNull Group userInputsGroup, @NonNull MaterialAutoCompleteTextView userMaturityGroupInput,
      @NonNull TextInputLayout userMaturityGroupInputLayout, @NonNull TextView userSelectedTitle,
      @NonNull View userSowingDateClickView,
      @NonNull TextInputLayout userSowingDateInputLayout,
      @NonNull TextInputEditText userSowingInput, @NonNull TextView userValues) {
    // Parameters are positional, and many share a type, for example nine TextInputLayout
    // arguments. Swapping two of the same type still compiles but silently binds each field to the
    // wrong view, so each assignment must match the parameter of the same name.
    this.rootView = rootView;
    this.askForCheckboxGroup = askForCheckboxGroup;
    this.askForTitle = askForTitle;
    this.buttonContainer = buttonContainer;
    this.content = content;
    this.cropInput = cropInput;
    this.cropInputLayout = cropInputLayout;
    this.dateRangeClickView = dateRangeClickView;
    this.dateRangeInput = dateRangeInput;
    this.dateRangeInputLayout = dateRangeInputLayout;
    this.debugText = debugText;
    this.defaultInputsGroup = defaultInputsGroup;
    this.defaultMaturityGroupInput = defaultMaturityGroupInput;
    this.defaultMaturityGroupInputLayout = defaultMaturityGroupInputLayout;
    this.defaultSowingDateClickView = defaultSowingDateClickView;
    this.defaultSowingDateInputLayout = defaultSowingDateInputLayout;
    this.defaultSowingInput = defaultSowingInput;
    this.defaultsInputBottomBarrier = defaultsInputBottomBarrier;
    this.defaultsInputTopBarrier = defaultsInputTopBarrier;
    this.defaultsTitle = defaultsTitle;
    this.defaultsValues = defaultsValues;
    this.eventTextInput = eventTextInput;
    this.eventTextInputLayout = eventTextInputLayout;
    this.eventTitleInput = eventTitleInput;
    this.eventTitleInputLayout = eventTitleInputLayout;
    this.eventTypeInput = eventTypeInput;
    this.eventTypeInputLayout = eventTypeInputLayout;
    this.growthStageInput = growthStageInput;
    this.growthStageInputLayout = growthStageInputLayout;
    this.scrollContent = scrollContent;
    this.showDefaultsButton = showDefaultsButton;
    this.showEventButton = showEventButton;
    this.showUserSelectionButton = showUserSelectionButton;
    this.startNoteButton = startNoteButton;
    this.userHarvestDateClickView = userHarvestDateClickView;
    this.userHarvestDateInput = userHarvestDateInput;
    this.userHarvestDateInputLayout = userHarvestDateInputLayout;
    this.userInputBottomBarrier = userInputBottomBarrier;
    this.userInputTopBarrier = userInputTopBarrier;
    this.userInputsGroup = userInputsGroup;
    this.userMaturityGroupInput = userMaturityGroupInput;
    this.userMaturityGroupInputLayout = userMaturityGroupInputLayout;
    this.userSelectedTitle = userSelectedTitle;
    this.userSowingDateClickView = userSowingDateClickView;
    this.userSowingDateInputLayout = userSowingDateInputLayout;
    this.userSowingInput = userSowingInput;
    this.userValues = userValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root that bind received, not a copy, so layout changes made through it
    // affect the live hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityDebugDosAndDontsInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a container
    // and is not attached anywhere. The caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugDosAndDontsInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false even when the caller asked to attach. When a
    // parent is given, LayoutInflater still uses it to build matching LayoutParams for the root.
    // Attaching is then done explicitly below, so the return value of inflate is always the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_debug_dos_and_donts_input, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and it needs a non-null parent at that point. The
      // root is appended as the parent's last child, using the LayoutParams built during
      // inflation.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child makes bind throw even though the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Takes any View, but returns only if all 46 children are found and the root is a
   * ConstraintLayout. ViewBindings.findChildViewById searches beneath rootView rather than
   * matching rootView itself, and it returns null when nothing matches, which is the value each
   * check below tests.
   */
  @NonNull
  public static ActivityDebugDosAndDontsInputBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, breaks out with its id.
    int id;
    // A labeled block, not a loop. Each failed check breaks out of it and skips the return at its
    // end. Control therefore reaches the throw below only through one of the breaks, and id still
    // holds the id that was just looked up.
    missingId: {
      // Assigning id before every lookup is what lets the error report the right view. If id were
      // set only after a successful find, a failure would report the previous view's id instead.
      id = R.id.ask_for_checkbox_group;
      LinearLayout askForCheckboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (askForCheckboxGroup == null) {
        break missingId;
      }

      id = R.id.ask_for_title;
      TextView askForTitle = ViewBindings.findChildViewById(rootView, id);
      if (askForTitle == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Lookups run in this fixed order, and the first null stops the search. For example, if both
      // content and user_values were missing, the error would name content, because it is checked
      // earlier, and user_values would never be looked up.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.date_range_click_view;
      View dateRangeClickView = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeClickView == null) {
        break missingId;
      }

      id = R.id.date_range_input;
      TextInputEditText dateRangeInput = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeInput == null) {
        break missingId;
      }

      id = R.id.date_range_input_layout;
      TextInputLayout dateRangeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeInputLayout == null) {
        break missingId;
      }

      id = R.id.debug_text;
      TextView debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      // The Group is found by id like any ordinary view. Its member views are looked up separately
      // below, so each of them must also exist for bind to succeed.
      id = R.id.default_inputs_group;
      Group defaultInputsGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultInputsGroup == null) {
        break missingId;
      }

      id = R.id.default_maturity_group_input;
      MaterialAutoCompleteTextView defaultMaturityGroupInput = ViewBindings.findChildViewById(rootView, id);
      if (defaultMaturityGroupInput == null) {
        break missingId;
      }

      id = R.id.default_maturity_group_input_layout;
      TextInputLayout defaultMaturityGroupInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultMaturityGroupInputLayout == null) {
        break missingId;
      }

      id = R.id.default_sowing_date_click_view;
      View defaultSowingDateClickView = ViewBindings.findChildViewById(rootView, id);
      if (defaultSowingDateClickView == null) {
        break missingId;
      }

      id = R.id.default_sowing_date_input_layout;
      TextInputLayout defaultSowingDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultSowingDateInputLayout == null) {
        break missingId;
      }

      id = R.id.default_sowing_input;
      TextInputEditText defaultSowingInput = ViewBindings.findChildViewById(rootView, id);
      if (defaultSowingInput == null) {
        break missingId;
      }

      // Barriers are required children too: a layout without defaults_input_bottom_barrier fails
      // here even though the barrier draws nothing.
      id = R.id.defaults_input_bottom_barrier;
      Barrier defaultsInputBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (defaultsInputBottomBarrier == null) {
        break missingId;
      }

      id = R.id.defaults_input_top_barrier;
      Barrier defaultsInputTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (defaultsInputTopBarrier == null) {
        break missingId;
      }

      id = R.id.defaults_title;
      TextView defaultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultsTitle == null) {
        break missingId;
      }

      id = R.id.defaults_values;
      TextView defaultsValues = ViewBindings.findChildViewById(rootView, id);
      if (defaultsValues == null) {
        break missingId;
      }

      id = R.id.event_text_input;
      TextInputEditText eventTextInput = ViewBindings.findChildViewById(rootView, id);
      if (eventTextInput == null) {
        break missingId;
      }

      id = R.id.event_text_input_layout;
      TextInputLayout eventTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTextInputLayout == null) {
        break missingId;
      }

      id = R.id.event_title_input;
      TextInputEditText eventTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleInput == null) {
        break missingId;
      }

      id = R.id.event_title_input_layout;
      TextInputLayout eventTitleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleInputLayout == null) {
        break missingId;
      }

      id = R.id.event_type_input;
      MaterialAutoCompleteTextView eventTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeInput == null) {
        break missingId;
      }

      id = R.id.event_type_input_layout;
      TextInputLayout eventTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeInputLayout == null) {
        break missingId;
      }

      id = R.id.growth_stage_input;
      MaterialAutoCompleteTextView growthStageInput = ViewBindings.findChildViewById(rootView, id);
      if (growthStageInput == null) {
        break missingId;
      }

      id = R.id.growth_stage_input_layout;
      TextInputLayout growthStageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (growthStageInputLayout == null) {
        break missingId;
      }

      // Found beneath the root like the rest; nothing here checks which views sit inside the
      // scroll view, only that every id exists somewhere under rootView.
      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.show_defaults_button;
      MaterialButton showDefaultsButton = ViewBindings.findChildViewById(rootView, id);
      if (showDefaultsButton == null) {
        break missingId;
      }

      id = R.id.show_event_button;
      MaterialButton showEventButton = ViewBindings.findChildViewById(rootView, id);
      if (showEventButton == null) {
        break missingId;
      }

      id = R.id.show_user_selection_button;
      MaterialButton showUserSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (showUserSelectionButton == null) {
        break missingId;
      }

      // The buttons get no listeners here. Whoever holds the binding has to attach click handling
      // after bind returns.
      id = R.id.start_note_button;
      MaterialButton startNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (startNoteButton == null) {
        break missingId;
      }

      id = R.id.user_harvest_date_click_view;
      View userHarvestDateClickView = ViewBindings.findChildViewById(rootView, id);
      if (userHarvestDateClickView == null) {
        break missingId;
      }

      id = R.id.user_harvest_date_input;
      TextInputEditText userHarvestDateInput = ViewBindings.findChildViewById(rootView, id);
      if (userHarvestDateInput == null) {
        break missingId;
      }

      id = R.id.user_harvest_date_input_layout;
      TextInputLayout userHarvestDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHarvestDateInputLayout == null) {
        break missingId;
      }

      id = R.id.user_input_bottom_barrier;
      Barrier userInputBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (userInputBottomBarrier == null) {
        break missingId;
      }

      id = R.id.user_input_top_barrier;
      Barrier userInputTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (userInputTopBarrier == null) {
        break missingId;
      }

      id = R.id.user_inputs_group;
      Group userInputsGroup = ViewBindings.findChildViewById(rootView, id);
      if (userInputsGroup == null) {
        break missingId;
      }

      id = R.id.user_maturity_group_input;
      MaterialAutoCompleteTextView userMaturityGroupInput = ViewBindings.findChildViewById(rootView, id);
      if (userMaturityGroupInput == null) {
        break missingId;
      }

      id = R.id.user_maturity_group_input_layout;
      TextInputLayout userMaturityGroupInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userMaturityGroupInputLayout == null) {
        break missingId;
      }

      id = R.id.user_selected_title;
      TextView userSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSelectedTitle == null) {
        break missingId;
      }

      id = R.id.user_sowing_date_click_view;
      View userSowingDateClickView = ViewBindings.findChildViewById(rootView, id);
      if (userSowingDateClickView == null) {
        break missingId;
      }

      id = R.id.user_sowing_date_input_layout;
      TextInputLayout userSowingDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSowingDateInputLayout == null) {
        break missingId;
      }

      id = R.id.user_sowing_input;
      TextInputEditText userSowingInput = ViewBindings.findChildViewById(rootView, id);
      if (userSowingInput == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 46 ids were found. The
      // root's type has not been checked yet.
      id = R.id.user_values;
      TextView userValues = ViewBindings.findChildViewById(rootView, id);
      if (userValues == null) {
        break missingId;
      }

      // The cast is applied only after every child has been found. If the root is not a
      // ConstraintLayout, the result is a ClassCastException rather than the missing-view error.
      // The arguments must follow the constructor's parameter order exactly.
      return new ActivityDebugDosAndDontsInputBinding((ConstraintLayout) rootView, askForCheckboxGroup,
          askForTitle, buttonContainer, content, cropInput, cropInputLayout, dateRangeClickView,
          dateRangeInput, dateRangeInputLayout, debugText, defaultInputsGroup,
          defaultMaturityGroupInput, defaultMaturityGroupInputLayout, defaultSowingDateClickView,
          defaultSowingDateInputLayout, defaultSowingInput, defaultsInputBottomBarrier,
          defaultsInputTopBarrier, defaultsTitle, defaultsValues, eventTextInput,
          eventTextInputLayout, eventTitleInput, eventTitleInputLayout, eventTypeInput,
          eventTypeInputLayout, growthStageInput, growthStageInputLayout, scrollContent,
          showDefaultsButton, showEventButton, showUserSelectionButton, startNoteButton,
          userHarvestDateClickView, userHarvestDateInput, userHarvestDateInputLayout,
          userInputBottomBarrier, userInputTopBarrier, userInputsGroup, userMaturityGroupInput,
          userMaturityGroupInputLayout, userSelectedTitle, userSowingDateClickView,
          userSowingDateInputLayout, userSowingInput, userValues);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, a
    // missing crop_input view gives a name ending in id/crop_input, which is easier to trace than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException whose message names the missing view. No partial binding
    // is returned, so callers never see a binding with some fields absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
