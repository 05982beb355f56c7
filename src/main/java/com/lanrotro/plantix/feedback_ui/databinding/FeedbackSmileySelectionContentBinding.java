/*
 * Wraps the smiley selection content: a FeedbackSmileyRowView, thanks_feedback and title
 * TextViews, and a top_shadow View. inflate adds the layout into a supplied parent and binds that
 * parent, so getRoot returns the parent. bind checks the four ids in order and throws a
 * NullPointerException naming the first absent one.
 */
package com.lanrotro.plantix.feedback_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.feedback_ui.FeedbackSmileyRowView;
import com.lanrotro.plantix.feedback_ui.R;

public final class FeedbackSmileySelectionContentBinding implements ViewBinding {
  /**
   * Plain View with no cast, since it is the parent handed to inflate or whatever view bind
   * receives.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FeedbackSmileyRowView smileyRow;

  @NonNull
  public final TextView thanksFeedback;

  @NonNull
  public final TextView title;

  /**
   * Declared as plain View, so any view type carrying the top_shadow id satisfies the lookup.
   */
  @NonNull
  public final View topShadow;

  public FeedbackSmileySelectionContentBinding(@NonNull View rootView,
      @NonNull FeedbackSmileyRowView smileyRow, @NonNull TextView thanksFeedback,
      @NonNull TextView title, @NonNull View topShadow) {
    this.rootView = rootView;
    this.smileyRow = smileyRow;
    this.thanksFeedback = thanksFeedback;
    this.title = title;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSmileySelectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name before inflating. The attaching inflate below needs a parent,
    // and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.feedback_smiley_selection_content, parent);
    // Binds the parent, not the inflated view. The lookups then find these ids anywhere beneath
    // the parent, including in other content already there.
    return bind(parent);
  }

  @NonNull
  public static FeedbackSmileySelectionContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smiley_row;
      FeedbackSmileyRowView smileyRow = ViewBindings.findChildViewById(rootView, id);
      if (smileyRow == null) {
        break missingId;
      }

      id = R.id.thanks_feedback;
      TextView thanksFeedback = ViewBindings.findChildViewById(rootView, id);
      if (thanksFeedback == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Checked last, so if both title and top_shadow are absent, only title is reported.
      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      return new FeedbackSmileySelectionContentBinding(rootView, smileyRow, thanksFeedback, title,
          topShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
