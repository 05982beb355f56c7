/*
 * Manages the image list of one owning object, uploading and removing images and keeping the
 * owner's presenting image in step with the last image in the list. loadImageMapFor must succeed
 * before any list-based method is used, since the list stays null until then. Uploads and removals
 * first run the list update, then call the subclass's setPresentingImage, which also passes the
 * final result to the caller's listener. Subclasses supply how the presenting image is written and
 * how the owner is copied.
 */
package com.lanrotro.plantix.forum.backend.pictures;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.image.ImageList;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.firebase.storage.FirebaseStorageDeleteHelper;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractPictures<T> {

    private static final PLogger LOG = PLogger.forClass(AbstractPictures.class);

    private final T object;
    /**
     * Null until loadImageMapFor succeeds; a failed load leaves the previous list in place.
     */
    private ImageList pictureList;

    protected AbstractPictures(T object) {
        this.object = object;
    }

    public T get() {
        return LOG.t("get()", object);
    }


    protected abstract void setPresentingImage(@Nullable Image pThumbImage, @NonNull OnCompleteListener<Boolean> pOnCompleteListener);
    /**
     * On success reports the image at index 0 of the list, on failure null.
     */
    public void uploadImage(Uri pImage, final OnCompleteListener<Image> pOnCompleteListener) {
        uploadImages(Arrays.asList(pImage), new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Boolean pURL) {
                if (pURL) {
                    pOnCompleteListener.onComplete(pictureList.get(0));
                } else {
                    pOnCompleteListener.onComplete(null);
                }
            }
        });
    }

    public void uploadImages(List<Uri> pImages, final OnCompleteListener<Boolean> pOnCompleteListener) {
        LOG.t("uploadImages()");
        // Only the original scale is requested for each new image.
        List<Scale> scales = new ArrayList<>();
        scales.add(Scale.ORIGINAL);
        for (Uri image : pImages) {
            pictureList.update().addImage(image, scales);
        }
        // The callback fires once for the whole batch; a null or unsuccessful result is reported
        // as false without touching the presenting image.
        pictureList.update().execute(new OnCompleteListener<ImageList.Update.Result>() {
            @Override
            public void onComplete(ImageList.Update.Result pValue) {
                LOG.d("AbstractPictures.uploadImages.onComplete()", pValue);

                if (pValue != null && pValue.isSuccess()) {
                    // the last image in the list becomes the presenting image.
                    Image titleImage = pictureList.getLast();
                    setPresentingImage(titleImage, pOnCompleteListener);
                } else {
                    pOnCompleteListener.onComplete(false);
                }
            }
        });
    }

    public void removePicture(final Image picture, final OnCompleteListener<Boolean> pOnCompleteListener) {
        LOG.t("removePicture()");
        if (!pictureList.contains(picture)) {
            throw new IllegalArgumentException("Can't delete picture, that is not in the posts picture list!");
        }
        // Whether the image is last is found before removal, because afterwards its index no
        // longer exists, and the last image is the presenting one.
        boolean isLast = pictureList.indexOf(picture) == pictureList.size()-1;
        if (isLast) {
            LOG.i("removing picture is last in list, have to update thumbnails");
        }
        final boolean isLastF = isLast;
        pictureList.update().removeImage(picture).execute(new OnCompleteListener<ImageList.Update.Result>() {
            @Override
            public void onComplete(ImageList.Update.Result pValue) {
                LOG.d(getClass().getSimpleName()+".removePicture().onComplete()");
                boolean dbDeleteSuccess = pValue != null && pValue.isSuccess();

                if (dbDeleteSuccess) {
                    LOG.d("delete in db success");
                    // Storage files are deleted only after the database entry is gone, and the
                    // result of that deletion is not awaited.
                    deleteImageFromStorage(picture);
                    if (isLastF) {
                        LOG.d("Picture was last, updating thumbs!");
                        // Removing the only image clears the presenting image; otherwise the new
                        // last image takes over, so removing index 2 of three images makes index 1
                        // the presenting image.
                        if (pictureList.isEmpty()) {
                            setPresentingImage(null, pOnCompleteListener);
                        } else {
                            Image thumb = pictureList.getLast();
                            setPresentingImage(thumb, pOnCompleteListener);
                        }
                    } else {
                        pOnCompleteListener.onComplete(dbDeleteSuccess);
                    }
                } else {
                    // return 'failed'.
                    pOnCompleteListener.onComplete(dbDeleteSuccess);
                }
            }
        });

    }

    protected void loadImageMapFor(ImageList.Type pType, String pKey, final OnLoadCompleteListener<Boolean> pOnLoadCompleteListener) {
        LOG.t("loadImageMapFor()");
        ImageList.getImageMapFor(pType, pKey, new OnLoadCompleteListener<ImageList>() {

            @Override
            public void onLoadComplete(@Nullable ImageList pResultObject, @Nullable LoadException pLoadException) {
                // The listener gets true only with a non-null list, together with whatever
                // exception the loader passed.
                boolean success = pResultObject != null;
                LOG.d("loadImageMapFor.isSuccess= "+ success);
                if (success) {
                    pictureList = pResultObject;
                }
                // notify the listener that everything is complete
                pOnLoadCompleteListener.onLoadComplete(success, pLoadException);
            }
        });
    }

    private void deleteImageFromStorage(Image picture) {
        LOG.t("deleteImageFromStorage()");
        FirebaseStorageDeleteHelper.deleteReferences(picture.getReference(), picture.getFileKeys());
    }

    /**
     * Copies the other owner's state into this instance's owner; used by from.
     */
    protected abstract void objectFrom(T pFrom);

    @Nullable
    public Image getMainPicture() {
        LOG.t("getMainPicture()");
        // The presenting image is the last in the list, matching what uploads and removals write.
        return pictureList.getLast();
    }

    public List<Image> getImages() {
        LOG.t("getImages()");
        return pictureList.getImages();
    }

    public Image get(int index) {
        LOG.t("get()",index);
        return pictureList.get(index);
    }

    public void from(AbstractPictures<T> pictures) {
        LOG.t("from()");
        // Copying from itself is skipped; otherwise both the owner and the list are overwritten
        // from the other instance.
        if (this != pictures) {
            objectFrom(pictures.get());
            pictureList.from(pictures.pictureList);
        } else {
            LOG.d("No need for overwriting, same object instance");
        }
    }

}
