/*
 * Bundles a Comment with its pictures, author profile metadata and votes, and loads the three
 * extras asynchronously. loadWithKey fetches the Comment first and passes it to loadWithComment,
 * which starts the pictures, user meta and votes loads together on one shared RichComment. Each
 * successful callback stores its result and then checks whether all four fields are set, so the
 * listener receives the finished object only after the last of the three arrives, in whatever
 * order they come. Equality, hashing and the key all come from the wrapped Comment.
 */
package com.lanrotro.plantix.forum.backend.comment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.pictures.CommentsPictures;
import com.lanrotro.plantix.forum.backend.user.UserProfileMeta;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.List;

/**
 * A wrapper data transfer object for comment object.
 */
public class RichComment {

    private static final PLogger LOG = PLogger.forClass(RichComment.class);

    // ------------------------------------------------
    // class members
    //

    private CommentVotes votes;
    /**
     * Set by the loaders below and null until their callback succeeds, which is what
     * isLoadingComplete relies on.
     */
    private CommentsPictures commentsPictures;
    private UserProfileMeta userProfileMeta;
    private Comment comment;

    // ------------------------------------------------
    // constructors
    //


    private RichComment() {
    }


    /**
     * Only the Comment is set here, so isLoadingComplete stays false until the load methods fill
     * the other three fields.
     */
    RichComment(Comment comment) {
        this.comment = comment;
    }

    // ------------------------------------------------
    // getter
    //


    public Comment getComment() {
        return LOG.t("getComment()", comment);
    }


    public List<Comment> getSubComments() {
        // Delegates straight to the wrapped Comment with no logging, so it needs a non-null
        // comment.
        return comment.getSubComments();
    }


    public CommentsPictures getPictures() {
        return LOG.t("getCommentsPictures()", commentsPictures);
    }


    public UserProfileMeta getProfileMeta() {
        return LOG.t("getProfileLight()", userProfileMeta);
    }


    public CommentVotes getVotes() {
        return LOG.t("getVotes()", votes);
    }


    // ------------------------------------------------
    // loading methods
    //


    private boolean isLoadingComplete() {
        // The non-short-circuit & evaluates every operand, and the result is true only when the
        // Comment and all three loaded parts are non-null.
        boolean result = comment != null
                & (commentsPictures != null & userProfileMeta != null)
                & votes != null;
        return LOG.t("isLoadingComplete()", result);
    }


    private static void invokeListenerIfLoadingComplete(@NonNull RichComment richComment,
                                                        @NonNull OnLoadCompleteListener<RichComment> listener) {
        LOG.t("invokeListenerIfLoadingComplete()");
        // Called after each successful load: the first two callbacks to arrive still find a field
        // null and do nothing, and the last one fires the listener with no exception.
        if (richComment.isLoadingComplete())
            listener.onLoadComplete(richComment, null);
    }


    public static void loadWithKey(@NonNull String commentKey,
                                   @NonNull final OnLoadCompleteListener<RichComment> listener) {
        LOG.t("loadWithKey()", commentKey);

        // The extras depend on the Comment, so they start only inside this callback.
        Comment.loadForKey(commentKey, new OnLoadCompleteListener<Comment>() {
            @Override
            public void onLoadComplete(@Nullable Comment instance, @Nullable LoadException e) {
                boolean success = instance != null;
                LOG.d("loadWithKey.onComplete.success = " + success);

                // On failure the exception from Comment.loadForKey is passed on unchanged, and no
                // extra loads start.
                if (success)
                    RichComment.loadWithComment(instance, listener);
                else
                    listener.onLoadComplete(null, e);
            }
        });
    }


    public static void loadWithComment(@NonNull Comment comment,
                                       @NonNull final OnLoadCompleteListener<RichComment> listener) {
        LOG.t("loadWithComment()", comment);

        // A fresh instance for each call, shared through the final local by all three callbacks.
        final RichComment richComment = new RichComment();
        // Must be set before the loaders run, since each one throws IllegalArgumentException when
        // the comment is null.
        richComment.comment = comment;

        // The three loads are independent and may complete in any order; the completeness check in
        // every callback makes that order irrelevant.
        loadPictures(richComment, listener);
        loadUserMeta(richComment, listener);
        loadVotes(richComment, listener);
    }


