/*
 * Loads, holds and changes the images stored under one database node, whose path comes from a Type
 * and a key, such as IMAGES/POST/<key>. getImageMapFor reads that node once and turns each child
 * into an Image. update() hands out one Update per list, which collects removals and new uploads,
 * writes the removals, runs the uploads, writes their URLs and then copies the outcome into this
 * list before calling back. The Update copies back a snapshot taken when it was created, so images
 * added to the list in the meantime are dropped.
 */
package com.lanrotro.plantix.forum.backend.image;

import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.image.upload.ImagesUploadTask;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.backend.image.upload.UploadJob;
import com.lanrotro.plantix.forum.backend.image.upload.UploadResult;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Holds the images stored below one node of the image database, grouped by type and key.
 */
public class ImageList {
    private final static PLogger LOG = PLogger.forClass(ImageList.class);

    public static final String REFERENCE = "IMAGES";
    /**
     * Child key under an image node that holds the uploader's id rather than a scale URL; the
     * loader and the upload writer both use it to tell the two apart.
     */
    public static final String IMAGE_CHILD_UID = "UID";
    public enum Type {
        PROFIL_PHOTO("PROFILE/PHOTO"), // IMAGES/PROFILE/PHOTO
        PROFIL_TITLE("PROFILE/TITLE"), // IMAGES/PROFILE/TITLE
        POST("POST"), // IMAGES/POST
        COMMENT("COMMENT"); // IMAGES/COMMENT

        private final String reference;

        Type(String reference) {
            this.reference = reference;
        }

        /**
         * Gives the full type path such as IMAGES/PROFILE/PHOTO; getReferenceString appends the
         * key to it.
         */
        private String getReference() {
            return REFERENCE + "/" + reference;
        }
    }


    private Type type;
    private List<Image> images;
    /**
     * Created lazily by update() and set back to null by Update.clearUpdate, so at most one
     * pending Update exists per list.
     */
    private Update update;
    private String key;

    /**
     * Sets the type and key that update() needs; the no-arg constructor leaves both null.
     */
    public static ImageList create(Type type, String key) {
        ImageList map = new ImageList();
        map.type = type;
        map.key = key;
        return map;
    }

    public ImageList() {
        this.images = new ArrayList<>();
    }

    // setter stuff
    public ImageList setType(Type type) {
        this.type = type;
        return this;
    }


    // get stuff
    public Image get(int index) {
        return images.get(index);
    }

    @Exclude
    public List<Image> getImages() {
        LOG.t("getImages()");
        // Returns the backing list itself, so changes made through it alter this ImageList.
        return images;
    }

    public boolean contains(Image image) {
        return this.images.contains(image);
    }

    public int indexOf(Image image) {
        return this.images.indexOf(image);
    }

    public int size() {
        return this.images.size();
    }

    public @Nullable Image getLast() {
        return this.images.isEmpty() ? null : this.images.get(this.images.size()-1);
    }



    @Override
    public String toString() {
        StringBuilder imageNameBuilder = new StringBuilder();
        for (Image g : this.images) {
            imageNameBuilder.append("\nfileName: ").append(g.getFileName());
        }
        return "ImageList{" +
                "type=" + type +
                ", key='" + key + '\'' +
                ", " + imageNameBuilder.toString() +
                '}';
    }

    @Exclude
    DatabaseReference getBaseReference() {
        return FirebaseDB.getReference(type.getReference());
    }

    @Exclude
    public String getReferenceString() {
        // For Type.POST and key abc this gives IMAGES/POST/abc; a null type throws a
        // NullPointerException here.
        return this.type.getReference() + "/" + this.key;
    }

    @Exclude
    public DatabaseReference getReference() {
        return FirebaseDB.getReference(getReferenceString());
    }


    @Exclude
    public DatabaseReference getReferenceWithFilename(String fileName) {
        return getReference().child(fileName);
    }


    /**
     * Returns a new instance holding the same type, key and images as this list.
     * Does not clone update process
     *
     * @return a detached version of this list
     */
    public ImageList cloneThis() {
        LOG.t("cloneThis()");
        return clone(this);
    }

    /**
     * fills the current instance of ImageList with type, key and images of the given list
     */
    public ImageList from(ImageList imageList) {
        // The identity check matters: without it, clearing images would empty the source before
        // copying. The Image objects are shared, not duplicated, and update is left as it was.
        if (this != imageList) {
            this.type = imageList.type;
            this.images.clear();
            this.images.addAll(imageList.images);
            this.key = imageList.key;
        }
        return this;
    }

    /**
     * clones a imageList to a new image map of the same type
     */
    public static ImageList clone(ImageList imageMap) {
        return new ImageList().from(imageMap);
    }

