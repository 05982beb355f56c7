/*
 * Gives typed access to the views of the escalation form: a toolbar, progress indicator, error
 * stub, info box, input title, a text input with its layout, and two button rows. bind looks up
 * each required child of an inflated root in a fixed order and binds both button rows through the
 * same button-container binding class. It then builds the instance with all lookups done. Any
 * missing id stops the method with an exception naming that id.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.lanrotro.plantix.ui.view.InfoBox;
import com.lanrotro.plantix.ui.view.TextInputLayout;

@SuppressWarnings("all")
public final class FragmentOndcIssueDetailsEscalateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final TextInputEditText escalateUserInput;

  @NonNull
  public final TextInputLayout escalateUserInputLayout;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final TextView inputTitle;

  /**
   * Same binding type as upperButtonContainer but bound to a different view, so the two hold
   * separate button instances and must be set up one by one.
   */
  @NonNull
  public final OndcIssueReportButtonContainerBinding lowerButtonContainer;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final OndcIssueReportButtonContainerBinding upperButtonContainer;

  /**
   * lowerButtonContainer and upperButtonContainer share a type, so the compiler cannot catch the
   * two being swapped; the order of arguments must match the assignments below.
   */
  public FragmentOndcIssueDetailsEscalateBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView content, @NonNull ViewStub errorStub,
      @NonNull TextInputEditText escalateUserInput,
      @NonNull TextInputLayout escalateUserInputLayout, @NonNull InfoBox infoBox,
      @NonNull TextView inputTitle,
      @NonNull OndcIssueReportButtonContainerBinding lowerButtonContainer,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialToolbar toolbar,
      @NonNull OndcIssueReportButtonContainerBinding upperButtonContainer) {
    this.rootView = rootView;
    this.content = content;
    this.errorStub = errorStub;
    this.escalateUserInput = escalateUserInput;
    this.escalateUserInputLayout = escalateUserInputLayout;
    this.infoBox = infoBox;
    this.inputTitle = inputTitle;
    this.lowerButtonContainer = lowerButtonContainer;
    this.progress = progress;
    this.toolbar = toolbar;
    this.upperButtonContainer = upperButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOndcIssueDetailsEscalateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      // The edit text and its layout are looked up separately by id; nothing here checks that one
      // sits inside the other.
      id = R.id.escalate_user_input;
      TextInputEditText escalateUserInput = ViewBindings.findChildViewById(rootView, id);
      if (escalateUserInput == null) {
        break missingId;
      }

      id = R.id.escalate_user_input_layout;
      // This TextInputLayout is the app's own class from com.lanrotro.plantix.ui.view, not Material's.
      // The view in the layout must be that class for the cast to succeed.
      TextInputLayout escalateUserInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (escalateUserInputLayout == null) {
        break missingId;
      }

      id = R.id.info_box;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.lower_button_container;
      View lowerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowerButtonContainer == null) {
        break missingId;
      }
      // The container's own bind runs at once and can throw for a view missing inside the row,
      // before progress, toolbar or the upper row are checked.
      OndcIssueReportButtonContainerBinding binding_lowerButtonContainer = OndcIssueReportButtonContainerBinding.bind(lowerButtonContainer);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_button_container;
      View upperButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (upperButtonContainer == null) {
        break missingId;
      }
      OndcIssueReportButtonContainerBinding binding_upperButtonContainer = OndcIssueReportButtonContainerBinding.bind(upperButtonContainer);

      // The root cast happens only after every lookup has passed, so a root of another type fails
      // here with ClassCastException.
      return new FragmentOndcIssueDetailsEscalateBinding((ConstraintLayout) rootView, content,
          errorStub, escalateUserInput, escalateUserInputLayout, infoBox, inputTitle,
          binding_lowerButtonContainer, progress, toolbar, binding_upperButtonContainer);
    }
    // Maps the id of the first missing view to its package:type/name form; a layout without the
    // info box, for example, gives a message ending in ":id/info_box".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
