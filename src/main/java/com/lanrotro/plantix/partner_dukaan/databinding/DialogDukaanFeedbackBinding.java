/*
 * Binds the feedback dialog layout to its NestedScrollView root and five required child views.
 * There is only bind, so the caller inflates the layout and passes the root in. Lookups run in a
 * fixed order, and the first missing ID stops binding with a NullPointerException that names that
 * resource.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DialogDukaanFeedbackBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton giveFeedbackButton;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final MaterialButton notNowButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public DialogDukaanFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton giveFeedbackButton, @NonNull AppCompatImageView illustration,
      @NonNull MaterialButton notNowButton, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.giveFeedbackButton = giveFeedbackButton;
    this.illustration = illustration;
    this.notNowButton = notNowButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated from the dialog layout. Its top view must be a
   * NestedScrollView, or the cast when the binding is built fails.
   */
  @NonNull
  public static DialogDukaanFeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that could not be found.
    int id;
    missingId: {
      // The order only affects which view gets reported. If both buttons are missing,
      // give_feedback_button is the one named.
      id = R.id.give_feedback_button;
      MaterialButton giveFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedbackButton == null) {
        break missingId;
      }

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      MaterialButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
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

      // This line runs only when every lookup has succeeded, so none of the stored fields is null.
      return new DialogDukaanFeedbackBinding((NestedScrollView) rootView, giveFeedbackButton,
          illustration, notNowButton, text, title);
    }
    // For example, a missing not_now_button yields a message ending in its resource name, because
    // id was set to that ID just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
