/*
 * Keeps two derived fields of one comment's database node consistent, using Firebase transactions
 * on the comment's own reference. calculateVoteCount reads the node once, loads the comment's
 * CommentVotes, and then writes upvoteCount as the number of upvote entries. It aborts and starts
 * over when the stored count no longer matches the local Comment. addComment records a new
 * sub-comment in subCommentMap and subCommentCount inside a transaction, and falls back to a plain
 * update through addCommentSilently when the transaction cannot run or does not commit. Failures
 * are logged to Crashlytics.
 */
package com.lanrotro.plantix.forum.backend.comment;

import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.log.PLogger;

public class CommentTransaction {

    private static final PLogger LOG = PLogger.forClass(CommentTransaction.class);

    /**
     * The local comment whose node is updated; it is refreshed from the transaction's value after
     * a committed vote count.
     */
    private final Comment comment;

    CommentTransaction(Comment comment) {
        this.comment = comment;
    }

    /**
     * The data from the first single read is unused: the vote load and transaction start only
     * after that read succeeds, while a cancelled read just logs.
     */
    void calculateVoteCount() {
        LOG.t("calculateVoteCount()");
        getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.d("calculateCommentVoteCounts.onDataChange(), comment loaded");
                CommentVotes.loadForComment(comment, new OnLoadCompleteListener<CommentVotes>() {
                    @Override
                    public void onLoadComplete(@Nullable CommentVotes instance, @Nullable LoadException e) {
                        LOG.d("calculateVoteCounts.onVotesLoaded: " + instance);
                        // Without votes nothing is written, so upvoteCount keeps its old value.
                        if (instance != null) {
                            getReference().runTransaction(calculateCommentVotesInTransaction(instance));
                        } else {
                            LOG.e("Could not calculate comment vote count! Will now be corrupt for a small period of time!");
                            Crashlytics.logException(e);
                        }
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                LOG.e("onCancelled: Could not calculate comment-vote count! Will now be corrupt for a small period of time!");
                Crashlytics.logException(databaseError.toException());
            }
        });
    }

    private Transaction.Handler calculateCommentVotesInTransaction(final CommentVotes instance) {
        LOG.t("calculateCommentVotesInTransaction()");
        return new Transaction.Handler() {

            // Holds the value from the latest doTransaction run; Firebase may run the handler
            // several times, and onComplete reads whatever the last run left here.
            private Comment current;

            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                LOG.t("doTransaction()");
                final Transaction.Result result;
                current = mutableData.getValue(Comment.class);
                // Firebase can call doTransaction with null when the node is not in the local
                // cache; committing null lets the server compare and rerun with the real data if
                // the node exists. If the last run saw null, onComplete treats the outcome as a
                // failure.
                if (current == null) {
                    LOG.d("comment deleted or not in firebase cache");
                    mutableData.setValue(current);
                    result = Transaction.success(mutableData);
                } else {
                    current.setKey(comment.getKey());
                    // A mismatch means the stored count moved since the local comment was last
                    // updated, so the local copy is refreshed, a new calculation starts and this
                    // transaction aborts; its onComplete then logs a failure.
                    if (current.getUpvoteCount() != comment.getUpvoteCount()) {
                        LOG.d("The voteCount was updated from an other device earlier, redo transaction!");
                        comment.from(current);
                        calculateVoteCount();
                        result = Transaction.abort();
                    } else {
                        // Example: three upvote entries in the loaded votes write upvoteCount 3,
                        // and only that child is changed in mutableData.
                        current.setUpvoteCount(instance.getUpvoteCount());
                        mutableData.child("upvoteCount")
                                .setValue(instance.getUpvoteCount());
                        LOG.d("Will now update commentUpvoteCount in transaction to: " + current.getUpvoteCount());
                        result = Transaction.success(mutableData);
                    }
                }
                return result;
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean commited, DataSnapshot dataSnapshot) {
                LOG.d("commentUpvoteCount.onComplete. commited: " + commited);
                if (current != null && commited) {
                    comment.from(current);
                } else {
                    LOG.e("onComplete: Could not calculate vote count! Will now be corrupt for a small period of time!");
                    if (databaseError != null) {
                        Crashlytics.logException(databaseError.toException());
                    }
                }
            }
        };
    }

    /**
     * Reads first, then runs the transaction, as calculateVoteCount does; each failure path logs,
     * falls back to addCommentSilently and reports false.
     */
    void addComment(final Comment subComment, final OnCompleteListener<Boolean> onCompleteListener) {
        LOG.t("addComment()", subComment);
        getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.t("addComment.onDataChange()");
                getReference().runTransaction(new Transaction.Handler() {

                    private Comment current;

                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        LOG.d("doTransaction()");
                        final Transaction.Result result;
                        current = mutableData.getValue(Comment.class);

                        if (current == null) {
                            LOG.d("Comment deleted or not in firebase cache");
                            mutableData.setValue(current);
                            result = Transaction.success(mutableData);
                        } else {
                            current.setKey(comment.getKey());
                            // Equal counts mean no other sub-comment was added since the local
                            // comment was loaded, so this one is the newest and also sets
                            // lastSubCommentUser; otherwise it is only counted.
                            if (current.getSubCommentCount() == comment.getSubCommentCount()) {
                                LOG.d("The new comment was the last one made, updating all fields.");
                                current.addComment(subComment, true);
                                mutableData.child("lastSubCommentUser")
                                        .setValue(subComment.getCreator());
                            } else {
                                LOG.d("A new comment was made, while in transaction. Only adding the comment.");
                                current.addComment(subComment, false);
                            }
                            // Only these children, plus lastSubCommentUser above, are written into
                            // mutableData; subCommentCount takes whatever count current holds
                            // after addComment.
                            mutableData.child("subCommentMap")
                                    .child(subComment.getKey())
                                    .setValue(subComment.getCreator());
                            mutableData.child("subCommentCount")
                                    .setValue(current.getSubCommentCount());
                            result = Transaction.success(mutableData);
                        }
                        return result;
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean commited, DataSnapshot dataSnapshot) {
                        LOG.i("addComment.onComplete(), commit=" + commited);
                        // A node that was missing on the last run also counts as failure, even if
                        // Firebase committed.
                        if (current != null && commited) {
                            onCompleteListener.onComplete(true);
                        } else {
                            if (databaseError != null) {
                                Crashlytics.logException(databaseError.toException());
                            }
                            addCommentSilently(subComment);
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
                addCommentSilently(subComment);
                onCompleteListener.onComplete(false);
            }
        });
    }

    /**
     * Some error occurred, when updating the comment. We can't and don't want to loose the comment, even
     * if it can't be added correctly in the transaction. So we will execute the comment
     * update silently.
     *
     * @param newComment The comment, that would've been added.
     */
    private void addCommentSilently(Comment newComment) {
        LOG.e("Could not add sub-comment correctly to comment " + " in transaction...will try to execute silently to not loose the comment!");
        // Runs the regular update path with no completion listener; the caller's listener gets
        // false however this update ends.
        comment.update()
                .addSubComment(newComment)
                .execute(null);
    }

    private DatabaseReference getReference() {
        return comment.getDBReference();
    }

}
