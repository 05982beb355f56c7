/*
 * Wraps an already inflated ConstraintLayout root holding an image list, a text input with its
 * surrounding input layout, and a title. bind fetches the four children by id in field order and
 * stops at the first missing one, reporting it by resource name. Otherwise it passes all four to
 * the constructor. Callers obtain the root view themselves and pass it to bind.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanrotro.plantix.ui.view.TextInputLayout;

public final class OndcIssueReportAttachmmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachedImagesList;

  @NonNull
  public final TextInputEditText describeProblemInput;

  @NonNull
  public final TextInputLayout describeProblemInputLayout;

  @NonNull
  public final TextView describeProblemTitle;

  public OndcIssueReportAttachmmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachedImagesList, @NonNull TextInputEditText describeProblemInput,
      @NonNull TextInputLayout describeProblemInputLayout, @NonNull TextView describeProblemTitle) {
    this.rootView = rootView;
    this.attachedImagesList = attachedImagesList;
    this.describeProblemInput = describeProblemInput;
    this.describeProblemInputLayout = describeProblemInputLayout;
    this.describeProblemTitle = describeProblemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcIssueReportAttachmmentLayoutBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up so the shared failure path after the block can report
    // which view was absent. With the order below, a root lacking both describe_problem_input and
    // describe_problem_title is reported for describe_problem_input, because lookup stops at the
    // first miss.
    int id;
    missingId: {
      id = R.id.attached_images_list;
      RecyclerView attachedImagesList = ViewBindings.findChildViewById(rootView, id);
      if (attachedImagesList == null) {
        break missingId;
      }

      id = R.id.describe_problem_input;
      TextInputEditText describeProblemInput = ViewBindings.findChildViewById(rootView, id);
      if (describeProblemInput == null) {
        break missingId;
      }

      id = R.id.describe_problem_input_layout;
      // The layout's view must be the com.lanrotro.plantix.ui.view TextInputLayout imported here. A
      // view of a different class under this id fails at this assignment with ClassCastException.
      TextInputLayout describeProblemInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (describeProblemInputLayout == null) {
        break missingId;
      }

      id = R.id.describe_problem_title;
      TextView describeProblemTitle = ViewBindings.findChildViewById(rootView, id);
      if (describeProblemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the cast to ConstraintLayout
      // throws ClassCastException for any other root type.
      return new OndcIssueReportAttachmmentLayoutBinding((ConstraintLayout) rootView,
          attachedImagesList, describeProblemInput, describeProblemInputLayout,
          describeProblemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
