package com.lanrotro.plantix.forum.backend.load;

/**
 * Like the ChildLoadListener. Yet simpler usage, skips moved.
 *
 */
public interface SimpleChildEventListener<T> {
    /**
     * A comment could not be loaded for whatever reason
     */
    void onCancelled();

    /**
     * Called once for each added child. Moved children are never reported.
     */
    void onChildAdded(T pChild);

    void onChildChanged(T pChild, int pChangedCommentPos);

    /**
     * A comment was removed from the database.
     */
    void onChildRemoved(T pRemovedChild, int pRemovedCommentPos);


}
