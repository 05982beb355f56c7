/*
 * Binds the views of a CommentInputBox from a source view and wires two handlers: a click on the
 * send button and a text watcher on the input. A send click reads the trimmed text, its
 * replacements and the image adapter's images. It passes them to onSendEdit when the box is
 * editing a comment, and otherwise to onSend. The watcher enables the send button only for
 * non-blank text, and unbind may be called once to clear the bound fields and detach both
 * handlers.
 */
package com.lanrotro.plantix.forum.post.details.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.details.adapter.CreateCommentImageAdapter;
import com.lanrotro.plantix.inapplink.autocomplete.Replacement;
import com.lanrotro.plantix.inapplink.view.AutoCompleteTagEditText;
import com.lanrotro.plantix.ui.view.SingleLineChipGroup;

import java.util.List;

public class CommentInputBox_ViewBinding implements Unbinder {
  public CommentInputBox target;

  /**
   * Kept so unbind can remove the click listener from the send button.
   */
  public View view7f0a03bc;

  public View view7f0a03ba;

  /**
   * The same watcher instance is kept because removeTextChangedListener needs it to detach.
   */
  public TextWatcher view7f0a03baTextWatcher;

  public CommentInputBox_ViewBinding(final CommentInputBox target, View source) {
    this.target = target;

    View view;
    target.commentImages = Utils.findRequiredViewAsType(source, R.id.post_details_comment_box_answerImages, "field 'commentImages'", RecyclerView.class);
    target.attachBtn = Utils.findRequiredView(source, R.id.post_details_comment_box_attachBtn, "field 'attachBtn'");
    view = Utils.findRequiredView(source, R.id.post_details_comment_box_sendBtn, "field 'sendBtn' and method 'onSendClicked'");
    target.sendBtn = view;
    view7f0a03bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        CommentInputBox box = target;
        // In edit mode, a null editComment or a missing edit listener makes the click do nothing;
        // it never falls back to onSend.
        if (box.isEditingComment) {
          if (box.editComment != null) {
            CommentInputBox.OnSendEditListener onSendEditListener = box.onSendEditListener;
            if (onSendEditListener != null) {
              String trimmedText = box.input.getTrimmedText();
              List<Replacement> replacements = box.input.trimAndGetReplacements();
              CreateCommentImageAdapter imageAdapter = box.imageAdapter;
              // Hands over the adapter's image list and removed-image list as they are at click
              // time, together with the comment being edited.
              onSendEditListener.onSendEdit(box, trimmedText, replacements, imageAdapter.images, imageAdapter.removedImages, box.editComment);
            }
          }
        } else {
          CommentInputBox.OnSendListener onSendListener = box.onSendListener;
          if (onSendListener != null) {
            onSendListener.onSend(box, box.input.getTrimmedText(), box.input.trimAndGetReplacements(), box.imageAdapter.images);
          }
        }
      }
    });
    target.userImage = Utils.findRequiredViewAsType(source, R.id.post_details_comment_box_avatar, "field 'userImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.post_details_comment_box_input, "field 'input' and method 'onInputChanged'");
    // castView checks that the view is an AutoCompleteTagEditText; the untyped view is kept
    // separately so the watcher can be attached and later removed.
    target.input = Utils.castView(view, R.id.post_details_comment_box_input, "field 'input'", AutoCompleteTagEditText.class);
    view7f0a03ba = view;
    view7f0a03baTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // For example, an input of three spaces trims to length 0 and disables the button, while "
        // hi " trims to "hi", length 2, and enables it.
        CharSequence text = Utils.castParam(editable, "afterTextChanged", 0, "onInputChanged", 0, CharSequence.class);
        // Sending is only possible with non-blank input
        target.sendBtn.setEnabled(text != null && text.toString().trim().length() > 0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a03baTextWatcher);
    target.chips = Utils.findRequiredViewAsType(source, R.id.post_details_comment_box_chips, "field 'chips'", SingleLineChipGroup.class);
  }

  @Override
  public void unbind() {
    CommentInputBox target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentImages = null;
    target.attachBtn = null;
    target.sendBtn = null;
    target.userImage = null;
    target.input = null;
    target.chips = null;

    // Both handlers are detached here; the watcher reads target.sendBtn, which is now null, so a
    // later text change would fail if it stayed attached.
    view7f0a03bc.setOnClickListener(null);
    view7f0a03bc = null;
    ((TextView) view7f0a03ba).removeTextChangedListener(view7f0a03baTextWatcher);
    view7f0a03baTextWatcher = null;
    view7f0a03ba = null;
  }
}