    public static void loadPictures(@NonNull final RichComment richComment,
                                    @NonNull final OnLoadCompleteListener<RichComment> listener) {

        if (richComment.comment == null)
            throw new IllegalArgumentException("Can't load pictures without richComment!");

        LOG.t("loadPictures(), key: " + richComment.comment.getKey());

        CommentsPictures.forComment(richComment.comment, new OnLoadCompleteListener<CommentsPictures>() {
            @Override
            public void onLoadComplete(@Nullable CommentsPictures instance, @Nullable LoadException e) {
                boolean success = instance != null;
                LOG.d("loading of pictures done, success = " + success);

                if (success) {

                    // If pictures are already present, the new data is copied into the existing
                    // object, so anyone holding it sees the change. A later completeness check can
                    // then notify the listener again.
                    if (richComment.commentsPictures != null) {
                        LOG.d("commentsPictures reload!");
                        richComment.commentsPictures.from(instance);
                    } else {
                        richComment.commentsPictures = instance;
                    }

                    invokeListenerIfLoadingComplete(richComment, listener);
                } else {
                    // Each failing load makes its own call to the listener, with null and its
                    // exception.
                    listener.onLoadComplete(null, e);
                }

            }
        });
    }


    public static void loadUserMeta(@NonNull final RichComment richComment,
                                    @NonNull final OnLoadCompleteListener<RichComment> listener) {

        if (richComment.comment == null)
            throw new IllegalArgumentException("Can't load user meta without richComment!");

        LOG.d("loadUserMeta()");

        // The profile is looked up by the creator id stored on the comment.
        UserProfileMeta.loadForUid(richComment.comment.getCreator(), new OnLoadCompleteListener<UserProfileMeta>() {
            @Override
            public void onLoadComplete(@Nullable UserProfileMeta instance, @Nullable LoadException e) {
                boolean success = instance != null;
                LOG.d("loading user done, success = " + success);

                if (success) {
                    if (richComment.userProfileMeta != null) {
                        LOG.d("userProfileMeta reload!");
                        richComment.userProfileMeta.from(instance);
                    } else {
                        richComment.userProfileMeta = instance;
                    }

                    invokeListenerIfLoadingComplete(richComment, listener);
                } else {
                    listener.onLoadComplete(null, e);
                }

            }
        });
    }


    public static void loadVotes(@NonNull final RichComment richComment,
                                 @NonNull final OnLoadCompleteListener<RichComment> listener) {

        if (richComment.comment == null)
            throw new IllegalArgumentException("Can't load votes without richComment!");

        LOG.t("loadVotes()");

        CommentVotes.loadForComment(richComment.comment, new OnLoadCompleteListener<CommentVotes>() {
            @Override
            public void onLoadComplete(@Nullable CommentVotes instance, @Nullable LoadException e) {
                boolean success = instance != null;
                LOG.d("loading votes done, success = " + success);

                if (success) {
                    // Same reload rule as for pictures: an existing votes object is updated in
                    // place instead of being replaced.
                    if (richComment.votes != null) {
                        LOG.d("votes reload!");
                        richComment.votes.from(instance);
                    } else {
                        richComment.votes = instance;
                    }

                    RichComment.invokeListenerIfLoadingComplete(richComment, listener);
                } else {
                    listener.onLoadComplete(null, e);
                }

            }
        });
    }

    // ------------------------------------------------
    // delegations
    //


    public String getKey() {
        return comment.getKey();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RichComment that = (RichComment) o;

        // Two wrappers are equal when their Comments are equal, whatever extras have been loaded;
        // hashCode follows the same rule.
        return comment.equals(that.comment);

    }

    @Override
    public int hashCode() {
        return comment.hashCode();
    }


    public boolean isComment() {
        // A top-level comment has an empty parent key, and isSubComment is the exact negation of
        // this.
        return comment.getParentComment().isEmpty();
    }


    public boolean isSubComment() {
        return !comment.getParentComment().isEmpty();
    }


    public boolean isMyComment() {
        // Unlike the other delegations, this one handles a null comment and returns false for it.
        return comment != null ? comment.isMyComment() : false;
    }


    // ------------------------------------------------
    // from method
    //


    public void from(RichComment instance) {
        LOG.t("from()");
        // Copies into the existing objects instead of swapping references, so all four fields here
        // and in instance must already be loaded.
        this.comment.from(instance.comment);
        this.commentsPictures.from(instance.commentsPictures);
        this.userProfileMeta.from(instance.userProfileMeta);
        this.votes.from(instance.votes);
    }

    @Override
    public String toString() {
        return "RichComment{" +
                "comment=" + comment +
                ", commentsPictures=" + commentsPictures +
                ", userProfileMeta=" + userProfileMeta +
                ", votes=" + votes +
                '}';
    }
}
