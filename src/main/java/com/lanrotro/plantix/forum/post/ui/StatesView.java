/*
 * Base frame that inflates the replies, downvote and upvote counters into itself and exposes text
 * setters and click hooks for them. Subclasses read the package-private counter fields directly.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.ui.CountView;

public abstract class StatesView extends FrameLayout {
    /**
     * These are assigned from the inflated layout in the constructor and are non-null only if
     * post_states_view contains these ids.
     */
    final CountView repliesCount;
    final CountView downVotes;
    final CountView upVotes;

    public StatesView(Context context) {
        this(context, null);
    }

    public StatesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated counters as children, so findViewById
        // below can resolve them.
        View.inflate(context, R.layout.post_states_view, this);
        this.repliesCount = findViewById(R.id.post_states_repliesCount);
        this.downVotes = findViewById(R.id.post_states_downVotesCount);
        this.upVotes = findViewById(R.id.post_states_upVotesCount);

    }

    /**
     * Counts are passed as ready-made text. Callers convert numbers themselves, for example 5
     * becomes "5".
     */
    public void setUpVotes(String upVotes) {
        this.upVotes.setCountText(upVotes);
    }

    public void setDownVotes(String downPotes) {
        this.downVotes.setCountText(downPotes);
    }

    public void setReplies(String replies) {
        this.repliesCount.setCountText(replies);
    }

    /**
     * This replaces any earlier listener on the counter, so each bind leaves exactly one handler
     * active.
     */
    public void setOnUpVoteClick(View.OnClickListener onUpVoteClick) {
        this.upVotes.setOnClickListener(onUpVoteClick);
    }

    public void setOnDownVoteClick(View.OnClickListener onDownVoteClick) {
        this.downVotes.setOnClickListener(onDownVoteClick);
    }

    public CountView getUpVotes() {
        return upVotes;
    }
}
