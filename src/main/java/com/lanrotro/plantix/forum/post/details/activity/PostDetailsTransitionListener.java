/*
 * Defers loading a post until the activity's transition ends or is cancelled. In both cases the
 * listener detaches itself and asks the activity to load the post by its key.
 */
package com.lanrotro.plantix.forum.post.details.activity;

import android.transition.Transition;

import com.lanrotro.plantix.ui.animation.TransitionListenerAdapter;

public class PostDetailsTransitionListener extends TransitionListenerAdapter {
    public final PostDetailsActivity activity;
    public final String postKey;

    public PostDetailsTransitionListener(PostDetailsActivity activity, String postKey) {
        this.activity = activity;
        this.postKey = postKey;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Removing the listener first means this transition no longer notifies it, so the post is
        // not loaded a second time.
        transition.removeListener(this);
        activity.loadPost(postKey);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        this.onTransitionEnd(transition);
    }
}
