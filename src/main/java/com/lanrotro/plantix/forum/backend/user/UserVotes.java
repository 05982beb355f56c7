/*
 * Keeps one user's votes in memory, split into four categories: post upvotes, post downvotes,
 * comment upvotes and comment downvotes. Each category is a VotesList of per-target Votes lists,
 * and each of those holds Vote entries (voter uid and timestamp) sorted oldest first. loadForUser
 * fills this structure from USER_VOTES/userId/category/targetKey/voterUid = timestamp. The Update
 * builder records each vote as a pair of path changes, adding the voter on one side and removing
 * them from the opposite side, and applies the same change to a clone made when the builder was
 * created. clone/from copy the list structure, so a copy can be changed without touching the
 * source lists.
 */
package com.lanrotro.plantix.forum.backend.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class UserVotes {

    // Log
    private static final PLogger LOG = PLogger.forClass(UserVotes.class);

    public static final String REFERENCE = "USER_VOTES";

    /**
     * Category node names; they are used both to read the snapshot in loadForUser and to build the
     * paths written by Update.
     */
    private static final String CHILD_POST_UP = "postUpvotes";
    private static final String CHILD_POST_DOWN = "postDownvotes";
    private static final String CHILD_COMMENT_UP = "commentUpvotes";
    private static final String CHILD_COMMENT_DOWN = "commentDownvotes";

    /**
     * The user whose votes these are; it also forms the Update base path USER_VOTES/userKey.
     */
    private String userKey = "";

    /**
     * Start empty and are replaced as a whole by loadForUser when the user's node exists.
     */
    private VotesList postUpVotes = new VotesList();
    private VotesList postDownVotes = new VotesList();
    private VotesList commentUpVotes = new VotesList();
    private VotesList commentDownVotes = new VotesList();
    /**
     * Cached builder shared by repeated update() calls until clearUpdate resets it.
     */
    private Update update;

    // used by clone
    private UserVotes() {
    }

    /**
     * Starts with four empty categories; this is also the result loadForUser delivers when the
     * user has no stored votes.
     */
    public UserVotes(String userId) {
        this.userKey = userId;
    }

    /**
     * The four outer lists and the Votes entries they hold are new copies. The Vote objects inside
     * are shared with the source.
     */
    private UserVotes from(UserVotes userVotes) {
        LOG.t("from()", userVotes);
        userKey = userVotes.userKey;

        // Each list is cleared before copying, so from can also overwrite an instance that already
        // holds votes instead of adding to them.
        postUpVotes.clear();
        copyVotes(postUpVotes, userVotes.postUpVotes);

        postDownVotes.clear();
        copyVotes(postDownVotes, userVotes.postDownVotes);

        commentUpVotes.clear();
        copyVotes(commentUpVotes, userVotes.commentUpVotes);

        commentDownVotes.clear();
        copyVotes(commentDownVotes, userVotes.commentDownVotes);

        return this;
    }

    /**
     * Each entry becomes a new Votes with the same key; addAll sorts it again, which keeps the
     * oldest-first order.
     */
    private static void copyVotes(VotesList target, VotesList source) {
        for (Votes votes : source) {
            Votes copy = new Votes(votes.getKey());
            copy.addAll(votes);
            target.add(copy);
        }
    }

    /**
     * Builds the copy with the private no-argument constructor, whose four lists are empty until
     * from fills them.
     */
    public static UserVotes clone(UserVotes userVotes) {
        LOG.t("clone()", userVotes);

        return new UserVotes().from(userVotes);
    }

    public UserVotes cloneThis() {
        LOG.t("cloneThis()");
        return clone(this);
    }

    /**
     * getByKey adds an empty Votes entry when the post has none, so this never returns null but
     * can make the list longer.
     */
    public Votes getUpvotesForPost(String postKey) {
        LOG.t("getUpvotesForPost()", postKey);
        return postUpVotes.getByKey(postKey);
    }

    public Votes getUpvotesForComment(String commentKey) {
        LOG.t("getUpvotesForComment()", commentKey);
        return commentUpVotes.getByKey(commentKey);
    }

    public String getUserOfLastUpvoteForPost(String postKey) {
        LOG.t("getUserOfLastUpvoteForPost()", postKey);
        // getLatest is the last element in time order, i.e. the vote with the largest timestamp;
        // an empty entry gives "".
        Vote latest = getUpvotesForPost(postKey).getLatest();
        return latest != null ? latest.uid : "";
    }

    public String getUserOfLastUpvoteForComment(String commentKey) {
        LOG.t("getUserOfLastUpvoteForComment()", commentKey);
        Vote latest = getUpvotesForComment(commentKey).getLatest();
        return latest != null ? latest.uid : "";
    }

    /**
     * returns the sum of all upvotes of this user
     *
     * @return Sum of upvotes.
     */
    public int getUpvoteCountOverall() {
        // Counts individual votes across all targets. Example: upvotes on two posts with 3 and 1
        // voters plus one comment with 2 give 3 + 1 + 2 = 6. Empty entries left behind by getByKey
        // add 0.
        int sum = postUpVotes.getVoteSize() + commentUpVotes.getVoteSize();

        return LOG.t("getUpvoteCountOverall()", sum);
    }

    /**
     * returns the sum of all downvotes of this user
     *
     * @return Sum of downvotes.
     */
    public int getDownvoteCountOverAll() {
        int sum = postDownVotes.getVoteSize() + commentDownVotes.getVoteSize();
        return LOG.t("getDownvoteCountOverAll()", sum);
    }

    /**
     * The builder takes its clone when it is created, so the clone reflects this object's votes as
     * they were at the first update() call after the last clear.
     */
    public Update update() {
        LOG.t("update()");
        if (update == null) {
            update = new Update();
        }

        return update;
    }

    /**
     * Path relative to USER_VOTES/userKey, e.g. post "p1" gives "postUpvotes/p1"; a voter's uid is
     * added below it.
     */
    private String buildPostUpvoteNode(String postKey) {
        return CHILD_POST_UP + "/" + postKey;
    }

    private String buildPostDownvoteNode(String postKey) {
        return CHILD_POST_DOWN + "/" + postKey;
    }

    private String buildCommentUpvoteNode(String commentKey) {
        return CHILD_COMMENT_UP + "/" + commentKey;
    }

    private String buildCommentDownvoteNode(String commentKey) {
        return CHILD_COMMENT_DOWN + "/" + commentKey;
    }

    /**
     * The listener always receives a UserVotes on success, empty when the user's node does not
     * exist; null is passed only on cancellation.
     */
    public static void loadForUser(final String userId, final OnLoadCompleteListener<UserVotes> listener) {
        LOG.t("loadForUser()", userId);
        FirebaseDB.getReference(REFERENCE).child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.d("loadForUser.onDataChange()");
                // Created before the exists check, so a user with no votes still gets an instance
                // tied to userId.
                UserVotes votes = new UserVotes(userId);
                // Categories missing from an existing node give empty lists, because
                // getVotesFromSnapshot returns an empty VotesList for a missing child.
                if (dataSnapshot.exists()) {
                    votes.postUpVotes = getVotesFromSnapshot(dataSnapshot.child(CHILD_POST_UP));
                    votes.postDownVotes = getVotesFromSnapshot(dataSnapshot.child(CHILD_POST_DOWN));
                    votes.commentUpVotes = getVotesFromSnapshot(dataSnapshot.child(CHILD_COMMENT_UP));
                    votes.commentDownVotes = getVotesFromSnapshot(dataSnapshot.child(CHILD_COMMENT_DOWN));
                } else {
                    LOG.d("No votes exist for user: " + userId);
                }

                listener.onLoadComplete(votes, null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onLoadComplete(null, new LoadException(databaseError.toException(), LoadException.Failure.CANCELLED));
            }
        });
    }

    /**
     * Turns one category node into a VotesList. Each child is a target key whose own children map
     * a voter uid to a timestamp stored as a Long.
     */
    private static VotesList getVotesFromSnapshot(DataSnapshot dataSnapshot) {
        LOG.t("getVotesFromSnapshot()");
        VotesList result = new VotesList();

        if (dataSnapshot.exists()) {
            // Going through all the elements of this type
            for (DataSnapshot parentNode : dataSnapshot.getChildren()) {

                // One Votes per target key; targets with no voters are skipped below, so the
                // loaded lists hold no empty entries.
                Votes votes = new Votes(parentNode.getKey());
                if (parentNode.hasChildren()) {
                    // Going through all the elements in this list
                    for (DataSnapshot voteNode : parentNode.getChildren()) {
                        // it has to be a value here.
                        Vote vote = new Vote(voteNode.getKey(), voteNode.getValue(Long.class));
                        LOG.v("found vote: " + vote);
                        // ArrayList.add(Vote) does not sort. Only Votes.add(uid, timestamp) and
                        // addAll sort, so loaded votes are sorted once after this loop.
                        votes.add(vote);
                    }
                    // A single sort after all votes are added, instead of one sort per vote.
                    votes.sort();

                    result.add(votes);
                } else {
                    LOG.d("No entries found for key: " + parentNode.getKey());
                }

            }
        }

        return result;
    }

    /**
     * The Update class builds update statements for UserVotes.
     */
    public class Update extends AbstractNodeUpdate<Boolean> {

        // Clone to keep original unchanged
        private final UserVotes clone = cloneThis();

        /**
         * The field initializer runs before this body, so the clone is already taken when the base
         * path is set.
         */
        protected Update() {
            super(REFERENCE + "/" + userKey);
        }

        /**
         * Records the upvote under the post and removes the same user's downvote for that post, so
         * one call moves a vote from one side to the other in both the database map and the clone.
         */
        public Update upvotePost(String postKey, String uid, long timestamp) {
            AnalyticsHelper.sendPostUpvoteEvent();

            addInMap(buildPostUpvoteNode(postKey), uid, timestamp);
            removeInMap(buildPostDownvoteNode(postKey), uid);

            // The clone is updated with the same change, so it shows the state that will exist
            // once the update is applied; the owner's lists stay unchanged.
            clone.postUpVotes.add(postKey, uid, timestamp);
            // If the user had no downvote, this only leaves an empty entry for the post in the
            // clone.
            clone.postDownVotes.removeByKey(postKey, uid);

            return this;
        }

        public Update downvotePost(String postKey, String uid, long timestamp) {
            AnalyticsHelper.sendPostDownvoteEvent();

            addInMap(buildPostDownvoteNode(postKey), uid, timestamp);
            removeInMap(buildPostUpvoteNode(postKey), uid);

            clone.postDownVotes.add(postKey, uid, timestamp);
            clone.postUpVotes.removeByKey(postKey, uid);

            return this;
        }

        public Update upvoteComment(String commentKey, String uid, long timestamp) {
            AnalyticsHelper.sendCommentUpvoteEvent();

            addInMap(buildCommentUpvoteNode(commentKey), uid, timestamp);
            removeInMap(buildCommentDownvoteNode(commentKey), uid);

            clone.commentUpVotes.add(commentKey, uid, timestamp);
            clone.commentDownVotes.removeByKey(commentKey, uid);

            return this;
        }

        public Update downvoteComment(String commentKey, String uid, long timestamp) {
            AnalyticsHelper.sendCommentDownvoteEvent();

            addInMap(buildCommentDownvoteNode(commentKey), uid, timestamp);
            removeInMap(buildCommentUpvoteNode(commentKey), uid);

            clone.commentDownVotes.add(commentKey, uid, timestamp);
            clone.commentUpVotes.removeByKey(commentKey, uid);

            return this;
        }

        /**
         * Only the base class's execute runs here; this override makes no database write of its
         * own.
         */
        @Override
        public void execute(OnCompleteListener<Boolean> onCompleteListener) {
            super.execute(onCompleteListener);
            LOG.e("this should not be called by UI, won't update!");
        }

        @Override
        public void clearUpdate() {
            super.clearUpdate();
            // Detaches the builder so that the next update() takes a new clone of the owner's
            // current votes.
            UserVotes.this.update = null;
        }
    }

    /**
     * Holds the Votes for some post or comment, sorted by creation time.
     */
    private static class Votes extends ArrayList<Vote> {
        /**
         * Target key (post or comment) the votes belong to; it is set once and used for lookups in
         * VotesList.getByKey.
         */
        private final String key;

        public Votes(String key) {
            super();
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Sorts again after each single add, so the list stays oldest first and getLatest stays
         * correct; equal timestamps keep the order in which they were added, because
         * Collections.sort is stable.
         */
        public void add(String uid, long timestamp) {
            Vote vote = new Vote(uid, timestamp);
            add(vote);
            sort();
        }

        /**
         * Only one entry is removed: the last match in list order, which is the user's most recent
         * vote. Earlier entries by the same uid remain.
         */
        public void removeByUser(String uid) {
            Vote toRemove = null;

            for (Vote vote : this) {
                if (vote.uid.equals(uid)) {
                    // making a copy of the reference so we can remove it safely
                    toRemove = vote;
                }
            }

            if (toRemove != null) {
                remove(toRemove);
            }
        }

        /**
         * Sorts only when something was added; an empty argument leaves the list and its order
         * unchanged.
         */
        @Override
        public boolean addAll(Collection<? extends Vote> list) {
            boolean result = super.addAll(list);
            if (result) {
                sort();
            }

            return result;
        }

        private void sort() {
            Collections.sort(this);
        }

        @Nullable
        public Vote getLatest() {
            // Relies on the ascending sort by createdAt, so the last element is the most recent;
            // an empty list gives null.
            return !isEmpty() ? get(size() - 1) : null;
        }
    }

    /**
     * This is simply a extension to a generic ArrayList.
     * It holds whole vote collections for one key (several users but only one post/comment)
     */
    private static class VotesList extends ArrayList<Votes> {
        /**
         * Creates the Votes entry for the key if it is missing, then adds and sorts within that
         * entry.
         */
        public void add(String key, String uid, long timestamp) {
            LOG.t("add()", key + ", user: " + uid);
            getByKey(key).add(uid, timestamp);
        }

        public void removeByKey(String key, String uid) {
            LOG.t("removeByKey()", key);
            getByKey(key).removeByUser(uid);
        }

        /**
         * Linear search by key. A missing key gets a new empty Votes that is appended to this list
         * and returned, so lookups never return null.
         */
        public Votes getByKey(String key) {
            LOG.t("getByKey()");
            Votes vote;

            for (Votes votes : this) {
                if (votes.getKey().equals(key)) {
                    vote = votes;
                    return vote;
                }
            }

            vote = new Votes(key);
            add(vote);
            return vote;
        }

        /**
         * Total of individual votes across all keys, not the number of keys.
         */
        public int getVoteSize() {
            int sum = 0;

            for (Votes vote : this) {
                sum += vote.size();
            }

            return sum;
        }
    }

    /**
     * Represents a user vote.
     */
    private static class Vote implements Comparable<Vote> {
        private String uid;
        private Long createdAt;

        private Vote(String uid, long createdAt) {
            this.uid = uid;
            this.createdAt = createdAt;
        }

        @Override
        public int compareTo(@NonNull Vote vote) {
            // Orders votes by creation time, oldest first, by comparing the boxed Long timestamps.
            return createdAt.compareTo(vote.createdAt);
        }

        @Override
        public String toString() {
            return "Vote{" +
                    "uid='" + uid + '\'' +
                    ", createdAt=" + createdAt +
                    '}';
        }
    }
}
