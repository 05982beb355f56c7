/*
 * Keeps a live, ordered model of one post's comment thread from the Realtime Database and reports
 * it to a single SimpleChildEventListener. Child events on POST/<post key>/comments supply only
 * keys, and each key is loaded as a RichComment. Top comments are stored in order in parents and
 * reported as added. Sub-comments are attached to their parent's list and reported as a change of
 * that parent, and those that load before their parent wait in earlySubComments until it arrives.
 * Each newly added comment also gets a value listener on COMMENT/<key> that reloads it on edits.
 * startListening must come first; stopLoadingComments detaches everything and clears the listener,
 * so callbacks that arrive later only detach again.
 */
package com.lanrotro.plantix.forum.backend.comment;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.load.SimpleChildEventListener;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentLoader implements ChildEventListener {

    /**
     * Type codes passed with onChildChanged: COMMENT_CHANGED when a top comment's own data was
     * replaced, SUBCOMMENTS_CHANGED when its sub-comment list gained, updated or lost an entry.
     */
    public static final int COMMENT_CHANGED = 0;
    public static final int SUBCOMMENTS_CHANGED = 1;

    private static final PLogger LOG = PLogger.forClass(CommentLoader.class);

    private final Post post;
    /**
     * Receiver of all notifications; it is null before startListening and after
     * stopLoadingComments, and the asynchronous callbacks check it before reporting.
     */
    private SimpleChildEventListener<RichComment> listener;
    private CommentComparator commentComparator = new CommentComparator();
    /**
     * Top comments by key in arrival order; the positions from getIndex, getAt and removeKey are
     * the indexes logged and handed to onChildRemoved.
     */
    private LinkedMap<String, ParentCommentPocket> parents = new LinkedMap<>(new HashMap<String, ParentCommentPocket>());
    /**
     * Sub-comments whose parent key is not yet in parents, grouped by that parent key until
     * handleTopComment flushes them.
     */
    private Map<String, List<RichComment>> earlySubComments = new HashMap<>();
    /**
     * Per comment key, the reference and value listener registered by registerChangeListener, kept
     * so they can be detached on removal, re-registration or stop.
     */
    private Map<String, Pair<DatabaseReference, ValueEventListener>> changeListener = new HashMap<>();

    public CommentLoader(Post forPost) {
        post = forPost;
    }

    public void startListening(SimpleChildEventListener<RichComment> listener) {
        LOG.t("startListen()");
        this.listener = listener;
        // Children already under the node are also delivered through onChildAdded, so existing and
        // future comments take the same path.
        getQuery().addChildEventListener(this);
    }

    public void stopLoadingComments() {
        LOG.t("stopListen()");
        getQuery().removeEventListener(this);
        // Detaches each per-comment value listener; the map entries stay, and a later registration
        // for the same key detaches again before replacing.
        for (String key : changeListener.keySet()) {
            clearChangeListener(key);
        }
        // Clearing the listener is what makes late callbacks, such as loads still in flight, stop
        // instead of reporting.
        listener = null;
    }

    private Query getQuery() {
        LOG.t("getQuery()");
        final Query query = FirebaseDB.getReference()
                .child("POST")
                .child(post.getKey())
                .child("comments");
        LOG.d("query: " + query.toString());
        return query;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        LOG.t("raw comment loaded");
        // A child event after stop detaches the query again rather than loading anything.
        if (listener == null) {
            stopLoadingComments();
        } else {
            // Only the key is taken from the snapshot; the comment itself is loaded by onChild.
            final String key = snapshot.getKey();
            onChild(key, true);
        }
    }

    /**
     * Detaches the value listener stored for key, if any, without removing the map entry.
     */
    private void clearChangeListener(String key) {
        Pair<DatabaseReference, ValueEventListener> pair = changeListener.get(key);
        if (pair != null) {
            DatabaseReference ref = pair.first;
            ValueEventListener listener = pair.second;
            if (ref != null && listener != null) {
                ref.removeEventListener(listener);
            }
        }
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        LOG.t("comment changed");
        if (listener == null) {
            stopLoadingComments();
        } else {
            // Reloading with isNew false routes the comment to the copy-into-existing branches of
            // handleTopComment and handleSubComment.
            onChild(snapshot.getKey(), false);
        }
    }

    /**
     * Loads the full comment for key asynchronously and hands it to handleComment. Loads can
     * finish in a different order than they started, which is why the handlers tolerate a change
     * arriving before its add. A failed load reports onCancelled, tears down all listening and
     * reports the error.
     */
    private void onChild(String key, final boolean isNew) {
        LOG.t("onChild() " + key, isNew);
        RichComment.loadWithKey(key, new OnLoadCompleteListener<RichComment>() {
            @Override
            public void onLoadComplete(@Nullable RichComment instance, @Nullable LoadException e) {
                if (listener == null) {
                    stopLoadingComments();
                } else if (instance != null) {
                    if (!isNew) {
                        LOG.v("RELOAD COMPLETE [" + instance + "|" + instance.getKey() + "] imgs " + instance.getPictures().getImages().size());
                    }
                    handleComment(instance, isNew);
                } else {
                    if (listener != null) {
                        LOG.i("l.onCancelled()");
                        listener.onCancelled();
                    }
                    stopLoadingComments();
                    FirebaseException.printAndReport(e);
                }
            }
        });
    }

    /**
     * Only a new comment gets a value listener; isComment then decides between the top-level and
     * sub-comment paths.
     */
    private void handleComment(RichComment instance, boolean isNew) {
        final String key = instance.getKey();
        if (isNew) {
            registerChangeListener(key);
        }
        boolean isTopComment = instance.isComment();
        LOG.d("handleComment " + key + ", isNew: " + isNew + ", isTopLevel: " + isTopComment);
        if (isTopComment) {
            handleTopComment(instance, isNew);
        } else {
            handleSubComment(instance, isNew);
        }
    }

    /**
     * Watches COMMENT/<key> so edits to a comment's own data trigger onChild(key, false). A value
     * listener fires once right after it is attached, so a freshly added top comment is reloaded
     * once straight away.
     */
    private void registerChangeListener(String key) {
        LOG.t("registerChangeListener()", key);
        final DatabaseReference databaseReference = FirebaseDB.getReference("COMMENT").child(key);
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                final String commentKey = dataSnapshot.getKey();
                LOG.t("valueListener.onDataChange(), c-key: " + commentKey + ". me: " + System.identityHashCode(this));
                // Only keys present in parents, that is top comments, reload here; a deleted node
                // (exists() false) is left to onChildRemoved.
                if (parents.containsKey(commentKey) && dataSnapshot.exists()) {
                    LOG.v("valueListener: will call onChild(), me: " + System.identityHashCode(this));
                    onChild(commentKey, false);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // do absolutely nothing. we don't care if it fails
            }
        };
        // Detaching the old listener before storing the new one keeps this loader from watching
        // one comment twice.
        if (changeListener.containsKey(key)) {
            LOG.d("Remove cached event listener");
            clearChangeListener(key);
        }
        changeListener.put(key, new Pair<DatabaseReference, ValueEventListener>(databaseReference, valueEventListener));
        databaseReference.addValueEventListener(valueEventListener);
    }

    /**
     * Handles any top comment item. A new comment is added as top level comment and notified as added.
     * A changed comment is copied into the earlier added instance and notified as changed.
     *
     * @param comment The comment to add as top level comment.
     * @param isNew   flag if this top comment is 'newly' added to Firebase or if its a changed instance.
     */
    private void handleTopComment(RichComment comment, boolean isNew) {
        final String key = comment.getKey();
        LOG.t("handleTopComment(), key: " + key + ", isNew: " + isNew);
        if (listener == null) {
            stopLoadingComments();
        } else {
            if (isNew) {
                // The parent must be in parents before the early subs are flushed, because
                // handleSubComment looks it up there and would otherwise park them again.
                parents.put(key, new ParentCommentPocket(comment));
                LOG.i("l.onChildAdded: " + key);
                listener.onChildAdded(comment);
                if (earlySubComments.containsKey(key)) {
                    final List<RichComment> earlySubs = earlySubComments.get(key);
                    LOG.d("Top comment arrived with early subs. Will flush all subs now..");
                    for (RichComment earlySub : earlySubs) {
                        LOG.d("flush " + earlySub.getKey());
                        handleSubComment(earlySub, true);
                    }
                    // Removed only after the loop; with the parent now present, handleSubComment
                    // does not touch earlySubComments, so the list is not changed while it is
                    // iterated.
                    earlySubComments.remove(key);
                }
            } else {
                // A change can finish loading before the add of the same key; it is skipped then,
                // since the value listener registered on add reloads the comment afterwards.
                final LinkedMap<String, ParentCommentPocket>.Container container = parents.getContainer(key);
                if (container.getValue() == null) {
                    return;
                }
                final RichComment commentInstance = container
                        .getValue()
                        .topLevelComment;
                LOG.i("l.onChildChanged " + commentInstance.getKey() + ", i: " + container.getIndex() + ", t: 0");
                // Copying into the stored instance keeps the same object that was handed to
                // onChildAdded.
                commentInstance.from(comment);
                listener.onChildChanged(commentInstance, COMMENT_CHANGED);
            }
        }
    }

    /**
     * Handles any sub comments. Will always notify as changed top level comment. A new sub-comment is
     * added to its top level comment, a changed one is copied into the earlier added sub-comment.
     * Will cache any early sub-comments, so that they won't be ever lost, no matter when they arrive
     * here.
     *
     * @param instance The sub comment to add to its top level comment.
     * @param isNew    flag if this sub comment is 'newly' added to Firebase or if its a changed instance.
     */
    private void handleSubComment(RichComment instance, boolean isNew) {
        LOG.t("handleSubComment()", instance.getKey());
        // A sub-comment is matched to its top comment through the parent key held in its
        // underlying Comment.
        final String parentKey = instance.getComment().getParentComment();
        final LinkedMap<String, ParentCommentPocket>.Container container = parents.getContainer(parentKey);
        // No such top comment yet, so the sub is parked until handleTopComment flushes it.
        if (container.getValue() == null) {
            handleEarlySubComment(instance);
        } else {
            // A sub that is not in the list yet is added, whether it came as new or changed; a new
            // one that is already present is left as it is.
            if (!container.getValue().hasSubComment(instance.getKey())) {
                container.getValue()
                        .addSubComment(instance);
            } else if (!isNew) {
                // A change that finished loading before its add is added above; the later add
                // then keeps the newer data.
                container
                        .getValue()
                        .getSubComment(instance.getKey())
                        .from(instance.getComment());
            }
            RichComment parent = container
                    .getValue()
                    .topLevelComment;
            LOG.i("l.onChildChanged " + parent.getKey() + ", i: " + container.getIndex() + ", t: 1");
            if (listener == null) {
                stopLoadingComments();
            } else {
                // The parent is reported even when nothing was copied, with SUBCOMMENTS_CHANGED
                // telling the receiver that its sub-comment list changed.
                listener.onChildChanged(parent, SUBCOMMENTS_CHANGED);
            }
        }
    }

    /**
     * Handles the case, where sub comments arrive before their parents.
     *
     * @param richComment The comment to cache as early sub-comment.
     */
    private void handleEarlySubComment(RichComment richComment) {
        LOG.t("handleEarlySubComment() sub: " + richComment.getKey() + ", top: " + richComment.getComment().getParentComment());
        String parentKey = richComment
                .getComment()
                .getParentComment();
        // A new list is built from the parked one and stored back, so the map entry is replaced
        // rather than changed in place.
        List<RichComment> otherSubs = new ArrayList<>();
        if (earlySubComments.containsKey(parentKey)) {
            otherSubs.addAll(earlySubComments.get(parentKey));
            LOG.d("already " + otherSubs.size() + " early subs are arrived for parent: " + parentKey);
        }
        // An edited sub that is already parked replaces its earlier copy.
        for (int i = 0; i < otherSubs.size(); i++) {
            if (otherSubs.get(i).getKey().equals(richComment.getKey())) {
                otherSubs.set(i, richComment);
                earlySubComments.put(parentKey, otherSubs);
                return;
            }
        }
        // Example: parked [a, b] plus a new c gives [a, b, c] under the same parent key.
        otherSubs.add(richComment);
        earlySubComments.put(parentKey, otherSubs);
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        LOG.t("comment removed");
        if (listener == null) {
            stopLoadingComments();
        } else {
            final String key = snapshot.getKey();
            clearChangeListener(key);
            // Keys not in parents are sub-comments, either still parked or attached to a top
            // comment.
            if (!parents.containsKey(key)) {
                // A parked sub-comment is dropped from the early list.
                for (List<RichComment> earlySubs : earlySubComments.values()) {
                    // Iterating backwards keeps the indexes valid while entries are removed.
                    for (int j = earlySubs.size() - 1; j >= 0; j--) {
                        if (earlySubs.get(j).getKey().equals(key)) {
                            earlySubs.remove(j);
                        }
                    }
                }
                // Top comments are searched in order; the first one whose list held the key is
                // reported, and the search ends there.
                for (int i = 0; i < parents.size(); i++) {
                    final ParentCommentPocket pocket = parents.getAt(i);
                    if (pocket.removeSubComment(key)) {
                        LOG.i("l.onChildChanged " + pocket.topLevelComment.getKey() + ", i: " + i + ", t: 1");
                        if (listener == null) {
                            stopLoadingComments();
                        } else {
                            listener.onChildChanged(pocket.topLevelComment, SUBCOMMENTS_CHANGED);
                        }
                        return;
                    }
                }
            } else {
                // The top comment is fetched before removeKey, since the lookup needs the entry;
                // removeKey returns the position it occupied, which goes to onChildRemoved.
                final RichComment toRemoveComment = parents
                        .get(key)
                        .topLevelComment;
                int wasAt = parents.removeKey(key);
                LOG.i("l.onChildRemoved: " + wasAt);
                listener.onChildRemoved(toRemoveComment, wasAt);
            }
        }

    }

    @Override
    public void onChildMoved(DataSnapshot previousChild, String previousChildKey) {
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled query notifies the receiver once, then everything is detached and the
        // receiver cleared.
        if (listener == null) {
            stopLoadingComments();
        } else {
            listener.onCancelled();
            stopLoadingComments();
        }
    }

    /**
     * Holds one top comment whose sub-comments live in its own getSubComments list of Comment
     * objects, so changes made here alter the same object passed to the listener.
     */
    private class ParentCommentPocket {
        private RichComment topLevelComment;

        private ParentCommentPocket(RichComment topLevel) {
            topLevelComment = topLevel;
        }

        /**
         * Appends the sub's underlying Comment and re-sorts the whole list by creation time, so
         * the list stays oldest first whatever order the loads finish in.
         */
        private void addSubComment(RichComment subLevelComment) {
            topLevelComment
                    .getSubComments()
                    .add(subLevelComment.getComment());
            Collections.sort(topLevelComment.getSubComments(), commentComparator);
        }

        /**
         * Removes only the first entry with the key; returns false when no entry has it or when
         * remove does not find it.
         */
        private boolean removeSubComment(String key) {
            Comment toDelete = null;
            for (Comment sub : topLevelComment.getSubComments()) {
                if (sub
                        .getKey()
                        .equals(key)) {
                    toDelete = sub;
                    break;
                }
            }
            return toDelete != null && topLevelComment
                    .getSubComments()
                    .remove(toDelete);
        }

        private boolean hasSubComment(String key) {
            for (Comment subComment : topLevelComment.getSubComments()) {
                if (subComment
                        .getKey()
                        .equals(key)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Callers must check hasSubComment first, because a missing key throws
         * IllegalStateException.
         */
        private Comment getSubComment(String key) {
            for (Comment subComment : topLevelComment.getSubComments()) {
                if (subComment
                        .getKey()
                        .equals(key)) {
                    return subComment;
                }
            }
            throw new IllegalStateException("Can't get subcomment with key " + key + ". Subcomment was not added int he first place!");
        }
    }

    /**
     * Orders by creation time, oldest first; equal times compare as 0, and Collections.sort is
     * stable, so such subs keep their insertion order.
     */
    private class CommentComparator implements Comparator<Comment> {

        @Override
        public int compare(Comment lhs, Comment rhs) {
            Long lhsCreatedAt = lhs.getCreatedAt();
            return lhsCreatedAt.compareTo(rhs.getCreatedAt());
        }
    }
}
