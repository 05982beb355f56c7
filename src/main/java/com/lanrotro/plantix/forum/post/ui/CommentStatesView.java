/*
 * Shows a comment's vote and reply counts in the shared states view and turns the up and down vote
 * buttons into guarded vote requests. bindComment() must run first: it stores the comment that the
 * click handlers, ownership checks and tracking methods read, and installs those handlers. Each
 * vote click disables its button, then checks in turn for a profile, an own comment and an earlier
 * vote of the same kind; only when all pass does it send the vote. On success it rebinds to redraw
 * the counts and logs the outcome under the comment or sub-comment counters.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.answers.ForumAnswers;
import com.lanrotro.plantix.forum.backend.comment.CommentVotes;
import com.lanrotro.plantix.forum.backend.comment.RichComment;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.firebase.user.PlantixUID;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.Toaster;

public class CommentStatesView extends StatesView {
    private static final PLogger LOG = PLogger.forClass(CommentStatesView.class);
    /**
     * Both are fetched once per view at construction; myUID.get() is called again on each check
     * and each vote.
     */
    private IUserManager userManager = IUserManager.Factory.create();
    private RichComment richComment;
    private PlantixUID myUID = IUserManager.Factory.getUniquePlantixUserId();

    public CommentStatesView(Context context) {
        this(context, null, 0);
    }

    public CommentStatesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentStatesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindComment(RichComment comment) {
        LOG.t("bindComment()");
        richComment = comment;
        CommentVotes votes = comment.getVotes();
        // Counts become strings by concatenation, e.g. 3 upvotes gives "3".
        setUpVotes("" + votes.getUpvoteCount());
        setDownVotes("" + votes.getDownvoteCount());
        // The reply count is the number of direct sub-comments of this comment.
        setReplies("" + comment.getComment().getSubComments().size());
        // Calling this again replaces the earlier click handlers, so rebinding after a vote does
        // not stack them.
        setOnClickListener();
    }

    private void setOnClickListener() {
        LOG.t("setOnClickListener()");
        setOnUpVoteClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleUpVote();
            }
        });
        setOnDownVoteClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDownVote();
            }
        });
    }

    private void handleUpVote() {
        LOG.t("handleUpvote()");
        // Disabled first so a second tap cannot start another request; each early-exit branch
        // enables it again, and the request path enables it in the callback whatever the outcome.
        upVotes.setEnabled(false);
        // The order decides which message wins: a user without a profile is sent to sign-in before
        // ownership or earlier votes are checked.
        if (!userManager.hasProfile()) {
            LOG.d("Upvote not possible without profile!");
            upVotes.setEnabled(true);
            Toaster.showLongText(R.string.comment_vote_sign_in_required);
            userManager.showSignInAndForget(App.get());
        } else if (isMyComment()) {
            upVotes.setEnabled(true);
            Toaster.showShortText(R.string.comment_vote_up_own);
        } else if (this.hasUpvoted()) {
            upVotes.setEnabled(true);
            Toaster.showShortText(R.string.comment_vote_up_already_done);
        } else {
            richComment.getVotes()
                    .update()
                    .upvote(myUID.get())
                    .execute(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Boolean success) {
                            upVotes.setEnabled(true);
                            // success is an unboxed Boolean, so a null result would throw here.
                            if (success) {
                                Toaster.showShortText(R.string.vote_up_done);
                                // Rebinding reads the counts again from the same comment object
                                // and reinstalls the handlers.
                                bindComment(richComment);
                                trackUpVoteSuccess();
                            } else {
                                Toast.makeText(getContext(), R.string.unexpected_error_try_again, Toast.LENGTH_SHORT).show();
                                trackUpVoteFailed();
                            }
                        }
                    });
        }

    }

    /**
     * Sub-comments and top-level comments are counted under separate tracking groups; the three
     * methods below pick the group the same way.
     */
    private void trackUpVoteSuccess() {
        if (richComment.isSubComment()) {
            ForumAnswers.SubComment.upVoteSuccess();
        } else {
            ForumAnswers.Comment.upVoteSuccess();
        }
    }

    private void trackUpVoteFailed() {
        if (richComment.isSubComment()) {
            ForumAnswers.SubComment.upVoteFailed();
        } else {
            ForumAnswers.Comment.upVoteFailed();
        }
    }

    private void trackDownVoteSuccess() {
        if (richComment.isSubComment()) {
            ForumAnswers.SubComment.downVoteSuccess();
        } else {
            ForumAnswers.Comment.downVoteSuccess();
        }
    }

    private void trackDownVoteFailed() {
        if (richComment.isSubComment()) {
            ForumAnswers.SubComment.downVoteFailed();
        } else {
            ForumAnswers.Comment.downVoteFailed();
        }
    }

    /**
     * Mirrors handleUpVote with the down button, the downvote check and the downvote messages and
     * tracking.
     */
    private void handleDownVote() {
        LOG.t("handleDownVote()");
        downVotes.setEnabled(false);
        if (!userManager.hasProfile()) {
            downVotes.setEnabled(true);
            LOG.d("Upvote not possible without profile!");
            Toaster.showLongText(R.string.comment_vote_sign_in_required);
            userManager.showSignInAndForget(App.get());
        } else if (isMyComment()) {
            downVotes.setEnabled(true);
            Toaster.showShortText(R.string.comment_vote_down_own);
        } else if (this.hasDownvoted()) {
            downVotes.setEnabled(true);
            Toaster.showShortText(R.string.comment_vote_down_already_done);
        } else {
            richComment.getVotes()
                    .update()
                    .downvote(myUID.get())
                    .execute(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Boolean success) {
                            downVotes.setEnabled(true);
                            if (success) {
                                Toaster.showShortText(R.string.vote_down_done);
                                bindComment(richComment);
                                trackDownVoteSuccess();
                            } else {
                                Toast.makeText(getContext(), R.string.unexpected_error_try_again, Toast.LENGTH_SHORT).show();
                                trackDownVoteFailed();
                            }
                        }
                    });
        }
    }

    private boolean isMyComment() {
        // Compares the creator with the current id using equals on the creator, so a null creator
        // would throw.
        return richComment.getComment().getCreator().equals(myUID.get());
    }

    private boolean hasUpvoted() {
        return richComment.getVotes().hasUpvoted(myUID.get());
    }

    private boolean hasDownvoted() {
        return richComment.getVotes().hasDownvoted(myUID.get());
    }

}
