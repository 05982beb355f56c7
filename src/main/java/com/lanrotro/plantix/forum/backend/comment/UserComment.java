/*
 * Mirrors one user's node under USER_COMMENT/<uid>, whose comments child maps comment keys to
 * negated timestamps, and stages changes to that node. getUserComments reads the node once and
 * answers either with a UserComment or with null and a CANCELLED LoadException. update() returns
 * one lazily created Update, which records map writes and applies the same changes to a private
 * clone. Its execute sends the collected paths in one updateChildren call, copies the clone into
 * this instance only on success, and then discards the Update, so the next update() starts afresh.
 */
package com.lanrotro.plantix.forum.backend.comment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnChangedListener;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds all comments of user.
 */
public class UserComment implements OnChangedListener.Listenable<UserComment> {

    // node name in the database
    public static final String REFERENCE = "USER_COMMENT";

    // logging class
    private static final PLogger LOG = PLogger.forClass(UserComment.class);

    /**
     * Name of the child under the user's node that holds the comment map.
     */
    private static final String CHILD_COMMENT = "comments";


    // ----------------------------------------------------
    // class members
    //

    private String key;
    /**
     * Maps a comment key to a timestamp. Values are kept negated, both when read from the database
     * and when added through Update.
     */
    private Map<String, Long> comments;


    // pending update of this node
    private Update update;

    // ----------------------------------------------------
    // special constructors
    //


    public UserComment() {
        // Firebase deserialization in fromSnapshot needs this no-arg constructor; the key is
        // filled in afterwards.
        this.key = "";
        this.comments = new HashMap<>();
    }


    public UserComment(String uid) {
        this.key = uid;
        this.comments = new HashMap<>();
    }


    // ----------------------------------------------------
    // getter
    //


    public String getKey() {
        return LOG.t("getKey()", key);
    }


    public Map<String, Long> getComments() {
        return LOG.t("getComments()", comments);
    }


    public List<String> getCommentKey() {
        // Returns a new list in HashMap iteration order, not timestamp order; changing the list
        // does not touch the map.
        return new ArrayList<>(comments.keySet());
    }


    // ----------------------------------------------------
    // update
    //


    public Update update() {
        LOG.t("update()");

        // One pending Update per instance: repeated calls return the same object until clearUpdate
        // resets the field.
        if (update == null) {
            update = new Update();
        }

        return update;
    }


    // ----------------------------------------------------
    // implement for Listenable interface
    //


    @NonNull
    @Override
    public UserComment cloneThis() {
        LOG.t("cloneThis()");
        return clone(this);
    }


    public UserComment from(UserComment comment) {
        LOG.t("from()", comment);
        this.key = comment.key;

        // The existing map is cleared and refilled rather than replaced, so a map returned earlier
        // by getComments sees the new content.
        this.comments.clear();
        this.comments.putAll(comment.comments);

        return this;
    }


    public static UserComment clone(@NonNull UserComment userPosts) {
        LOG.t("clone() ", userPosts);
        return new UserComment().from(userPosts);
    }


    // ----------------------------------------------------
    // implement for Firebase
    //


    @Exclude
    @Override
    @NonNull
    public DatabaseReference getDBReference() {
        return FirebaseDB.getReference(getReferenceString());
    }


    @Exclude
    @NonNull
    private String getReferenceString() {
        return REFERENCE + "/" + key;
    }


    @Override
    @Nullable
    public UserComment fromSnapshot(@NonNull DataSnapshot snapshot) {
        // The key is not read from the snapshot. It is copied from this instance onto the parsed
        // object so that from() keeps it.
        UserComment fromSnap = snapshot.getValue(UserComment.class);

        if (fromSnap != null) {
            fromSnap.key = this.key;
            UserComment.this.from(fromSnap);
        }

        // Returns this even when the snapshot holds no data, leaving the current contents
        // unchanged.
        return this;
    }


    // ----------------------------------------------------
    // load the comments of one user
    //


    public static void getUserComments(final String uid,
                                    final OnLoadCompleteListener<UserComment> listener) {
        LOG.t("forUser()", uid);

        FirebaseDB
                .getReference(REFERENCE)
                .child(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        LOG.t("getUserComments().onDataChanged");

                        // A new instance keyed by uid is filled from the snapshot, so a user with
                        // no stored comments gets an empty map.
                        UserComment userComment = new UserComment(uid).fromSnapshot(dataSnapshot);

                        if (userComment != null) {
                            listener.onLoadComplete(userComment, null);
                        } else {
                            LOG.w("No userComment found. Create empty instance. Maybe the user has nothing posted yet!");
                            userComment = new UserComment();
                            userComment.key = uid;
                            listener.onLoadComplete(userComment, null);
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Cancellation is reported as a null result with a CANCELLED LoadException
                        // that wraps the database error.
                        listener.onLoadComplete(null, new LoadException(
                                databaseError.toException(),
                                LoadException.Failure.CANCELLED));
                    }
                });

    }


    // ----------------------------------------------------
    // update class
    //


    class Update extends AbstractNodeUpdate<Boolean> {
        /**
         * Working copy taken when the Update is created; edits go into it and reach the outer
         * instance only after a successful write.
         */
        private UserComment clone;


        private Update() {
            super(getReferenceString());
            clone = cloneThis();
        }


        public Update addComment(String key, long timestamp) {
            // For example, timestamp 1500 is written as -1500 and kept as -1500 in the clone.
            addInMap(CHILD_COMMENT, key, 0L - timestamp);  // stored as negative value
            // Mirrors the database write in the clone with the same negated value.
            clone.comments.put(key, 0L - timestamp);
            return this;
        }


        public Update removePost(String key) {
            removeInMap(CHILD_COMMENT, key);
            // Removes the entry from the clone as well, so on success the outer map loses that key
            // too.
            clone.comments.remove(key);
            return this;
        }


        @Override
        public void execute(final OnCompleteListener<Boolean> onCompleteListener) {
            super.execute(onCompleteListener);

            // The update map is applied from the USER_COMMENT root in a single updateChildren
            // call.
            FirebaseDB
                    .getReference(REFERENCE)
                    .updateChildren(getUpdateMap())
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            boolean success = task != null && task.isSuccessful();

                            // On failure the clone's changes are dropped, and this instance keeps
                            // its old map.
                            if (success)
                                UserComment.this.from(clone);

                            // Cleared in both cases, so changes staged by a failed update must be
                            // added again to a new Update.
                            clearUpdate();

                            onCompleteListener.onComplete(success);
                        }

                    });
        }


        @Override
        public void clearUpdate() {
            super.clearUpdate();
            // Resetting the outer field makes the next update() create a fresh Update with a new
            // clone.
            UserComment.this.update = null;
        }

    }

}
