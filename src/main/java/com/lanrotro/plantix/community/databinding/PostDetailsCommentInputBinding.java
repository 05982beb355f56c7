/*
 * Binds the comment input area: a tag-aware text field inside its input layout, a character count,
 * a send button with a progress indicator, a row of user chips and a RecyclerView for attached
 * images. Unlike the other bindings, inflate places the layout's views directly into the given
 * parent and binds the parent itself. So getRoot returns the caller's container, not a view
 * created from this layout. bind then resolves the seven children by id and throws on the first
 * one that is absent.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.community.ui.SingleLineFilterChipsGroup;
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteTagEditText;

public final class PostDetailsCommentInputBinding implements ViewBinding {
  /**
   * The field is typed as a plain View because it holds whatever container was passed in, with no
   * cast to a layout class.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView attachedImages;

  @NonNull
  public final AutoCompleteTagEditText commentInput;

  @NonNull
  public final TextInputLayout commentInputLayout;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final CircularProgressIndicator sendProgress;

  @NonNull
  public final SingleLineFilterChipsGroup userChips;

  public PostDetailsCommentInputBinding(@NonNull View rootView,
      @NonNull RecyclerView attachedImages, @NonNull AutoCompleteTagEditText commentInput,
      @NonNull TextInputLayout commentInputLayout, @NonNull TextView inputCount,
      @NonNull MaterialButton sendButton, @NonNull CircularProgressIndicator sendProgress,
      @NonNull SingleLineFilterChipsGroup userChips) {
    this.rootView = rootView;
    this.attachedImages = attachedImages;
    this.commentInput = commentInput;
    this.commentInputLayout = commentInputLayout;
    this.inputCount = inputCount;
    this.sendButton = sendButton;
    this.sendProgress = sendProgress;
    this.userChips = userChips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflating, so a missing parent fails with a message naming the
    // parameter instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. The return value is ignored
    // because the views are found again below.
    inflater.inflate(R.layout.post_details_comment_input, parent);
    // Binding parent rather than an inflated child means the lookups search everything under
    // parent. If parent already holds views with these ids, each lookup returns whichever match
    // the search reaches first.
    return bind(parent);
  }

  @NonNull
  public static PostDetailsCommentInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in order from attached_images to user_chips, and each id is stored before
      // its search so that the error path can report it.
      id = R.id.attached_images;
      RecyclerView attachedImages = ViewBindings.findChildViewById(rootView, id);
      if (attachedImages == null) {
        break missingId;
      }

      id = R.id.comment_input;
      AutoCompleteTagEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_input_layout;
      TextInputLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.input_count;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_progress;
      CircularProgressIndicator sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = R.id.user_chips;
      SingleLineFilterChipsGroup userChips = ViewBindings.findChildViewById(rootView, id);
      if (userChips == null) {
        break missingId;
      }

      // rootView is passed through uncast, so bind accepts any View. A view with no children, or
      // one that is not a ViewGroup, finds nothing, and the first lookup fails.
      return new PostDetailsCommentInputBinding(rootView, attachedImages, commentInput,
          commentInputLayout, inputCount, sendButton, sendProgress, userChips);
    }
    // With an empty container, the message names attached_images, because that id is the first one
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
