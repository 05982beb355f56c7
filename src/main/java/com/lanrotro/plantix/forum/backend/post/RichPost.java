/*
 * Gathers a post with its pictures, creator profile data, tags and votes by starting one
 * asynchronous load per part and reporting once all five parts are present. Each part's callback
 * stores its result, copying into the existing object on a reload so outside references stay
 * valid, and then checks whether everything is filled in. A failure in any part reports a null
 * result with the error straight away. ListLoader runs this for many post keys, collects the
 * results in key order, drops deleted or failed posts, and reports the list once no key is still
 * pending. updateContentWith merges a freshly loaded instance of the same post into an existing
 * one.
 */
package com.lanrotro.plantix.forum.backend.post;

import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.pictures.PostPictures;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.backend.user.UserProfileMeta;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Encapsulates a post together with its pictures, creator meta, tags and votes.
 */

public class RichPost {

    private static final PLogger LOG = PLogger.forClass(RichPost.class);
    /**
     * All parts start null; a null part means it has not loaded yet, which is what the completion
     * check relies on.
     */
    private Post post;
    private PostPictures postPictures;
    private UserProfileMeta userProfileMeta;
    private List<Tag> tags;
    private PostVotes votes;

    public Post getPost() {
        LOG.t("getPost()");
        return post;
    }

    public PostPictures getPictures() {
        LOG.t("getPictures()");
        return postPictures;
    }

    public UserProfileMeta getProfileMeta() {
        LOG.t("getProfileLight()");
        return userProfileMeta;
    }

    public List<Tag> getTags() {
        LOG.t("getTags()");
        return tags;
    }

    public PostVotes getVotes() {
        LOG.t("getVotes()");
        return votes;
    }

    /**
     * The completion test is purely that all five parts are non-null, so the order in which the
     * loads finish does not matter.
     */
    private boolean isLoadingComplete() {
        boolean isComplete = post != null
                && postPictures != null
                && userProfileMeta != null
                && tags != null
                && votes != null;
        return LOG.t("isLoadingComplete() ", isComplete);
    }

    /**
     * Called by every part's success callback; only the callback that fills the last missing part
     * triggers the listener, and later reloads trigger it again since all parts are then set.
     */
    private static void invokeListenerIfLoadingComplete(RichPost richPost, OnLoadCompleteListener<RichPost> listener) {
        LOG.t("invokeListenerIfLoadingComplete()");
        if (richPost.isLoadingComplete()) {
            listener.onLoadComplete(richPost, null);
        }
    }

    /**
     * Loads the post first, because the other parts need its key and creator before they can
     * start.
     */
    public static void loadWithKey(final String postKey, final OnLoadCompleteListener<RichPost> listener) {
        LOG.t("loadWithKey()", postKey);

        Post.loadForKey(postKey, new OnLoadCompleteListener<Post>() {
            @Override
            public void onLoadComplete(@Nullable Post instance, @Nullable LoadException e) {
                boolean success = instance != null;
                LOG.d("loadWithKey.onComplete.success = " + success);

                if (success) {
                    // A deleted post is reported right away with only its post set and the other
                    // parts left null, and no further loads are started.
                    if (instance.isDeleted()) {
                        RichPost richPost = new RichPost();
                        richPost.post = instance;
                        LOG.w("Post ist deleted do not continue.");
                        listener.onLoadComplete(richPost, null);
                    } else {
                        loadWithPost(instance, listener);
                    }
                } else {
                    listener.onLoadComplete(null, e);
                }
            }
        });

    }


    /**
     * The four loads run independently and may finish in any order; each callback shares the same
     * RichPost, and the listener fires when the last of them fills its part.
     */
    public static void loadWithPost(Post post, final OnLoadCompleteListener<RichPost> listener) {
        LOG.t("loadWithPost()", post.getKey());

        final RichPost richPost = new RichPost();
        richPost.post = post;

        loadPictures(richPost, listener);
        loadUserMeta(richPost, listener);
        loadTags(richPost, listener);
        loadVotes(richPost, listener);
    }

    public static void loadPictures(final RichPost richPost, final OnLoadCompleteListener<RichPost> listener) {
        // Each loader can also be called alone to reload one part, but needs the post already set.
        if (richPost.post == null) {
            throw new IllegalArgumentException("Can't load pictures without post!");
        }

        LOG.d("loadPictures() key= ", richPost.post.getKey());

        PostPictures.forPost(richPost.post, new OnLoadCompleteListener<PostPictures>() {
            @Override
            public void onLoadComplete(@Nullable PostPictures instance, @Nullable LoadException e) {
                boolean success = instance != null;
                LOG.d("loading of pictures done, success = " + success);
                if (success) {
                    // On a reload the fresh data is copied into the existing pictures object so
                    // references already handed out see the change.
                    if (richPost.postPictures != null) {
                        LOG.d("postPictures reload!");
                        richPost.postPictures.from(instance);
                    } else {
                        richPost.postPictures = instance;
                    }

                    invokeListenerIfLoadingComplete(richPost, listener);
                } else {
                    // The error goes to the listener at once while the other parts keep loading,
                    // so one failed part can be followed by other calls to the same listener.
                    listener.onLoadComplete(null, e);
                }
            }
        });
    }

