/*
 * Wraps a ConstraintLayout root containing a heading text, a date text, a Flow helper and two
 * response texts. bind takes the already inflated root and resolves its five children by id. The
 * Flow is stored like any other child view, so it must be present under the root even though it is
 * a layout helper rather than visible content.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcIssueResponseTextTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView headDate;

  @NonNull
  public final Flow headFlow;

  @NonNull
  public final TextView respondText;

  @NonNull
  public final TextView respondTitle;

  public OndcIssueResponseTextTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView head, @NonNull TextView headDate, @NonNull Flow headFlow,
      @NonNull TextView respondText, @NonNull TextView respondTitle) {
    this.rootView = rootView;
    this.head = head;
    this.headDate = headDate;
    this.headFlow = headFlow;
    this.respondText = respondText;
    this.respondTitle = respondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcIssueResponseTextTemplateBinding bind(@NonNull View rootView) {
    // The labelled block lets each failed lookup jump straight to one error path, and id keeps the
    // value of the failed lookup. For example, a root lacking only respond_title passes the first
    // four lookups and is then reported under that name.
    int id;
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_date;
      TextView headDate = ViewBindings.findChildViewById(rootView, id);
      if (headDate == null) {
        break missingId;
      }

      id = R.id.head_flow;
      // Flow comes from ConstraintLayout's helper package. The lookup still returns null, and so
      // ends the block, if the layout has no view with R.id.head_flow.
      Flow headFlow = ViewBindings.findChildViewById(rootView, id);
      if (headFlow == null) {
        break missingId;
      }

      id = R.id.respond_text;
      TextView respondText = ViewBindings.findChildViewById(rootView, id);
      if (respondText == null) {
        break missingId;
      }

      id = R.id.respond_title;
      TextView respondTitle = ViewBindings.findChildViewById(rootView, id);
      if (respondTitle == null) {
        break missingId;
      }

      return new OndcIssueResponseTextTemplateBinding((ConstraintLayout) rootView, head, headDate,
          headFlow, respondText, respondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
