/*
 * Reads one user's rank record (current rank, forced rank, last editor) from the USER_RANK node.
 * getRankFor does a one-time read of USER_RANK/uid and sets the key from the uid, because the key
 * is not part of the stored data. When no record exists it reports the gap and still gives the
 * listener a locally built standard rank together with a NOT_FOUND error.
 */
package com.lanrotro.plantix.forum.backend.user;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.ForumSettings;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

public class UserRank {

    // Log
    private static final PLogger LOG = PLogger.forClass(UserRank.class);

    /**
     * Top-level database node; each user's record sits under its uid.
     */
    public static final String REFERENCE = "USER_RANK";

    private String key = "";
    /**
     * -1.0 is the value before mapping; stored values replace it, and getStandardRankFor sets
     * concrete values.
     */
    private Double _rank = -1.0;
    private Double forcedRank = -1.0;

    private String lastChangedBy = "";

    public Double get_rank() {
        return _rank;
    }

    public Double getForcedRank() {
        return forcedRank;
    }

    public String getLastChangedBy() {
        return lastChangedBy;
    }

    /**
     * Fallback record built only on the client: its rank is the settings default, its forced rank
     * is 0.0 and it names no editor. It is never written back to the database.
     */
    private static UserRank getStandardRankFor(String uid) {
        LOG.d("getStandardRankFor()");
        ForumSettings forumSettings = ForumSettings.fromPreference();
        UserRank rank = new UserRank();
        rank.key = uid;
        rank._rank = forumSettings.getDefaultRank();
        rank.forcedRank = 0.0;
        rank.lastChangedBy = "";

        return rank;
    }

    @Deprecated
    public static void getRankFor(final String uid, final OnLoadCompleteListener<UserRank> listener) {
        LOG.t("getRankFor() " + uid);
        FirebaseDB.getReference(REFERENCE).child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.t("getRankFor().onDataChanged");
                // Mapping gives null when USER_RANK/uid has no data, which selects the fallback
                // branch.
                UserRank rank = dataSnapshot.getValue(UserRank.class);
                if (rank != null) {
                    // Key taken from the requested uid, because the stored record does not contain
                    // it.
                    rank.key = uid;
                    listener.onLoadComplete(rank, null);
                } else {
                    // Building standard rank when nothing found.
                    FirebaseException.printAndReport("No rank found for user: " + uid + ". Using standard implementation.");

                    // Both arguments are non-null here, so listeners must not treat a non-null
                    // error as meaning there is no result; the rank is usable but marked
                    // NOT_FOUND.
                    listener.onLoadComplete(getStandardRankFor(uid), new LoadException("No rank found for: " + uid, LoadException.Failure.NOT_FOUND));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only on cancellation does the listener get a null rank.
                listener.onLoadComplete(null, new LoadException(databaseError.toException(), LoadException.Failure.CANCELLED));
            }
        });
    }
}
