/*
 * Wraps the feedback dialog's ConstraintLayout root together with two ViewStubs and a nested
 * DialogFeedbackSmileySelectionContentBinding for its selection area. bind looks up the three
 * children by id in a fixed order and builds the instance only after all of them are found.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.lanrotro.plantix.feedback_ui.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.feedback_ui.R;

public final class DialogAppFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the stub itself. An inflated ViewStub removes itself from its parent, so after inflation
   * this field still points at the detached stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub doBetterContentStub;

  @NonNull
  public final ViewStub positiveSelectionContentStub;

  @NonNull
  public final DialogFeedbackSmileySelectionContentBinding selectionContent;

  public DialogAppFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub doBetterContentStub, @NonNull ViewStub positiveSelectionContentStub,
      @NonNull DialogFeedbackSmileySelectionContentBinding selectionContent) {
    this.rootView = rootView;
    this.doBetterContentStub = doBetterContentStub;
    this.positiveSelectionContentStub = positiveSelectionContentStub;
    this.selectionContent = selectionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labelled block leaves it holding
    // the id that failed, which the message below reports.
    missingId: {
      id = R.id.do_better_content_stub;
      ViewStub doBetterContentStub = ViewBindings.findChildViewById(rootView, id);
      if (doBetterContentStub == null) {
        break missingId;
      }

      id = R.id.positive_selection_content_stub;
      ViewStub positiveSelectionContentStub = ViewBindings.findChildViewById(rootView, id);
      if (positiveSelectionContentStub == null) {
        break missingId;
      }

      id = R.id.selection_content;
      View selectionContent = ViewBindings.findChildViewById(rootView, id);
      if (selectionContent == null) {
        break missingId;
      }
      // Here the child is only a View. The nested bind checks that view's own four children and
      // can throw its own missing-id exception before this binding is built.
      DialogFeedbackSmileySelectionContentBinding binding_selectionContent = DialogFeedbackSmileySelectionContentBinding.bind(selectionContent);

      return new DialogAppFeedbackBinding((ConstraintLayout) rootView, doBetterContentStub,
          positiveSelectionContentStub, binding_selectionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
