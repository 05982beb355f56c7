/*
 * Inflates and binds the screen for editing dos-and-donts info: a ConstraintLayout with a toolbar,
 * a scroll container around an embedded edit form, and a button container with a save button. Both
 * inflate overloads end in bind, which resolves each required child once in a fixed order. bind
 * wraps the edit form in a DosAndDontsEditInfoLayoutBinding, so its inputs are reachable as
 * editLayout's fields. Any missing child aborts with a NullPointerException naming the first
 * absent id.
 */
package com.lanrotro.plantix.dos_and_donts.databinding;

import com.lanrotro.plantix.dos_and_donts.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
public final class ActivityDosAndDontsEditInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final DosAndDontsEditInfoLayoutBinding editLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDosAndDontsEditInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull ConstraintLayout content,
      @NonNull DosAndDontsEditInfoLayoutBinding editLayout, @NonNull MaterialButton saveButton,
      @NonNull NestedScrollView scrollContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.content = content;
    this.editLayout = editLayout;
    this.saveButton = saveButton;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDosAndDontsEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDosAndDontsEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than
    // parent. Attaching is done by hand afterwards, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dos_and_donts_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDosAndDontsEditInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // content is typed ConstraintLayout here. findChildViewById's generic result is cast on
      // assignment, so a view with this id of another type fails with ClassCastException instead
      // of reaching the null check.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      View editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }
      // The nested bind receives only the edit_layout view, so its own lookups search that
      // subtree. It runs before save_button is checked.
      DosAndDontsEditInfoLayoutBinding binding_editLayout
          = DosAndDontsEditInfoLayoutBinding.bind(editLayout);

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of activity_dos_and_donts_edit_info to be a ConstraintLayout.
      return new ActivityDosAndDontsEditInfoBinding((ConstraintLayout) rootView, buttonContainer,
          content, binding_editLayout, saveButton, scrollContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
