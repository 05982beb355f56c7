/*
 * Reads and writes community data (profiles, posts, comments, follows, flags and text links) in
 * the Firebase Realtime Database. Reads go through PlantixAuth.tryGet and then a continuation that
 * checks required fields: a missing or deleted record gives a null result, and a malformed one
 * fails the task with a typed exception. getLiveDataForNetworkTask turns any such task into
 * LiveData that moves from loading to success, empty or error. Some writes set a single node
 * directly; others gather path/value entries in a ChildrenUpdate, which updateTagsOnPost and
 * updateTextLinks fill in. New text-link keys come from the push-key helpers, passed in through
 * OnKeyCreateCallback.
 */
package com.lanrotro.plantix.repositories.community.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.firebase.CommentResponse;
import com.lanrotro.plantix.data.firebase.PostResponse;
import com.lanrotro.plantix.data.firebase.UserProfileResponse;
import com.lanrotro.plantix.data.util.EntityDistinctUtil;
import com.lanrotro.plantix.domain.Comment;
import com.lanrotro.plantix.domain.MyVote;
import com.lanrotro.plantix.domain.Post;
import com.lanrotro.plantix.domain.TextReplacement;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.tasks.community.loading.StandardMarshaller;
import com.lanrotro.plantix.tasks.community.loading.WaitingForValueTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FirebaseBackend implements CommunityApi {
    public static FirebaseBackend instance;
    public final CaughtExceptionHandlerImpl exceptionHandler;
    /**
     * Compares every stored field of two text links, so two links match only if key, text, item
     * id, item type and both indices are equal.
     */
    public static final EntityDistinctUtil.Callback<TextReplacement> TL_DISTINCT_CALLBACK = new EntityDistinctUtil.Callback<TextReplacement>() {
        @Override
        public boolean areContentsTheSame(@NonNull TextReplacement item1, @NonNull TextReplacement item2) {
            return
                    item1.getKey().equals(item2.getKey()) &&
                            item1.getText().equals(item2.getText()) &&
                            item1.getItemId().equals(item2.getItemId()) &&
                            item1.getItemType() == item2.getItemType() &&
                            item1.getStart() == item2.getStart() &&
                            item1.getEnd() == item2.getEnd();
        }
    };

    /**
     * Changes settings on the shared FirebaseDatabase and FirebaseStorage singletons, so they
     * affect every other user of those instances in the process.
     */
    public FirebaseBackend(CaughtExceptionHandlerImpl exceptionHandler) {
        this.exceptionHandler = exceptionHandler;

        // Disable the local persistence cache of the database.
        final FirebaseDatabase instance = FirebaseDatabase.getInstance();
        // Firebase accepts this setting only before the database instance is first used, so this
        // backend must be built before any other database call or the call throws.
        instance.setPersistenceEnabled(false);

        // TimeUnit turns two minutes into 120000 ms, the longest time storage uploads keep
        // retrying.
        FirebaseStorage.getInstance().setMaxUploadRetryTimeMillis(TimeUnit.MINUTES.toMillis(2));
    }

    public static void publishCommentVoteError(MutableLiveData<NetworkBoundResource<MyVote.Skeletal>> liveData, Exception e) {
        liveData.setValue(NetworkBoundResource.error(e));
    }

    /**
     * Only the presence of a vote value counts: any non-null Long, even 0, marks the comment as
     * upvoted.
     */
    public static void setCommentUpvoted(MyVote.Skeletal skeletal, Long vote) {
        skeletal.isUpvoted = vote != null;
    }

    public static void setCommentDownvoted(MyVote.Skeletal skeletal, Long vote) {
        skeletal.isDownvoted = vote != null;
    }

    /**
     * The unused Void parameter gives this method the shape of a success handler for a write task
     * that returns Void.
     */
    public static void publishCommentVote(MutableLiveData<NetworkBoundResource<MyVote.Skeletal>> liveData, MyVote.Skeletal skeletal, Void unused) {
        liveData.setValue(NetworkBoundResource.success(skeletal));
    }

    public static String createCommentTextLinkKey(String commentKey) {
        // push() makes a unique child key on the client without writing anything, so the key can
        // be used in a later update before any link data exists.
        return FirebaseDatabase.getInstance().getReference("COMMENT").child(commentKey).child("textLinks").push().getKey();
    }

    public static String createPostTextLinkKey(String postKey) {
        return FirebaseDatabase.getInstance().getReference("POST").child(postKey).child("textLinks").push().getKey();
    }

    public static <T> NetworkBoundResource<List<T>> toFollowerKeysResource(List<T> keys) {
        // A null list and an empty list both give an empty resource rather than a success with no
        // items.
        if (keys != null && !keys.isEmpty()) {
            return NetworkBoundResource.success(keys);
        }
        return NetworkBoundResource.empty();
    }

    public static <T> NetworkBoundResource<List<T>> toFollowingKeysResource(List<T> keys) {
        if (keys != null && !keys.isEmpty()) {
            return NetworkBoundResource.success(keys);
        }
        return NetworkBoundResource.empty();
    }

    public static void setPostUpvoted(MyVote.Skeletal skeletal, Long vote) {
        skeletal.isUpvoted = vote != null;
    }

    public static void setPostDownvoted(MyVote.Skeletal skeletal, Long vote) {
        skeletal.isDownvoted = vote != null;
    }

    public static void publishPostVote(MutableLiveData<NetworkBoundResource<MyVote.Skeletal>> liveData, MyVote.Skeletal skeletal, Void unused) {
        liveData.setValue(NetworkBoundResource.success(skeletal));
    }

    public static void publishPostVoteError(MutableLiveData<NetworkBoundResource<MyVote.Skeletal>> liveData, Exception e) {
        liveData.setValue(NetworkBoundResource.error(e));
    }

    public static String createUpdatedCommentTextLinkKey(Comment comment) {
        return FirebaseDatabase.getInstance().getReference("COMMENT").child(comment.getKey()).child("textLinks").push()
                .getKey();
    }

    public static String createUpdatedPostTextLinkKey(Post post) {
        return FirebaseDatabase.getInstance().getReference("POST").child(post.getKey()).child("textLinks").push()
                .getKey();
    }

    /**
     * Like the text-link helpers, this only makes a key under POST; nothing is stored until a
     * write uses it.
     */
    public String createPostKey() {
        return FirebaseDatabase.getInstance().getReference("POST").push().getKey();
    }

    public final <T> LiveData<NetworkBoundResource<T>> getLiveDataForNetworkTask(Task<T> task) {
        final MutableLiveData<NetworkBoundResource<T>> liveData = new MutableLiveData<>();
        // setValue is called here at once, so this method must run on the main thread as LiveData
        // requires; observers first see loading.
        liveData.setValue(NetworkBoundResource.loading());
        // Both listeners run on the main thread so that setValue is allowed. A null result becomes
        // empty, which is how the get*Task methods report missing or deleted records.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
            if (result != null) {
                liveData.setValue(NetworkBoundResource.success(result));
            } else {
                liveData.setValue(NetworkBoundResource.empty());
            }
        });
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> liveData.setValue(NetworkBoundResource.error(e)));
        return liveData;
    }

    public Task<String> getPlantixUIDByAuthUID(String authUid, long timeoutMs) {
        Budgie.t(authUid);
        // Looks up USER_AUTH/<authUid>. The waiting task is set up with the caller's timeout and
        // with failIfNotExists off and waitIfNotExists on before it runs.
        final DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("USER_AUTH").child(authUid);
        final WaitingForValueTask waitingTask = new WaitingForValueTask(ref);
        waitingTask.timeout = timeoutMs;
        waitingTask.failIfNotExists = false;
        waitingTask.waitIfNotExists = true;
        final Task executedTask = waitingTask.execute();
        // The raw result is mapped to a String, and shouldFailOnNull is off, so a null value does
        // not by itself fail the returned task.
        final StandardMarshaller<String> StandardMarshaller = new StandardMarshaller<>(String.class);
        StandardMarshaller.shouldFailOnNull = false;
        return executedTask.continueWith(StandardMarshaller);
    }

    /**
     * Writes the given int to FLAGS/POST/<postId>/<uid>, so each user holds one flag value per
     * post and a new flag replaces the old one.
     */
    public Task<Void> flagPost(String postId, String uid, int property) {
        return FirebaseDatabase.getInstance().getReference()
                .child("FLAGS")
                .child("POST")
                .child(postId)
                .child(uid)
                .setValue(property);
    }

    public Task<UserProfileResponse> getProfileTask(String profileUid) {
        return PlantixAuth.tryGet(
                FirebaseDatabase.getInstance()
                        .getReference()
                        .child("USER_PROFILE")
                        .child(profileUid),
                UserProfileResponse.class)
                .continueWith(task -> {
                    // getResult throws if the fetch failed, so a failed read also fails this
                    // continuation.
                    UserProfileResponse profileResponse = task.getResult();
                    // Only a record that exists and is not deleted is checked. A blank uid fails
                    // the task with InvalidProfileException, and the caller sees an error rather
                    // than an empty result.
                    if (profileResponse != null && !profileResponse.deleted) {
                        if (profileResponse.uid == null || profileResponse.uid.isEmpty()) {
                            throw new InvalidProfileException(profileUid, "uid", profileResponse.uid, null);
                        } else {
                            return profileResponse;
                        }
                    } else {
                        // Profile not found or marked as deleted so we return null here.
                        return null;
                    }
                });
    }

    public Task<PostResponse> getPostTask(String postKey) {
        return PlantixAuth.tryGet(
                FirebaseDatabase.getInstance()
                        .getReference()
                        .child("POST")
                        .child(postKey),
                PostResponse.class)
                .continueWith(task -> {
                    final PostResponse postResponse = task.getResult();
                    // Fields are checked in order key, creator, title, text, and the first bad one
                    // is reported. key and creator must be non-empty, while title and text only
                    // need to be non-null, so an empty title passes.
                    if (postResponse != null && !postResponse.deleted) {
                        if (postResponse.key == null || postResponse.key.isEmpty()) {
                            throw new InvalidPostException(postKey, "key", postResponse.key, null);
                        } else if (postResponse.creator == null || postResponse.creator.isEmpty()) {
                            throw new InvalidPostException(postKey, "creator", postResponse.creator, null);
                        } else if (postResponse.title == null) {
                            throw new InvalidPostException(postKey, "title", null, null);
                        } else if (postResponse.text == null) {
                            throw new InvalidPostException(postKey, "text", null, null);
                        } else {
                            return postResponse;
                        }
                    } else {
                        // Post not found or marked as deleted so we return null here.
                        return null;
                    }
                });
    }

    public Task<CommentResponse> getCommentTask(String commentKey) {
        return PlantixAuth.tryGet(
                FirebaseDatabase.getInstance()
                        .getReference()
                        .child("COMMENT")
                        .child(commentKey),
                CommentResponse.class)
                .continueWith(task -> {
                    CommentResponse commentResponse = task.getResult();
                    // The checks follow the post rules: key, creator and parentPost must be
                    // non-empty and text non-null, in that order. The deleted flag on this type is
                    // isDeleted, not deleted.
                    if (commentResponse != null && !commentResponse.isDeleted) {
                        if (commentResponse.key == null || commentResponse.key.isEmpty()) {
                            throw new InvalidCommentException(commentKey, "key", commentResponse.key, null);
                        } else if (commentResponse.creator == null || commentResponse.creator.isEmpty()) {
                            throw new InvalidCommentException(commentKey, "creator", commentResponse.creator, null);
                        } else if (commentResponse.parentPost == null || commentResponse.parentPost.isEmpty()) {
                            throw new InvalidCommentException(commentKey, "parentPost", commentResponse.parentPost, null);
                        } else if (commentResponse.text == null) {
                            throw new InvalidCommentException(commentKey, "text", null, null);
                        } else {
                            return commentResponse;
                        }
                    } else {
                        // Comment not found or marked as deleted so we return null here.
                        return null;
                    }
                });
    }

    /**
     * A JSON parse failure is returned as a failed Task, so callers handle every error in one
     * place. updateProfile below throws instead.
     */
    public Task<Void> updateByJson(String json) {
        try {
            return ChildrenUpdate.fromJson(json).execute();
        } catch (IOException unlikelyExc) {
            return Tasks.forException(unlikelyExc);
        }
    }

    public Task<Void> updateFollowState(String uid, String followedUid, boolean follow) {
        final DatabaseReference ref = FirebaseDatabase.getInstance().getReference("USER_FOLLOW").child(uid)
                .child("following").child(followedUid);
        // Following stores TRUE under USER_FOLLOW/<uid>/following/<followedUid>. Unfollowing
        // writes null, which removes that node in Firebase.
        if (follow) {
            return ref.setValue(Boolean.TRUE);
        }
        return ref.setValue(null);
    }

    public Task<Void> updateProfile(String json) throws IOException {
        Budgie.d(json);
        // Unlike updateByJson, a parse error here is thrown to the caller as IOException, and no
        // Task is made.
        return ChildrenUpdate.fromJson(json).execute();
    }

    /**
     * Both lists are searched with contains, so the cost is the product of their sizes. Example:
     * current [a, b] and new [b, c] put c under its tags node and map a's node to null, while b is
     * left as is.
     */
    public final void updateTagsOnPost(List<String> currentTags, List<String> newTags, ChildrenUpdate update) {
        for (String tag : newTags) {
            if (!currentTags.contains(tag)) {
                update.put(update.getMapNode("tags", tag), tag);
            }
        }
        for (String tag : currentTags) {
            if (!newTags.contains(tag)) {
                final String tagNode = update.getMapNode("tags", tag);
                update.updateMap.put(tagNode, null);
            }
        }
    }

    /**
     * Adds the changed text links to the update. Links with negative indices are removed,
     * unchanged links are skipped and links without a key get a newly created one.
     */
    public final void updateTextLinks(String node, List<TextReplacement> currentLinks, Map<String, TextReplacement> newLinks,
            ChildrenUpdate update, OnKeyCreateCallback callback) {
        // Each map key is the link's stored key, and an empty key marks a new link. Example: key
        // "" with start 3 and end 8 gets a key from callback.createNewKey() and six field entries.
        // Key "k1" with start -1 is mapped to null and skipped.
        for (Map.Entry<String, TextReplacement> entry : newLinks.entrySet()) {
            final TextReplacement link = entry.getValue();
            String key = entry.getKey();
            if (!key.isEmpty()) {
                if (link.getStart() < 0 || link.getEnd() < 0) {
                    final String linkNode = update.getMapNode(node, key);
                    update.updateMap.put(linkNode, null);
                    continue;
                }
                boolean unchanged = false;
                for (TextReplacement currentLink : currentLinks) {
                    // A link with a key that the callback reports as the same as any current link
                    // adds nothing to the update.
                    if (TL_DISTINCT_CALLBACK.areObjectsTheSame(currentLink, link)) {
                        unchanged = true;
                        break;
                    }
                }
                if (unchanged) {
                    continue;
                }
            } else {
                key = callback.createNewKey();
            }
            // A new link with negative indices is not removed like a keyed one; it reaches this
            // check and throws, as does any link whose start is after its end, e.g. start 9 and
            // end 4.
            if (link.getStart() > link.getEnd() || link.getStart() < 0 || link.getEnd() < 0) {
                throw new IllegalArgumentException("Invalid indices for TextLink! start: " + link.getStart() + " end: " + link.getEnd());
            }
            // Each field goes in as its own path under the link node, not as one nested object, so
            // only these six children are written for that link.
            final Map<String, Object> values = new HashMap<>();
            values.put("key", key);
            values.put("text", link.getText());
            values.put("itemId", link.getItemId());
            values.put("itemType", link.getItemType());
            values.put("start", link.getStart());
            values.put("end", link.getEnd());
            final String linkNode = update.getMapNode(node, key);
            for (Map.Entry<String, Object> value : values.entrySet()) {
                final String valueNode = update.getMapNode(linkNode, value.getKey());
                update.updateMap.put(valueNode, value.getValue());
            }
        }
    }

    /**
     * Joins path segments with '/' and skips empty ones: of("POST").child("").child("k1") gives
     * "POST/k1". A null segment throws NullPointerException at isEmpty.
     */
    public static class ReferencePathBuilder {
        public StringBuilder builder = new StringBuilder();

        public static ReferencePathBuilder of(String root) {
            final ReferencePathBuilder pathBuilder = new ReferencePathBuilder();
            pathBuilder.child(root);
            return pathBuilder;
        }

        public ReferencePathBuilder child(String child) {
            // The separator is added only after a segment already exists, so an empty root from
            // of("") leaves no leading slash.
            if (!child.isEmpty()) {
                if (this.builder.length() != 0) {
                    this.builder.append('/');
                }
                this.builder.append(child);
            }
            return this;
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }

    /**
     * updateTextLinks calls this once for each link with an empty key; a helper such as
     * createCommentTextLinkKey can supply the key.
     */
    public interface OnKeyCreateCallback {
        String createNewKey();
    }

    public static class InvalidProfileException extends Exception {
        /**
         * The value is shown in quotes, so a blank uid shows up as '' in the message. The Void
         * parameter is not used in the message.
         */
        public InvalidProfileException(String profileUid, String field, Object value, Void o) {
            super("Fetched UserProfile from API must be valid. Profile UID: " + profileUid + ", Invalid field: " + field + ",  Value is: '" + value + "'");
        }
    }

    public static class InvalidPostException extends Exception {
        /**
         * Thrown inside getPostTask's continuation, so it comes out as the failure of the returned
         * task and not as a direct throw.
         */
        public InvalidPostException(String postKey, String field, Object value, Void o) {
            super("Fetched Post from API must be valid. PostKey: " + postKey + ", Invalid field: " + field + ",  Value is: '" + value + "'");
        }
    }

    public static class InvalidCommentException extends Exception {
        /**
         * The message names the comment key, the first field that failed, and that field's value.
         */
        public InvalidCommentException(String commentKey, String field, Object value, Void o) {
            super("Fetched Comment from API must be valid. CommentKey: " + commentKey + ", Invalid field: " + field + ",  Value is: '" + value + "'");
        }
    }
}
