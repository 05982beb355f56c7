/*
 * Models a forum post stored at the database path POST/<key> and holds the logic to load it,
 * create it and write changes to it. Firebase maps the stored children to the fields through the
 * public getters and setters, and @Exclude members stay out of the stored data. Changes are
 * gathered in one lazily created Update. The Update records each changed child and mirrors it on a
 * private copy of the post. Its execute fetches a time, stamps createdAt or lastUpdatedAt, and
 * writes the recorded paths plus the creator's user-post entries in one updateChildren call; only
 * on success does it copy that copy back into the post. New posts go through createNewPost, which
 * prepares a keyed copy, validates it, fills an Update with every initial child and then uploads
 * any images.
 */
package com.lanrotro.plantix.forum.backend.post;

import android.location.Location;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.ForumSettings;
import com.lanrotro.plantix.forum.backend.comment.Comment;
import com.lanrotro.plantix.forum.backend.comment.RichComment;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnChangedListener;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.pictures.PostPictures;
import com.lanrotro.plantix.forum.backend.servertime.ServerTimeQuery;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.LocationHelper;
import com.lanrotro.plantix.util.RouteUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Listenable is met by cloneThis, getDBReference and fromSnapshot, each of which works from the
 * post's current key.
 */
public class Post implements OnChangedListener.Listenable<Post> {
    /**
     * Top-level node for all posts; a single post lives at REFERENCE/key, as getReferencesString
     * builds it.
     */
    public static final String REFERENCE = "POST";
    public static final String CHILD_DELETED = "deleted";
    public static final String CHILD_MAIN_LANGUAGE = "mainLanguage";
    public static final String CHILD_COMMENT_COUNT = "commentCount";
    public static final String CHILD_COMMENTS = "comments";
    private static final PLogger LOG = PLogger.forClass(Post.class);
    /**
     * The CHILD_ values match the property names taken from the getters (title for getTitle and so
     * on), so a child written by an Update setter maps back onto the same field when a snapshot is
     * converted.
     */
    private static final String CHILD_USER_RANK_CREATION = "userRankAtCreation";
    private static final String CHILD_WAS_EXPERT_CREATION = "wasExpertAtCreation";
    private static final String CHILD_IMAGE_URL_THUMB = "imageUrlThumb";
    private static final String CHILD_CREATED_AT = "createdAt";
    private static final String CHILD_LINK_EXTERN = "linkExtern";
    private static final String CHILD_LINK_INTERN = "linkIntern";
    private static final String CHILD_CREATOR = "creator";
    private static final String CHILD_TITLE = "title";
    private static final String CHILD_TEXT = "text";
    private static final String CHILD_LANGUAGES = "languages";

    /**
     * Still written by Update.setRegion, including once for every newly created post.
     */
    @Deprecated
    private static final String CHILD_REGION = "region";
    private static final String CHILD_LAST_UPDATED_AT = "lastUpdatedAt";
    private static final String CHILD_TAGS = "tags";
    private static final String CHILD_PARENT_FEED = "parentFeed";
    /**
     * Written again on every getUpdateMap call together with parentFeed and creator.
     */
    @Deprecated private static final String CHILD_PARENT_GROUP = "parentGroup";
    static final String CHILD_DOWNVOTE_COUNT = "downvoteCount";
    static final String CHILD_LAST_COMMENT_USER = "lastCommentUser";
    /**
     * The four location children are written only by Update.setLocation, which createNewPost feeds
     * with the device location.
     */
    private static final String CHILD_LO_PROVIDER = "locationProvider";
    private static final String CHILD_LON = "longitude";
    private static final String CHILD_LAT = "latitude";
    private static final String CHILD_LO_ACCURACY = "locationAccuracy";

    static final String CHILD_UPVOTE_COUNT = "upvoteCount";

    /**
     * Pending batch of changes. update() creates it, and from() and Update.clearUpdate reset it to
     * null, so the next update() starts an empty batch.
     */
    private Update update;

    /**
     * Resolved feed type, cached by setParentFeed and copied by from(). initNewPost rejects a post
     * where it is still null, so setParentFeed must be called on a post before it is created.
     */
    private FeedType feedType;
    private boolean deleted;

    private String key = "";
    private String creator = "";
    private String title = "";
    private String text = "";
    private String imageUrlThumb = "";
    @Deprecated
    private String region = "";
    /**
     * -1 until Update.setUserRank stores the creator's rank at creation time.
     */
    private Double userRankAtCreation = -1D;
    private boolean wasExpertAtCreation = false;

