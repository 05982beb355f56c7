/*
 * Provides AbstractPictures for posts, with instances cached by post key. forPost serves a cached
 * instance or loads the post's image list and caches it only on success, and upload loads that way
 * before uploading. A post's presenting image is written as its best thumbnail URL, or as an empty
 * string when there is none.
 */
package com.lanrotro.plantix.forum.backend.pictures;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.image.ImageList;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.SoftCache;
import com.lanrotro.plantix.util.TimeValue;

import java.util.List;

public class PostPictures extends AbstractPictures<Post>{
    private static final PLogger LOG = PLogger.forClass(PostPictures.class);
    /**
     * Entries live for TimeValue.ONE_MIN times four.
     */
    private final static SoftCache<String, PostPictures> softCache = new SoftCache<>(TimeValue.ONE_MIN.times(4));

    /**
     * Protected, so outside subclasses and this package, instances come only from forPost.
     */
    protected PostPictures(Post pPost) {
        super(pPost);
    }

    @Override
    protected void setPresentingImage(@Nullable Image pThumbImage, @NonNull OnCompleteListener<Boolean> pOnCompleteListener) {
        String thumb = pThumbImage != null ? pThumbImage.getBestThumbURL() : "";
        get().update()
                .setImageUrlThumb(thumb)
                .execute(pOnCompleteListener);
    }

    @Override
    protected void objectFrom(Post pFrom) {
        get().from(pFrom);
    }

    public static void forPost(final Post pPost, OnLoadCompleteListener<PostPictures> pLoadCompleteListener) {
        LOG.t("forPost()", pPost);
        PostPictures pictures = softCache.getFromCache(pPost.getKey());
        // A cache hit calls the listener synchronously with no exception.
        if (pictures != null) {
            LOG.d("found postPictures in cache!");
            pLoadCompleteListener.onLoadComplete(pictures, null);
        } else {
            final PostPictures postPictures = new PostPictures(pPost);
            final OnLoadCompleteListener<PostPictures> listener = pLoadCompleteListener;
            postPictures.loadImageMapFor(ImageList.Type.POST, pPost.getKey(), new OnLoadCompleteListener<Boolean>() {
                @Override
                public void onLoadComplete(@Nullable Boolean pResultObject, @Nullable LoadException pLoadException) {
                    // A null or false result is passed on as a null instance with the loader's
                    // exception, and nothing is cached.
                    if (pResultObject == null || !pResultObject) {
                        // just notify the listener.
                        listener.onLoadComplete(null, pLoadException);
                    } else {
                        // Caching before notifying means a forPost issued from inside the listener
                        // already finds this instance.
                        softCache.storeToCache(pPost.getKey(), postPictures);
                        listener.onLoadComplete(postPictures, pLoadException);
                    }
                }
            });
        }
    }

    /**
     * After removal the next forPost loads the image list again.
     */
    public static void removeFromCache(Post pPost) {
        softCache.removeFromCache(pPost.getKey());
    }

    public static void upload(Post pPost, final List<Uri> pImages, final OnCompleteListener<Boolean> pCompleteListener) {
        LOG.t("upload()", pPost);
        forPost(pPost, new OnLoadCompleteListener<PostPictures>() {
            @Override
            public void onLoadComplete(@Nullable PostPictures pResultObject, @Nullable LoadException pLoadException) {
                boolean success = pResultObject != null;
                if (success) {
                    pResultObject.uploadImages(pImages, pCompleteListener);
                } else {
                    // A failed load is logged to Crashlytics and the caller gets false; no image
                    // is uploaded.
                    Crashlytics.logException(pLoadException);
                    pCompleteListener.onComplete(false);
                }
            }
        });
    }
}
