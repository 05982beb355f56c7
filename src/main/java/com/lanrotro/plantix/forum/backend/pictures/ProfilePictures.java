/*
 * Manages one user's profile photo list. It loads the image list for a uid, keeps wrapper
 * instances in a shared soft cache keyed by uid, and adds or removes photos while keeping the
 * profile's thumbnail URL in step. forProfile is the only place that assigns photoList, and the
 * other instance methods read that list, so they need an instance obtained from forProfile. An
 * upload chains three asynchronous steps: add the image, set the thumb to the first image, then
 * remove the previously last photo through removePhoto. removePhoto deletes the stored files and
 * may reset the thumb.
 */
package com.lanrotro.plantix.forum.backend.pictures;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.image.ImageList;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.storage.FirebaseStorageDeleteHelper;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.SoftCache;

import java.util.ArrayList;
import java.util.List;

public class ProfilePictures {

    private static final PLogger LOG = PLogger.forClass(ProfilePictures.class);
    private static final long ONE_MIN = 60 * 1000;
    /**
     * Shared by all instances and keyed by user uid; it is built with one minute in milliseconds
     * (60 * 1000 = 60000).
     */
    private static final SoftCache<String, ProfilePictures> softCache = new SoftCache<>(ONE_MIN);
    private final UserProfile profile;
    /**
     * Assigned only in forProfile and never by the constructor, so a directly constructed instance
     * has no list.
     */
    private ImageList photoList;

    public ProfilePictures(UserProfile profile) {
        this.profile = profile;
    }

    public void uploadPhoto(Uri uri, final OnCompleteListener<Boolean> listener) {
        LOG.t("uploadPhoto()");

        final List<Scale> scales = new ArrayList<>();
        scales.add(Scale.ORIGINAL);

        // Captured before the update so that the photo that was last before the upload can be
        // removed once the new one is stored.
        final Image old = photoList.getLast();
        photoList.update().addImage(uri, scales).execute(new OnCompleteListener<ImageList.Update.Result>() {
            @Override
            public void onComplete(ImageList.Update.Result result) {
                if (result == null || !result.isSuccess()) {
                    listener.onComplete(false);
                } else {
                    LOG.i("Upload of new profile photo complete successful. Update profile thumb url!");
                    // The new thumb comes from index 0 of the list after the upload, not from the
                    // uploaded uri.
                    Image newUserPhoto = photoList.getImages().get(0);
                    profile.update().setImageUrlThumb(newUserPhoto).execute(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Boolean result) {
                            LOG.d("updating profile thumb success: " + result);
                            // When an old photo exists, the caller gets removePhoto's result, and
                            // the thumb update result here is only logged.
                            if (old != null) {
                                LOG.d("Will now remove old photo!");
                                removePhoto(old, listener);
                            } else {
                                listener.onComplete(result);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Throws IllegalArgumentException synchronously for a photo that is not in the list; otherwise
     * the listener receives false when the list removal fails.
     */
    public void removePhoto(final Image photo, final OnCompleteListener<Boolean> listener) {
        if (!photoList.contains(photo)) {
            throw new IllegalArgumentException(
                    "Can't delete photo, that is not in users photo list!");
        }

        // The position is computed before removal because it changes afterwards; with three
        // photos, index 2 marks the last one, which is the one getCurrent returns.
        int photoIndex = photoList.indexOf(photo);
        int size = photoList.getImages().size();
        boolean last = photoIndex == size - 1;
        if (last) {
            LOG.i("removing photo is last in list, have to update thumbnails");
        }

        final boolean isLast = last;
        photoList.update().removeImage(photo).execute(new OnCompleteListener<ImageList.Update.Result>() {
            @Override
            public void onComplete(ImageList.Update.Result result) {
                LOG.d("ProfilePictures.photolist.remove.onComplete");
                boolean success = result != null && result.isSuccess();
                if (success) {
                    LOG.d("delete in db success");
                    // Stored files are deleted only after the list update succeeded, and this call
                    // neither waits for their deletion nor reports it.
                    deleteImageFromStorage(photo);

                    if (isLast) {
                        LOG.d("Photo was last, updating thumbs!");
                        // If the list is now empty, an empty thumb URL is written; otherwise the
                        // thumb becomes the first remaining image. In both cases execute then
                        // passes the listener on.
                        if (photoList.isEmpty()) {
                            profile.update().setImageUrlThumb("");
                        } else {
                            profile.update().setImageUrlThumb(photoList.get(0));
                        }
                        profile.update().execute(listener);
                    } else {
                        listener.onComplete(success);
                    }
                } else {
                    listener.onComplete(success);
                }
            }
        });
    }

    private void deleteImageFromStorage(Image photo) {
        LOG.t("deleteImageFromStorage()");
        FirebaseStorageDeleteHelper.deleteReferences(photo.getReference(), photo.getFileKeys());
    }


    /**
     * A cache hit calls the listener at once with a null exception. A miss loads the PROFIL_PHOTO
     * list for the uid, caches the new wrapper, and forwards the loader's exception even when the
     * list was found.
     */
    public static void forProfile(final UserProfile profile, final OnLoadCompleteListener<ProfilePictures> listener) {
        LOG.t("forProfile()");
        ProfilePictures cached = softCache.getFromCache(profile.getUid());

        if (cached != null) {
            LOG.d("found ProfilePictures in cache for: " + profile.getUid());
            listener.onLoadComplete(cached, null);
        } else {
            ImageList.<ImageList>getImageMapFor(ImageList.Type.PROFIL_PHOTO, profile.getUid(),
                    new OnLoadCompleteListener<ImageList>() {
                        @Override
                        public void onLoadComplete(@Nullable ImageList instance, @Nullable LoadException e) {
                            if (instance != null) {
                                ProfilePictures pictures = new ProfilePictures(profile);
                                pictures.photoList = instance;

                                softCache.storeToCache(profile.getUid(), pictures);
                                listener.onLoadComplete(pictures, e);
                            } else {
                                listener.onLoadComplete(null, e);
                            }
                        }
                    });
        }
    }


    public List<Image> getImages() {
        LOG.t("getImages()");
        return photoList.getImages();
    }

    @Nullable
    public Image getCurrent() {
        LOG.t("getCurrent()");
        // The current photo is the last list entry, the same position that makes removePhoto
        // update the thumb.
        return photoList.getLast();
    }
}
