/*
 * Turns forum and user outcomes reported by the app into analytics events and passes every one to
 * FabricAnswers through the single private send method. Calls are grouped by area in static nested
 * classes, and none of them keeps state. Login, follow, post-load and forum-seen outcomes go
 * through a per-group trackWithVs, which sends the specific event first and then a summary event
 * whose Event attribute is that event's name. Other calls send their events directly, with no
 * summary event.
 */
package com.lanrotro.plantix.forum.answers;

import com.lanrotro.plantix.answers.FabricAnswers;
import com.lanrotro.plantix.answers.PlantixCustomEvent;
import com.lanrotro.plantix.forum.answers.comment.ForumCommentSent;
import com.lanrotro.plantix.forum.answers.comment.ForumSubCommentSent;
import com.lanrotro.plantix.forum.answers.follow.ForumUserFollowSuccess;
import com.lanrotro.plantix.forum.answers.follow.ForumUserFollowSuccessVsFailed;
import com.lanrotro.plantix.forum.answers.forum.ForumFilterUsed;
import com.lanrotro.plantix.forum.answers.forum.ForumNotReachableSeen;
import com.lanrotro.plantix.forum.answers.forum.ForumSeen;
import com.lanrotro.plantix.forum.answers.forum.ForumSeenVsNotReachable;
import com.lanrotro.plantix.forum.answers.post.ForumPostCreatedEvent;
import com.lanrotro.plantix.forum.answers.post.ForumPostLoadedFailed;
import com.lanrotro.plantix.forum.answers.post.ForumPostLoadedSuccess;
import com.lanrotro.plantix.forum.answers.post.ForumPostLoadedSuccessVsFailed;
import com.lanrotro.plantix.forum.answers.user.UserFacebookWrongAccessToken;
import com.lanrotro.plantix.forum.answers.user.UserLoginFailed;
import com.lanrotro.plantix.forum.answers.user.UserLoginSuccess;
import com.lanrotro.plantix.forum.answers.user.UserLoginSuccessVsFailed;
import com.lanrotro.plantix.forum.answers.user.UserSecondLanguage;
import com.lanrotro.plantix.forum.answers.vote.ForumVote;
import com.lanrotro.plantix.forum.backend.PlantixSigInErrorType;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.post.filter.PostFilterType;
import com.lanrotro.plantix.forum.firebase.user.auth.PlantixAuth;

import java.util.Collection;

public class ForumAnswers {

    /**
     * Single exit point for every event in this class; it forwards the event unchanged, so
     * anything that must apply to all events belongs here.
     */
    private static void send(PlantixCustomEvent plantixCustomEvent) {
        FabricAnswers.send(plantixCustomEvent);
    }


    /**
     * Login outcomes are doubled by trackWithVs, while the access-token and language events are
     * sent on their own.
     */
    public static class User {


        public static void facebookWrongAccessToken() {
            ForumAnswers.send(new UserFacebookWrongAccessToken());
        }

        public static void loginSuccess(PlantixAuth.Strategy.Type loginType) {
            trackWithVs(new UserLoginSuccess(loginType));
        }

        public static void loginFailed(PlantixAuth.Strategy.Type loginType, PlantixSigInErrorType reason) {
            trackWithVs(new UserLoginFailed(loginType, reason));
        }

        /**
         * One call yields two events: the login event, then UserLoginSuccessVsFailed carrying its
         * name. Success and failure both pass through here, so both land under the same summary
         * event.
         */
        private static void trackWithVs(PlantixCustomEvent event) {
            ForumAnswers.send(event);
            ForumAnswers.send(new UserLoginSuccessVsFailed(event.getEventName()));
        }


        public static void addSecondLanguage(String mainLang, String secLang) {
            ForumAnswers.send(new UserSecondLanguage(mainLang, secLang));
        }

        /**
         * Sends one event per entry, each paired with the same mainLang. For example, three
         * languages give three events. An empty collection sends nothing, and a null collection
         * throws NullPointerException from the for-each loop.
         */
        public static void addSecondLanguage(String mainLang, Collection<String> secLangs) {
            for (String secLang : secLangs) {
                ForumAnswers.send(new UserSecondLanguage(mainLang, secLang));
            }
        }
    }


    /**
     * All four follow outcomes go through trackWithVs, and the ForumUserFollowSuccess factory
     * picks the kind and the result.
     */
    public static class Follow {

        public static void followSuccess() {
            trackWithVs(ForumUserFollowSuccess.forFollowSuccess());
        }

        public static void unFollowSuccess() {
            trackWithVs(ForumUserFollowSuccess.forUnFollowSuccess());
        }

        public static void followFailed() {
            trackWithVs(ForumUserFollowSuccess.forFollowFailed());
        }

        public static void unFollowFailed() {
            trackWithVs(ForumUserFollowSuccess.forUnFollowFailed());
        }

        /**
         * Sends the follow or unfollow event, then ForumUserFollowSuccessVsFailed with that
         * event's name, so success and failure are counted under one shared event.
         */
        private static void trackWithVs(ForumUserFollowSuccess event) {
            ForumAnswers.send(event);
            ForumAnswers.send(new ForumUserFollowSuccessVsFailed(event.getEventName()));
        }
    }


