/*
 * Compound layout of an up vote and a down vote ThumbVoteView that shows their counts, keeps at
 * most one marked as voted through its setters, and reports clicks to a VoteCallback. The vote
 * views are enabled and clickable only while this layout is enabled and a callback is set;
 * setVoteCallback and removeVoteCallback attach or detach the click listeners and reapply that
 * rule, and setEnabled reapplies it and dims the layout.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;

import java.util.Locale;

public class StatesView extends ConstraintLayout {

    @BindView(R.id.post_states_upVotesCount)
    public ThumbVoteView upVoteView;
    @BindView(R.id.post_states_downVotesCount)
    public ThumbVoteView downVoteView;

    @Nullable
    public VoteCallback callback;

    /**
     * Click listeners check the callback at click time, so a click after removal does nothing.
     */
    public final OnClickListener upVote = v -> {
        if (callback != null) {
            callback.onVote(true);
        }
    };
    public final OnClickListener downVote = v -> {
        if (callback != null) {
            callback.onVote(false);
        }
    };

    public StatesView(Context context) {
        this(context, null);
    }

    public StatesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_vote_states_view, this);
        // Binding must follow inflate, since it looks up the two vote views among the inflated
        // children.
        ButterKnife.bind(this, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Only for the layout editor preview; at runtime the labels stay unset until the count
        // setters run.
        if (isInEditMode()) {
            // Preview values for the layout editor
            setUpVotes(0);
            setDownVotes(0);
        }
    }

    /**
     * Attaches the listeners and re-enables the vote views while this view is enabled, which
     * setVoteViewsEnabled allows only while a callback exists.
     */
    public void setVoteCallback(@NonNull VoteCallback callback) {
        this.callback = callback;
        upVoteView.setOnClickListener(upVote);
        downVoteView.setOnClickListener(downVote);
        setVoteViewsEnabled(isEnabled());
    }

    public void removeVoteCallback() {
        this.callback = null;
        upVoteView.setOnClickListener(null);
        downVoteView.setOnClickListener(null);
        // Disables both vote views whatever the enabled state, since no callback remains.
        setVoteViewsEnabled(false);
    }

    public void setUpVoted(boolean hasVoted, boolean animate) {
        upVoteView.setHasVoted(hasVoted, animate);
        if (hasVoted) {
            // Marking an up vote clears the down vote; the inner call passes false, so the two
            // setters never recurse further.
            setDownVoted(false, animate);
        }
    }

    public void setUpVotes(int count) {
        // Zero or negative counts show the action label instead of a number; for example 0 shows
        // the upvote string and 3 shows "3".
        if (count <= 0) {
            upVoteView.setCountText(getResources().getString(R.string.action_upvote));
        } else {
            upVoteView.setCountText(String.format(Locale.getDefault(), "%d", count));
        }
    }

    public void setDownVoted(boolean hasVoted, boolean animate) {
        downVoteView.setHasVoted(hasVoted, animate);
        if (hasVoted) {
            setUpVoted(false, animate);
        }
    }

    public void setDownVotes(int count) {
        if (count <= 0) {
            downVoteView.setCountText(getResources().getString(R.string.action_downvote));
        } else {
            downVoteView.setCountText(String.format(Locale.getDefault(), "%d", count));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setVoteViewsEnabled(enabled);
        // Alpha is set in a posted runnable, so it changes on a later pass of the message loop: 1
        // when enabled, 0.6 when disabled.
        post(() -> setAlpha(enabled ? 1f : 0.6f));
    }

    /**
     * Enabled and clickable follow one rule: true only when enabled is true and a callback exists.
     */
    private void setVoteViewsEnabled(boolean enabled) {
        upVoteView.setEnabled(enabled && callback != null);
        upVoteView.setClickable(enabled && callback != null);
        downVoteView.setEnabled(enabled && callback != null);
        downVoteView.setClickable(enabled && callback != null);
    }

    public interface VoteCallback {

        /**
         * Receives true for an up vote click and false for a down vote click.
         */
        void onVote(boolean isUpVote);
    }

}
