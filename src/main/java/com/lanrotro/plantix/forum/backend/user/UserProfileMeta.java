/*
 * Holds a small public summary of a forum user (name, thumbnail, country, language, type and rank)
 * that is read from and written to the USER_PROFILE_META node, keyed by uid. Instances are built
 * from a full UserProfile by fromProfil, overwritten from another meta by from, or delivered by
 * loadForUid, which runs a one-time keyed query and passes either the profile or a LoadException
 * to the listener. Changes go through the inner Update builder from update(). The builder is
 * cached on the owner until it finishes executing or the owner is overwritten, and both of those
 * clear it.
 */
package com.lanrotro.plantix.forum.backend.user;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.ForumSettings;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.log.PLogger;

/**
 * User profile holder which holds lightweight profile data. Purpose is the fast access to and transmission of detail
 * user stats. In opposite the UserProfile class holds detailed private stuff.
 */
public class UserProfileMeta {

    // Logger
    private static final PLogger LOG = PLogger.forClass(UserProfile.class);
    // database
    public static final String REFERENCE = "USER_PROFILE_META";
    /**
     * Child keys under REFERENCE/uid that the Update builder writes to; each one must match the
     * property name the database uses for that field.
     */
    private static final String CHILD_NAME = "name";
    private static final String CHILD_IMG_THUMB = "imageUrlThumb";
    private static final String CHILD_COUNTRY = "country";
    private static final String CHILD_TYPE = "type";
    private static final String CHILD_RANK = "_rank";
    private static final String CHILD_LANG = "language";

    // just an empty object so nobody has to deal with nulls
    public static final UserProfileMeta EMPTY = new UserProfileMeta();

    /**
     * A stored rank equal to this value counts as "not set", and get_rank then substitutes the
     * default rank from the forum settings.
     */
    private static final double RANK_UNSET = 0.0;

    // Fields
    private String uid;
    /**
     * Text fields default to empty strings, so EMPTY and freshly deserialized objects never return
     * null for fields the database did not contain.
     */
    private String name = "";
    private Double _rank = RANK_UNSET;
    private String imageUrlThumb = "";
    private String country = "";
    private String language = "";
    private String type = "";

    /**
     * Copies each field through the UserProfile getters into a new meta object; the uid is copied
     * too, so the result can build an Update for the same database node.
     */
    @NonNull
    public static UserProfileMeta fromProfil(UserProfile profil) {
        UserProfileMeta profileMeta = new UserProfileMeta();
        profileMeta.uid = profil.getUid();
        profileMeta.name = profil.getName();
        profileMeta.imageUrlThumb = profil.getImageUrlThumb();
        profileMeta.country = profil.getCountry();
        profileMeta.type = profil.getType();
        profileMeta._rank = profil.get_rank();
        profileMeta.language = profil.getLanguage();

        return profileMeta;
    }

    /**
     * Excluded from database mapping because the uid is the node key, not a stored child; loaders
     * set it from the snapshot key.
     */
    @Exclude
    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Reads the raw _rank and replaces the unset marker with the settings default. Example: a
     * stored 0.0 returns ForumSettings' default rank, while a stored 3.5 returns 3.5 unchanged.
     */
    public Double get_rank() {
        LOG.t("get_rank()", _rank);
        Double rank;
        // The Double is unboxed here, so this is a numeric comparison with 0.0, not a reference
        // comparison.
        if (_rank == RANK_UNSET) {
            LOG.d("rank unset, will return default by settings.");
            rank = ForumSettings.fromPreference().getDefaultRank();
        } else {
            rank = _rank;
        }

        return rank;
    }

    /**
     * Checks for null as well as empty, because the thumbnail may be set to null by fromProfil,
     * from or deserialization.
     */
    public boolean hasImageUrlThumb() {
        return (imageUrlThumb != null) && !imageUrlThumb.isEmpty();
    }

    public String getImageUrlThumb() {
        return imageUrlThumb;
    }

