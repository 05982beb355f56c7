/*
 * Represents a follow or unfollow outcome, named from two private enums. Because the constructor
 * is private, the four static factories are the only way to create one.
 */
package com.lanrotro.plantix.forum.answers.follow;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumUserFollowSuccess extends PlantixCustomEvent {


    public static ForumUserFollowSuccess forFollowSuccess() {
        return new ForumUserFollowSuccess(Kind.Follow, Result.Success);
    }

    public static ForumUserFollowSuccess forUnFollowSuccess() {
        return new ForumUserFollowSuccess(Kind.Unfollow, Result.Success);
    }

    public static ForumUserFollowSuccess forFollowFailed() {
        return new ForumUserFollowSuccess(Kind.Follow, Result.Failed);
    }

    public static ForumUserFollowSuccess forUnFollowFailed() {
        return new ForumUserFollowSuccess(Kind.Unfollow, Result.Failed);
    }

    private ForumUserFollowSuccess(Kind kind, Result result) {
        // Joins the constant names into the event name. For example, Kind.Unfollow with
        // Result.Failed gives ForumUserUnfollowFailedEvent, so renaming a constant changes the
        // reported name.
        super("ForumUser" + kind.name() + result.name() + "Event");
    }

    private enum Result {
        Success, Failed,
    }

    private enum Kind {
        Follow, Unfollow,
    }
}
