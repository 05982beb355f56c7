/*
 * Watches one post for live changes and reports them to a PostListChangeListener. startListen must
 * run before stopListening, since it creates the content listener and, when IMAGE_COUNT is among
 * the watched types, a second listener on the post's image node. Either listener reloads the full
 * RichPost, classifies the difference with PostChangeType.findChange against the watched set, and
 * handleChangedPost copies the new content into the original RichPost before notifying. A deleted
 * or removed post goes to onPostDelete instead.
 */
package com.lanrotro.plantix.forum.post.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnChangedListener;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.pictures.PostPictures;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.HashSet;
import java.util.Set;

public class PostChangeListener {
    private static final PLogger LOG = PLogger.forClass(PostChangeListener.class);
    private PostListChangeListener listChangeListener;
    /**
     * Own copy of the constructor's set, so later edits to the caller's set don't change which
     * types are watched.
     */
    private final Set<PostChangeType> listenToChanges;
    private final RichPost listenToPost;
    private OnChangedListener<PostChangeReceiver> onContentChangedListener;
    private OnChangedListener<PostImageCountChangeReceiver> onImageChangedListener;

    private class PostContentChange implements OnChangedListener.OnChangeListener<PostChangeReceiver> {
        private PostContentChange() {
        }

        /**
         * A null new value is ignored. Cached pictures are dropped before the reload so the
         * rebuilt RichPost does not reuse stale images.
         */
        public void onChanged(@NonNull PostChangeReceiver beforeChangedPost, @Nullable final PostChangeReceiver newInstance) {
            if (newInstance != null) {
                if (newInstance.isDelete()) {
                    PostChangeListener.this.listChangeListener.onPostDelete(PostChangeListener.this.listenToPost);
                    return;
                }
                PostPictures.removeFromCache(PostChangeListener.this.listenToPost.getPost());
                newInstance.updateRichPost(new OnCompleteListener<RichPost>() {
                    public void onComplete(RichPost result) {
                        if (result != null) {
                            PostChangeType type = PostChangeType.findChange(PostChangeListener.this.listenToPost, result, PostChangeListener.this.listenToChanges);
                            PostChangeListener.this.handleChangedPost(result, type);
                        }
                    }
                });
            }
        }

        /**
         * The post node disappearing is reported the same way as a post marked deleted.
         */
        public void onRemoved() {
            PostChangeListener.this.listChangeListener.onPostDelete(PostChangeListener.this.listenToPost);
        }

        /**
         * Cancellation is dropped; the list listener hears nothing.
         */
        public void onCancelled(LoadException e) {
        }
    }

    private class PostImageChange implements OnChangedListener.OnChangeListener<PostImageCountChangeReceiver> {
        /**
         * Null until the first callback, which only records a baseline; a later, different count
         * triggers a reload. Example: 3 then 3 does nothing, 3 then 4 reloads.
         */
        private Long currentCount;

        private PostImageChange() {
        }

        public void onChanged(@NonNull PostImageCountChangeReceiver oldInstance, @Nullable PostImageCountChangeReceiver newInstance) {
            if (newInstance != null) {
                if (this.currentCount == null) {
                    this.currentCount = Long.valueOf(newInstance.getCount());
                    PostChangeListener.LOG.d("Loaded img size = " + this.currentCount);
                } else if (this.currentCount.longValue() != newInstance.getCount()) {
                    PostChangeListener.LOG.d("Changed img size = " + this.currentCount);
                    this.currentCount = Long.valueOf(newInstance.getCount());
                    update();
                }
            }
        }

        /**
         * Reloads by key because this node carries only image entries; a null or deleted result,
         * and any load error, are ignored.
         */
        private void update() {
            Post post = PostChangeListener.this.listenToPost.getPost();
            String key = post.getKey();
            PostPictures.removeFromCache(post);
            RichPost.loadWithKey(key, new OnLoadCompleteListener<RichPost>() {
                public void onLoadComplete(@Nullable RichPost instance, @Nullable LoadException e) {
                    if (!(instance == null || instance.getPost().isDeleted())) {
                        PostChangeListener.LOG.d("Image change");
                        PostChangeType type = PostChangeType.findChange(PostChangeListener.this.listenToPost, instance, PostChangeListener.this.listenToChanges);
                        PostChangeListener.this.handleChangedPost(instance, type);
                    }
                }
            });
        }

        public void onRemoved() {
            PostChangeListener.LOG.d("Removed");
            // A removed image node counts as zero images; as the first event it only sets the
            // baseline, afterwards it always reloads, even if the count was already zero.
            if (this.currentCount == null) {
                this.currentCount = Long.valueOf(0);
                PostChangeListener.LOG.d("Loaded img size = " + this.currentCount);
                return;
            }
            this.currentCount = Long.valueOf(0);
            PostChangeListener.LOG.d("Changed img size = " + this.currentCount);
            update();
        }

        public void onCancelled(LoadException e) {
        }
    }

    public PostChangeListener(RichPost postWithKey, Set<PostChangeType> listenToChanges) {
        this.listenToPost = postWithKey;
        this.listenToChanges = new HashSet(listenToChanges);
    }

    public void startListen(PostListChangeListener listChangeListener, boolean isRecycleView) {
        this.listChangeListener = listChangeListener;
        this.onContentChangedListener = new OnChangedListener(new PostChangeReceiver(this.listenToPost), new PostContentChange());
        this.onContentChangedListener.listen(isRecycleView);
        // The same set check guards stopListening, so the image listener is stopped exactly when
        // it was created.
        if (this.listenToChanges.contains(PostChangeType.IMAGE_COUNT)) {
            this.onImageChangedListener = new OnChangedListener(new PostImageCountChangeReceiver(this.listenToPost.getPost().getKey()), new PostImageChange());
            this.onImageChangedListener.listen(true);
        }
    }

    private void handleChangedPost(RichPost newRichPost, PostChangeType type) {
        LOG.d("Change[" + type + "] in post: '" + newRichPost.getPost().getKey() + "'");
        // NOT_SPECIFIED means none of the watched types differed, so nothing is copied or
        // reported. Otherwise the listener gets the original listenToPost instance, now holding
        // the new content, not newRichPost.
        if (type != PostChangeType.NOT_SPECIFIED) {
            this.listenToPost.updateContentWith(newRichPost);
            this.listChangeListener.onChange(this.listenToPost, type);
            return;
        }
        LOG.i("Ignore " + type);
    }

    public String getKey() {
        return this.listenToPost.getPost().getKey();
    }

    public void stopListening() {
        LOG.t("stopListening for '" + getKey() + "'");
        this.onContentChangedListener.stopListen();
        if (this.listenToChanges.contains(PostChangeType.IMAGE_COUNT)) {
            this.onImageChangedListener.stopListen();
        }
    }
}