    public static void getImageMapFor(final Type type, final String key, final OnLoadCompleteListener<ImageList> onLoadCompleteListener) {
        LOG.t("loadImageMapFor()");
        final DatabaseReference imageDBRef = create(type, key).getReference();

        ValueEventListener imagesLoadListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.d("loadImageMapFor.onDataChanged()");
                LOG.d("found files: " + dataSnapshot.getChildrenCount());

                ImageList loadedImageMap = ImageList.create(type, key);
                Image loadedImage;
                // Each child of the node is one image named by its file name; its own children map
                // scale references to URLs, apart from the UID child.
                for (DataSnapshot imagesRefsBuffer : dataSnapshot.getChildren()) {
                    LOG.d("found images: "+ imagesRefsBuffer.getChildrenCount());
                    loadedImage = new Image(loadedImageMap.getReferenceString(), imagesRefsBuffer.getKey());
                    LOG.d("image: "+imagesRefsBuffer.toString());

                    for (DataSnapshot imgRefBuffer : imagesRefsBuffer.getChildren()) {
                        if (!imgRefBuffer.getKey().equals(IMAGE_CHILD_UID)) {
                            loadedImage.add(imgRefBuffer.getKey(), imgRefBuffer.getValue(String.class));
                        } else {
                            loadedImage.setUID(imgRefBuffer.getValue(String.class));
                        }
                    }

                    loadedImageMap.images.add(loadedImage);
                }

                if (loadedImageMap.isEmpty()) {
                    LOG.w("No images found for: " + key);
                }

                // Called with an empty list, not null, when the node has no children.
                onLoadCompleteListener.onLoadComplete(loadedImageMap, null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Throwable exception = databaseError.toException();
                // On cancellation the listener gets a null list and a LoadException marked
                // CANCELLED, so it must check the error before using the list.
                onLoadCompleteListener.onLoadComplete(null, new LoadException(exception, LoadException.Failure.CANCELLED));
            }
        };

