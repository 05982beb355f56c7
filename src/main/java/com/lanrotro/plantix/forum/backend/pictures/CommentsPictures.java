/*
 * Provides AbstractPictures for comments, cached by comment key so repeated requests within the
 * cache lifetime reuse one loaded instance. Instances are built only through forComment, which
 * serves from the cache or loads the comment's image list and caches it on success; upload loads
 * that way and then uploads. A comment's presenting image is stored as its full image URL.
 */
package com.lanrotro.plantix.forum.backend.pictures;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.forum.backend.comment.Comment;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.image.ImageList;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.SoftCache;

import java.util.List;

public class CommentsPictures extends AbstractPictures<Comment> {
    private static final PLogger LOG = PLogger.forClass(CommentsPictures.class);
    /**
     * 1000*60 gives 60000, the lifetime handed to the SoftCache.
     */
    private final static long ONE_MIN = 1000*60;
    /**
     * Shared by all comments and keyed by comment key.
     */
    private final static SoftCache<String, CommentsPictures> softCache = new SoftCache<>(ONE_MIN);

    private CommentsPictures(Comment pComment) {
        super(pComment);
    }

    @Override
    protected void setPresentingImage(@Nullable Image pThumbImage, @NonNull OnCompleteListener<Boolean> pOnCompleteListener) {
        // Without an image the URL is written as an empty string; otherwise the URL for the best
        // download scale is used.
        String thumb = pThumbImage != null ? pThumbImage.getURLFor(Scale.getBestForDownload()) : "";

        get().update()
                .setImageUrlFull(thumb)
                .execute(pOnCompleteListener);
    }

    @Override
    protected void objectFrom(Comment pFrom) {
        get().from(pFrom);
    }

    public static void forComment(final Comment pComment, OnLoadCompleteListener<CommentsPictures> pLoadCompleteListener) {
        LOG.t("forComment()", pComment);

        // A cache hit calls the listener at once with no exception, before forComment returns.
        CommentsPictures pictures = softCache.getFromCache(pComment.getKey());
        if (pictures != null) {
            LOG.d("found CommentPictures in cache!['" +pComment.getKey()+"]'");
            pLoadCompleteListener.onLoadComplete(pictures, null);
        } else {
            // On a miss a new instance is loaded; a failed load is not cached, so the next call
            // tries again.
            final CommentsPictures commentsPictures = new CommentsPictures(pComment);
            final OnLoadCompleteListener<CommentsPictures> loadCompleteListener = pLoadCompleteListener;
            commentsPictures.loadImageMapFor(ImageList.Type.COMMENT, pComment.getKey(), new OnLoadCompleteListener<Boolean>() {
                @Override
                public void onLoadComplete(@Nullable Boolean pResultObject, @Nullable LoadException pLoadException) {
                    // loadImageMapFor always passes a non-null Boolean here, so unboxing cannot
                    // fail; only successful loads are cached.
                    if (pResultObject) {
                        store(pComment, commentsPictures);
                        loadCompleteListener.onLoadComplete(commentsPictures, pLoadException);
                    } else {
                        loadCompleteListener.onLoadComplete(null, pLoadException);
                    }
                }
            });
        }
    }

    private static void store(Comment pComment, CommentsPictures pCommentsPictures) {
        LOG.d("Store: "+pComment.getKey());
        softCache.storeToCache(pComment.getKey(), pCommentsPictures);
    }

    /**
     * Removing the entry makes the next forComment load the image list again.
     */
    public static void invalidateCache(Comment pComment) {
        softCache.removeFromCache(pComment.getKey());
    }

    public static void upload(final Comment pComment, final List<Uri> pUris, final OnCompleteListener<Boolean> pBooleanOnCompleteListener) {
        LOG.t("upload()", pComment);
        forComment(pComment, new OnLoadCompleteListener<CommentsPictures>() {
            @Override
            public void onLoadComplete(@Nullable CommentsPictures pResultObject, @Nullable LoadException pLoadException) {

                boolean commentsPostLoad = pResultObject != null;
                if (commentsPostLoad) {
                    pResultObject.uploadImages(pUris, pBooleanOnCompleteListener);
                } else {
                    // A failed load is logged to Crashlytics and reported as false without
                    // uploading.
                    Crashlytics.logException(pLoadException);
                    pBooleanOnCompleteListener.onComplete(false);
                }
            }
        });
    }
}
