/*
 * Holds typed references to the views of a debug screen that shows Material checkboxes and radio
 * buttons, so callers can use them without repeated lookups. The static bind method searches under
 * a NestedScrollView root for thirteen child ids in a fixed order. It stops at the first id that
 * is absent and throws a NullPointerException naming it; otherwise it passes every view to the
 * constructor. getRoot returns the view that bind received, which is also stored as scrollContent.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lanrotro.plantix.R;

/**
 * Every field is final and assigned once in the constructor, so a binding's references never
 * change; a freshly inflated layout needs a new binding from bind.
 */
public final class FragmentDebugM3SelectablesBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The four child checkboxes and checkboxParent are stored as separate views, and this class adds
   * no link between the parent's checked state and the children's.
   */
  @NonNull
  public final MaterialCheckBox checkboxChild1;

  @NonNull
  public final MaterialCheckBox checkboxChild2;

  @NonNull
  public final MaterialCheckBox checkboxChild3;

  @NonNull
  public final MaterialCheckBox checkboxChild4;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final MaterialCheckBox checkboxParent;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialRadioButton radioButton1;

  @NonNull
  public final MaterialRadioButton radioButton2;

  @NonNull
  public final MaterialRadioButton radioButton3;

  @NonNull
  public final MaterialRadioButton radioButton4;

  @NonNull
  public final MaterialRadioButton radioButton5;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * scrollContent refers to the same object as rootView, because bind produces both by casting the
   * one root view it receives.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Takes views already resolved by bind and does no lookups or null checks of its own, so a
   * direct caller must pass views that really belong to one layout.
   */
  public FragmentDebugM3SelectablesBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCheckBox checkboxChild1, @NonNull MaterialCheckBox checkboxChild2,
      @NonNull MaterialCheckBox checkboxChild3, @NonNull MaterialCheckBox checkboxChild4,
      @NonNull LinearLayout checkboxContainer, @NonNull MaterialCheckBox checkboxParent,
      @NonNull LinearLayout content, @NonNull MaterialRadioButton radioButton1,
      @NonNull MaterialRadioButton radioButton2, @NonNull MaterialRadioButton radioButton3,
      @NonNull MaterialRadioButton radioButton4, @NonNull MaterialRadioButton radioButton5,
      @NonNull RadioGroup radioGroup, @NonNull NestedScrollView scrollContent) {
    this.rootView = rootView;
    this.checkboxChild1 = checkboxChild1;
    this.checkboxChild2 = checkboxChild2;
    this.checkboxChild3 = checkboxChild3;
    this.checkboxChild4 = checkboxChild4;
    this.checkboxContainer = checkboxContainer;
    this.checkboxParent = checkboxParent;
    this.content = content;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioGroup = radioGroup;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugM3SelectablesBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, which the message below reports.
    int id;
    // Each break leaves the block and skips the return; control can only fall past the block's end
    // through a break, because the block ends in a return.
    missingId: {
      // Lookups run in this order, so if both checkbox_child_1 and radio_button_3 are absent, only
      // checkbox_child_1 is named in the exception.
      id = R.id.checkbox_child_1;
      MaterialCheckBox checkboxChild1 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxChild1 == null) {
        break missingId;
      }

      id = R.id.checkbox_child_2;
      MaterialCheckBox checkboxChild2 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxChild2 == null) {
        break missingId;
      }

      id = R.id.checkbox_child_3;
      MaterialCheckBox checkboxChild3 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxChild3 == null) {
        break missingId;
      }

      id = R.id.checkbox_child_4;
      MaterialCheckBox checkboxChild4 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxChild4 == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_parent;
      MaterialCheckBox checkboxParent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxParent == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.radio_button_1;
      MaterialRadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button_2;
      MaterialRadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_button_3;
      MaterialRadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radio_button_4;
      MaterialRadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radio_button_5;
      MaterialRadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast comes after all lookups, so missing ids are reported before a wrong root type;
      // with every id present, a root that is not a NestedScrollView throws ClassCastException
      // here.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      return new FragmentDebugM3SelectablesBinding((NestedScrollView) rootView, checkboxChild1,
          checkboxChild2, checkboxChild3, checkboxChild4, checkboxContainer, checkboxParent, content,
          radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioGroup,
          scrollContent);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
