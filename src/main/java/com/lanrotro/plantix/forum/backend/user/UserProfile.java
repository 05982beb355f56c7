/*
 * Represents one forum user's profile, stored in the Firebase Realtime Database at
 * USER_PROFILE/<uid>, with static loaders that read that node once and hand the result to a
 * listener. Changes go through the nested Update, which fills three things at once: its own update
 * map, the update of a UserProfileMeta built from this profile, and a private clone of the
 * profile. execute merges the meta map into its own and writes the result with a single
 * updateChildren call. Only after a successful write is the clone copied back into the owning
 * profile. The profile keeps at most one cached Update, and clearUpdate drops it so the next
 * update() call starts fresh.
 */
package com.lanrotro.plantix.forum.backend.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.BuildConfig;
import com.lanrotro.plantix.forum.backend.ForumSettings;
import com.lanrotro.plantix.forum.backend.UserType;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnChangedListener;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.pictures.ProfilePictures;
import com.lanrotro.plantix.forum.backend.post.UserPosts;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.firebase.user.UserAuthNode;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfile implements OnChangedListener.Listenable<UserProfile> {
    public static final String REFERENCE = "USER_PROFILE";
    private static final PLogger LOG = PLogger.forClass(UserProfile.class);
    private static final String CHILD_LANG = "language";
    private static final String CHILD_GROUPS = "groups";
    private static final String CHILD_TAGS = "tags";
    private static final String CHILD_FOLLOWERS = "followers";
    private static final String CHILD_FOLLOWING = "following";
    private static final String CHILD_IMAGE_UPLOADS = "cropImageUploads";
    private static final String CHILD_DESC = "description";
    private static final String CHILD_COUNTRY = "country";
    private static final String CHILD_NAME = "name";
    private static final String CHILD_IMG_THUMB = "imageUrlThumb";
    private static final String CHILD_TYPE = "type";
    private static final String CHILD_REGISTERED_AT = "registeredAt";
    private static final String CHILD_APP_VERSION = "appVersion";
    /**
     * A stored rank of exactly this value counts as unset, and get_rank then returns the default
     * from the forum settings instead.
     */
    private static final double RANK_UNSET = 0D;
    private static final String CHILD_LANG_ADDITIONAL = "additionalLanguages";
    /**
     * This is null until update() first runs, and Update.clearUpdate sets it back to null after
     * each execute.
     */
    private Update update;
    private String uid = "";
    private String name = "";
    private String mail = "";
    private String description = "";
    private String imageUrlThumb = "";
    private String country = "";
    private String language = "";
    private String type = "";
    private String appVersion = "";
    private long registeredAt = 0;
    /**
     * The rank starts unset. No setter is shown, and from() copies it from another profile.
     */
    private Double _rank = RANK_UNSET;
    /**
     * For groups, tags, followers, following and additionalLanguages, the Update methods store
     * each key as its own value. cropImageUploads instead maps a variety key to a count.
     */
    private Map<String, String> groups = new HashMap<>();
    private Map<String, String> tags = new HashMap<>();
    private Map<String, String> followers = new HashMap<>();
    private Map<String, String> following = new HashMap<>();
    private Map<String, Integer> cropImageUploads = new HashMap<>();
    private Map<String, String> additionalLanguages = new HashMap<>();
    /**
     * An empty string means no feed; hasFeedKey checks exactly that.
     */
    private String feedKey = "";

    /**
     * Returns an empty profile that knows only its uid, which is enough for getDBReference,
     * fromSnapshot or update() to address the right node.
     */
    public static UserProfile fromUid(String uid) {
        return new UserProfile().setUid(uid);
    }

    public Map<String, Integer> getCropImageUploads() {
        return cropImageUploads;
    }

    public String getLanguage() {
        return language;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCountry() {
        return country;
    }

    public long getRegisteredAt() {
        return registeredAt;
    }

    /**
     * The value goes through LOG.t, and whatever LOG.t returns is what the caller gets.
     */
    public String getAppVersion() {
        return LOG.t("getAppVersion()", appVersion);
    }

    public Map<String, String> getGroups() {
        return groups;
    }

    public String getFeedKey() {
        return feedKey;
    }

    public boolean hasFeedKey() {
        return LOG.t("hasFeedKey()", !feedKey.isEmpty());
    }

    /**
     * The values of this map are tag keys, and loadTags resolves them into Tag objects.
     */
    @Deprecated
    public Map<String, String> getTags() {
        return tags;
    }

    public Map<String, String> getFollowers() {
        return followers;
    }

    public Map<String, String> getFollowing() {
        return following;
    }

    public String getType() {
        return type;
    }

    public String getImageUrlThumb() {
        return imageUrlThumb;
    }

    @Exclude
    public String getMail() {
        return mail;
    }

    public Map<String, String> getAdditionalLanguages() {
        return LOG.t("getAdditionalLanguages()", additionalLanguages);
    }

    /**
     * Returns this so that fromUid can build and address a profile in one expression.
     */
    public UserProfile setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * The name is trimmed, so " Ann " is stored as "Ann". A null argument throws
     * NullPointerException.
     */
    public void setName(String name) {
        this.name = name.trim();
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The description is trimmed the same way as the name. A null argument throws here too.
     */
    public void setDescription(String description) {
        this.description = description.trim();
    }

    public void setRegisteredAt(long registeredAt) {
        this.registeredAt = registeredAt;
    }

    public void setGroups(Map<String, String> groups) {
        this.groups = groups;
    }

    public void setTags(Map<String, String> tags) {
        this.tags = tags;
    }

    public void setFollowers(Map<String, String> followers) {
        this.followers = followers;
    }

    public void setFollowing(Map<String, String> following) {
        this.following = following;
    }

    public void setCropImageUploads(Map<String, Integer> cropImageUploads) {
        this.cropImageUploads = cropImageUploads;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFeedKey(String feedKey) {
        this.feedKey = feedKey;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Exclude
    public void setMail(IUserManager userManager, String mail) {
        this.mail = mail;
    }

    /**
     * Loading of the pictures is delegated to ProfilePictures, with this profile as the owner.
     */
    public void getProfilePhotos(OnLoadCompleteListener<ProfilePictures> listener) {
        ProfilePictures.forProfile(this, listener);
    }

    @Exclude
    public void getPosts(OnLoadCompleteListener<UserPosts> listener) {
        LOG.t("getPosts()");
        UserPosts.getUserPost(uid, listener);
    }

    @Exclude
    public void loadTags(OnLoadCompleteListener<List<Tag>> listener) {
        // Passes the followed tag keys (the values of tags) to the shared Tag loader, which
        // reports the resolved list to listener.
        Tag.Loader.getInstance().loadTagsByKey(tags.values(), listener);
    }

    /**
     * Logs only identity, locale, feed and version fields. It leaves out name, description, type
     * and every map.
     */
    public String toShortString() {
        return "UserProfile{" + "\n" +
                ", uid='" + uid + '\'' + "\n" +
                ", country=" + country + "\n" +
                ", language=" + language + "\n" +
                ", feedKey=" + feedKey + "\n" +
                ", registeredAt='" + registeredAt + '\'' + "\n" +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }

    @Override
    public String toString() {
        // The map contents are appended by toStringLists.
        return "UserProfile{" + "\n" +
                ", uid='" + uid + '\'' + "\n" +
                ", name='" + name + '\'' + "\n" +
                ", description='" + description + '\'' + "\n" +
                ", country=" + country + "\n" +
                ", registeredAt='" + registeredAt + '\'' + "\n" +
                ", type=" + type + "\n" +
                ", appVersion=" + appVersion + '}' + toStringLists();
    }

    /**
     * Lists the keys of each map in HashMap iteration order, so the output order is not stable.
     * The image uploads entries also show their counts; for {"a"->2} they print "imgKey: a, count:
     * 2" with no separator between entries.
     */
    private String toStringLists() {
        StringBuilder groupBuilder = new StringBuilder();
        for (String g : groups.keySet()) {
            groupBuilder.append("g: ").append(g).append(",");
        }
        StringBuilder tagBuilder = new StringBuilder();
        for (String g : tags.keySet()) {
            tagBuilder.append("t: ").append(g).append(";");
        }
        StringBuilder followingBuilder = new StringBuilder();
        for (String g : following.keySet()) {
            followingBuilder.append("fOut: ").append(g).append(";");
        }
        StringBuilder followersBuilder = new StringBuilder();
        for (String g : followers.keySet()) {
            followersBuilder.append("fIn: ").append(g).append(";");
        }
        StringBuilder imageUploadsBuilder = new StringBuilder();
        for (String g : cropImageUploads.keySet()) {
            imageUploadsBuilder.append("imgKey: ").append(g).append(", count: ").append(cropImageUploads.get(g));
        }
        StringBuilder additionalLangBuilder = new StringBuilder();
        for (String g : additionalLanguages.keySet()) {
            additionalLangBuilder.append("lang: ").append(g).append(";");
        }
        return "\ngroups: " + groupBuilder.toString() +
                "\ntags: " + tagBuilder.toString() +
                "\nfollowers: " + followersBuilder.toString() +
                "\nfollowing: " + followingBuilder.toString() +
                "\ncropImageUploads: " + imageUploadsBuilder.toString() +
                "\naddLanguages: " + additionalLangBuilder.toString();
    }

    /**
     * Creates the Update lazily and then reuses it, so changes made through repeated update()
     * calls before execute land in one batch. The Update copies the profile when it is created, so
     * plain setters called on the profile afterwards are overwritten when a successful execute
     * copies the clone back.
     */
    public Update update() {
        if (update == null) {
            update = new Update();
        }
        return update;
    }

    /**
     * For example, uid "u1" gives "USER_PROFILE/u1". An empty uid gives "USER_PROFILE/".
     */
    private String getReferenceString() {
        return REFERENCE + "/" + uid;
    }

    /**
     * Because RANK_UNSET is a primitive double, the == comparison unboxes _rank and compares
     * numbers. A stored 0.0 therefore yields the default from ForumSettings, while 2.5 is returned
     * as it is.
     */
    public Double get_rank() {
        LOG.t("get_rank()", _rank);
        Double defaultRank;
        if (_rank == RANK_UNSET) {
            LOG.d("rank unset, will return default by settings.");
            defaultRank = ForumSettings.fromPreference().getDefaultRank();
        } else {
            defaultRank = _rank;
        }
        return defaultRank;
    }

    public void getUserVotes(OnLoadCompleteListener<UserVotes> listener) {
        LOG.t("getUserVotes()");
        UserVotes.loadForUser(uid, listener);
    }

    /**
     * Makes a new instance through clone/from. That instance has its own maps, so changing the
     * copy leaves this profile untouched.
     */
    @NonNull
    @Override
    public UserProfile cloneThis() {
        LOG.t("cloneThis()");
        return UserProfile.clone(this);
    }

    /**
     * Copies the scalar fields and refills this instance's own maps with clear plus putAll, so no
     * map object is shared with profile. feedKey is not copied and keeps this instance's value.
     * The method returns this, and a null argument throws NullPointerException.
     */
    public UserProfile from(UserProfile profile) {
        LOG.t("from()", profile);
        this.uid = profile.uid;
        this._rank = profile._rank;
        this.country = profile.country;
        this.language = profile.language;
        this.description = profile.description;
        this.registeredAt = profile.registeredAt;
        this.mail = profile.mail;
        this.name = profile.name;
        this.imageUrlThumb = profile.imageUrlThumb;
        this.type = profile.type;
        this.appVersion = profile.appVersion;
        this.followers.clear();
        this.followers.putAll(profile.followers);
        this.following.clear();
        this.following.putAll(profile.following);
        this.tags.clear();
        this.tags.putAll(profile.tags);
        this.groups.clear();
        this.groups.putAll(profile.groups);
        this.cropImageUploads.clear();
        this.cropImageUploads.putAll(profile.cropImageUploads);
        this.additionalLanguages.clear();
        this.additionalLanguages.putAll(profile.additionalLanguages);
        return this;
    }

    /**
     * Builds an empty profile and fills it through from(), which copies every field except
     * feedKey.
     */
    public static UserProfile clone(UserProfile profile) {
        LOG.t("clone() ", profile);
        return new UserProfile().from(profile);
    }

    public UserProfileMeta getMeta() {
        return UserProfileMeta.fromProfil(this);
    }

    /**
     * Searches the map values, which Update.addFollowing makes equal to the keys. The lookup is
     * linear in the number of followed users.
     */
    public boolean isFollowing(String uid) {
        return following.containsValue(uid);
    }

    /**
     * Searches the follower values, which addFollower stores equal to the uid keys.
     */
    public boolean hasFollower(String uid) {
        return followers.containsValue(uid);
    }

    /**
     * Points at this profile's node, so the uid must be set before this is called.
     */
    @Exclude
    @NonNull
    @Override
    public DatabaseReference getDBReference() {
        return FirebaseDB.getReference(getReferenceString());
    }

    /**
     * Puts this instance's uid onto the decoded profile before from() copies it, so this object
     * keeps the uid it was addressed by. An empty snapshot decodes to null, and then this profile
     * stays unchanged and null is returned.
     */
    @Nullable
    @Override
    public UserProfile fromSnapshot(DataSnapshot snapshot) {
        LOG.t("fromSnapshot");
        UserProfile profile = snapshot.getValue(UserProfile.class);
        if (profile != null) {
            profile.uid = uid;
            return from(profile);
        }
        return null;
    }

    /**
     * The check uses the type stored on this instance, not the type pending in an Update.
     */
    public boolean isAdmin() {
        return UserType.isAdminType(type);
    }

    /**
     * Loads the profile of the user whose unique id IUserManager.Factory supplies.
     */
    public static void getMyProfile(OnLoadCompleteListener<UserProfile> listener) {
        getProfil(IUserManager.Factory.getUniquePlantixUserId().get(), listener);
    }

    /**
     * Reads the node once and calls the listener exactly once. On success it passes the profile
     * with the requested uid set on it. An empty node gives null plus a LoadException marked
     * UNKNOWN, and a cancelled read gives null plus one marked CANCELLED.
     */
    public static void getProfil(String uid, final OnLoadCompleteListener<UserProfile> listener) {
        LOG.t("getProfile()");
        FirebaseDB.getReference(REFERENCE).child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.t("getProfile().onDataChanged");
                UserProfile profile = dataSnapshot.getValue(UserProfile.class);
                if (profile != null) {
                    profile.setUid(uid);
                    listener.onLoadComplete(profile, null);
                } else {
                    listener.onLoadComplete(null, new LoadException("No profile found with uid: " + uid + ". DataSnapshot: " +
                            dataSnapshot, LoadException.Failure.UNKNOWN));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onLoadComplete(null, new LoadException(databaseError.toException(), LoadException.Failure.CANCELLED));
            }
        });
    }

    /**
     * Works in two steps: it first maps the auth provider's uid to the internal uid through
     * UserAuthNode, then loads that profile with getProfil. A null or empty internal uid logs the
     * failure and reports UNKNOWN, wrapping the lookup's exception, which may itself be null.
     */
    public static void getProfileFromProviderUID(final String providerUID, final OnLoadCompleteListener<UserProfile> listener) {
        LOG.t("getProfileFromProviderUID()", providerUID);
        UserAuthNode.getPlantixUIDByFirebaseUID(providerUID, new OnLoadCompleteListener<String>() {
            @Override
            public void onLoadComplete(@Nullable String plantixUID, @Nullable LoadException e) {
                if (plantixUID != null && !plantixUID.isEmpty()) {
                    getProfil(plantixUID, listener);
                } else {
                    String failureText = "Could not find plantixUID with providerUID: " + providerUID;
                    FirebaseException.logNormal(failureText);
                    listener.onLoadComplete(null, new LoadException(e, LoadException.Failure.UNKNOWN));
                }
            }
        });
    }

    /**
     * A batched write for one profile. Each setter records the database change, feeds the meta
     * update where the meta carries that field, and mirrors the value into clone. The clone lets
     * later setters in the same batch see earlier pending values, and after success it becomes the
     * profile's new state.
     */
    public class Update extends AbstractNodeUpdate<Boolean> {

        /**
         * Built once from the profile's state when the Update is created. Its pending map is
         * merged in by getUpdateMap.
         */
        private final UserProfileMeta meta;
        /**
         * Holds the expected state after the write. clearUpdate sets it to null, so this Update
         * must not be used again after execute.
         */
        private UserProfile clone;

        /**
         * Reads uid through getReferenceString, so the uid has to be set before update() is first
         * called.
         */
        private Update() {
            super(getReferenceString());
            meta = UserProfileMeta.fromProfil(UserProfile.this);
            clone = UserProfile.this.cloneThis();
        }

        /**
         * Adds the meta update's entries to this update's map on each call, so both nodes are
         * written by the single updateChildren call in execute.
         */
        @Override
        public Map<String, Object> getUpdateMap() {
            updateMap.putAll(meta.update().getUpdateMap());
            return updateMap;
        }

        /**
         * The thumbnail URL is written to the profile node, forwarded to the meta update and
         * mirrored into the clone.
         */
        public Update setImageUrlThumb(String imageUrlThumb) {
            add(CHILD_IMG_THUMB, imageUrlThumb);
            meta.update().setImageUrlThumb(imageUrlThumb);
            clone.imageUrlThumb = imageUrlThumb;
            return this;
        }

        /**
         * Uses the THUMB scale of the image as the stored thumbnail URL.
         */
        public Update setImageUrlThumb(Image image) {
            String thumburl = image.getURLFor(Scale.THUMB);
            return setImageUrlThumb(thumburl);
        }

        /**
         * A null name is reported and replaced by "New User". After trimming, "  Bo " is stored as
         * "Bo" in the node, the meta and the clone.
         */
        public Update setName(String name) {
            if (name == null) {
                FirebaseException.printAndReport("UserProfile.update().setName with null name!");
                name = "New User";
            }
            name = name.trim();
            add(CHILD_NAME, name);
            meta.update().setName(name);
            clone.name = name;
            return this;
        }

        /**
         * The description is trimmed but not forwarded to the meta update. A null argument throws
         * NullPointerException.
         */
        public Update setDescription(String description) {
            description = description.trim();
            add(CHILD_DESC, description);
            clone.description = description;
            return this;
        }

        /**
         * The country is written to the profile node, the meta update and the clone.
         */
        public Update setCountry(String countryKey) {
            add(CHILD_COUNTRY, countryKey);
            meta.update().setCountry(countryKey);
            clone.country = countryKey;
            return this;
        }

        /**
         * The clone is updated as well, so a later addAdditionalLanguage in this batch already
         * sees the new primary language.
         */
        public Update setLanguage(String langKey) {
            add(CHILD_LANG, langKey);
            meta.update().setLanguage(langKey);
            clone.language = langKey;
            return this;
        }

        /**
         * The comparison uses the profile's current type, not the clone's. If the type is
         * "farmer", calling setType("expert") and then setType("farmer") drops the pending child
         * and restores the clone to "farmer". The meta update gets typeKey in both branches.
         */
        public Update setType(String typeKey) {
            if (type.equals(typeKey)) {
                LOG.i("Same as before clear update.");
                clearNode(CHILD_TYPE);
                clone.type = type;
            } else {
                LOG.i("Change type.");
                add(CHILD_TYPE, typeKey);
                clone.type = typeKey;
            }
            meta.update().setType(typeKey);
            return this;
        }

        /**
         * The timestamp is written as given; no check is made here.
         */
        public Update setRegisteredAt(long timestamp) {
            add(CHILD_REGISTERED_AT, timestamp);
            clone.registeredAt = timestamp;
            return this;
        }

        /**
         * Adds the group key as both key and value in the groups map.
         */
        @Deprecated
        public Update addGroup(String groupKey) {
            addInMap(CHILD_GROUPS, groupKey, groupKey);
            clone.groups.put(groupKey, groupKey);
            return this;
        }

        /**
         * Uses the tag key as both map key and value, which is the shape loadTags relies on when
         * it reads the values.
         */
        public Update followTag(Tag tag) {
            addInMap(CHILD_TAGS, tag.getKey(), tag.getKey());
            clone.tags.put(tag.getKey(), tag.getKey());
            return this;
        }

        /**
         * Removes the tag's child from the stored map and from the clone.
         */
        public Update unfollowTag(Tag tag) {
            removeInMap(CHILD_TAGS, tag.getKey());
            clone.tags.remove(tag.getKey());
            return this;
        }

        /**
         * Removes the group's child from the stored map and from the clone.
         */
        public Update removeGroup(String groupKey) {
            removeInMap(CHILD_GROUPS, groupKey);
            clone.groups.remove(groupKey);
            return this;
        }

        /**
         * Keyed by the follower's uid, with the uid as the value, which is what hasFollower
         * searches for.
         */
        public Update addFollower(String followerUid) {
            addInMap(CHILD_FOLLOWERS, followerUid, followerUid);
            clone.followers.put(followerUid, followerUid);
            return this;
        }

        public Update removeFollower(String followerUid) {
            removeInMap(CHILD_FOLLOWERS, followerUid);
            clone.followers.remove(followerUid);
            return this;
        }

        /**
         * Keyed by the followed user's uid, with the uid as the value, which is what isFollowing
         * searches for.
         */
        public Update addFollowing(String followerUid) {
            addInMap(CHILD_FOLLOWING, followerUid, followerUid);
            clone.following.put(followerUid, followerUid);
            return this;
        }

        public Update removeFollowing(String followerUid) {
            removeInMap(CHILD_FOLLOWING, followerUid);
            clone.following.remove(followerUid);
            return this;
        }

        /**
         * The count replaces any earlier value for that variety; it is not added to it. Calling it
         * with 3 after 2 stores 3.
         */
        public Update addCropImageUpload(String varietyKey, int count) {
            addInMap(CHILD_IMAGE_UPLOADS, varietyKey, count);
            clone.cropImageUploads.put(varietyKey, count);
            return this;
        }

        /**
         * Removes the variety's upload count from the stored map and from the clone.
         */
        public Update removeImageUpload(String varietyKey) {
            removeInMap(CHILD_IMAGE_UPLOADS, varietyKey);
            clone.cropImageUploads.remove(varietyKey);
            return this;
        }

        /**
         * execute also calls this on its own when the profile is the current user's.
         */
        public Update setAppVersion(String appVersion) {
            add(CHILD_APP_VERSION, appVersion);
            clone.appVersion = appVersion;
            return this;
        }

        /**
         * Checks the clone, so languages added earlier in this batch count. If the primary
         * language is "en", adding "en" only logs a warning and changes nothing.
         */
        public Update addAdditionalLanguage(String isoLang) {
            if (clone.additionalLanguages.containsKey(isoLang) || clone.language.equals(isoLang)) {
                LOG.w("This profile already contains the additional language: " + isoLang);
            } else {
                addInMap(CHILD_LANG_ADDITIONAL, isoLang, isoLang);
                clone.additionalLanguages.put(isoLang, isoLang);
            }
            return this;
        }

        /**
         * Removes only keys the clone holds; an unknown language just logs a warning.
         */
        public Update removeAdditionalLanguage(String isoLang) {
            if (!clone.additionalLanguages.containsKey(isoLang)) {
                LOG.w("This profile does not contain the additional language: " + isoLang + ". Can't remove. Discard");
            } else {
                removeInMap(CHILD_LANG_ADDITIONAL, isoLang);
                clone.additionalLanguages.remove(isoLang);
            }
            return this;
        }

        /**
         * A second call reports the error and completes with false without writing. The uid check
         * happens after super.execute, and an empty uid throws IllegalStateException instead of
         * reporting through the listener.
         */
        @Override
        public void execute(final OnCompleteListener<Boolean> onCompleteListener) {
            if (executed) {
                FirebaseException.printAndReport("Execute called twice on UserProfile node!");
                onCompleteListener.onComplete(false);
            } else {
                super.execute(onCompleteListener);
                if (uid == null || uid.isEmpty()) {
                    throw new IllegalStateException("Can't update UserProfile with null UID!");
                }
                // Adds the app version only for the signed-in user's own profile, and only when
                // the stored version differs from this build's version code.
                boolean isMyProfile = uid.equals(IUserManager.Factory.getUniquePlantixUserId().get());
                if (isMyProfile && !appVersion.equals(String.valueOf(BuildConfig.VERSION_CODE))) {
                    setAppVersion(String.valueOf(BuildConfig.VERSION_CODE));
                }
                // Writes at the database root, so the merged profile and meta entries go out in
                // one updateChildren call.
                FirebaseDB.getReference().updateChildren(getUpdateMap()).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean isSuccess = task.isSuccessful();
                        LOG.d("execute.isSuccessful= " + isSuccess);
                        if (isSuccess) {
                            // Must run before clearUpdate, because clearUpdate sets clone to null.
                            UserProfile.this.from(clone);
                        }
                        // Runs on failure as well, so the pending changes are thrown away and a
                        // retry needs a new update().
                        clearUpdate();
                        if (!isSuccess) {
                            Exception e = task.getException();
                            if (e != null) {
                                FirebaseCrash.log(e.getMessage());
                                FirebaseCrash.report(e);
                            }
                        }
                        onCompleteListener.onComplete(isSuccess);
                    }
                });

            }
        }

        /**
         * Clears the meta update, releases the clone and resets the cached Update on the profile,
         * so the next update() call starts from the profile's current state.
         */
        @Override
        public void clearUpdate() {
            super.clearUpdate();
            meta.update().clearUpdate();
            clone = null;
            update = null;
        }
    }
}
