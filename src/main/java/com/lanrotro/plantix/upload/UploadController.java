/*
 * Runs uploads one at a time for UploadService. startUpload subscribes to pending uploads from
 * DataController on an io thread and receives the results on the main thread, and each list that
 * arrives uploads its first entry. An empty list ends the run: the controller unsubscribes, clears
 * the pending flag and stops the service.
 */
package com.lanrotro.plantix.upload;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.controller.DataController;
import com.lanrotro.plantix.model.UploadMulti;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class UploadController implements Action1<List<UploadMulti>> {

    private DataController dataController;
    private Subscription subscription;

    private UploadService service;
    private boolean isRunning;
    /**
     * Starts as a placeholder so that the first real picture id does not match it. A list whose
     * first entry has the same picture id as the last started upload is skipped, so repeated
     * emissions do not upload that picture twice.
     */
    private String currentUploadingPicId = "rdmPicId";

    UploadController(UploadService service) {
        this.service = service;
        dataController = App.get().getDataController();
    }

    void startUpload() {
        isRunning = true;
        subscription = dataController.getPendingUploads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    void stopUpload() {
        isRunning = false;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    boolean isRunning() {
        return isRunning;
    }

    @Override
    public void call(List<UploadMulti> uploadMultis) {
        if (uploadMultis.size() == 0) {
            stopUpload();
            UploadScheduler.setUploadsPending(false);
            service.stopService();
            return;
        }

        Timber.d("Upload called");

        UploadMulti um = uploadMultis.get(0);
        if (!currentUploadingPicId.equals(um.getPicId())) {
            dataController.upload(um);
            currentUploadingPicId = um.getPicId();
        }
    }
}