    public String getCountry() {
        return country;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "UserProfileMeta{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", _rank=" + _rank +
                ", imageUrlThumb='" + imageUrlThumb + '\'' +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Overwrites this instance in place and returns it, so existing references see the new values.
     */
    public UserProfileMeta from(UserProfileMeta profil) {
        LOG.t("from()", profil);
        // Overwriting from itself is skipped, which also keeps the pending Update in place.
        if (this == profil) {
            LOG.d("No need for overwriting, same object instance");
        } else {
            uid = profil.getUid();
            name = profil.getName();
            imageUrlThumb = profil.getImageUrlThumb();
            country = profil.getCountry();
            type = profil.getType();
            // Copies through get_rank, so an unset 0.0 in the source becomes the settings default
            // in this copy.
            _rank = profil.get_rank();
            language = profil.getLanguage();
            // Any pending Update was built for the old uid's path, so it is dropped and update()
            // creates a new one for the new values.
            update = null;
        }

        return this;
    }

    /**
     * Excluded so that the database mapper does not treat the reference as a data property.
     */
    @Exclude
    public DatabaseReference getReference() {
        return FirebaseDB.getReference(REFERENCE);
    }

    /**
     * Path of this user's node, e.g. uid "abc" gives "USER_PROFILE_META/abc"; Update uses it as
     * its base path.
     */
    private String getReferenceString() {
        return REFERENCE + "/" + uid;
    }

    /**
     * Returns the same builder until it is cleared, so several setter calls add to a single
     * pending update.
     */
    Update update() {
        if (update == null) {
            update = new Update();
        }

        return update;
    }

    /**
     * Cached builder; it is reset to null by from and by Update.clearUpdate.
     */
    private Update update;

    /**
     * The listener is called exactly once: with an error right away for a null or empty uid,
     * otherwise once the single asynchronous read completes.
     */
    public static void loadForUid(final String uid, final OnLoadCompleteListener<UserProfileMeta> listener) {
        LOG.t("loadForUid()", uid);
        if (uid == null) {
            listener.onLoadComplete(null, new LoadException("uid is null!", LoadException.Failure.UNKNOWN));
        } else if (uid.isEmpty()) {
            listener.onLoadComplete(null, new LoadException("uid is empty!", LoadException.Failure.UNKNOWN));
        } else {
            // Query by toplevel uid should give exact one result if there is one
            Query query = FirebaseDB.getReference(REFERENCE).orderByKey().equalTo(uid);
            // A single-value listener reads once and then detaches, so later changes in the
            // database do not call the listener again.
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    LOG.t("loadForUid().onDataChanged");
                    LOG.d("found children: " + dataSnapshot.getChildrenCount());
                    UserProfileMeta profile = null;
                    for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                        // Key check on top of the equalTo query; the first child whose key matches
                        // is used, and any other child is only logged.
                        if (childSnapshot.getKey().equals(uid)) {
                            LOG.d("found profil with uid: " + uid);
                            profile = childSnapshot.getValue(UserProfileMeta.class);
                            // The uid is not stored in the node, so it is filled in from the
                            // snapshot key after mapping.
                            profile.uid = childSnapshot.getKey();
                            break;
                        } else {
                            LOG.e("found user profil with diff uid: " + childSnapshot.getKey());
                        }
                    }

                    if (profile != null) {
                        listener.onLoadComplete(profile, null);
                    } else {
                        // An empty query result is reported as a load failure with a null profile,
                        // not as an empty object.
                        listener.onLoadComplete(null, new LoadException("No profile found with uid: " + uid, LoadException.Failure.UNKNOWN));
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Cancellation, e.g. denied permissions, is wrapped with the CANCELLED failure
                    // type.
                    listener.onLoadComplete(null, new LoadException(databaseError.toException(),
                            LoadException.Failure.CANCELLED));
                }
            });
        }
    }

    /**
     * Builder that collects child changes under this user's meta node and writes them together in
     * one root-level updateChildren call.
     */
    public class Update extends AbstractNodeUpdate<Boolean> {
        private Update() {
            // The base path is fixed when the builder is created, which is why from() discards a
            // builder that belongs to a previous uid.
            super(getReferenceString());
        }

        public Update setName(String name) {
            add(CHILD_NAME, name);
            return this;
        }

        public Update setImageUrlThumb(String imgUrlThumb) {
            add(CHILD_IMG_THUMB, imgUrlThumb);
            return this;
        }

        public Update setCountry(String country) {
            add(CHILD_COUNTRY, country);
            return this;
        }

        public Update setType(String type) {
            // Compares with the type currently held by the owner: setting it back to that value
            // removes any queued type change instead of writing the same value again.
            if (UserProfileMeta.this.type.equals(type)) {
                LOG.i("Same as before clear update.");
                clearNode(CHILD_TYPE);
            } else {
                LOG.i("Change type.");
                add(CHILD_TYPE, type);
            }

            return this;
        }

        public Update setLanguage(String lang) {
            add(CHILD_LANG, lang);
            return this;
        }

        @Override
        public void execute(final OnCompleteListener<Boolean> onCompleteListener) {
            super.execute(onCompleteListener);

            // All collected paths are written in one multi-path update from the database root, so
            // the changes are applied together or not at all.
            FirebaseDB.getReference().updateChildren(updateMap).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // The outcome is reduced to a single Boolean, true only when the task reports
                    // success.
                    onCompleteListener.onComplete(task != null && task.isSuccessful());
                    // Cleared after every completion, whether it succeeded or failed, so the next
                    // update() starts with an empty builder.
                    clearUpdate();
                }
            });
        }

        @Override
        public void clearUpdate() {
            super.clearUpdate();
            // Detaches this builder from its owner so that update() creates a new one.
            UserProfileMeta.this.update = null;
        }
    }

}