    public static void loadUserMeta(final RichPost richPost, final OnLoadCompleteListener<RichPost> listener) {
        if (richPost.post == null) {
            throw new IllegalArgumentException("Can't load user meta without post!");
        }

        LOG.d("loadUserMeta()");

        UserProfileMeta.loadForUid(richPost.post.getCreator(), new OnLoadCompleteListener<UserProfileMeta>() {
            @Override
            public void onLoadComplete(@Nullable UserProfileMeta instance, @Nullable LoadException e) {
                boolean success = instance != null;
                LOG.d("loading user done, success = " + success);
                if (success) {
                    if (richPost.userProfileMeta != null) {
                        LOG.d("userProfileMeta reload!");
                        richPost.userProfileMeta.from(instance);
                    } else {
                        richPost.userProfileMeta = instance;
                    }
                    invokeListenerIfLoadingComplete(richPost, listener);
                } else {
                    listener.onLoadComplete(null, e);
                }
            }
        });
    }

    public static void loadTags(final RichPost richPost, final OnLoadCompleteListener<RichPost> listener) {
        if (richPost.post == null) {
            throw new IllegalArgumentException("Can't load tags without post!");
        }

        LOG.d("loadTags()");

        richPost.post.loadTags(new OnLoadCompleteListener<List<Tag>>() {
            @Override
            public void onLoadComplete(@Nullable List<Tag> instance, @Nullable LoadException e) {
                boolean success = instance != null;
                LOG.d("loading tags done, success = " + success);
                if (success) {
                    LOG.d("Loaded " + instance.size() + " tags");
                    // Reused lists are cleared and refilled in place, for the same reason as the
                    // in-place copies of the other parts.
                    if (richPost.tags != null) {
                        richPost.tags.clear();
                        richPost.tags.addAll(instance);
                    } else {
                        richPost.tags = instance;
                    }

                    invokeListenerIfLoadingComplete(richPost, listener);
                } else {
                    FirebaseException.printAndReport(e);
                    listener.onLoadComplete(null, e);
                }
            }
        });
    }

    public static void loadVotes(final RichPost richPost, final OnLoadCompleteListener<RichPost> listener) {
        if (richPost.post == null) {
            throw new IllegalArgumentException("Can't load votes without post!");
        }
        LOG.t("loadVotes()");

        PostVotes.loadForPost(richPost.post, new OnLoadCompleteListener<PostVotes>() {
            @Override
            public void onLoadComplete(@Nullable PostVotes instance, @Nullable LoadException e) {
                boolean success = instance != null;
                LOG.d("loading votes done, success = " + success);

                if (success) {
                    if (richPost.votes != null) {
                        richPost.votes.from(instance);
                    } else {
                        richPost.votes = instance;
                    }

                    invokeListenerIfLoadingComplete(richPost, listener);
                } else {
                    listener.onLoadComplete(null, e);
                }
            }
        });
    }

    /**
     * Loads a batch of posts by key and reports them together once; per-key results arrive in any
     * order but the list keeps the order of the given keys.
     */
    public static class ListLoader {
        private final PLogger LOG = PLogger.forClass(ListLoader.class);
        /**
         * Keyed by post key in insertion order; a null value marks a key whose result has not
         * arrived, a RichPost a loaded post, and a removed key a deleted or failed one.
         */
        private LinkedHashMap<String, RichPost> linkedHashMap;
        private OnLoadCompleteListener<List<RichPost>> listLoadListener;

        public ListLoader() {
            this.linkedHashMap = new LinkedHashMap<>();
        }

        /**
         * An empty key list is answered straight away with an empty list and starts no loads.
         */
        public void loadPosts(List<String> postKeys, OnLoadCompleteListener<List<RichPost>> listener) {
            LOG.t("loadPosts()");
            this.listLoadListener = listener;

            if (postKeys.isEmpty()) {
                LOG.w("ListLoader called with empty key list.");
                listener.onLoadComplete(new ArrayList<RichPost>(), null);
            } else {
                // Populate all keys to LinkedHashMap so we know when everything is loaded.
                for (String key : postKeys) {
                    linkedHashMap.put(key, null);
                }

                for (String key : postKeys) {
                    // All keys are registered before any load starts, so a quick result cannot
                    // find the map incomplete and report early.
                    loadWithKey(key);
                }
            }
        }


