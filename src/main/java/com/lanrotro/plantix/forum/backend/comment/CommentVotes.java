package com.lanrotro.plantix.forum.backend.comment;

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
 * Up- and downvotes of one comment, each keyed by user id with the vote time in milliseconds.
 * Counts are map sizes. The no-arg constructor serves dataSnapshot.getValue and leaves comment
 * unset.
 */
public class CommentVotes {

    private static final PLogger LOG = PLogger.forClass(CommentVotes.class);

    private static final String CHILD_UPVOTES = "upvotes";
    private static final String CHILD_DOWNVOTES = "downvotes";
    public static final String REFERENCE = "COMMENT_VOTES";

    private Map<String, Long> upvotes = new HashMap<>();
    private Map<String, Long> downvotes = new HashMap<>();
    private Update update;
    private Comment comment;

    public CommentVotes() {

    }

    public CommentVotes(Comment comment) {
        this.comment = comment;
    }

    /**
     * Checks if this user has upvoted this comment.
     *
     * @param uid The UID of the user, that wants to know if he voted.
     * @return {@code true}, if the user has upvoted this comment.
     */
    public boolean hasUpvoted(String uid) {
        // Only the presence of the key counts; the stored time is not checked.
        return LOG.t("hasUpvoted(" + uid + ")", upvotes.get(uid) != null);
    }

    /**
     * Checks if this user has downvoted this comment.
     *
     * @param uid The UID of the user, that wants to know if he voted.
     * @return {@code true}, if the user has downvoted this comment.
     */
    public boolean hasDownvoted(String uid) {
        return LOG.t("hasDownvoted(" + uid + ")", downvotes.get(uid) != null);
    }

    public Map<String, Long> getUpvotes() {
        return upvotes;
    }

    public Map<String, Long> getDownvotes() {
        return downvotes;
    }

    public int getUpvoteCount() {
        return upvotes.size();
    }

    public int getDownvoteCount() {
        return downvotes.size();
    }

    /**
     * Will copy the comment reference and all votes of the given instance into this vote instance.
     *
     * @param votes The votes to overwrite this instance with.
     * @return this, for further work.
     */
    public CommentVotes from(CommentVotes votes) {
        LOG.t("from()", votes);
        // Guards self-copy; clearing first would otherwise empty both maps before copying them.
        if (this == votes) {
            LOG.d("No need for overwriting, same object instance");
        } else {
            comment = votes.comment;
            upvotes.clear();
            upvotes.putAll(votes.upvotes);
            downvotes.clear();
            downvotes.putAll(votes.downvotes);
        }
        return this;
    }

    /**
     * Gets a new instance of CommentVotes with the same data and references as the given votes instance.
     *
     * @param votes The votes to clone.
     * @return A memory cloned instance.
     */
    public static CommentVotes clone(CommentVotes votes) {
        LOG.t("clone()", votes);
        return new CommentVotes().from(votes);
    }

    /**
     * Like {@link CommentVotes#clone(CommentVotes)} but for this instance.
     *
     * @return A new memory cloned instance.
     */
    public CommentVotes cloneThis() {
        LOG.t("cloneThis()");
        return clone(this);
    }

    @Override
    public String toString() {
        // Requires comment to be set, as done by loadForComment or the Comment constructor.
        return "CommentVotes{" +
               "upvotes=" + upvotes +
               ", downvotes=" + downvotes +
               ", commentKey=" + comment.getKey() +
               '}';
    }

    /**
     * One pending Update per instance. Repeated calls add to the same batch until clearUpdate
     * resets it, which execute always does.
     */
    public Update update() {
        LOG.t("update()");
        if (update == null) {
            update = new Update();
        }
        return update;
    }

    /**
     * Loads the votes for a specific comment.
     *
     * @param comment  The comment to load the votes for.
     * @param listener The listener, that will be notified, when we fetched all the data from Firebase,
     *                 or if an error occurred.
     */
    public static void loadForComment(final Comment comment, final OnLoadCompleteListener<CommentVotes> listener) {
        LOG.t("loadForPost()", comment);
        FirebaseDB.getReference(REFERENCE)
                .child(comment.getKey())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        LOG.d("loadForPost.onDataChange()");
                        CommentVotes votes = dataSnapshot.getValue(CommentVotes.class);
                        // No stored node means no votes yet: an empty instance is returned instead
                        // of null. comment is not part of the stored data, so it is set here
                        // either way.
                        if (votes == null) {
                            LOG.d("No votes found for post: " + comment.getKey());
                            votes = new CommentVotes(comment);
                        } else {
                            votes.comment = comment;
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
     * Collects vote writes for COMMENT_VOTES plus the matching UserVotes writes. They are applied
     * to a copy that replaces this instance's votes only after the write succeeds.
     */
    public class Update extends AbstractNodeUpdate<Boolean> {

        private final CommentVotes clone;
        private final UserVotes userVotes;

        protected Update() {
            super(REFERENCE + "/" + comment.getKey());
            // The copy is taken when update() is first called. On success it overwrites any change
            // made to this instance in the meantime.
            this.clone = cloneThis();
            this.userVotes = new UserVotes(comment.getCreator());
        }

        public Update upvote(String uid) {
            long now = System.currentTimeMillis();
            addInMap(CHILD_UPVOTES, uid, now);
            // A user holds at most one vote, so an upvote removes that user's downvote.
            removeInMap(CHILD_DOWNVOTES, uid);
            clone.upvotes.put(uid, now);
            clone.downvotes.remove(uid);
            userVotes.update()
                    .upvoteComment(comment.getKey(), uid, now);
            return this;
        }

        public Update downvote(String uid) {
            long now = System.currentTimeMillis();
            addInMap(CHILD_DOWNVOTES, uid, now);
            removeInMap(CHILD_UPVOTES, uid);
            clone.downvotes.put(uid, now);
            clone.upvotes.remove(uid);
            userVotes.update()
                    .downvoteComment(comment.getKey(), uid, now);
            return this;
        }

        @Override
        public Map<String, Object> getUpdateMap() {
            // Both sets of writes go into one updateChildren call at the database root, so they
            // succeed or fail together.
            updateMap.putAll(userVotes.update()
                    .getUpdateMap());
            return updateMap;
        }

        @Override
        public void execute(final OnCompleteListener<Boolean> onCompleteListener) {
            super.execute(onCompleteListener);
            LOG.t("execute()");
            FirebaseDB.getReference()
                    .updateChildren(getUpdateMap())
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            boolean isSucces = task.isSuccessful();
                            if (isSucces) {
                                // On success the local votes take the copy and the comment's
                                // upvoteCount is recomputed. On failure the local votes stay as
                                // they were.
                                CommentVotes.this.from(clone);
                                comment.getTransaction()
                                        .calculateVoteCount();
                            }
                            // Cleared on success and failure, so the next update() starts a fresh
                            // batch from the current votes.
                            clearUpdate();
                            onCompleteListener.onComplete(isSucces);
                        }
                    });
        }

        @Override
        public void clearUpdate() {
            super.clearUpdate();
            CommentVotes.this.update = null;
            userVotes.update()
                    .clearUpdate();
        }
    }

}
