/*
 * Fills the shared vote and reply counter row from a RichPost and handles upvote and downvote taps
 * on it. bindPost must run first, because it loads the current user id and installs the click
 * listeners that rely on it. Each tap disables its button, then checks in turn for a profile, the
 * user's own post, missing votes and a repeat vote. Only if all pass does it send the vote, and on
 * success it rebinds to refresh the counts. In the layout editor only fixed sample counts are
 * shown.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.answers.ForumAnswers;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.post.PostVotes;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.firebase.user.PlantixUID;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.Toaster;

public class PostStatesView extends StatesView {
    private static final PLogger LOG = PLogger.forClass(PostStatesView.class);
    private RichPost richPost;
    private PlantixUID myUID;
    private IUserManager userManager = IUserManager.Factory.create();

    public PostStatesView(Context context) {
        super(context);
    }

    public PostStatesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostStatesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The user id is looked up on every bind. This is skipped in edit mode, where user services
     * are not available in the layout preview.
     */
    private void init() {
        if (!isInEditMode()) {
            myUID = IUserManager.Factory.getUniquePlantixUserId();
        }
    }

    public void bindPost(RichPost richPost) {
        LOG.t("bindPost()");
        init();
        // The post is stored before the listeners are set, so the handlers always read the most
        // recent binding.
        this.richPost = richPost;
        PostVotes votes = richPost.getVotes();
        if (votes != null) {
            setUpVotes(votes.getUpvoteCount() + "");
            setDownVotes(votes.getDownvoteCount() + "");
            setReplies(richPost.getPost().getCommentCount() + "");
            setOnClickListener();
        } else {
            // With no votes, the counts and listeners are left as set by any earlier bind, and
            // only an error report is made.
            FirebaseException.printAndReport(new IllegalStateException("PostVotes == null!"));
        }
    }

    private void setOnClickListener() {
        LOG.t("setOnClickListener()");
        setOnUpVoteClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleUpvote();
            }
        });
        setOnDownVoteClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDownVote();
            }
        });
    }

    private boolean isMyPost() {
        // This uses myUID, which is only set by bindPost. The click listeners are installed only
        // from bindPost, so myUID is set before any handler runs.
        return this.richPost.getPost().getCreator().equals(myUID.get());
    }

    private boolean hasUpvoted() {
        return this.richPost.getVotes().hasUpvoted(myUID.get());
    }

    private boolean hasDownvoted() {
        return this.richPost.getVotes().hasDownvoted(myUID.get());
    }

    private void handleUpvote() {
        LOG.t("handleUpvote()");
        // The button is disabled at once to block repeated taps while checks or the network update
        // run. Every branch below enables it again, either directly or in the completion callback.
        upVotes.setEnabled(false);
        // The profile check comes first, so users without a profile are sent to sign-in instead of
        // getting ownership or duplicate-vote messages.
        if (!userManager.hasProfile()) {
            LOG.d("Upvote not possible without profile!");
            Toaster.showLongText(R.string.post_vote_sign_in_required);
            userManager.showSignInAndForget(App.get());
            upVotes.setEnabled(true);
        } else if (isMyPost()) {
            Toaster.showShortText(R.string.post_vote_up_own);
            upVotes.setEnabled(true);
        } else if (richPost.getVotes() == null) {
            upVotes.setEnabled(true);
        } else if (hasUpvoted()){
            Toaster.showShortText(R.string.post_vote_up_already_done);
            upVotes.setEnabled(true);
        } else {
            richPost.getVotes().update().upvote(myUID.get()).execute(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    upVotes.setEnabled(true);
                    if (result) {
                        Toaster.showShortText(R.string.vote_up_done);
                        // Rebinds with the same RichPost so the counters are read again from its
                        // votes object.
                        bindPost(PostStatesView.this.richPost);
                        ForumAnswers.Post.upVoteSuccess();
                    } else {
                        Toast.makeText(getContext(), R.string.unexpected_error_try_again, Toast.LENGTH_SHORT).show();
                        ForumAnswers.Post.upVoteFailed();
                    }
                }
            });
        }
    }

    private void handleDownVote() {
        LOG.t("handleDownVote()");
        // This mirrors handleUpvote in the same order of checks and with the same re-enable rule,
        // using the downvote button and messages.
        downVotes.setEnabled(false);
        if (!userManager.hasProfile()) {
            LOG.d("Downvote not possible without profile!");
            Toaster.showLongText(R.string.post_vote_sign_in_required);
            userManager.showSignInAndForget(App.get());
            downVotes.setEnabled(true);
        } else if (isMyPost()) {
            Toaster.showShortText(R.string.post_vote_down_own);
            downVotes.setEnabled(true);
        } else if (richPost.getVotes() == null) {
            downVotes.setEnabled(true);
        } else if (hasDownvoted()) {
            Toaster.showShortText(R.string.post_vote_down_already_done);
            downVotes.setEnabled(true);
        } else {
            richPost.getVotes().update().downvote(myUID.get()).execute(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    downVotes.setEnabled(true);
                    if (result) {
                        Toaster.showShortText(R.string.vote_down_done);
                        bindPost(PostStatesView.this.richPost);
                        ForumAnswers.Post.downVoteSuccess();
                    } else {
                        Toast.makeText(getContext(), R.string.unexpected_error_try_again, Toast.LENGTH_SHORT).show();
                        ForumAnswers.Post.downVoteFailed();
                    }
                }
            });
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Placeholder counts of 10, 15 and 20 give the layout preview something to render.
        if (isInEditMode()) {
            setUpVotes("10");
            setDownVotes("15");
            setReplies("20");
        }
    }
}
