/*
 * Removes the local image files of uploads that DataController reports as finished and due for
 * deletion. checkForDeletions subscribes, and the first list that arrives unsubscribes the stream,
 * deletes each entry's file and marks the entry deleted through DataController.
 */
package com.lanrotro.plantix.upload;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.controller.DataController;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.UploadMulti;

import java.io.File;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UploadDeleteController implements Action1<List<UploadMulti>> {
    private static final PLogger LOG = PLogger.forClass(UploadDeleteController.class);

    private DataController dataController;
    private Subscription subscription;

    public static UploadDeleteController create() {
        return new UploadDeleteController();
    }

    private UploadDeleteController() {
        this.dataController = App.get().getDataController();
    }

    public void checkForDeletions() {
        subscription = dataController.getFinishedUploadsToDelete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void call(List<UploadMulti> uploadMultis) {
        // Handles only the first emission. subscription must already have been assigned by
        // checkForDeletions, otherwise this line throws NullPointerException.
        subscription.unsubscribe();
        if (uploadMultis.isEmpty()) {
            LOG.v("No Files to delete.");
            return;
        }

        LOG.d("Found Files to delete(size=" + uploadMultis.size() + ")");
        for (UploadMulti uploadMulti : uploadMultis) {
            File imageFile = new File(uploadMulti.getImageUri());
            LOG.d("Do Delete: " + imageFile);
            // The entry is marked deleted even when delete returns false, for example when the
            // file is already gone.
            boolean delete = imageFile.delete();
            LOG.d("Delete success ? : " + delete);
            dataController.setUploadDeleted(uploadMulti);
        }
    }


}
