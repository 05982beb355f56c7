/*
 * Gives typed access to the views of the negative/neutral feedback screen: a ConstraintLayout root
 * with a barrier, a scrolling content area, a text input and its layout, a send button, a title
 * and a toolbar. bind resolves the eight children by ID one after another and builds the binding
 * only when every lookup succeeds. Callers therefore either get all references non-null or an
 * exception.
 */
package com.lanrotro.plantix.feedback.databinding;

import com.lanrotro.plantix.feedback.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class FragmentNegativeNeutralFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextInputLayout inputTextLayout;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentNegativeNeutralFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull NestedScrollView content,
      @NonNull TextInputEditText inputText, @NonNull TextInputLayout inputTextLayout,
      @NonNull ConstraintLayout scrollContent, @NonNull MaterialButton sendButton,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.content = content;
    this.inputText = inputText;
    this.inputTextLayout = inputTextLayout;
    this.scrollContent = scrollContent;
    this.sendButton = sendButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNegativeNeutralFeedbackBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress. If the title is missing, for example, this still
    // holds R.id.title when the block is left, and that is the name put into the message.
    int id;
    // Lookups run in field order and only the first missing view is reported. A layout lacking
    // both the toolbar and the send button produces an error about send_button alone.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their descendants rather than the root
      // itself, so views nested at any depth are found without walking the hierarchy here.
      id = R.id.input_text;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.input_text_layout;
      TextInputLayout inputTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputTextLayout == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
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

      // The root is cast to ConstraintLayout; a layout with a different root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new FragmentNegativeNeutralFeedbackBinding((ConstraintLayout) rootView, barrier,
          content, inputText, inputTextLayout, scrollContent, sendButton, title, toolbar);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable, and
    // a NullPointerException signals the absent required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