        private void loadWithKey(final String key) {

            RichPost.loadWithKey(key, new OnLoadCompleteListener<RichPost>() {
                @Override
                public void onLoadComplete(@Nullable RichPost richPost, @Nullable LoadException e) {
                    LOG.d("onLoadComplete()");

                    // The listener is only set by loadPosts, so this check covers callbacks that
                    // arrive without one.
                    if(listLoadListener == null) {
                        LOG.e("list load listener gone, won't call.");
                        return;
                    }

                    // Only the first result for a still pending key may finish the batch; a
                    // repeated callback for a key already filled or removed changes the map but
                    // never reports the list again. Example: keys a and b, a loads and b is still
                    // null, so nothing is reported; then b turns out deleted and is removed,
                    // leaving only a loaded, so the list [a] is reported.
                    boolean wasPending = linkedHashMap.containsKey(key) && linkedHashMap.get(key) == null;

                    if (richPost != null) {
                        Post post = richPost.getPost();
                        String postKey = post.getKey();

                        // Deleted posts are dropped from the result instead of being returned with
                        // empty parts.
                        if (post.isDeleted()) {
                            linkedHashMap.remove(postKey);
                        } else {
                            linkedHashMap.put(postKey, richPost);
                        }
                    } else {
                        LOG.e("Rich post in list could not be loaded! Will remove key in list. key: " + key);
                        FirebaseException.printAndReport(new LoadException(e, LoadException.Failure.UNKNOWN));

                        // A failed key is removed so it no longer holds the batch open; the error
                        // is reported but the remaining posts are still delivered.
                        linkedHashMap.remove(key);
                    }

                    // Every complete call check to see if everything is loaded, as the list has the size of all keys.
                    if (wasPending && isEverythingLoaded()) {
                        LOG.i("All posts loaded!");
                        callListenerOnFinish();
                    }
                }
            });
        }

        private void callListenerOnFinish() {
            LOG.t("callListenerOnFinish()");
            LOG.d("retuning " + linkedHashMap.size() + " posts.");

            if (!linkedHashMap.isEmpty()) {
                // Values come out in key insertion order; removed keys leave no gap.
                listLoadListener.onLoadComplete(new ArrayList<>(linkedHashMap.values()), null);
            } else {
                listLoadListener.onLoadComplete(new ArrayList<RichPost>(), null);
            }
        }

        /**
         * True once no entry is null, including when every key was removed. A key that reports
         * more than once still reads as loaded, so only a still pending key's result checks this.
         */
        private boolean isEverythingLoaded() {
            if (!linkedHashMap.isEmpty()) {
                for (RichPost p : linkedHashMap.values()) {
                    if (p == null) {
                        return false;
                    }
                }
            } else {
                LOG.w("list of posts to load is empty");
            }

            return true;
        }

    }

    /**
     * Merges a reloaded instance of the same post into this one: the update must carry a post, and
     * when this instance already has one both must be equal. The post and pictures are copied into
     * the existing objects when present, so references already handed out stay current.
     */
    public void updateContentWith(RichPost updatedRichPost) {
        if (updatedRichPost == this) {
            LOG.d("No need to replace content, its the same instance!");
        } else {
            if (updatedRichPost.post == null) {
                throw new IllegalArgumentException("Can't replace with null post from updatedRichPost instance!");
            } else if (post != null && !contains(updatedRichPost.post)) {
                throw new IllegalArgumentException("Only replace content for the same post here!");
            }

            if (post != null) {
                post.from(updatedRichPost.post);
            } else {
                // Without a post of its own, this instance takes a clone, so later changes to the
                // update's post do not reach it.
                post = updatedRichPost.post.cloneThis();
            }

            LOG.d("oldIMG: " + (postPictures != null ? postPictures.getImages().size() : "0"));
            if (postPictures != null) {
                postPictures.from(updatedRichPost.postPictures);
            } else {
                postPictures = updatedRichPost.postPictures;
            }
            LOG.d("newIMG: " + (postPictures != null ? postPictures.getImages().size() : "0"));

            // Profile data, tags and votes are taken by reference, so afterwards both instances
            // share these objects.
            userProfileMeta = updatedRichPost.userProfileMeta;
            tags = updatedRichPost.tags;
            votes = updatedRichPost.votes;
        }
    }

    /**
     * Uses Post's equals, so a different object for the same post can match; returns false while
     * no post is set.
     */
    public boolean contains(Post post) {
        if(this.post == null) {
            return false;
        } else {
            return this.post.equals(post);
        }
    }

}
