/*
 * Models a forum comment stored under the "COMMENT" node of a Firebase database, read back by the
 * Firebase mapper through its no-argument constructor and public getters. A new comment starts
 * from getForPost or getForComment, gets its text and links set, and createNew works on a clone:
 * it assigns a generated key, the creator and languages, then writes it through the inner Update.
 * Update collects changes for COMMENT/key and mirrors them into a private copy. It merges in the
 * pending changes of the creator's UserComment index and of the parent post and comment, and sends
 * everything in one updateChildren call. On success the copy is applied back with from, and for a
 * new comment the parent post's transaction and then the parent comment's transaction record it.
 */
package com.lanrotro.plantix.forum.backend.comment;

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
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnChangedListener;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.pictures.CommentsPictures;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.servertime.ServerTimeQuery;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.firebase.user.PlantixUID;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.LocationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Equality and hash code use only the key, while compareTo uses only createdAt, so ordering and
 * equality disagree. For example, two unsaved comments with the default empty key are equal but
 * may still sort apart.
 */
@SuppressWarnings("WeakerAccess")
public class Comment implements OnChangedListener.Listenable<Comment>, Comparable<Comment> {
    /**
     * Child names of a comment node; each matches a getter name, so values that Update writes
     * under these names are read back into the same fields by getValue(Comment.class).
     */
    static final String CHILD_PARENT_POST = "parentPost";
    static final String CHILD_PARENT_COMMENT = "parentComment";
    static final String CHILD_SUB_COMMENT_MAP = "subCommentMap";
    static final String CHILD_LAST_SUB_COMMENT_USER = "lastSubCommentUser";
    static final String CHILD_UPVOTE_COUNT = "upvoteCount";
    static final String CHILD_SUB_COMMENT_COUNT = "subCommentCount";
    /**
     * Root node of all comments; each comment lives at COMMENT/<key>, and new keys are generated
     * under this node.
     */
    public static final String REFERENCE = "COMMENT";
    private static final String CHILD_CREATOR = "creator";
    private static final String CHILD_TEXT = "text";
    private static final String CHILD_IMAGE_URL_FULL = "imageUrlFull";
    private static final String CHILD_LANGUAGES = "languages";
    private static final String CHILD_MAIN_LANGUAGE = "mainLanguage";
    private static final String CHILD_CREATED_AT = "createdAt";
    private static final String CHILD_LAST_UPDATED_AT = "lastUpdatedAt";
    private static final String CHILD_INTERN_LINK = "linkIntern";
    private static final String CHILD_EXTERN_LINK = "linkExtern";
    private static final String CHILD_LO_PROVIDER = "locationProvider";
    private static final String CHILD_LO_ACCURACY = "locationAccuracy";
    private static final String CHILD_LON = "longitude";
    private static final String CHILD_LAT = "latitude";
    private static final PLogger LOG = PLogger.forClass(Comment.class);
    /**
     * The key is the node name, not a stored child, since getKey is excluded from mapping;
     * fromSnapshot sets it after loading, and equals and hashCode depend on it.
     */
    private String key = "";
    private String parentPost = "";
    private String parentComment = "";
    private String creator = "";
    private String text = "";
    private String imageUrlFull = "";
    private String linkIntern = "";
    private String linkExtern = "";
    private long lastUpdatedAt = 0;
    /**
     * Zero means the comment has never been stored: Update.execute takes createdAt == 0 as the
     * sign of a new comment and then stamps it with the server time.
     */
    private long createdAt = 0;
    /**
     * Language code to flag; initNewComment writes true only for the creator's main language and
     * false for the additional ones.
     */
    private Map<String,Boolean> languages = new HashMap<>();
    private String mainLanguage = "";
    /**
     * Maps each sub comment key to its creator's uid; addComment keeps subCommentCount equal to
     * this map's size.
     */
    private Map<String, String> subCommentMap = new HashMap<>();
    private String lastSubCommentUser = "";
    private int subCommentCount = 0;
    private int upvoteCount = 0;
    private Double longitude = 0D;
    private Double latitude = 0D;
    private Double locationAccuracy = 0D;
    private String locationProvider = "";
    /**
     * Created lazily by update() and set back to null by discardUpdate, so the next update()
     * starts from a fresh copy of the current state.
     */
    private Update update;
    @Deprecated
    private List<Comment> subComments = new ArrayList<>();
    /**
     * The parent instances are kept only in memory, with no getters, so they are not stored; they
     * are set by the factory methods and by from, and a comment loaded with loadForKey has both as
     * null.
     */
    private Post forPost;
    private Comment forComment;

