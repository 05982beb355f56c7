package com.lanrotro.plantix.forum.backend.nodeupdate;

import java.util.Map;

public interface INodeUpdate<T> {

    /**
     * Whether this update has some content or not.
     */
    boolean hasContent();
    /**
     * Applies the collected changes and hands the result to the listener.
     */
    void execute(final OnCompleteListener<T> pCompleteListener);

    Map<String, Object> getUpdateMap();
    void clearUpdate();

    /**
     * Removes the instance from the db.
     */
    void remove();

}