    private String linkIntern = "";
    @Deprecated
    private String linkExtern = "";
    /**
     * -1 until the first write. Update.execute stamps it with the queried time.
     */
    private long lastUpdatedAt = -1;

    /**
     * Each tag key maps to itself, as addTag and setTags show, so keys and values hold the same
     * set.
     */
    private Map<String, String> tags = new HashMap<>();

    private String parentFeed = "";

    @Deprecated
    private String parentGroup = "";
    /**
     * Any value <= 0 makes Update.execute treat the write as a creation and call setCreatedAt.
     */
    private long createdAt = -1;
    private int upvoteCount = 0;
    private int downvoteCount = 0;
    private int commentCount = 0;

    /**
     * The location fields stay 0 or empty until Update.setLocation fills them at creation.
     */
    private Double longitude = 0D;
    private Double latitude = 0D;
    private Double locationAccuracy = 0D;
    private String locationProvider = "";
    /**
     * Maps a language code to a flag. initNewPost marks the creator's primary language true and
     * any other language of the creator false.
     */
    private Map<String, Boolean> languages = new HashMap<>();
    private String mainLanguage = "";
    /**
     * Maps comment key to creator uid. Both top-level comments and sub comments go here, as
     * removeComment shows; addComment keeps commentCount equal to its size.
     */
    private Map<String, String> comments = new HashMap<>();
    private String lastCommentUser = "";

