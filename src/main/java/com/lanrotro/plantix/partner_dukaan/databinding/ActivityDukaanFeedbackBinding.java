/*
 * Binds the feedback screen layout. inflate builds the view tree and hands the root to bind. bind
 * then finds six required child views by ID, in a fixed order, and stores them in final fields.
 * The first view it fails to find ends the search with a NullPointerException that names that
 * view's resource. The root is cast to ConstraintLayout, so the layout's top view must be one.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
public final class ActivityDukaanFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final MaterialButton giveFeedbackButton;

  @NonNull
  public final MaterialButton goBackButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDukaanFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView content, @NonNull MaterialButton giveFeedbackButton,
      @NonNull MaterialButton goBackButton, @NonNull TextView text, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.giveFeedbackButton = giveFeedbackButton;
    this.goBackButton = goBackButton;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDukaanFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDukaanFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the view is added at most once, by the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_dukaan_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDukaanFeedbackBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried. After a break, it therefore identifies the view that was
    // missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. The return inside
    // the block runs only when all six views were found.
    missingId: {
      id = R.id.content;
      // The generic result is cast to the declared type when it is assigned. A view of another
      // class under this ID fails with ClassCastException, not with the missing-view error.
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.give_feedback_button;
      MaterialButton giveFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedbackButton == null) {
        break missingId;
      }

      id = R.id.go_back_button;
      MaterialButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout fails with
      // ClassCastException even when every child was found.
      return new ActivityDukaanFeedbackBinding((ConstraintLayout) rootView, content,
          giveFeedbackButton, goBackButton, text, title, toolbar);
    }
    // getResourceName returns the package:type/entry form. For example, if go_back_button is
    // absent, id still equals R.id.go_back_button and the message ends with its id/go_back_button
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, because every field is declared NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
