/*
 * Keeps a post's stored vote counts and comment list consistent when several devices write at
 * once, using Firebase transactions on the post's database node. Each public operation first reads
 * the node once, then runs a transaction that compares the node's current values with the counts
 * held by the in-memory post; a match means nobody else changed them in between. Vote recounts
 * that detect a concurrent change copy the newer values into the post, restart the whole recount
 * and abort the running transaction. Failed comment transactions fall back to a plain update so
 * the comment is still written, and errors are logged and sent to Crashlytics.
 */
package com.lanrotro.plantix.forum.backend.post;

import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.comment.Comment;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.log.PLogger;

/**
 * Performs transactions concerning posts with Firebase.
 */

public class PostTransaction {

    private static final PLogger LOG = PLogger.forClass(PostTransaction.class);

    /**
     * In-memory post whose counts serve as the expected values inside each transaction and which
     * takes over the committed node values afterwards.
     */
    private final Post post;

    PostTransaction(Post post) {
        this.post = post;
    }

    /**
     * Runs in three asynchronous steps: a single read of the post node, loading the post's vote
     * lists, then a transaction that writes the counts derived from those lists. A failure at
     * either of the first two steps only logs and reports, leaving the stored counts unchanged.
     */
    void calculateVoteCounts() {
        LOG.t("calculateVoteCounts()");
        getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.d("calculateVoteCounts.onDataChange(), post loaded");
                PostVotes.loadForPost(post, new OnLoadCompleteListener<PostVotes>() {
                    @Override
                    public void onLoadComplete(@Nullable PostVotes votes, @Nullable LoadException e) {
                        LOG.d("calculateVoteCounts.onVotesLoaded: " + votes);
                        if (votes != null) {
                            // The vote counts are the sizes of the loaded upvote and downvote
                            // maps, so they are recomputed from the lists rather than incremented.
                            getReference().runTransaction(calculatePostVotesInTransaction(votes));
                        } else {
                            LOG.e("Could not calculate vote count! Will now be corrupt for a small period of time!");
                            Crashlytics.logException(e);
                        }
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                LOG.e("Could not calculate post-vote count! Will now be corrupt for a small period of time!");
                Crashlytics.logException(databaseError.toException());
            }
        });

    }

    private Transaction.Handler calculatePostVotesInTransaction(final PostVotes votes) {
        return new Transaction.Handler() {
            // Set on every doTransaction run and read in onComplete, so it holds the node value
            // seen by the last run.
            private Post current;

            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                LOG.d("doTransaction()");

                current = mutableData.getValue(Post.class);

                // A null value can mean the node is gone or not yet cached locally; the null is
                // written back and accepted, and onComplete then takes its error branch because
                // current stays null.
                if (current == null) {
                    LOG.d("post deleted or not in firebase cache");
                    mutableData.setValue(current);
                } else {
                    current.setKey(post.getKey());
                    // Example: the in-memory post says 3 up and 1 down and the node still says 3
                    // and 1, so the node gets the recounted values, say 4 and 1; if the node
                    // already says 4 and 1 because another device wrote first, the recount
                    // restarts instead.
                    if (current.getUpvoteCount() == post.getUpvoteCount()
                            && current.getDownvoteCount() == post.getDownvoteCount()) {

                        current.setUpvoteCount(votes.getUpvoteCount());
                        current.setDownvoteCount(votes.getDownvoteCount());

                        mutableData.child("upvoteCount").setValue(votes.getUpvoteCount());
                        mutableData.child("downvoteCount").setValue(votes.getDownvoteCount());
                    } else {
                        LOG.d("The voteCount was updated from an other device earlier, redo transaction!");
                        // The post adopts the node's newer counts before restarting, so the next
                        // comparison expects those values; the aborted run then reaches onComplete
                        // uncommitted.
                        post.from(current);
                        calculateVoteCounts();
                        return Transaction.abort();
                    }
                }

                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean commited, DataSnapshot dataSnapshot) {
                // On commit the post takes over the committed node state and a follow-up update of
                // the upvote count is issued through the post's own update builder.
                if (current != null && commited) {
                    post.from(current);
                    post.update().setUpvoteCount(votes.getUpvoteCount()).execute(null);
                } else {
                    LOG.e("Could not calculate vote count! Will now be corrupt for a small period of time!");
                    if (databaseError != null) {
                        Crashlytics.logException(databaseError.toException());
                    }
                }
            }
        };
    }

    /**
     * Appends a comment and reports true to the listener only when the transaction committed with
     * an existing post; every failure path writes the comment through a plain update and reports
     * false.
     */
    public void addComment(final Comment newComment, final OnCompleteListener<Boolean> onCompleteListener) {
        LOG.t("addComment()", newComment);

        getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.t("addComment.onDataChanged()");

                getReference().runTransaction(new Transaction.Handler() {
                    private Post current;

                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        LOG.d("doTransaction()");

                        current = mutableData.getValue(Post.class);
                        Transaction.Result result;

                        if (current == null) {
                            LOG.d("Post deleted or not in firebase cache");
                            mutableData.setValue(current);
                            result = Transaction.success(mutableData);
                        } else {
                            current.setKey(post.getKey());
                            // An unchanged comment count means no other comment arrived since the
                            // post was loaded, so the new comment is the latest one and
                            // lastCommentUser is set to its creator.
                            if (current.getCommentCount() == post.getCommentCount()) {
                                LOG.d("The new comment was the last one made, updating all fields.");
                                current.addComment(newComment, true);
                                mutableData.child("lastCommentUser").setValue(newComment.getCreator());
                            } else {
                                LOG.d("A new comment was made, while in transaction. Only adding the comment.");
                                current.addComment(newComment, false);
                            }

                            // Written in both branches, so the comment's key is recorded under the
                            // post with its creator as value whichever branch ran.
                            mutableData.child("comments").child(newComment.getKey()).setValue(newComment.getCreator());
                            result = Transaction.success(mutableData);
                        }

                        return result;
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean commited, DataSnapshot dataSnapshot) {

                        LOG.i("addComment.onComplete(), commit=" + commited);

                        if (current != null && commited) {
                            onCompleteListener.onComplete(true);
                        } else {
                            if (databaseError != null) {
                                Crashlytics.logException(databaseError.toException());
                            }
                            // The fallback write is issued before the listener hears false, so a
                            // false result does not mean the comment was dropped.
                            addCommentSilently(newComment);
                            onCompleteListener.onComplete(false);
                        }
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (databaseError != null) {
                    Crashlytics.logException(databaseError.toException());
                }
                addCommentSilently(newComment);
                onCompleteListener.onComplete(false);
            }
        });
    }

    /**
     * Passing null to execute means no one is told whether this fallback write succeeded.
     */
    private void addCommentSilently(final Comment newComment) {
        LOG.e("Could not add comment to post in transaction...will try to execute silently to not loose the comment!");
        post.update().addComment(newComment).execute(null);
    }

    private DatabaseReference getReference() {
        return post.getDBReference();
    }
}