    /**
     * Required by dataSnapshot.getValue(Comment.class), which builds the instance and then fills
     * it through the mapper.
     */
    public Comment() {
    }

    private Comment(String key) {
        this.key = key;
    }

    /**
     * Keeps both the post key, which gets stored, and the post instance, which initNewComment
     * requires and whose transaction records the comment once it is created.
     */
    public static Comment getForPost(Post parentPost){
        LOG.t("getForPost()", parentPost);
        Comment comment = new Comment();
        comment.parentPost = parentPost.getKey();
        comment.forPost = parentPost;
        return comment;
    }

    /**
     * Builds a reply; after creation, the parent post's transaction runs first and then the parent
     * comment's transaction.
     */
    public static Comment getForComment(Post parentPost, Comment parentComment){
        LOG.t("getForComment()", parentComment);
        Comment comment = new Comment();
        comment.forPost = parentPost;
        comment.forComment = parentComment;
        comment.parentPost = parentPost.getKey();
        comment.parentComment = parentComment.getKey();
        return comment;
    }


    public String getParentPost() {
        return LOG.t("getParentPost()", parentPost);
    }

    /**
     * Excluded so the key is not written as a child of its own node.
     */
    @Exclude
    public String getKey() {
        return LOG.t("getKey()", key);
    }

    public String getParentComment() {
        return parentComment;
    }

    public String getCreator() {
        return creator;
    }

    public String getText() {
        return text;
    }