    /**
     * The send result is passed as the literal strings Success or Failed. The boolean given to the
     * ForumVote factories is true for up-votes and false for down-votes.
     */
    public static class SubComment {

        public static void sentSuccess() {
            ForumAnswers.send(new ForumSubCommentSent("Success"));
        }

        public static void sentFailed() {
            ForumAnswers.send(new ForumSubCommentSent("Failed"));
        }

        public static void upVoteSuccess() {
            ForumAnswers.send(ForumVote.forSubCommentSuccess(true));
        }

        public static void upVoteFailed() {
            ForumAnswers.send(ForumVote.forSubCommentFailed(true));
        }

        public static void downVoteSuccess() {
            ForumAnswers.send(ForumVote.forSubCommentSuccess(false));
        }

        public static void downVoteFailed() {
            ForumAnswers.send(ForumVote.forSubCommentFailed(false));
        }
    }

    /**
     * The image count is passed straight into ForumCommentSent, where it becomes part of the
     * attribute key.
     */
    public static class Comment {

        public static void sentSuccess(int imgCount) {
            ForumAnswers.send(new ForumCommentSent("Success", imgCount));
        }

        public static void sentFailed(int imgCount) {
            ForumAnswers.send(new ForumCommentSent("Failed", imgCount));
        }

        public static void upVoteSuccess() {
            ForumAnswers.send(ForumVote.forCommentSuccess(true));
        }

        public static void upVoteFailed() {
            ForumAnswers.send(ForumVote.forCommentFailed(true));
        }

        public static void downVoteSuccess() {
            ForumAnswers.send(ForumVote.forCommentSuccess(false));
        }

        public static void downVoteFailed() {
            ForumAnswers.send(ForumVote.forCommentFailed(false));
        }
    }

    public static class Post {

        /**
         * The backend Post type must be fully qualified here, because inside this nested class the
         * simple name Post refers to ForumAnswers.Post itself.
         */
        public static void createdEvent(com.lanrotro.plantix.forum.backend.post.Post post) {
            ForumAnswers.send(new ForumPostCreatedEvent(post));
        }


        public static void sendSuccess() {

        }

        public static void loadedSuccess() {
            trackWithVs(new ForumPostLoadedSuccess());
        }

        /**
         * Each load-failure method differs only in the fail-point string. loadCanceled also builds
         * a ForumPostLoadedFailed, so a canceled load is counted as a failure in the summary
         * event.
         */
        public static void loadFailedOnPostLoad() {
            trackWithVs(new ForumPostLoadedFailed("Failed_onPostLoad"));
        }

        public static void loadFailedOnUserLoad() {
            trackWithVs(new ForumPostLoadedFailed("Failed_onUserLoad"));
        }

        public static void loadFailedOnDeletedPostLoad() {
            trackWithVs(new ForumPostLoadedFailed("Failed_onDeletedPostLoad"));
        }

        public static void loadCanceled() {
            trackWithVs(new ForumPostLoadedFailed("Canceled"));
        }

        public static void upVoteSuccess() {
            ForumAnswers.send(ForumVote.forPostSuccess(true));
        }

        public static void upVoteFailed() {
            ForumAnswers.send(ForumVote.forPostFailed(true));
        }

        public static void downVoteSuccess() {
            ForumAnswers.send(ForumVote.forPostSuccess(false));
        }

        public static void downVoteFailed() {
            ForumAnswers.send(ForumVote.forPostFailed(false));
        }

        /**
         * Sends the load event, then PostLoadedSuccessVsFailed carrying its name; the order keeps
         * the specific event ahead of its summary.
         */
        private static void trackWithVs(PlantixCustomEvent eventBase) {
            ForumAnswers.send(eventBase);
            ForumAnswers.send(new ForumPostLoadedSuccessVsFailed(eventBase.getEventName()));
        }

    }


    /**
     * Only seen and notReachableSeen are paired with a summary event. The maintenance and
     * not-supported screens are sent as plain named PlantixCustomEvents with no attributes added
     * here.
     */
    public static class Forum {

        public static void seen() {
            trackWithVs(new ForumSeen());
        }

        public static void notReachableSeen() {
            trackWithVs(new ForumNotReachableSeen());
        }

        public static void maintenanceSeen() {
            ForumAnswers.send(new PlantixCustomEvent("ForumMaintenanceSeen"));
        }

        public static void notSupportedSeen() {
            ForumAnswers.send(new PlantixCustomEvent("ForumNotSupportedSeen"));
        }

        public static void filterUsed(PostFilterType postFilterType, FeedType feedType) {
            ForumAnswers.send(new ForumFilterUsed(postFilterType, feedType));
        }

        /**
         * Sends the seen or not-reachable event, then ForumSeenVsNotReachable with that event's
         * name.
         */
        private static void trackWithVs(PlantixCustomEvent event) {
            ForumAnswers.send(event);
            ForumAnswers.send(new ForumSeenVsNotReachable(event.getEventName()));
        }
    }


}
