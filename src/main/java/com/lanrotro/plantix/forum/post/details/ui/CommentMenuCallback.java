/*
 * Handles a choice from a comment's popup menu: copy, delete or edit. The selected listener is
 * taken as a CommentViewHolder.MenuListener, which supplies the view holder and its comment, and
 * the holder's actionListener is taken as the PostDetailsActivity. Edit acts as a toggle. Choosing
 * it on the comment already in the input box stops editing, while choosing it on any other comment
 * cancels any current edit and loads this comment's text, links and images into the box.
 */
package com.lanrotro.plantix.forum.post.details.ui;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.forum.post.details.activity.PostDetailsActivity;
import com.lanrotro.plantix.forum.post.details.model.CommentModel;
import com.lanrotro.plantix.forum.post.details.view_holder.CommentViewHolder;
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring;
import com.lanrotro.plantix.util.Toaster;

public class CommentMenuCallback implements MenuBuilder.Callback {
    public final CommentMenu.OnItemSelectedListener selectedListener;

    public CommentMenuCallback(CommentMenu commentMenu, CommentMenu.OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
        // The listener passed in must be a CommentViewHolder.MenuListener, or this cast throws.
        CommentViewHolder.MenuListener listener = (CommentViewHolder.MenuListener) selectedListener;
        int itemId = item.getItemId();
        if (itemId == R.id.action_copy) {
            Toaster.showShortText(R.string.action_copied);
            CommunityTextSwitcher text = listener.this$0.text;
            // Copies the text for the switcher's current mode, so a comment shown translated is
            // copied in translation.
            CharSequence shownText = text.getText(text.getMode());
            TabsColoring.copyTextToClipboard(shownText, shownText);
        } else if (itemId == R.id.action_delete) {
            CommentViewHolder holder = listener.this$0;
            CommentModel comment = listener.item;
            PostDetailsActivity activity = (PostDetailsActivity) holder.actionListener;
            // Nothing is deleted here; deletion runs only in the callback given to the
            // confirmation dialog.
            PlantixAuth.showDialog(activity,
                    () -> activity._lambda$deleteComment$21$PostDetailsActivity(comment, holder),
                    R.string.post_delete_comment_title, R.string.post_delete_comment_message);
        } else if (itemId == R.id.action_edit) {
            CommentModel comment = listener.item;
            PostDetailsActivity activity = (PostDetailsActivity) listener.this$0.actionListener;
            CommentModel editComment = activity.commentInputBox.editComment;
            // Matches by comment key, so a different CommentModel object for the same comment
            // counts as the one being edited; a null editComment goes to the else branch.
            if (editComment != null && editComment.comment.getKey().equals(comment.comment.getKey())) {
                // The comment is already being edited: stop editing it
                activity.adapter.updateCommentSecure(comment, 0);
                activity.commentInputBox.clearAll();
            } else {
                CommentInputBox inputBox = activity.commentInputBox;
                // The earlier comment's edit is cancelled before this comment takes over the input
                // box.
                if (inputBox.isEditingComment) {
                    activity.cancelEditComment(inputBox.getEditComment());
                }
                activity.adapter.updateCommentSecure(comment, 3);
                CommentInputBox editBox = activity.commentInputBox;
                // Setting isEditingComment makes the next send click go to onSendEdit with this
                // comment.
                editBox.isEditingComment = true;
                editBox.editComment = comment;
                editBox.activate();
                editBox.imageAdapter.dispatchChanges(comment.comment.getImages());
                String text = comment.comment.getText();
                editBox.input.setText(text, comment.comment.getTextLinks());
                // Puts the cursor at the end, for example at offset 4 for the text "Nice".
                editBox.input.setSelection(text.length());
                TabsColoring.openKeyboard(editBox.input, 2);
                editBox.input.requestFocus();
            }
        }
        // Returns false for every item, and ids other than the three handled ones do nothing.
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder builder) {

    }
}