    public String getCreator() {
        return creator;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrlThumb() {
        return imageUrlThumb;
    }

    public String getRegion() {
        return region;
    }

    public String getLinkIntern() {
        return linkIntern;
    }

    public String getLinkExtern() {
        return linkExtern;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    public int getDownvoteCount() {
        return downvoteCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the live map, so changes by the caller alter this post's local state but are never
     * written by themselves.
     */
    public Map<String, String> getComments() {return comments;}

    public Map<String, Boolean> getLanguages() {
        return LOG.t("getLanguages()", languages);
    }

    public String getMainLanguage() {
        return LOG.t("getMainLanguage()", mainLanguage);
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLocationAccuracy() {
        return locationAccuracy;
    }

    public String getLocationProvider() {
        return locationProvider;
    }

    public  String getLastCommentUser() {return lastCommentUser;}

    public boolean getWasExpertAtCreation() {
        return LOG.t("getWasExpertAtCreation()", wasExpertAtCreation);
    }

    public Map<String, String> getTags() {
        return tags;
    }

    /**
     * Passes the tag keys (values equal keys here) to Tag.Loader; the loaded tags reach the
     * listener.
     */
    public void loadTags(final OnLoadCompleteListener<List<Tag>> listener) {
        LOG.t("loadTags()");
        Tag.Loader.getInstance().loadTagsByKey(tags.values(), listener);
    }

    /**
     * Changes only the local map. Nothing is stored until the keys reach an Update through
     * addNewTagCollection, as createNewPost does with tags.keySet().
     */
    public void addTag(String tagKey) {
        tags.put(LOG.t("followTag()", tagKey), tagKey);
    }

    /**
     * Does not add tags to firebase instantly!
     */
    @Exclude
    public void setTags(Collection<String> tagKeys) {
        // Adds to the existing tags and never removes any; a key that is already present collapses
        // into the same entry.
        LOG.t("setTags()", tagKeys);
        for(String tag : tagKeys) {
            tags.put(tag, tag);
        }
    }

    public String getParentFeed() {
        return parentFeed;
    }

    /**
     * Uses the cached type when present; otherwise it resolves parentFeed again on each call, for
     * example on a post whose feedType was never set.
     */
    @Exclude
    public FeedType getParentFeedType() {
        return feedType != null ? LOG.t("getParentFeedType()",  feedType) :
                LOG.t("getParentFeedType()", FeedType.fromKey(parentFeed));
    }

    public String getParentGroup() {
        return parentGroup;
    }

    public Double getUserRankAtCreation() {
        return userRankAtCreation;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Trims outer whitespace; Update.setTitle trims too, so a stored title never starts or ends
     * with spaces.
     */
    public void setTitle(String title) {
        this.title = title.trim();
    }

    public void setText(String text) {
        this.text = text.trim();
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setLinkIntern(String linkIntern) {
        this.linkIntern = linkIntern;
    }

    public void setLinkExtern(String linkExtern) {
        this.linkExtern = linkExtern;
    }

    /**
     * Stores the resolved type's key rather than the raw argument, so parentFeed and feedType
     * always describe the same feed after this call.
     */
    public void setParentFeed(String parentFeed) {
        this.feedType = FeedType.fromKey(parentFeed);
        this.parentFeed = feedType.key;
    }

    public void setUpvoteCount(int upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    /**
     * Keeps the given map itself rather than a copy, so later changes by the caller show in this
     * post. from() instead copies entry by entry.
     */
    public void setComments(Map<String, String> comments) {
        this.comments = comments;
    }

    public void setDownvoteCount(int downvoteCount) {
        this.downvoteCount = downvoteCount;
    }

    public boolean isDeleted() {return deleted; }
    public void setDeleted(boolean deleted) {this.deleted = deleted;}

    /**
     * Count follows map size, so a repeated comment key leaves it unchanged. Example: two comments
     * plus a new key gives 3, and the same key again stays 3. Only the local post changes here.
     */
    void addComment(final Comment comment, boolean setLastCommentUser) {
        LOG.t("addComment()", comment);
        comments.put(comment.getKey(), comment.getCreator());
        commentCount = comments.size();
        if(setLastCommentUser)
            lastCommentUser = comment.getCreator();
    }

    /**
     * The key must be set before update() is first called, because Update passes this path to its
     * superclass once, in its constructor.
     */
    @Exclude
    private String getReferencesString() {
        return REFERENCE + "/" + key;
    }

    /**
     * Every call returns the same Update until it is cleared or from() runs. This lets separate
     * chained calls add to one batch.
     */
    public Update update() {
        if(update == null) {
            update = new Update();
        }
        return update;
    }

    /**
     * Don't use this. This is just a Getter for the Firebase internals.
     */
    @Exclude
    public String getKey() {
        return LOG.t("getKey()", key);
    }

    /**
     * Don't use this. This is just a Setter for the Firebase internals.
     */
    @Deprecated
    public void setKey(String key) {
        LOG.w("setKey() " + key + ",  - is this realy intended?");
        this.key = key;
    }

    /**
     * Returns a separate Post built by clone(); that copy has no pending Update.
     */
    @Override
    @NonNull
    public Post cloneThis() {
        LOG.t("cloneThis()");
        return clone(this);
    }

    /**
     * Checks run in a fixed order and only the first missing member is reported. Example: a post
     * with a key and creator but title "  " fails as "Post has no title", because title and text
     * are trimmed before the empty check.
     */
    public boolean isValid(boolean throwException) {
        LOG.t("isValid() , throwException=" + throwException);
        boolean valid = false;
        if(key == null || key.isEmpty()) {
            showMissingMemberError("key", throwException);
        } else if(creator == null || creator.isEmpty()) {
            showMissingMemberError("creator uid", throwException);
        } else if(title == null || title.trim().isEmpty()) {
            showMissingMemberError("title", throwException);
        } else if(text == null || text.trim().isEmpty()) {
            showMissingMemberError("text", throwException);
        } else if(parentFeed == null || parentFeed.isEmpty()) {
            showMissingMemberError("parent", throwException);
        } else {
            LOG.d("post is valid");
            valid = true;
        }
        return valid;
    }

    /**
     * Always logs the message; it throws only when asked, otherwise isValid just returns false.
     */
    private void showMissingMemberError(String missingMember, boolean throwException) {
        String errorMessage = "Post has no " + missingMember;
        LOG.w(errorMessage);
        if(throwException) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Copies every scalar field, refills this post's own maps from the source maps, and drops any
     * pending Update. Returns this so it can follow a constructor, as clone() does.
     */
    public Post from(Post post) {
        LOG.t("from()", post);
        this.key = post.key;
        this.creator = post.creator;
        this.title = post.title;
        this.text = post.text;
        this.imageUrlThumb = post.imageUrlThumb;
        this.region = post.region;
        this.userRankAtCreation = post.userRankAtCreation;
        this.linkIntern = post.linkIntern;
        this.linkExtern = post.linkExtern;
        this.lastUpdatedAt = post.lastUpdatedAt;
        this.parentFeed = post.parentFeed;
        this.parentGroup = post.parentGroup;
        this.createdAt = post.createdAt;
        this.wasExpertAtCreation = post.wasExpertAtCreation;
        this.upvoteCount = post.upvoteCount;
        this.downvoteCount = post.downvoteCount;
        this.commentCount = post.commentCount;
        this.lastCommentUser = post.lastCommentUser;
        this.longitude = post.longitude;
        this.latitude = post.latitude;
        this.locationAccuracy = post.locationAccuracy;
        this.locationProvider = post.locationProvider;
        this.mainLanguage = post.mainLanguage;
        this.feedType = post.feedType;
        this.deleted = post.deleted;
        this.languages.clear();
        this.languages.putAll(post.languages);
        this.comments.clear();
        this.comments.putAll(post.comments);
        this.tags.clear();
        this.tags.putAll(post.tags);
        this.update = null;
        return this;
    }


    @Override
    public String toString() {
        return "Post{" +
                "key='" + key + '\'' +
                ", creator='" + creator + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", imageUrlThumb='" + imageUrlThumb + '\'' +
                ", region='" + region + '\'' +
                ", userRankAtCreation=" + userRankAtCreation +
                ", wasExpertAtCreation=" + wasExpertAtCreation +
                ", linkIntern='" + linkIntern + '\'' +
                ", linkExtern='" + linkExtern + '\'' +
                ", lastUpdatedAt=" + lastUpdatedAt +
                ", tags=" + tags +
                ", parentFeed='" + parentFeed + '\'' +
                ", parentGroup='" + parentGroup + '\'' +
                ", createdAt=" + createdAt +
                ", upvoteCount=" + upvoteCount +
                ", downvoteCount=" + downvoteCount +
                ", commentCount=" + commentCount +
                ", comments=" + comments +
                ", languages=" + languages +
                ", mainLanguage=" + mainLanguage +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", locationAccuracy=" + locationAccuracy +
                ", locationProvider=" + locationProvider +
                ", deleted=" + deleted +
                '}';
    }

    /**
     * Two posts with the same key are equal whatever their other fields hold. Since from() and
     * setKey change the key, a post should not be changed that way while it sits in a hash-based
     * collection.
     */
    @Override
    public boolean equals(Object o) {
        // primitive comparisons are cheap, let them happen first
        return this == o ||
                o != null &&
                        getClass() == o.getClass() &&
                        key.equals(((Post) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    /**
     * Builds a fresh Post and copies all state into it through from().
     */
    public static Post clone(Post post) {
        LOG.t("clone()", post);
        return new Post().from(post);
    }

    /**
     * This post itself is not written; a keyed copy is. On success this post takes over the copy's
     * state (new key, creator, times). The listener gets false if the write fails. Validation
     * errors are thrown at once as IllegalArgumentException.
     */
    public void createNew(
            final UserProfile forProfile,
            final List<Uri> imageUris,
            final OnCompleteListener<Boolean> listener) throws IllegalArgumentException {
        LOG.t("createNew()");
        createNewPost(this, forProfile, imageUris, new OnCompleteListener<Post>() {
            @Override
            public void onComplete(Post newPost) {
                boolean isSuccess = newPost != null;
                LOG.d("createNew.onComplete.isSuccess= " + isSuccess);
                if(isSuccess) {
                    from(newPost);
                }
                listener.onComplete(isSuccess);
            }
        });
    }

    /**
     * Validation runs before anything is written. The post is written next, images are uploaded
     * only after that succeeds, and the listener receives the stored post or null.
     */
    public static void createNewPost(
            final Post post,
            final UserProfile forProfile,
            final List<Uri> imageUris,
            final OnCompleteListener<Post> listener) throws IllegalArgumentException {
        LOG.t("createNewPost()");
        LOG.d("copy post");
        // Works on a copy with a fresh key, creator and languages, so the caller's post keeps its
        // own state.
        final Post toCreate = initNewPost(post, forProfile);
        // Throws before any Update is built, so an invalid post writes nothing.
        toCreate.isValid(true);
        // Clearing the Update's copy of the tags makes every tag look new. Example: tags {x, y}
        // leave the copy empty, newTagSet becomes {x, y}, and addNewTagsToKeySet writes both.
        toCreate.update()
                .clone.tags.clear();

        // Writes each initial child in one batch. Counts are reset to 0 and lastCommentUser to
        // empty whatever the source post held. setLocation reads the location object directly, so
        // LocationHelper must return one.
        toCreate.update()
                .addNewTagCollection(toCreate.tags.keySet())
                .setLocation(LocationHelper.getInstance().getLocation())
                .setTitle(toCreate.title)
                .setText(toCreate.text)
                .setLastCommentUser("")
                .setCommentCount(0)
                .setUpvoteCount(0)
                .setDownvoteCount(0)
                .setUserRank(forProfile.get_rank())
                .setLinkIntern(toCreate.linkIntern)
                .setLinkExtern(toCreate.linkExtern)
                .setRegion(toCreate.region)
                .setLanguages(toCreate.languages)
                .setMainLanguage(toCreate.mainLanguage)
                .execute(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean postUploadSucessful) {
                        LOG.d("createNewPost.update.execute.success = " + postUploadSucessful);
                        if(postUploadSucessful) {
                            // Images are uploaded only once the post node exists, and the stored
                            // post is handed to PostPictures.upload.
                            if(!imageUris.isEmpty()) {
                                LOG.d("Post created, now upload images.");
                                PostPictures.upload(toCreate, imageUris, new OnCompleteListener<Boolean>() {
                                    @Override
                                    public void onComplete(Boolean result) {
                                        LOG.d("createNewPost.PostPictures.upload.success = " + result);
                                        if (result) {
                                            LOG.d("Upload of images AND post successful!");
                                        } else {
                                            LOG.e("Upload of images for post failed.");
                                        }
                                        // Reports the post even if the image upload failed,
                                        // because the post itself is already stored.
                                        listener.onComplete(toCreate);
                                    }
                                });
                            } else {
                                LOG.v("No images for this post. The upload is done.");
                                listener.onComplete(toCreate);
                            }
                        } else {
                            LOG.e("Post upload failed. Post: " + String.valueOf(toCreate));
                            // null tells the caller that the post write itself failed.
                            listener.onComplete(null);
                        }
                    }
                });
    }

    /**
     * Order matters here: key and creator are assigned before the copy's first update() call, so
     * the Update path and the UserPosts entry use them.
     */
    @NonNull
    private static Post initNewPost(Post post, UserProfile userProfile) {
        LOG.t("initNewPost()");
        final Post toCreate = post.cloneThis();
        toCreate.key = FirebaseDB.createKey(REFERENCE);
        toCreate.creator = IUserManager.Factory.getUniquePlantixUserId().get();

        // feedType is null when setParentFeed was never called on the source post.
        if(toCreate.feedType == null) {
            throw new IllegalArgumentException("Can't create post. Missing FeedType: " + post);
        }
        // GLOBAL posts get the main language "en", MY_COMMUNITY posts get the creator's profile
        // language, and any other feed type is rejected.
        switch (toCreate.feedType) {
            case GLOBAL: toCreate.mainLanguage = "en"; break;
            case MY_COMMUNITY: toCreate.mainLanguage = userProfile.getLanguage(); break;
            default: throw new IllegalArgumentException(
                    "Can't create post. Unknown feedtype: " + toCreate.feedType);
        }
        // Additional languages are stored as false before the primary language is stored as true.
        // If the primary language is also listed as additional, it ends up true.
        for(String lang : userProfile.getAdditionalLanguages().keySet()) {
            toCreate.languages.put(lang, false);
        }
        // Example: primary "hi" with additional {"en", "hi"} yields {"en": false, "hi": true}.
        // Entries already in the copied languages map stay as well.
        toCreate.languages.put(userProfile.getLanguage(), true);
        return toCreate;
    }

    /**
     * A new PostTransaction object is created on each call.
     */
    @Exclude
    public PostTransaction getTransaction() {
        return new PostTransaction(this);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Resolves POST/<key> at call time, so it follows key changes made by from().
     */
    @Exclude
    @Override
    @NonNull
    public DatabaseReference getDBReference() {
        return FirebaseDB.getReference(getReferencesString());
    }

    /**
     * Accepts only a snapshot whose key equals this post's key. Otherwise it returns null and
     * leaves this post unchanged; on a match it refreshes this post in place and returns it.
     */
    @Exclude
    @Nullable
    @Override
    public Post fromSnapshot(DataSnapshot snapshot) {
        Post post = buildPostFromSnapshot(snapshot, key);
        if(post != null) {
            from(post);
            return this;
        }
        return null;
    }

    /**
     * Batch of changes for one post. Each setter records a child through the AbstractNodeUpdate
     * helpers and mirrors the value on clone, so clone shows the post as it will be after the
     * write.
     */
    public class Update extends AbstractNodeUpdate<Boolean> {
        /**
         * The full desired tag set, gathered across calls and only applied to the recorded
         * children inside getUpdateMap.
         */
        private Set<String> newTagSet = new HashSet<>();
        /**
         * Field initializers run before the constructor body, so clone and userPosts reflect the
         * outer post as it was when update() was called.
         */
        private Post clone = cloneThis();
        /**
         * Bound to the creator uid at construction time, so creator must be set before the first
         * update() call.
         */
        private UserPosts userPosts = new UserPosts(creator);

        /**
         * Makes sure the copy carries the outer post's feed, group, creator and expert flag, which
         * the writes depend on.
         */
        private Update() {
            super(Post.this.getReferencesString());
            clone.parentFeed = Post.this.parentFeed;
            clone.parentGroup = Post.this.parentGroup;
            clone.creator = Post.this.creator;
            clone.wasExpertAtCreation = Post.this.wasExpertAtCreation;
        }

        /**
         * Called only from execute when the copy has no creation time. It also sets lastUpdatedAt
         * to the same value and adds the post with that time to the creator's user posts.
         */
        private Update setCreatedAt(long createdAt) {
            add(CHILD_CREATED_AT, createdAt);
            clone.createdAt = createdAt;
            setLastUpdatedAt(createdAt);
            userPosts.update().addPost(Post.this.key, createdAt);
            return this;
        }

        private Update setLastUpdatedAt(long updatedAt) {
            add(CHILD_LAST_UPDATED_AT, updatedAt);
            clone.lastUpdatedAt = updatedAt;
            return this;
        }

        /**
         * Writes comments/<key> = creator but not commentCount; callers must set the count
         * themselves.
         */
        Update addComment(final Comment comment) {
            addInMap(CHILD_COMMENTS,
                    comment.getKey(),
                    comment.getCreator());
            clone.comments.put(comment.getKey(), comment.getCreator());
            return this;
        }

        /**
         * Adds to the set rather than replacing it, so several calls combine into one desired tag
         * set.
         */
        public Update addNewTagCollection(Collection<String> newTagKeysCollection){
            for(String tagKey : newTagKeysCollection) {
                newTagSet.add(tagKey);
            }
            return this;
        }

        /**
         * Removes each tag the copy currently holds. Keys already in newTagSet are still added
         * later by getUpdateMap, because the copy is then empty.
         */
        public Update removeAllTags() {
            for(String tagKey : clone.getTags().keySet()) {
                removeInMap(CHILD_TAGS, tagKey);
            }
            clone.tags.clear();
            return this;
        }

        /**
         * An empty newTagSet leaves tags untouched, so passing no tags cannot clear them;
         * removeAllTags does that. Example: copy tags {a, b} with newTagSet {b, c} writes c,
         * removes a and leaves {b, c}.
         */
        private Update updateTags() {
            if(!newTagSet.isEmpty()) {
                addNewTagsToKeySet();
                removeTagsNotInKeySet();
            }
            return this;
        }

        private Update setLastCommentUser(String user) {
            add(CHILD_LAST_COMMENT_USER, user);
            clone.lastCommentUser = user;
            return this;
        }

        /**
         * Adds only keys the copy lacks, so tags already present are not written again.
         */
        private void addNewTagsToKeySet() {
            for(String tagKey : newTagSet) {
                if (!clone.tags.containsKey(tagKey)) {
                    LOG.d("update found new tag!");
                    addInMap(CHILD_TAGS, tagKey, tagKey);
                    clone.tags.put(tagKey, tagKey);
                }
            }
        }

        /**
         * Removal goes through the iterator because removing from the map during the loop would
         * throw ConcurrentModificationException.
         */
        private void removeTagsNotInKeySet() {
            Iterator<Map.Entry<String, String>> entryIterator = clone.tags.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, String> oldTagKeyEntry = entryIterator.next();
                String tagKey = oldTagKeyEntry.getKey();
                if (!newTagSet.contains(tagKey)) {
                    removeInMap(CHILD_TAGS, tagKey);
                    entryIterator.remove();
                }
            }
        }

        /**
         * Sets an absolute value rather than incrementing; the count must be computed before the
         * call.
         */
        Update setUpvoteCount(int count) {
            add(CHILD_UPVOTE_COUNT, count);
            clone.upvoteCount = count;
            return this;
        }

        Update setDownvoteCount(int count) {
            add(CHILD_DOWNVOTE_COUNT, count);
            clone.downvoteCount = count;
            return this;
        }

        private Update setCommentCount(int count) {
            add(CHILD_COMMENT_COUNT, count);
            clone.commentCount = count;
            return this;
        }

        public Update setLinkExtern(String linkExtern) {
            add(CHILD_LINK_EXTERN, linkExtern);
            clone.linkExtern = linkExtern;
            return this;
        }

        public Update setLinkIntern(String linkIntern) {
            add(CHILD_LINK_INTERN, linkIntern);
            clone.linkIntern = linkIntern;
            return this;
        }

        /**
         * Marks the node with a flag instead of deleting it, and in the same write removes the
         * post from the creator's user posts.
         */
        public Update setDeleted() {
            add(CHILD_DELETED, true);
            clone.deleted = true;
            userPosts.update().removePost(Post.this.key);
            return this;
        }

        /**
         * Example: with an expert rank of 50, a user rank of 50 sets the expert flag because the
         * test is <=. A rank of 49 writes no flag and the copy keeps its current value.
         */
        private Update setUserRank(double userRank) {
            add(CHILD_USER_RANK_CREATION, userRank);
            clone.userRankAtCreation = userRank;
            ForumSettings prefs = ForumSettings.fromPreference();
            final double expertRank = prefs.getExpertRank();
            if(expertRank <= userRank) {
                LOG.i("post creator is expert!");
                clone.wasExpertAtCreation = true;
                add(CHILD_WAS_EXPERT_CREATION, true);
            }
            return this;
        }

        public Update setRegion(String regionKey) {
            add(CHILD_REGION, regionKey);
            clone.region = regionKey;
            return this;
        }

        /**
         * Merges into the stored language map; languages not in the argument keep their stored
         * entries.
         */
        private Update setLanguages(final Map<String, Boolean> languages) {
            for(Map.Entry<String, Boolean> entry : languages.entrySet()) {
                addInMap(CHILD_LANGUAGES, entry.getKey(), entry.getValue());
                clone.languages.put(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Update setText(String text) {
            String trimmedText = text.trim();
            add(CHILD_TEXT, trimmedText);
            clone.text = trimmedText;
            return this;
        }

        public Update setTitle(String title) {
            String trimmedTitle = title.trim();
            add(CHILD_TITLE, trimmedTitle);
            clone.title = trimmedTitle;
            return this;
        }

        /**
         * Stores the thumbnail-scale URL of the image.
         */
        public Update setImageUrlThumb(Image image) {
            return setImageUrlThumb(image.getURLFor(Scale.THUMB));
        }

        public Update setImageUrlThumb(String imageUrlThumb) {
            add(CHILD_IMAGE_URL_THUMB, imageUrlThumb);
            clone.imageUrlThumb = imageUrlThumb;
            return this;
        }

        /**
         * The accuracy is a float and is widened to double on the copy; the recorded child keeps
         * the float.
         */
        private Update setLocation(Location location) {
            add(CHILD_LON, location.getLongitude());
            add(CHILD_LAT, location.getLatitude());
            add(CHILD_LO_ACCURACY, location.getAccuracy());
            add(CHILD_LO_PROVIDER, location.getProvider());
            clone.longitude = location.getLongitude();
            clone.latitude = location.getLatitude();
            clone.locationAccuracy = (double) location.getAccuracy();
            clone.locationProvider = location.getProvider();
            return this;
        }

        /**
         * Tag changes only become recorded children inside getUpdateMap, so a pending tag set must
         * count as content on its own.
         */
        @Override
        public boolean hasContent() {
            return super.hasContent() || !newTagSet.isEmpty();
        }

        /**
         * parentFeed, parentGroup and creator are read from the outer post and recorded on every
         * call. The user-post changes are merged in so that both go out in one updateChildren
         * call.
         */
        @Override
        public Map<String, Object> getUpdateMap() {
            add(CHILD_PARENT_FEED, parentFeed);
            add(CHILD_PARENT_GROUP, parentGroup);
            add(CHILD_CREATOR, creator);
            updateTags();
            Map<String, Object> updateMap = super.getUpdateMap();
            updateMap.putAll(userPosts.update().getUpdateMap());
            return updateMap;
        }

        /**
         * The key check and validation throw at once. The write waits for the time query, and that
         * time becomes createdAt for a new post (createdAt -1) or lastUpdatedAt for an existing
         * one.
         */
        @Override
        public void execute(@Nullable final OnCompleteListener<Boolean> onCompleteListener) {
            super.execute(onCompleteListener);

            if(Post.this.key == null || Post.this.key.isEmpty()) {
                throw new FirebaseException("Can't update post with null key!");
            }

            clone.isValid(true);
            final ServerTimeQuery serverTimeQuery = new ServerTimeQuery();
            serverTimeQuery.execute(new ServerTimeQuery.OnTimeCallback() {
                @Override
                public void onTimeAquired(long time, boolean isFromServer) {
                    LOG.d("Post will get created now at: " + time);
                    if (clone.createdAt <= 0) {
                        setCreatedAt(time);
                    } else {
                        setLastUpdatedAt(time);
                    }
                    executeUpdate(onCompleteListener);
                }
            });
        }

        /**
         * Writes at the database root. On success the copy is copied into the outer post before
         * clearUpdate discards it. clearUpdate also runs on failure, so failed changes are dropped
         * and a new update() is needed to retry.
         */
        private void executeUpdate(
                @Nullable final OnCompleteListener<Boolean> onCompleteListener) {
            LOG.i("Will now update post: " + String.valueOf(clone));
            FirebaseDB.getReference()
                         .updateChildren(getUpdateMap())
                         .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                             @Override
                             public void onComplete(@NonNull Task<Void> task) {
                                 final boolean isSuccess = task.isSuccessful();
                                 LOG.d("execute.isSuccessful= " + isSuccess);
                                 if (isSuccess) {
                                     Post.this.from(clone);
                                 }
                                 clearUpdate();
                                 if (onCompleteListener != null) {
                                     onCompleteListener.onComplete(isSuccess);
                                 }
                             }
                         });
        }

        /**
         * Applies the changes locally only. from() also detaches this Update from the post, but
         * this object keeps its recorded children.
         */
        @Override
        public void applyChangesWithoutExecute() {
            Post.this.from(clone);
        }

        /**
         * Afterwards clone is null, so this Update's setters can no longer be used; update()
         * builds a fresh one.
         */
        @Override
        public void clearUpdate() {
            super.clearUpdate();
            Post.this.update = null;
            userPosts.update().clearUpdate();
            clone = null;
        }

        private Update setMainLanguage(String mainLanguage) {
            add(CHILD_MAIN_LANGUAGE, mainLanguage);
            clone.mainLanguage = mainLanguage;
            return this;
        }

        /**
         * Example: parent p with sub comments s1 and s2 removes comments/p, comments/s1 and
         * comments/s2. commentCount is not changed here.
         */
        public Update removeComment(RichComment parentComment) {
            if(!parentComment.isComment()) {
                throw new IllegalArgumentException("Only parent comments accepted! ");
            }
            String parentCommentKey = parentComment.getKey();
            remove(CHILD_COMMENTS + "/" + parentCommentKey);
            clone.comments.remove(parentCommentKey);
            for(Comment subComment : parentComment.getSubComments()) {
                removeSubComment(subComment);
            }
            return this;
        }

        public Update removeSubComment(Comment subComment) {
            String key = subComment.getKey();
            remove(CHILD_COMMENTS + "/" + key);
            clone.comments.remove(key);
            return this;
        }
    }

    /**
     * Reads the node once and does not keep listening afterwards.
     */
    public static void loadForKey(final String key,
                                  final OnLoadCompleteListener<Post> listener) {
        LOG.t("loadForKey()", key);
        FirebaseDB.getReference(REFERENCE)
                .child(key)
                .addListenerForSingleValueEvent(getValueEventListener(key, listener));
    }

    private static ValueEventListener getValueEventListener(final String key, final OnLoadCompleteListener<Post> listener) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.t("loadForKey().onDataChanged");
                Post post = buildPostFromSnapshot(dataSnapshot, key);
                if(post != null) {
                    listener.onLoadComplete(post, null);
                } else {
                    // A key with no stored post gives a null value, so the listener receives an
                    // UNKNOWN failure that includes the current route.
                    listener.onLoadComplete(null, new LoadException(
                            "[Route: '" + RouteUtil.getRoute() + "']" +
                                    " No Post found with key: " + key
                            , LoadException.Failure.UNKNOWN));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onLoadComplete(null,
                        new LoadException(
                                databaseError.toException(),
                                LoadException.Failure.CANCELLED));
            }
        };
    }

    /**
     * Returns null if the snapshot belongs to another node, if it holds no value, or if conversion
     * throws.
     */
    private static Post buildPostFromSnapshot(DataSnapshot dataSnapshot, String key) {
        Post post = null;
        try {
            if(dataSnapshot.getKey().equals(key)) {
                LOG.d("found post with key: " + key);
                post = dataSnapshot.getValue(Post.class);
                if(post != null) {
                    // The key getter is excluded from the stored children, so the key is restored
                    // from the snapshot's own key.
                    post.key = dataSnapshot.getKey();
                }

            } else {
                LOG.e("found post with diff key: " + dataSnapshot.getKey());
            }
        } catch (Exception e) {
            IllegalArgumentException ie = new IllegalArgumentException(
                    "Could not convert snapshot to post. snap: " + dataSnapshot.toString(), e);
            FirebaseException.printAndReport(ie);
        }
        return post;
    }
}
