/*
 * Package-internal extension of IPostFilter. It adds the hooks that loading code uses to feed
 * results into a filter and to notify its listener, and keeps them off the public interface.
 */
package com.lanrotro.plantix.forum.backend.post.filter;

import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.post.RichPost;

import java.util.List;

interface IFilter extends IPostFilter {
    void setLastResult(List<RichPost> lastResultSet);
    boolean containsKey(String key);
    void invokeListener();
    void invokeListenerOnError(LoadException e);
    OnLoadCompleteListener<IPostFilter> getListener();
    void loadPostsByKeys(List<String> keys);
}
