/*
 * Binds a layout whose views are added into a caller-supplied parent instead of having their own
 * root, exposing a MaterialButton and a RadioGroup. inflate adds the layout's views to parent and
 * then binds parent itself, so getRoot returns that parent rather than a ConstraintLayout.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class OndcIssueSelectionTemplateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton changeSelectionButton;

  @NonNull
  public final RadioGroup issueTypesGroup;

  public OndcIssueSelectionTemplateBinding(@NonNull View rootView,
      @NonNull MaterialButton changeSelectionButton, @NonNull RadioGroup issueTypesGroup) {
    this.rootView = rootView;
    this.changeSelectionButton = changeSelectionButton;
    this.issueTypesGroup = issueTypesGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcIssueSelectionTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this check is what stops a null parent at runtime,
    // failing with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, this overload attaches the inflated views to
    // parent, so bind must search parent to find them. Each call adds the layout's views to parent
    // again.
    inflater.inflate(R.layout.ondc_issue_selection_template, parent);
    return bind(parent);
  }

  @NonNull
  public static OndcIssueSelectionTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_selection_button;
      MaterialButton changeSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSelectionButton == null) {
        break missingId;
      }

      id = R.id.issue_types_group;
      RadioGroup issueTypesGroup = ViewBindings.findChildViewById(rootView, id);
      if (issueTypesGroup == null) {
        break missingId;
      }

      return new OndcIssueSelectionTemplateBinding(rootView, changeSelectionButton, issueTypesGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
