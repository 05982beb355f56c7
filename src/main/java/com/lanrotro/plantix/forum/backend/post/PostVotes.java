/*
 * Holds who voted on a post, as two maps from user id to vote time, and writes vote changes back
 * to Firebase. loadForPost reads the vote node for a post key and always hands back an instance,
 * empty when nothing is stored. Changes go through a lazily created Update that queues writes for
 * both this node and the voting user's own vote record, mirrors them in a private copy, and sends
 * them all in one multi-path update. Only after a successful write does this object take over the
 * copy and ask the post's transaction helper to recount the stored vote totals.
 */
package com.lanrotro.plantix.forum.backend.post;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserVotes;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the votes for a post.
 */

public class PostVotes {

    public static final String REFERENCE = "POST_VOTES";
    private static final String CHILD_UPVOTES = "upvotes";
    private static final String CHILD_DOWNVOTES = "downvotes";
    private static final PLogger LOG = PLogger.forClass(PostVotes.class);

    private Post post;
    private Update update;
    /**
     * A user id appears in at most one of the two maps after any upvote or downvote call, since
     * each call removes the id from the opposite map.
     */
    private Map<String, Long> upvotes = new HashMap<>();
    private Map<String, Long> downvotes = new HashMap<>();

    public PostVotes() {
    }

    public PostVotes(Post post) {
        setPost(post);
    }

    private void setPost(Post post) {
        this.post = post;
    }

    /**
     * A user counts as having upvoted when their id has any timestamp in the upvote map.
     */
    public boolean hasUpvoted(String uid) {
        return LOG.t("hasUpvoted(" + uid + ")", upvotes.get(uid) != null);
    }


    public boolean hasDownvoted(String uid) {
        return LOG.t("hasDownvoted(" + uid + ")", downvotes.get(uid) != null);
    }

    public Map<String, Long> getUpvotes() {
        return upvotes;
    }

    public Map<String, Long> getDownvotes() {
        return downvotes;
    }

    /**
     * Counts are map sizes, so each user adds at most one vote per direction.
     */
    public int getUpvoteCount() {
        return upvotes.size();
    }

    public int getDownvoteCount() {
        return downvotes.size();
    }

    /**
     * One Update is shared until it is cleared after execute, so repeated calls keep adding to the
     * same pending write.
     */
    public Update update() {
        LOG.t("update()");
        if (update == null) {
            update = new Update();
        }

        return update;
    }

    /**
     * Replaces this object's contents in place rather than the reference, so holders of this
     * instance see the new votes.
     */
    PostVotes from(PostVotes votes) {
        LOG.t("from()", votes);

        this.post = votes.post;

        upvotes.clear();
        upvotes.putAll(votes.upvotes);

        downvotes.clear();
        downvotes.putAll(votes.downvotes);

        return this;
    }

    public static PostVotes clone(PostVotes votes) {
        LOG.t("clone()", votes);
        return new PostVotes().from(votes);
    }

    public PostVotes cloneThis() {
        LOG.t("cloneThis()");
        return clone(this);
    }

    @Override
    public String toString() {
        return "PostVotes{" +
                "postKey='" + post.getKey() + '\'' +
                ", upvotes=" + upvotes +
                ", downvotes=" + downvotes +
                '}';
    }

    public static void loadForPost(final Post post, final OnLoadCompleteListener<PostVotes> listener) {
        LOG.t("loadForPost()", post);

        FirebaseDB.getReference(REFERENCE).child(post.getKey()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.d("loadForPost.onDataChange()");
                PostVotes votes = dataSnapshot.getValue(PostVotes.class);
                // The stored snapshot does not carry the Post object, so it is attached here; an
                // empty snapshot yields empty maps bound to the post.
                if (votes == null) {
                    LOG.d("No votes found for post: " + post.getKey());
                    votes = new PostVotes(post);
                } else {
                    votes.setPost(post);
                }

                listener.onLoadComplete(votes, null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onLoadComplete(null, new LoadException(databaseError.toException(), LoadException.Failure.CANCELLED));
            }
        });
    }

    public class Update extends AbstractNodeUpdate<Boolean> {

        /**
         * Snapshot of the votes taken when the update starts, changed alongside the queued writes
         * and copied back into the outer object only after a successful write.
         */
        private PostVotes clone;
        private UserVotes userVotes;

        protected Update() {
            super(REFERENCE + "/" + post.getKey());
            clone = cloneThis();
            userVotes = new UserVotes(post.getCreator());
        }

        /**
         * Example: if user u had downvoted, upvote(u) queues upvotes/u = now and the removal of
         * downvotes/u, makes the same change in the copy and records the upvote in u's vote
         * record, keyed by the post.
         */
        public Update upvote(final String uid) {
            long now = System.currentTimeMillis();
            addInMap(CHILD_UPVOTES, uid, now);
            removeInMap(CHILD_DOWNVOTES, uid);

            clone.upvotes.put(uid, now);
            clone.downvotes.remove(uid);

            userVotes.update().upvotePost(post.getKey(), uid, now);

            return this;
        }

        public Update downvote(final String uid) {
            long now = System.currentTimeMillis();
            addInMap(CHILD_DOWNVOTES, uid, now);
            removeInMap(CHILD_UPVOTES, uid);

            clone.downvotes.put(uid, now);
            clone.upvotes.remove(uid);

            userVotes.update().downvotePost(post.getKey(), uid, now);

            return this;
        }

        /*
        Aggregate the update map with user-votes.
         */
        @Override
        public Map<String, Object> getUpdateMap() {
            // Merges the user-vote writes into this node's pending map so a single updateChildren
            // call at the database root writes both, either all succeeding or all failing
            // together.
            updateMap.putAll(userVotes.update().getUpdateMap());
            return updateMap;
        }

        @Override
        public void execute(final OnCompleteListener<Boolean> onCompleteListener) {
            super.execute(onCompleteListener);
            LOG.t("execute()");

            FirebaseDB.getReference().updateChildren(getUpdateMap()).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    boolean isSucces = task.isSuccessful();
                    if (isSucces) {
                        // The counts are only recalculated after the vote lists are stored, since
                        // the recount reloads those lists.
                        PostVotes.this.from(clone);
                        post.getTransaction().calculateVoteCounts();
                    }

                    // Cleared on failure as well, so the next update() starts a fresh Update with
                    // a new snapshot of the current votes.
                    clearUpdate();

                    onCompleteListener.onComplete(isSucces);
                }
            });
        }

        @Override
        public void clearUpdate() {
            super.clearUpdate();
            PostVotes.this.update = null;
            userVotes.update().clearUpdate();
        }
    }

}