    public String getImageUrlFull() {
        return imageUrlFull;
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

    public long getCreatedAt() {
        return createdAt;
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

    public Map<String, String> getSubCommentMap() {
        return subCommentMap;
    }

    public Map<String, Boolean> getLanguages() {
        return LOG.t("getLanguages()", languages);
    }

    public String getMainLanguage() {
        return LOG.t("getMainLanguage()", mainLanguage);
    }

    public String getLastSubCommentUser() {
        return lastSubCommentUser;
    }

    public int getSubCommentCount() {
        return subCommentCount;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    /**
     * Stores the trimmed text, so "  hi " becomes "hi"; a null argument throws
     * NullPointerException.
     */
    public void setText(String text) {
        this.text = text.trim();
    }

    public void setLinkIntern(String linkIntern) {
        this.linkIntern = linkIntern;
    }

    public void setLinkExtern(String linkExtern) {
        this.linkExtern = linkExtern;
    }

    /**
     * Returns a new instance filled through from, so the copy has its own sub comment and language
     * maps.
     */
    @Override
    @NonNull
    public Comment cloneThis() {
        LOG.t("cloneThis()");
        return Comment.clone(this);
    }

    public static Comment clone(Comment comment) {
        LOG.t("clone()", comment);
        return new Comment().from(comment);
    }

    /**
     * Copies every stored field plus the parent instances, which are shared by reference rather
     * than copied. The pending update and the deprecated list are not copied. The same-instance
     * check matters because clearing the maps and then copying from themselves would leave them
     * empty.
     */
    public Comment from(Comment comment){
        LOG.t("from()", comment);
        if (this == comment) {
            LOG.d("No need for overwriting, same object instance");
            return this;
        }
        key = comment.key;
        parentComment = comment.parentComment;
        creator = comment.creator;
        text = comment.text;
        imageUrlFull = comment.imageUrlFull;
        linkIntern = comment.linkIntern;
        linkExtern = comment.linkExtern;
        createdAt = comment.createdAt;
        lastUpdatedAt = comment.lastUpdatedAt;
        forPost = comment.forPost;
        forComment = comment.forComment;
        parentPost = comment.parentPost;
        lastSubCommentUser = comment.lastSubCommentUser;
        subCommentCount = comment.subCommentCount;
        upvoteCount = comment.upvoteCount;
        longitude = comment.longitude;
        latitude =comment.latitude;
        locationAccuracy = comment.locationAccuracy;
        locationProvider = comment.locationProvider;
        mainLanguage = comment.mainLanguage;

        // Clearing first means entries that the source does not have are removed, not merged.
        subCommentMap.clear();
        subCommentMap.putAll(comment.subCommentMap);
        languages.clear();
        languages.putAll(comment.languages);
        return this;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "key='" + key + '\'' +
                ", parentPost='" + parentPost + '\'' +
                ", parentComment='" + parentComment + '\'' +
                ", creator='" + creator + '\'' +
                ", text='" + text + '\'' +
                ", imageUrlFull='" + imageUrlFull + '\'' +
                ", linkIntern='" + linkIntern + '\'' +
                ", linkExtern='" + linkExtern + '\'' +
                ", subCommentMap=" + subCommentMap +
                ", languages=" + languages +
                ", mainLanguage=" + mainLanguage +
                ", lastSubCommentUser=" + lastSubCommentUser +
                ", subCommentCount=" + subCommentCount +
                ", upvoteCount=" + upvoteCount +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", locationAccuracy=" + locationAccuracy +
                ", locationProvider=" + locationProvider +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Comment comment = (Comment) o;

        // For example, two instances loaded for the same key are equal even if their texts differ.
        return key.equals(comment.key);

    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    /**
     * Changes only this instance, with no database write. The count is the map size, so adding key
     * "a" twice leaves the count at 1, and adding "b" then gives 2. The last sub comment user
     * changes only when isMostRecent is true.
     */
    void addComment(Comment newComment, boolean isMostRecent){
        LOG.t("addComment()", newComment);
        subCommentMap.put(newComment.getKey(), newComment.getCreator());
        subCommentCount = subCommentMap.size();
        if(isMostRecent){
            lastSubCommentUser = newComment.getCreator();
        }
    }

    /**
     * Passes an empty picture list, so the picture upload is skipped.
     */
    public void createNew(
            final UserProfile forProfile,
            final OnCompleteListener<Comment> listener
    ) throws IllegalArgumentException {
        LOG.t("createNew()");
        createNew(forProfile, new ArrayList<Uri>(), listener);
    }

    /**
     * Wraps the single picture in a one-element list; a null Uri still gives one element, so the
     * upload branch runs.
     */
    public void createNew(
            final UserProfile forProfile,
            Uri commentPicture,
            final OnCompleteListener<Comment> listener
    ) throws IllegalArgumentException {
        LOG.t("createNew()");
        createNew(forProfile, Collections.singletonList(commentPicture), listener);
    }
    /**
     * The write goes through a prepared clone, and on success its fields, such as the new key,
     * creator and createdAt, are copied into this instance, which the listener then receives. On
     * failure the listener receives null. IllegalArgumentException is thrown synchronously when
     * the parent post is missing.
     */
    public void createNew(
            final UserProfile forProfile,
            final List<Uri> commentPictures,
            final OnCompleteListener<Comment> listener
    ) throws IllegalArgumentException {
        LOG.t("createNew()");
        createNewComment(this, forProfile, commentPictures, new OnCompleteListener<Comment>() {
            @Override
            public void onComplete(Comment result) {
                boolean isSuccess = result != null;
                LOG.d("createNew.onComplete.isSuccess= " + isSuccess);
                if(isSuccess){
                    from(result);
                    listener.onComplete(Comment.this);
                }else {
                    listener.onComplete(null);
                }
            }
        });
    }

    /**
     * Order: prepare the clone, reject blank text, write the node, then upload the pictures.
     * Because pictures are uploaded only after a successful write, a failed upload leaves the
     * stored comment in place while the listener still gets null.
     */
    public void createNewComment(final Comment prepareComment,
                                 UserProfile forProfile,
                                 final List<Uri> commentPictures,
                                 final OnCompleteListener<Comment> listener
    ) throws IllegalArgumentException {
        LOG.t("createNewComment()");
        final Comment toCreate = initNewComment(prepareComment, forProfile);
        // Whitespace-only text counts as empty; the listener gets null and nothing is written.
        if (toCreate.text.trim().isEmpty()) {
            FirebaseException.printAndReport("Comment without text send!");
            listener.onComplete(null);
        } else {
            // The clone's createdAt is still 0 here, so execute treats this as a new comment and
            // replaces it with the server time.
            toCreate.update()
                    .setParentPost(toCreate.parentPost)
                    .setParentComment(toCreate.parentComment)
                    .setLocation(LocationHelper.getInstance().getLocation())
                    .setText(toCreate.text)
                    .setCreator(toCreate.creator)
                    .setCreatedAt(toCreate.createdAt)
                    .setImageUrlFull(toCreate.imageUrlFull)
                    .setLinkIntern(toCreate.linkIntern)
                    .setLinkExtern(toCreate.linkExtern)
                    .setLanguages(toCreate.languages)
                    .setMainLanguage(toCreate.mainLanguage)
                    .execute(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    if(result){
                        if (commentPictures.isEmpty()) {
                            listener.onComplete(toCreate);
                        } else {
                            CommentsPictures.upload(toCreate, commentPictures, new
                                    OnCompleteListener<Boolean>() {
                                        @Override
                                        public void onComplete(Boolean result) {
                                            if(result) {
                                                // The picture cache for this comment is invalidated
                                                // after the upload so later reads pick up the new
                                                // pictures.
                                                CommentsPictures.invalidateCache(toCreate);
                                                listener.onComplete(toCreate);
                                            }
                                            else {
                                                listener.onComplete(null);
                                            }
                                        }
                                    });
                        }
                    } else {
                        listener.onComplete(null);
                    }
                }
            });
        }
    }

    /**
     * Checks forPost on the instance this method runs on; createNew passes that same instance as
     * prepareComment. The key is generated on the client before any write, so the Update path and
     * the user index can use it.
     */
    private Comment initNewComment(
            Comment prepareComment,
            UserProfile forProfile
    ) {
        LOG.t("initNewComment()");
        Comment newComment = prepareComment.cloneThis();
        boolean hasParentPostKey = newComment.parentPost != null && !newComment.parentPost
                .isEmpty();
        boolean hasParentCommentKey = newComment.parentComment != null && !newComment
                .parentComment.isEmpty();
        boolean hasPostInstance = forPost != null;
        if (!hasParentPostKey) {
            throw new IllegalArgumentException("Can't create comment without parent post key. A comment always has to belong to a post!");
        }
        if (!hasPostInstance) {
            throw new IllegalArgumentException("Can't create comment without parent post instance. A comment always has to belong to a post!");
        }
        newComment.key = FirebaseDB.createKey(REFERENCE);
        newComment.creator = forProfile.getUid();
        newComment.mainLanguage = forProfile.getLanguage();
        // Additional languages are written as false before the main one is written as true. If the
        // profile also lists its main language as additional, that entry ends up true, e.g.
        // {en:true} with mainLanguage "en".
        for(String lang : forProfile.getAdditionalLanguages().keySet()){
            newComment.languages.put(lang, false);
        }
        newComment.languages.put(forProfile.getLanguage(), true);
        return newComment;
    }

    @Exclude
    private String getReferencesString() {
        return REFERENCE + "/" + key;
    }

    /**
     * One Update is kept per pending change set, and it copies the comment when first created. Set
     * the comment's own fields before calling this: a successful execute copies that snapshot back
     * and would overwrite later direct changes.
     */
    public Update update() {
        LOG.t("update()");
        if (update == null) {
            update = new Update();
        }
        return update;
    }

    /**
     * Needed because the key is not stored inside the node; fromSnapshot applies it after mapping.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public List<Comment> getSubComments() {
        return subComments;
    }

    /**
     * Reads the node once. The listener gets the mapped comment, or null when the node does not
     * exist; a cancelled read gives null plus a LoadException marked CANCELLED. The loaded comment
     * has no parent instances.
     */
    public static void loadForKey(final String key, final OnLoadCompleteListener<Comment> listener) {
        LOG.t("loadForKey()", key);
        FirebaseDB.getReference(REFERENCE).child(key).addListenerForSingleValueEvent(new
                ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.t("loadForKey.onDataChange()");
                Comment comment = fromSnapshot(dataSnapshot, key);
                listener.onLoadComplete(comment, null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onLoadComplete(null, new LoadException(databaseError.toException(),
                        LoadException.Failure.CANCELLED));
            }

        });
    }

    @NonNull
    private static Comment fromSnapshot(DataSnapshot dataSnapshot, String key) {
        // getValue returns null for a missing node, in which case no key is set.
        Comment comment = dataSnapshot.getValue(Comment.class);
        if (comment != null) {
            comment.setKey(key);
        }
        return comment;
    }

    @NonNull
    @Override
    @Exclude
    public DatabaseReference getDBReference() {
        // The node this comment listens on; the Listenable contract maps its snapshots through
        // fromSnapshot(snapshot) using this comment's key.
        return FirebaseDB.getReference(getReferencesString());
    }

    @Nullable
    @Override
    public Comment fromSnapshot(DataSnapshot snapshot) {
        return fromSnapshot(snapshot, key);
    }

    @Override
    public int compareTo(@NonNull Comment o) {
        // Ascending by creation time; for example 1000 sorts before 2000, and unsaved comments
        // with 0 sort first.
        return Long.valueOf(createdAt).compareTo(o.getCreatedAt());
    }

    @Exclude
    CommentTransaction getTransaction() {
        // Returns a new CommentTransaction on every call, used by child comments to record
        // themselves on this comment.
        return new CommentTransaction(this);
    }

   void setUpvoteCount(int upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    @Exclude
    public boolean isMyComment() {
        // A null or empty creator returns false without querying the user manager.
        if (creator != null && !"".equals(creator)) {
            PlantixUID myUserId = IUserManager.Factory.getUniquePlantixUserId();
            return creator.equals(myUserId.get());
        }
        return false;
    }

    /**
     * Builds one multi-path write rooted at COMMENT/key. execute first gets the time from
     * ServerTimeQuery, then sends this node's changes together with the index and parent changes.
     */
    public class Update extends AbstractNodeUpdate<Boolean> {
        /**
         * Most setters write to the update map and mirror the value into this snapshot.
         * setLastUpdatedAt only writes to the map.
         */
        private Comment clone;
        /**
         * Tracks the creator's own comment index; it is bound to the creator present when update()
         * was first called, so the creator must already be set at that point.
         */
        private UserComment userComment;
        /**
         * The copy is taken now, so every setter edits the copy and the live comment changes only
         * through from after a successful write or applyChangesWithoutExecute.
         */
        protected Update() {
            super(Comment.this.getReferencesString());
            clone = Comment.this.cloneThis();
            userComment = new UserComment(creator);
        }

        /**
         * The private setters are used only by createNewComment to fill a brand-new node; the
         * public ones serve later edits.
         */
        private Update setParentComment(String parentCommentKey){
            add(CHILD_PARENT_COMMENT, parentCommentKey);
            clone.parentComment = parentCommentKey;
            return this;
        }
        public Update setText(String commentText) {
            final String text = commentText.trim();
            add(CHILD_TEXT, text);
            clone.text = text;
            return this;
        }
        /**
         * Adds one entry under subCommentMap, keyed by the sub comment key with its creator as
         * value.
         */
        Update addSubComment(Comment comment) {
            addInMap(CHILD_SUB_COMMENT_MAP, comment.getKey(), comment.getCreator());
            clone.subCommentMap.put(comment.getKey(), comment.getCreator());
            return this;
        }

        private Update setParentPost(String parentPost) {
            add(CHILD_PARENT_POST, parentPost);
            clone.parentPost = parentPost;
            return this;
        }

        private Update setCreator(String creator) {
            add(CHILD_CREATOR, creator);
            clone.creator = creator;
            return this;
        }

        /**
         * Sets lastUpdatedAt equal to createdAt in the copy, but not in the write, and adds the
         * comment to the creator's index. For a new comment this runs twice: once with 0 from
         * createNewComment, then again with the server time in execute.
         */
        private Update setCreatedAt(long createdAt) {
            add(CHILD_CREATED_AT, createdAt);
            clone.createdAt = createdAt;
            clone.lastUpdatedAt = createdAt;
            userComment.update().addComment(key, createdAt);
            return this;
        }

        /**
         * Because the copy is untouched, a successful edit leaves the local lastUpdatedAt at its
         * earlier value until the comment is reloaded.
         */
        private Update setLastUpdatedAt(long lastUpdatedAt) {
            add(CHILD_LAST_UPDATED_AT, lastUpdatedAt);
            return this;
        }

        public Update setImageUrlFull(String imageUrlFull) {
            add(CHILD_IMAGE_URL_FULL, imageUrlFull);
            clone.imageUrlFull = imageUrlFull;
            return this;
        }

        public Update setLinkIntern(String linkIntern) {
            add(CHILD_INTERN_LINK, linkIntern);
            clone.linkIntern = linkIntern;
            return  this;
        }

        public Update setLinkExtern(String linkExtern) {
            add(CHILD_EXTERN_LINK, linkExtern);
            clone.linkExtern = linkExtern;
            return  this;
        }

        public Update setLocation(Location location) {
            add(CHILD_LON, location.getLongitude());
            add(CHILD_LAT, location.getLatitude());
            add(CHILD_LO_ACCURACY, location.getAccuracy());
            add(CHILD_LO_PROVIDER, location.getProvider());
            clone.longitude = location.getLongitude();
            clone.latitude = location.getLatitude();
            // Location accuracy is a float and is widened to double to fit the field.
            clone.locationAccuracy = (double) location.getAccuracy();
            clone.locationProvider = location.getProvider();
            return this;
        }


        /**
         * Entries are put into the copy's existing map, so languages already present in the copy
         * stay there.
         */
        private Update setLanguages(Map<String,Boolean> languages) {
            for(Map.Entry<String,Boolean> entry : languages.entrySet()){
                addInMap(CHILD_LANGUAGES, entry.getKey(), entry.getValue());
                clone.languages.put(entry.getKey(), entry.getValue());
            }
            return  this;
        }

        private Update setMainLanguage(String language) {
            add(CHILD_MAIN_LANGUAGE, language);
            clone.mainLanguage = language;
            return  this;
        }

        @Override
        public Map<String, Object> getUpdateMap() {
            // All maps hold paths from the database root, since executeUpdate calls updateChildren
            // on the root reference. Entries added later replace entries with the same path, so
            // the parents' changes win over this node's changes.
            Map<String, Object> updateMap = super.getUpdateMap();
            updateMap.putAll(userComment.update().getUpdateMap());
            if(forPost != null){
                updateMap.putAll(forPost.update().getUpdateMap());
            }
            if(forComment != null){
                updateMap.putAll(forComment.update().getUpdateMap());
            }
            return updateMap;
        }

        @Override
        public void execute(final OnCompleteListener<Boolean> onCompleteListener) {
            super.execute(onCompleteListener);
            LOG.t("execute()");
            // An empty key would make the path point at the COMMENT root itself.
            if (key == null || key.isEmpty()) {
                throw new IllegalStateException("Can't update Comment with null key!");
            }
            // Captured before the asynchronous time query so the check sees the copy's state as it
            // was when execute was called.
            final boolean isNewComment = (clone.createdAt == 0);
            new ServerTimeQuery().execute(new ServerTimeQuery.OnTimeCallback() {
                @Override
                public void onTimeAquired(long currentTime, boolean isFromServer) {
                    if(isNewComment) {
                        setCreatedAt(currentTime);
                    }else {
                        setLastUpdatedAt(currentTime);
                    }
                    executeUpdate(isNewComment, onCompleteListener);
                }
            });
        }


        /**
         * Firebase applies the multi-path update as a whole. On success the copy goes back into
         * the comment; a new comment then passes to the parents' transactions, and an edit reports
         * true. On failure the parents' pending changes are dropped unapplied and the listener
         * gets false.
         */
        private void executeUpdate(final boolean isNewComment, final OnCompleteListener<Boolean>
                onCompleteListener) {
            LOG.d("Will now update comment: " + parentComment);
            FirebaseDB.getReference().updateChildren(getUpdateMap()).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    boolean isSuccess = task.isSuccessful();
                    LOG.d("execute.isSuccessful= " + isSuccess);
                    if (isSuccess) {
                        // This must run before clearUpdate, because discardUpdate sets the copy to
                        // null.
                        from(clone);
                        if(isNewComment) {
                            clearUpdate();
                            // The parent comment's transaction runs only if the post's transaction
                            // succeeded; otherwise the listener receives the post's result and the
                            // parent comment is not touched.
                            forPost.getTransaction().addComment(Comment.this, new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Boolean result) {
                                    if (result && forComment != null) {
                                        forComment.getTransaction().addComment(Comment.this, onCompleteListener);
                                    }else{
                                        onCompleteListener.onComplete(result);
                                    }
                                }
                            });
                        }else {
                            clearUpdate();
                            onCompleteListener.onComplete(true);
                        }
                    } else {
                        discardUpdate();
                        onCompleteListener.onComplete(false);
                    }
                }
            });
        }

        @Override
        public void clearUpdate() {
            if(forPost != null){
                forPost.update().applyChangesWithoutExecute();
            }
            if(forComment != null){
                forComment.update().applyChangesWithoutExecute();
            }
            discardUpdate();
        }

        /**
         * Clears as clearUpdate does, but drops the parents' pending changes unapplied.
         */
        private void discardUpdate() {
            super.clearUpdate();
            // This detaches this Update, so a later update() call copies the comment again.
            Comment.this.update = null;
            userComment.update().clearUpdate();
            if(forPost != null){
                forPost.update().clearUpdate();
            }
            if(forComment != null){
                forComment.update().clearUpdate();
            }
            clone = null;
        }

        @Override
        public void applyChangesWithoutExecute() {
            LOG.t("applyChangesWithoutExecute()");
            from(clone);
        }
    }


}
