/*
 * Single entry point that routes data requests to per-table static helpers, shared preferences and
 * the network layer. Reads return Observables from the table helpers, and writes call those
 * helpers directly on the shared BriteDatabase. Content refreshes hand a DownloadExecutor the API
 * service together with that same database. Uploads run through an ImageUploader that is built on
 * each call with this controller and the API service.
 */
package com.lanrotro.plantix.controller;

import android.annotation.SuppressLint;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.api.APIClient;
import com.lanrotro.plantix.controller.download.executor.DownloadExecutor;
import com.lanrotro.plantix.controller.download.executor.LanguageDownloadExecutor;
import com.lanrotro.plantix.controller.download.executor.RefreshContentExecutor;
import com.lanrotro.plantix.controller.download.executor.RefreshContentOnVersionChangeExecutor;
import com.lanrotro.plantix.controller.upload.ImageUploader;
import com.lanrotro.plantix.db.SQLiteHelper;
import com.lanrotro.plantix.db.table.DiseaseTable;
import com.lanrotro.plantix.db.table.InfoCardTable;
import com.lanrotro.plantix.db.table.LanguageTable;
import com.lanrotro.plantix.db.table.UploadTable;
import com.lanrotro.plantix.db.table.UploadedTable;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.InfoCard;
import com.lanrotro.plantix.model.Language;
import com.lanrotro.plantix.model.UploadMulti;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

/**
 * DataController is the simple interface to our local data.
 *
 */
public class DataController {
    private static final PLogger LOG = PLogger.forClass(DataController.class);

    /**
     * Preference keys for the stored disease and info-card versions, which are kept as floats; the
     * two reset methods write 0 under them.
     */
    public static final String VERSION_DISEASE = "version_disease";
    public static final String VERSION_INFO = "version_info";
    private final SQLiteHelper sqLiteHelper;

    private APIClient apiClient;
    /**
     * The same BriteDatabase serves every query and write here and is also passed to each download
     * executor.
     */
    private final BriteDatabase briteDatabase;


    public DataController(BriteDatabase db, SQLiteHelper sqLiteHelper, APIClient apiClient) {
        this.sqLiteHelper = sqLiteHelper;
        this.apiClient = apiClient;
        briteDatabase = db;
    }

    public Observable<List<Disease>> getDiseases() {
        LOG.t("getDiseases()");
        return DiseaseTable.getAll(briteDatabase);
    }

    public Observable<List<Disease>> getDiseaseById(int peatId) {
        LOG.t("getDiseaseById()", peatId);
        return DiseaseTable.getById(briteDatabase, peatId);
    }

    public Observable<List<Language>> getLanguages() {
        LOG.t("getCountries()");
        return LanguageTable.getAll(briteDatabase);
    }

    public Observable<List<InfoCard>> getInfoCards() {
        LOG.t("getInfoCards()");
        return InfoCardTable.getAll(briteDatabase);
    }

    public Observable<List<UploadMulti>> getPendingUploads() {
        LOG.t("getUploads()");
        return UploadTable.getAll(briteDatabase);
    }

    public Observable<List<UploadMulti>> getFinishedUploadsToDelete() {
        LOG.t("getUploadsToDelete()");
        return UploadedTable.getAllToDelete(briteDatabase);
    }

    public Observable<List<UploadMulti>> getFinishedUploadedImages() {
        LOG.t("getUploadedImages()");
        return UploadedTable.getAll(briteDatabase);
    }

    public Language getUserLanguage() {
        // Reads the selected ISO code from the user manager and resolves it synchronously, on the
        // calling thread, through the helper's writable SQLiteDatabase instead of briteDatabase.
        String iso = IUserManager.Factory.create().getSelectedLanguage();
        return LanguageTable.forIso(sqLiteHelper.getWritableDatabase(), iso);
    }

    public void insertPendingUpload(UploadMulti uploadMulti) {
        LOG.t("insertUpload()");
        UploadTable.insert(uploadMulti, briteDatabase);
    }

    public void deletePendingUpload(UploadMulti uploadMulti) {
        LOG.t("deleteUpload()");
        // Both deletePendingUpload overloads delete by picture id; this one takes the id from the
        // upload object.
        UploadTable.deleteById(uploadMulti.getPicId(), briteDatabase);
    }

    public void deletePendingUpload(String picId) {
        LOG.t("deleteUpload()");
        UploadTable.deleteById(picId, briteDatabase);
    }

    @SuppressLint("ApplySharedPref")
    public void resetVersionDisease() {
        LOG.t("resetVersionDisease()");
        // commit blocks until the preference is written, which is what the ApplySharedPref
        // suppression allows; storing 0 resets the recorded disease version.
        App.get().getPreferences().edit().putFloat(VERSION_DISEASE, 0).commit();
    }

    @SuppressLint("ApplySharedPref")
    public void resetVersionInfoCard() {
        LOG.t("resetVersionIfoCard()");
        // Same synchronous reset as above, applied to the info-card version key.
        App.get().getPreferences().edit().putFloat(VERSION_INFO, 0).commit();
    }

    public void upload(UploadMulti uploadMulti) {
        LOG.t("upload()");
        // A new ImageUploader is created on every call from this controller and the current API
        // service.
        ImageUploader imageUploader = new ImageUploader(this, apiClient.getAPIService());
        imageUploader.uploadImage(uploadMulti);
    }

    public void setUploadDeleted(UploadMulti uploadMulti) {
        LOG.t("setUploadDeleted()");
        // Clears the delete-after-upload flag on the caller's own instance before its row is
        // updated, so the object and the stored row agree.
        uploadMulti.setDeleteFileAfterUpload(false);
        UploadedTable.update(uploadMulti, briteDatabase);
    }

    public void insertFinishedUploadedImage(UploadMulti uploadMulti) {
        LOG.t("insertUploadedImage()");
        UploadedTable.insert(uploadMulti, briteDatabase);
    }

    private static <T> Observable<T> makeObservable(final Callable<T> func) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(func.call());
                } catch (Exception ex) {
                    Timber.e("Error reading from the database", ex);
                }
            }
        });
    }

    public void refreshAll(RequestListener callback) {
        LOG.t("refreshAll()");
        // Only this refresh passes a RequestListener to its executor; refreshWithVersionCheck
        // starts its executor without one.
        startDownloadExecutor(new RefreshContentExecutor(callback));
    }

    public void refreshWithVersionCheck() {
        LOG.t("refreshWithVersionCheck()");
        startDownloadExecutor(new RefreshContentOnVersionChangeExecutor());
    }

    public LanguageDownloadExecutor forceGetLanguages() {
        // Returns the same executor instance that was started, so the caller keeps a reference to
        // the running download.
        LanguageDownloadExecutor languageDownloadExecutor = new LanguageDownloadExecutor();
        startDownloadExecutor(languageDownloadExecutor);
        return languageDownloadExecutor;
    }

    private void startDownloadExecutor(DownloadExecutor downloadExecutor) {
        LOG.t("startDownloadExecutor", downloadExecutor);
        // Each executor receives a fresh API service from apiClient and the shared briteDatabase.
        downloadExecutor.execute(apiClient.getAPIService(), briteDatabase);
    }

    /**
     * Two-outcome callback used by refreshAll: onSuccess, or onFailure with the cause.
     */
    public interface RequestListener {
        void onSuccess();
        void onFailure(Throwable e);
    }
}
