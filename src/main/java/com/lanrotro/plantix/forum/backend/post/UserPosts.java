/*
 * Holds one user's map of post keys to negated creation times, stored under the node
 * USER_POSTS/<uid> in the Firebase Realtime Database. getUserPost reads that node once and always
 * hands its listener an instance, which is empty when the node holds nothing. Changes go through
 * an Update that update() creates lazily. The Update records map additions and removals as a
 * pending write and mirrors them on a clone. Only after the write succeeds is the clone copied
 * back into this object, and the Update is then dropped so that the next update() starts again
 * from the current data.
 */
package com.lanrotro.plantix.forum.backend.post;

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

@SuppressWarnings("unused")
public class UserPosts implements OnChangedListener.Listenable<UserPosts> {

    private static final PLogger LOG = PLogger.forClass(UserPosts.class);

    public static final String REFERENCE = "USER_POSTS";
    private static final String CHILD_POSTS = "posts";

    /**
     * The user id. fromSnapshot overwrites whatever the parsed object carries with this instance's
     * key, so the id always comes from the path that was used to load the node.
     */
    private String key = "";
    /**
     * Maps each post key to its negated creation time, so a post created at 1000 is stored as
     * -1000.
     */
    private Map<String, Long> posts = new HashMap<>();

    private Update update;

    public UserPosts() {
    }

    public UserPosts(String uid) {
        this.key = uid;
    }

    public String getKey() {
        return LOG.t("getKey()", key);
    }

    public Map<String, Long> getPosts() {
        return LOG.t("getPosts()", posts);
    }

    public String getNewestPost() {
        // Because the search starts at 0, only negative values can win. An empty map returns "".
        // Example: {a: -100, b: -300} returns b, since -300 is the smallest value.
        long newestCreatedAt = 0;
        String newestPostKey = "";

        // Creation times are stored negated, so the smallest value is the newest post.
        for(Map.Entry<String, Long> e : posts.entrySet()) {
            if(e.getValue() < newestCreatedAt) {
                newestPostKey = e.getKey();
                newestCreatedAt = e.getValue();
            }
        }

        return newestPostKey;
    }

    public int getPostSize(){
        return LOG.t("getPostSize()", posts.size());
    }

    public List<String> getPostKeys() {
        return new ArrayList<>(posts.keySet());
    }

    /**
     * Returns the same pending Update until it is executed or cleared, so chained addPost and
     * removePost calls from several places add up to one write.
     */
    public Update update() {
        LOG.t("update()");

        if (update == null) {
            update = new Update();
        }

        return update;
    }

    @NonNull
    @Override
    public UserPosts cloneThis() {
        LOG.t("cloneThis()");
        return UserPosts.clone(this);
    }

    /**
     * Copies the key and the entries into this object's own map instead of sharing userPost's map.
     * Later changes to either map therefore stay separate.
     */
    public UserPosts from(UserPosts userPost) {
        LOG.t("from()", userPost);

        this.key = userPost.key;
        this.posts.clear();
        this.posts.putAll(userPost.posts);

        return this;
    }

    @Override
    public String toString() {
        return "UserPosts{" +
                "key='" + key + '\'' +
                ", posts=" + posts +
                '}';
    }

    public static UserPosts clone(UserPosts userPosts) {
        LOG.t("clone() ", userPosts);
        return new UserPosts().from(userPosts);
    }

    /**
     * Returns this instance after copying the parsed data into it. Returns null when the snapshot
     * yields no value, and getUserPost uses that null to recognise a user with no node.
     */
    @Nullable
    @Override
    public UserPosts fromSnapshot(DataSnapshot snapshot) {
        LOG.t("fromSnapshot()");

        UserPosts userPost = snapshot.getValue(UserPosts.class);
        if (userPost != null) {
            userPost.key = this.key;
            this.from(userPost);
            LOG.t("getUserPostsFromSnapshot()", userPost);
        } else {
            LOG.w("Could not parse userPosts from snapshot..can be ok..");
            return null;
        }

        return this;
    }

    @NonNull
    @Exclude
    private String getReferenceString(){
        return REFERENCE + "/" + key;
    }

    /**
     * The listener gets either a loaded or an empty instance keyed by uid together with a null
     * error, or a null instance with a LoadException marked CANCELLED when the read is cancelled.
     */
    public static void getUserPost(final String uid, final OnLoadCompleteListener<UserPosts> listener) {
        LOG.t("forUser()", uid);

        FirebaseDB.getReference(REFERENCE)
                .child(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        LOG.t("getUserPost().onDataChanged");
                        UserPosts userPost = new UserPosts(uid).fromSnapshot(dataSnapshot);
                        if(userPost != null) {
                            listener.onLoadComplete(userPost, null);
                        }else{
                            LOG.w("No UserPosts found. Create empty instance. Maybe the user has nothing posted yet!");
                            userPost = new UserPosts();
                            userPost.key = uid;
                            listener.onLoadComplete(userPost, null);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        listener.onLoadComplete(null, new LoadException(databaseError.toException(), LoadException.Failure.CANCELLED));
                    }
                });
    }

    @Exclude
    @Override
    @NonNull
    public DatabaseReference getDBReference() {
        return FirebaseDB.getReference(getReferenceString());
    }

    /**
     * The clone is taken when the Update is created. On success the clone replaces this object's
     * key and posts, which discards anything loaded into this object in the meantime.
     */
    class Update extends AbstractNodeUpdate<Boolean> {

        private UserPosts clone = cloneThis();

        private Update() {
            super(UserPosts.this.getReferenceString());
        }

        public Update addPost(String postKey, long createdAt) {
            // The value is negated so that the newest post has the smallest value, which is what
            // getNewestPost looks for.
            addInMap(CHILD_POSTS, postKey, 0 - createdAt);
            this.clone.posts.put(postKey, 0 - createdAt);
            return this;
        }

        public Update removePost(String postKey) {
            removeInMap(CHILD_POSTS, postKey);
            this.clone.posts.remove(postKey);
            return this;
        }

        @Override
        public void execute(@NonNull final OnCompleteListener<Boolean> onCompleteListener) {
            super.execute(onCompleteListener);

            // All pending paths go out in a single updateChildren call, which Firebase applies as
            // one multi-path update.
            FirebaseDB.getReference().updateChildren(getUpdateMap())
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            boolean success = task != null && task.isSuccessful();

                            // This object's posts change only if the write succeeded, so a failed
                            // write leaves them as they were.
                            if (success)
                                UserPosts.this.from(clone);

                            // The Update is cleared on success and on failure alike, so update()
                            // afterwards builds a new Update with a new clone.
                            Update.this.clearUpdate();

                            onCompleteListener.onComplete(success);
                        }
                    });
        }

        @Override
        public void clearUpdate() {
            super.clearUpdate();
            // Dropping the outer reference is what makes the next update() create a new instance.
            UserPosts.this.update = null;
        }
    }
}
