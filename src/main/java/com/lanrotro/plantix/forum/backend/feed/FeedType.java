package com.lanrotro.plantix.forum.backend.feed;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;

//Used to differ inbetween user's 'community' and 'global' forum posts
public enum FeedType {

    MY_COMMUNITY("local"),  // value for only showing community forum posts
    GLOBAL("global");       // value for showing global forum posts

    public final String key;

    FeedType(String feedName) {
        this.key = feedName;
    }

    /**
     * Unknown or null keys are reported and fall back to GLOBAL instead of throwing. A null key
     * does not throw because equals is called on the constant's key.
     */
    public static FeedType fromKey(String key) {
        for (FeedType feedType : FeedType.values()) {
            if (feedType.key.equals(key)) {
                return feedType;
            }
        }
        FirebaseException.printAndReport("Could not parse FeedKey for type. Given key: " + key);
        return GLOBAL;
    }
}
