/*
 * Binds a post's node under "POST" to OnChangedListener: the reference is built from the key of
 * the RichPost given at construction, and each snapshot is parsed into a Post. PostChangeListener
 * then asks whether that Post is deleted or has it build a full RichPost. isDelete and
 * updateRichPost rely on fromSnapshot having stored a Post first.
 */
package com.lanrotro.plantix.forum.post.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnChangedListener;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;

public class PostChangeReceiver implements OnChangedListener.Listenable<PostChangeReceiver> {
    private static final String REFERENCE = "POST";
    private Post post;
    private RichPost richPost;

    public PostChangeReceiver(RichPost richPost) {
        this.richPost = richPost;
    }

    @Exclude
    @NonNull
    public DatabaseReference getDBReference() {
        return FirebaseDB.getReference(REFERENCE).child(this.richPost.getPost().getKey());
    }

    @Nullable
    public PostChangeReceiver fromSnapshot(DataSnapshot snapshot) {
        // Fills and returns this same instance, or null when the node holds no value; the parsed
        // Post takes the snapshot's key.
        this.post = snapshot.getValue(Post.class);
        if (this.post == null) {
            return null;
        }
        this.post.setKey(snapshot.getKey());
        return this;
    }

    @NonNull
    public PostChangeReceiver cloneThis() {
        // Shallow: the copy shares the same RichPost and Post objects.
        PostChangeReceiver postChangeReceiver = new PostChangeReceiver(this.richPost);
        postChangeReceiver.post = this.post;
        return postChangeReceiver;
    }

    public boolean isDelete() {
        // Throws NullPointerException before a successful fromSnapshot, as post is still null
        // then.
        return this.post.isDeleted();
    }

    void updateRichPost(final OnCompleteListener<RichPost> listener) {
        // Builds the RichPost from the parsed Post; on failure the error is reported and listener
        // is never called, so the caller gets no completion at all.
        RichPost.loadWithPost(this.post, new OnLoadCompleteListener<RichPost>() {
            public void onLoadComplete(@Nullable RichPost instance, @Nullable LoadException e) {
                if (instance != null) {
                    listener.onComplete(instance);
                } else {
                    FirebaseException.printAndReport(e);
                }
            }
        });
    }
}
