/*
 * Binds the comment input box used by post details, whose layout is inflated straight into a
 * caller-supplied parent instead of a root of its own. inflate attaches the layout to that parent,
 * and bind then looks up eight required child views on the parent by ID; the binding keeps the
 * parent as its root. If any lookup finds nothing, binding ends with an exception that names the
 * missing ID, so no binding is ever built with a null field.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.community.ui.SingleLineFilterChipsGroup;
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteTagEditText;

public final class PostDetailsCommentBoxBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView postDetailsCommentBoxAnswerImages;

  @NonNull
  public final AppCompatImageView postDetailsCommentBoxAttachBtn;

  @NonNull
  public final AppCompatImageView postDetailsCommentBoxAvatar;

  @NonNull
  public final SingleLineFilterChipsGroup postDetailsCommentBoxChips;

  @NonNull
  public final AutoCompleteTagEditText postDetailsCommentBoxInput;

  @NonNull
  public final FrameLayout postDetailsCommentBoxInputBox;

  @NonNull
  public final AppCompatImageView postDetailsCommentBoxSendBtn;

  @NonNull
  public final TextView textCharCount;

  public PostDetailsCommentBoxBinding(@NonNull View rootView,
      @NonNull RecyclerView postDetailsCommentBoxAnswerImages,
      @NonNull AppCompatImageView postDetailsCommentBoxAttachBtn,
      @NonNull AppCompatImageView postDetailsCommentBoxAvatar,
      @NonNull SingleLineFilterChipsGroup postDetailsCommentBoxChips,
      @NonNull AutoCompleteTagEditText postDetailsCommentBoxInput,
      @NonNull FrameLayout postDetailsCommentBoxInputBox,
      @NonNull AppCompatImageView postDetailsCommentBoxSendBtn, @NonNull TextView textCharCount) {
    this.rootView = rootView;
    this.postDetailsCommentBoxAnswerImages = postDetailsCommentBoxAnswerImages;
    this.postDetailsCommentBoxAttachBtn = postDetailsCommentBoxAttachBtn;
    this.postDetailsCommentBoxAvatar = postDetailsCommentBoxAvatar;
    this.postDetailsCommentBoxChips = postDetailsCommentBoxChips;
    this.postDetailsCommentBoxInput = postDetailsCommentBoxInput;
    this.postDetailsCommentBoxInputBox = postDetailsCommentBoxInputBox;
    this.postDetailsCommentBoxSendBtn = postDetailsCommentBoxSendBtn;
    this.textCharCount = textCharCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsCommentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and then used as the binding root;
    // a null parent fails at once with a NullPointerException naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated layout to parent, so bind searches parent and
    // not the returned view.
    inflater.inflate(R.layout.post_details_comment_box, parent);
    return bind(parent);
  }

  @NonNull
  public static PostDetailsCommentBoxBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each lookup leaves this labeled block on its first null result and skips construction. The
    // lookups run in field order and stop at the first miss: if the attach button is absent, id is
    // post_details_comment_box_attachBtn when the block is left, and the six later lookups never
    // run.
    missingId: {
      id = R.id.post_details_comment_box_answerImages;
      RecyclerView postDetailsCommentBoxAnswerImages = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsCommentBoxAnswerImages == null) {
        break missingId;
      }

      id = R.id.post_details_comment_box_attachBtn;
      AppCompatImageView postDetailsCommentBoxAttachBtn = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsCommentBoxAttachBtn == null) {
        break missingId;
      }

      id = R.id.post_details_comment_box_avatar;
      AppCompatImageView postDetailsCommentBoxAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsCommentBoxAvatar == null) {
        break missingId;
      }

      id = R.id.post_details_comment_box_chips;
      SingleLineFilterChipsGroup postDetailsCommentBoxChips = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsCommentBoxChips == null) {
        break missingId;
      }

      id = R.id.post_details_comment_box_input;
      AutoCompleteTagEditText postDetailsCommentBoxInput = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsCommentBoxInput == null) {
        break missingId;
      }

      id = R.id.post_details_comment_box_inputBox;
      FrameLayout postDetailsCommentBoxInputBox = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsCommentBoxInputBox == null) {
        break missingId;
      }

      id = R.id.post_details_comment_box_sendBtn;
      AppCompatImageView postDetailsCommentBoxSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsCommentBoxSendBtn == null) {
        break missingId;
      }

      id = R.id.text_char_count;
      TextView textCharCount = ViewBindings.findChildViewById(rootView, id);
      if (textCharCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new PostDetailsCommentBoxBinding(rootView, postDetailsCommentBoxAnswerImages,
          postDetailsCommentBoxAttachBtn, postDetailsCommentBoxAvatar, postDetailsCommentBoxChips,
          postDetailsCommentBoxInput, postDetailsCommentBoxInputBox, postDetailsCommentBoxSendBtn,
          textCharCount);
    }
    // Turns the ID into its full resource name, so the message shows the declared name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
