/*
 * Holds typed references to a debug screen's text fields under a NestedScrollView root: a content
 * layout, two dropdown auto-complete fields and a TextInputLayout. bind looks up the four child
 * ids in order and stops at the first one that is absent, throwing a NullPointerException with its
 * resource name. Otherwise it casts the root and passes all views to the constructor. The root is
 * stored twice, as rootView and scrollContent.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.R;

public final class FragmentDebugM3TextFieldsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialAutoCompleteTextView debugDropDown;

  /**
   * debugDropDown and debugDropDownFilled have the same view type, so within this class they are
   * told apart only by the id bind finds them under.
   */
  @NonNull
  public final MaterialAutoCompleteTextView debugDropDownFilled;

  /**
   * errorTextField is the TextInputLayout container rather than the edit text inside it, so its
   * input is reached through getEditText.
   */
  @NonNull
  public final TextInputLayout errorTextField;

  @NonNull
  public final NestedScrollView scrollContent;

  public FragmentDebugM3TextFieldsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout content, @NonNull MaterialAutoCompleteTextView debugDropDown,
      @NonNull MaterialAutoCompleteTextView debugDropDownFilled,
      @NonNull TextInputLayout errorTextField, @NonNull NestedScrollView scrollContent) {
    this.rootView = rootView;
    this.content = content;
    this.debugDropDown = debugDropDown;
    this.debugDropDownFilled = debugDropDownFilled;
    this.errorTextField = errorTextField;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugM3TextFieldsBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id whose lookup failed; for example, if content is present
    // but debug_dropDown is not, the message names debug_dropDown.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.debug_dropDown;
      MaterialAutoCompleteTextView debugDropDown = ViewBindings.findChildViewById(rootView, id);
      if (debugDropDown == null) {
        break missingId;
      }

      id = R.id.debug_dropDown_filled;
      MaterialAutoCompleteTextView debugDropDownFilled = ViewBindings.findChildViewById(rootView, id);
      if (debugDropDownFilled == null) {
        break missingId;
      }

      id = R.id.error_text_field;
      TextInputLayout errorTextField = ViewBindings.findChildViewById(rootView, id);
      if (errorTextField == null) {
        break missingId;
      }

      // This line runs only when all four lookups succeed; a root of any other type throws
      // ClassCastException here.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      return new FragmentDebugM3TextFieldsBinding((NestedScrollView) rootView, content,
          debugDropDown, debugDropDownFilled, errorTextField, scrollContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
