/*
 * Custom events for forum votes. The event name joins the target kind, the vote direction and
 * "Vote", so Comment plus an up vote gives CommentUpVote, and a Result attribute holds Success or
 * Failed. The constructor is private, so the six static factories, one per kind and outcome, are
 * the only way to create one.
 */
package com.lanrotro.plantix.forum.answers.vote;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumVote extends PlantixCustomEvent {

    public static ForumVote forPostSuccess(boolean wasUpVote) {
        return new ForumVote(Kind.Post, wasUpVote, "Success");
    }

    public static ForumVote forPostFailed(boolean wasUpVote) {
        return new ForumVote(Kind.Post, wasUpVote, "Failed");
    }

    public static ForumVote forCommentSuccess(boolean wasUpVote) {
        return new ForumVote(Kind.Comment, wasUpVote, "Success");
    }

    public static ForumVote forCommentFailed(boolean wasUpVote) {
        return new ForumVote(Kind.Comment, wasUpVote, "Failed");
    }

    public static ForumVote forSubCommentSuccess(boolean wasUpVote) {
        return new ForumVote(Kind.SubComment, wasUpVote, "Success");
    }

    public static ForumVote forSubCommentFailed(boolean wasUpVote) {
        return new ForumVote(Kind.SubComment, wasUpVote, "Failed");
    }

    /**
     * Constant names form the start of the event name, so renaming one changes the name that gets
     * reported.
     */
    private enum Kind {
        Post, Comment, SubComment
    }

    private ForumVote(Kind kind, boolean wasUpVote, String result) {
        super(kind.name() + createSuffix(wasUpVote) + "Vote");

        putCustomAttribute("Result", result);
    }

    private static String createSuffix(boolean wasUpVote) {
        return wasUpVote ? "Up" : "Down";
    }
}
