/*
 * Displays one reply beneath a comment in the list. bind fills text, time, highlight and edit
 * button straight from a Comment, but it fetches the author's profile through
 * UserProfile.getProfil, so the name and the profile popup are set later in a callback.
 * boundComment records which reply the row currently shows, which lets that callback drop a result
 * meant for a reply the row showed before it was recycled. The edit click is wired separately
 * through binEditListener.
 */
package com.lanrotro.plantix.forum.ui.comments;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.comment.Comment;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.data.SuitableTime;
import com.lanrotro.plantix.forum.post.ui.adapter.SubCommentsListener;
import com.lanrotro.plantix.forum.ui.DateTimeView;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseInAppTextView;
import com.lanrotro.plantix.forum.user.dialog.UserPopupDialog;
import com.lanrotro.plantix.util.CopyTextHelper;

public class SubCommentViewHolder extends RecyclerView.ViewHolder {

    private static final PLogger LOG = PLogger.forClass(SubCommentViewHolder.class);

    /**
     * Root of the inflated row, returned by getItemView.
     */
    private final View itemView;
    private final View userView;
    private final DiseaseInAppTextView commentText;
    private final DateTimeView dateTimeView;
    private final TextView userName;
    private final View menuAnchor;
    private final View editBtn;
    private final View divider;
    /**
     * Reply the row was last bound to; the profile callback compares against it by reference.
     */
    private Comment boundComment;

    public static SubCommentViewHolder createFor(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.sub_comment_item, parent, false);
        return new SubCommentViewHolder(itemView);
    }

    private SubCommentViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.userName = (TextView) itemView.findViewById(R.id.sub_comment_item_user_name);
        this.userView = itemView.findViewById(R.id.sub_comment_item_userLayout);
        this.commentText = (DiseaseInAppTextView) itemView.findViewById(R.id.sub_comment_item_text);
        this.dateTimeView = (DateTimeView) itemView.findViewById(R.id.sub_comment_item_timeView);
        this.menuAnchor = itemView.findViewById(R.id.sub_comment_popup_menu_anchor);
        this.editBtn = itemView.findViewById(R.id.sub_comment_item_editBtn);
        this.divider = itemView.findViewById(R.id.sub_comment_divider);
    }

    public void bind(final Comment subComment, boolean highlight) {
        // Set before the profile request starts, so the callback compares against the current
        // reply.
        this.boundComment = subComment;
        this.commentText.setUnconvertedText(subComment.getText());
        this.dateTimeView.setTime(new SuitableTime(subComment.getCreatedAt()));
        Linkify.addLinks(this.commentText, Linkify.WEB_URLS);
        // Clears the previous author's name and popup handler, so a recycled row shows no stale
        // author while the profile loads.
        userName.setText("");
        userView.setOnClickListener(null);
        LOG.w("SubCommentsAdapter not using rich post and profile meta!");
        UserProfile.getProfil(subComment.getCreator(), new OnLoadCompleteListener<UserProfile>() {
            @Override
            public void onLoadComplete(@Nullable final UserProfile profile, @Nullable LoadException e) {
                // Reference check: if the row was rebound to another reply before the load
                // finished, this result belongs to the old reply and is discarded.
                if (boundComment != subComment) {
                    return;
                }
                if (profile != null) {
                    userName.setText(profile.getName());
                    userView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserPopupDialog.showFor(v.getContext(), profile.getMeta());
                        }
                    });
                } else {
                    // Without a profile the name stays empty, and the error passed to the callback
                    // is sent to both crash reporters.
                    Crashlytics.logException(e);
                    FirebaseException.printAndReport(e);
                }
            }
        });

        commentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyTextHelper.createCopyMenuFor(commentText, menuAnchor).show();
                return true;
            }
        });

        // The null reset in the else branch removes a highlight left by an earlier bind.
        if (highlight) {
            itemView.setBackgroundDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ripple_white_bg_primary_light));
        } else {
            itemView.setBackgroundDrawable(null);
        }
        boolean myComments = subComment.isMyComment();
        editBtn.setVisibility(myComments ? View.VISIBLE : View.GONE);

    }

    public View getItemView() {
        return itemView;
    }

    public void showDivider(boolean show) {
        // GONE removes the divider's space, unlike the parent row's divider, which turns
        // INVISIBLE.
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener keeps the comment passed here, so call this on each bind with the same reply
     * that was given to bind.
     */
    public void binEditListener(final SubCommentsListener commentListener, final Comment comment) {
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.onEditSubComment(comment);
            }
        });
    }
}
