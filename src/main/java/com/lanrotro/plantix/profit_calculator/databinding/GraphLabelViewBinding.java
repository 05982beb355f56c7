/*
 * Binds the graph_label_view layout's content container, pointer and two text views to typed
 * fields. inflate creates the layout and passes its root to bind. bind finds each child by ID and
 * throws if any is missing.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import com.lanrotro.plantix.profit_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.profit_calculator.ui.GraphLabelPointer;

public final class GraphLabelViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout labelContent;

  @NonNull
  public final GraphLabelPointer labelPointer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView labelTitle;

  public GraphLabelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout labelContent, @NonNull GraphLabelPointer labelPointer,
      @NonNull TextView labelText, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.labelContent = labelContent;
    this.labelPointer = labelPointer;
    this.labelText = labelText;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so the returned view is the label's own root
    // and not the parent, and bind receives the right view. It is added to parent by hand below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.graph_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphLabelViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and breaks out of this block, id
    // still names the missing view, so the exception below reports the first view that could not
    // be found.
    missingId: {
      id = R.id.label_content;
      ConstraintLayout labelContent = ViewBindings.findChildViewById(rootView, id);
      if (labelContent == null) {
        break missingId;
      }

      id = R.id.label_pointer;
      GraphLabelPointer labelPointer = ViewBindings.findChildViewById(rootView, id);
      if (labelPointer == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Another view type fails this cast with
      // ClassCastException rather than the missing-ID exception.
      return new GraphLabelViewBinding((ConstraintLayout) rootView, labelContent, labelPointer,
          labelText, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
