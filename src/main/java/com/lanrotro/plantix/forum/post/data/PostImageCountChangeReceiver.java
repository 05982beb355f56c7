/*
 * Exposes the number of images stored for one post under IMAGES/POST/<key> to OnChangedListener.
 * Each snapshot overwrites the count in place, and PostChangeListener's image listener compares it
 * with the count it saw before.
 */
package com.lanrotro.plantix.forum.post.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.OnChangedListener;
import com.lanrotro.plantix.forum.log.PLogger;

class PostImageCountChangeReceiver implements OnChangedListener.Listenable<PostImageCountChangeReceiver> {
    private static final PLogger LOG = PLogger.forClass(PostImageCountChangeReceiver.class);
    private long currentCount = 0;
    private boolean isLoaded = false;
    private String key;

    PostImageCountChangeReceiver(String key) {
        this.key = key;
    }

    @Exclude
    @NonNull
    public DatabaseReference getDBReference() {
        return FirebaseDB.getReference("IMAGES").child("POST").child(this.key);
    }

    @Nullable
    public PostImageCountChangeReceiver fromSnapshot(DataSnapshot snapshot) {
        this.isLoaded = true;
        // Counts children only and never returns null, so an empty node yields 0 and the change
        // listener still receives an instance.
        this.currentCount = snapshot.getChildrenCount();
        return this;
    }

    public long getCount() {
        return this.currentCount;
    }

    @NonNull
    public PostImageCountChangeReceiver cloneThis() {
        // Copies primitives, so the clone keeps the old count after this instance is refilled by
        // the next snapshot.
        PostImageCountChangeReceiver postImageCountChangeReceiver = new PostImageCountChangeReceiver(this.key);
        postImageCountChangeReceiver.isLoaded = this.isLoaded;
        postImageCountChangeReceiver.currentCount = this.currentCount;
        return postImageCountChangeReceiver;
    }
}