        imageDBRef.addListenerForSingleValueEvent(imagesLoadListener);
    }


    public Update update() {
        LOG.t("update()");
        // Throws until both type and key are set, because the node path depends on them.
        if (type == null) {
            throw new IllegalStateException("Can't update image map without type!");
        }
        if (key == null) {
            throw new IllegalStateException("Can't update image map without key!");
        }

        // Repeated calls return the same Update until it clears itself after finishing or failing,
        // so changes from separate callers go into one batch.
        if (this.update == null) {
            this.update = new Update(this.getReferenceString());
        }
        return this.update;
    }

    /**
     * Runs in up to two database passes: execute writes the queued node changes and, if images
     * were added, starts the uploads; once they finish their URLs are queued and runExecuteLogic
     * writes again, now with no jobs left, so it builds the new Image objects, clears itself and
     * calls back.
     */
    public class Update extends AbstractNodeUpdate<Update.Result> {
        public class Result {
            private boolean isSuccess;
            private List<UploadResult> uploads;

            private Result(boolean isSuccess) {
                this.uploads = new ArrayList<>();
                this.isSuccess = isSuccess;
            }

            /**
             * One failed upload marks the whole result failed; an empty list leaves the flag
             * unchanged.
             */
            public Result setUploads(List<UploadResult> uploads) {
                this.uploads = uploads;
                for (UploadResult result : uploads) {
                    if (!result.isSuccess()) {
                        this.isSuccess = false;
                        break;
                    }
                }
                return this;
            }

            /**
             * Re-checks the stored uploads because getUploads hands out the list itself; once
             * false, the flag is never set back to true.
             */
            public boolean isSuccess() {
                if (isSuccess) {
                    for (UploadResult result : uploads) {
                        if (!result.isSuccess()) {
                            this.isSuccess = false;
                            break;
                        }
                    }
                }
                return this.isSuccess;
            }

            public List<UploadResult> getUploads() {
                return uploads;
            }

            @Override
            public String toString() {
                return "Result{" +
                        "isSuccess=" + isSuccess +
                        '}';
            }
        }
        /**
         * Emptied when handed to ImagesUploadTask, which is what lets the second database pass
         * finish instead of uploading again.
         */
        private Set<UploadJob> uploadJobs;
        private Result updateResult;
        private ImagesUploadTask uploadTask;
        private ImagesUploadTask.OnUploadCompleteListener uploadListener;
        /**
         * Snapshot taken when the Update was created; removals go into it, and it is copied into
         * the list only after a successful database write.
         */
        private ImageList clone;


        private Update(String rootReference) {
            super(rootReference);
            this.uploadJobs = new HashSet<>();
            // Starts as success, so an update without uploads reports success whenever its
            // database write succeeds.
            this.updateResult = new Result(true);
            this.clone = cloneThis();
        }


        public Update addImage(Uri uri, List<Scale> scales) {
            // Nothing is uploaded yet; the job waits in uploadJobs until execute has written the
            // queued node changes.
            UploadJob uploadJob = new UploadJob(uri, UUID.randomUUID().toString(), scales);
            uploadJobs.add(uploadJob);
            return this;
        }

        public Update removeImage(Image imageToDelete) {
            // Queues a null value under the image's file name, which updateChildren treats as
            // deleting that node.
            add(imageToDelete.getFileName(), null);
            this.clone.images.remove(imageToDelete);
            return this;
        }

        @Override
        public boolean hasContent() {
            // Counts pending uploads too, so an update that only adds images is not treated as
            // empty.
            return (super.hasContent() || !uploadJobs.isEmpty());
        }

        @Override
        public void clearUpdate() {
            super.clearUpdate();
            // The replacement result starts as failed; callers that need the finished result take
            // it before calling this, as runExecuteLogic does.
            this.updateResult = new Result(false);
            this.uploadJobs.clear();
            this.clone = null;
            // Detaches from the list so the next update() builds a fresh Update with a new
            // snapshot.
            ImageList.this.update = null;
            if (uploadListener != null) {
                uploadListener = null;
            }
            if (uploadTask != null) {
                uploadTask.stop();
                uploadTask = null;
            }
        }

        @Override
        public void execute(final OnCompleteListener<Result> onCompleteListener) {
            LOG.t("execute() update on reference: "+getReferenceString());
            super.execute(onCompleteListener);

            runExecuteLogic(onCompleteListener);
        }

        private void runExecuteLogic(@NonNull final OnCompleteListener<Result> onCompleteListener) {
            // Writes at the database root, so the keys from getUpdateMap must be full paths.
            FirebaseDB.getReference().updateChildren(getUpdateMap())
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                LOG.d("Update done successfull!");
                                // Copies the snapshot back, applying queued removals and dropping
                                // images added to the list since update() was called.
                                from(clone);
                                if (!uploadJobs.isEmpty()) {
                                    // Drops the changes already written so the second pass writes
                                    // only the upload URLs.
                                    updateMap.clear();
                                    uploadUris(onCompleteListener);
                                } else {
                                    LOG.d("No more images to createNew found, everything updated!");

                                    String uid = IUserManager.Factory.create().getUserId();

                                    // when task finished, we are ready to delete all previous listeners and old references
                                    Image uploadedImage;
                                    // Only successful uploads become Image objects; each is
                                    // inserted at index 0, so results A then B give B, A, then the
                                    // older images.
                                    for (UploadResult uploadResult : updateResult.getUploads()) {
                                        if (uploadResult.isSuccess()) {
                                            uploadedImage = new Image(getReferenceString(), uploadResult.getFileName());
                                            uploadedImage.setUID(uid);
                                            uploadedImage.addResultMap(uploadResult.getAllUploads());
                                            images.add(0, uploadedImage);
                                        }
                                    }

                                    // Taken before clearUpdate, which replaces updateResult with a
                                    // failed one.
                                    Result outResult = updateResult;
                                    clearUpdate();
                                    onCompleteListener.onComplete(outResult);
                                }
                            } else {
                                LOG.d("Update failed. Updade failed!");
                                // On the first pass, pending uploads are discarded by clearUpdate
                                // and never started; on the second, the files are already uploaded
                                // but their URLs are not stored.
                                updateResult.isSuccess = false;
                                Result outResult = updateResult;
                                clearUpdate();
                                onCompleteListener.onComplete(outResult);
                            }
                        }
                    });
        }

        private void uploadUris(final OnCompleteListener<Result> onCompleteListener) {
            LOG.d("Found " + uploadJobs.size() + " uri's to createNew!");
            this.uploadTask = new ImagesUploadTask(getReferenceString(), uploadJobs, getUploadListener(onCompleteListener));
            uploadJobs.clear();
            LOG.i("start image createNew...");
            // extra step, because .execute will only run sequentially on some android versions
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        private ImagesUploadTask.OnUploadCompleteListener getUploadListener(final OnCompleteListener<Result> finalListener) {
            uploadListener = new ImagesUploadTask.OnUploadCompleteListener() {
                // AsyncTask could keep the outer class (Update) object reference
                @Override
                public void onUploadsComplete(List<UploadResult> uploads) {
                    LOG.i("Image createNew completed! Now store them to db!");
                    for (UploadResult result : uploads) {
                        // only handle succeded uploads
                        if (result.isSuccess()) {
                            // Each variant becomes fileName/scaleRef holding its URL, plus
                            // fileName/UID holding the current user's id; the UID entry is
                            // rewritten with the same value for each variant, and failed uploads
                            // add nothing.
                            String uid = IUserManager.Factory.create().getUserId();
                            for (String sizeRefs : result.getAllUploads().keySet()) {
                                // refs must contain filename, as the images are stored below their file name
                                String refs = result.getFileName() +"/" + sizeRefs;
                                String uidRef = result.getFileName() + "/" + ImageList.IMAGE_CHILD_UID;
                                add(refs, result.getAllUploads().get(sizeRefs));
                                add(uidRef, uid);
                            }
                        }
                    }

                    // if all imgs uploaded, store stuff in db!
                    updateResult.setUploads(uploads);
                    // setUploads may turn the result into a failure, yet the second write still
                    // stores the uploads that succeeded.
                    runExecuteLogic(finalListener);
                }

                @Override
                public void onUploadComplete(UploadResult result) {
                    // Per-image outcomes are only logged; all database work waits for
                    // onUploadsComplete.
                    if (result.isSuccess()) {
                        LOG.i("Upload of image successful for: "+result.getJob().getFileName());
                    } else {
                        LOG.w("Upload of image unsuccessful for: "+result.getJob().getFileName());
                    }
                }
            };

            return uploadListener;
        }
    }



    @Exclude
    public boolean isEmpty() {
        return this.images.isEmpty();
    }
}
