/*
 * Names the kinds of change a post-details row can be rebound for. convert turns a list of
 * payloads into a set of these values.
 */
package com.lanrotro.plantix.forum.post.details.view_holder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum PostDetailsChanges {
    STATE, ANSWER_STATE, USER_AVATAR, VOTE_COUNT, IMAGES, TEXT;

    /**
     * Accepts a Set of these values as the first payload, judged by its first element, or a list
     * whose first element is one of them. For example, [TEXT, IMAGES] gives {TEXT, IMAGES}, while
     * an empty list or any other payload gives an empty set.
     */
    public static Set<PostDetailsChanges> convert(List<Object> payloads) {
        if (payloads.isEmpty()) {
            return Collections.emptySet();
        }
        Object object = payloads.get(0);
        if (object instanceof Set) {
            Set set = (Set) object;
            Object element = set.isEmpty() ? null : set.iterator().next();
            if (element instanceof PostDetailsChanges) {
                return (Set<PostDetailsChanges>) set;
            }
        }
        if (payloads.get(0) instanceof PostDetailsChanges) {
            return new HashSet<>((List) payloads);
        }
        return Collections.emptySet();
    }

}
