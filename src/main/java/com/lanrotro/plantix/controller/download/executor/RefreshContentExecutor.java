/*
 * Refreshes all content in a fixed chain: languages, then diseases, then info cards. Each step is
 * started from the previous step's afterInsert hook, with the same API service and database passed
 * down. The whole chain shares this executor's state, which is set to RUNNING once at the start
 * and to SUCCESS only after the info card step; a failure in any step marks it FAILED. An optional
 * listener hears the outcome through the overridden downloadDone and downloadFailed. Content is
 * fetched whatever the stored versions are, and without a connectivity check.
 */
package com.lanrotro.plantix.controller.download.executor;

import android.support.annotation.Nullable;

import com.lanrotro.plantix.api.APIService;
import com.lanrotro.plantix.controller.DataController;
import com.lanrotro.plantix.controller.download.DiseaseDownloader;
import com.lanrotro.plantix.controller.download.InfoCardDownloader;
import com.lanrotro.plantix.controller.download.LanguageDownloader;
import com.lanrotro.plantix.controller.download.executor.insert.DiseasesInsertDownload;
import com.lanrotro.plantix.controller.download.executor.insert.InfoCardInsertDownload;
import com.lanrotro.plantix.controller.download.executor.insert.LanguageInsertDownload;
import com.lanrotro.plantix.controller.download.result.DiseaseDownloadResult;
import com.lanrotro.plantix.controller.download.result.InfoCardDownloadResult;
import com.lanrotro.plantix.controller.download.result.LanguageDownloadResult;
import com.lanrotro.plantix.forum.log.PLogger;
import com.squareup.sqlbrite.BriteDatabase;

public class RefreshContentExecutor extends DownloadExecutor {

    private static final PLogger LOG = PLogger.forClass(RefreshContentExecutor.class);
    /**
     * Optional listener. When it is null, the outcome is only recorded in the state.
     */
    private final DataController.RequestListener callback;

    public RefreshContentExecutor(@Nullable DataController.RequestListener callback) {
        this.callback = callback;
    }

    @Override
    public void execute(APIService apiService, BriteDatabase briteDatabase) {
        downloadStart();
        LanguageDownloader languageDownloader = new LanguageDownloader(apiService);
        languageDownloader.startDownload(new LanguageDownloadedCallback(apiService, briteDatabase));
    }

    /**
     * Overridden so that the listener is told after the state is set, which keeps isSuccess true
     * by the time onSuccess runs.
     */
    @Override
    protected void downloadDone() {
        super.downloadDone();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Step failures call this without a running check, so even after a cancel a failing step still
     * sets FAILED and notifies the listener.
     */
    @Override
    protected void downloadFailed(Throwable throwable) {
        super.downloadFailed(throwable);
        if (callback != null) {
            callback.onFailure(throwable);
        }
    }

    /**
     * Last step. Success is reported only if the job is still running, so a cancel at any earlier
     * point ends without onSuccess.
     */
    private class InfoCardsDownloadCallback extends InfoCardInsertDownload {
        InfoCardsDownloadCallback(BriteDatabase briteDatabase) {
            super(briteDatabase);
        }

        @Override
        protected void afterInsert(InfoCardDownloadResult insertedData) {
            if (!isRunning()) {
                LOG.e("Download stopped.");
                return;
            }
            downloadDone();
        }

        @Override
        public void onFailure(Throwable throwable) {
            downloadFailed(throwable);
        }
    }

    /**
     * Middle step. It starts the info card download after the disease result and has no running
     * check of its own, so a cancel here is caught by the info card step.
     */
    private class DiseaseDownloadCallback extends DiseasesInsertDownload {

        private final APIService apiService;
        private final BriteDatabase briteDatabase;

        DiseaseDownloadCallback(APIService apiService, BriteDatabase briteDatabase) {
            super(briteDatabase);
            this.apiService = apiService;
            this.briteDatabase = briteDatabase;
        }

        @Override
        protected void afterInsert(DiseaseDownloadResult insertedData) {
            InfoCardDownloader infoCardDownloader = new InfoCardDownloader(apiService);
            infoCardDownloader.startDownload(new InfoCardsDownloadCallback(briteDatabase));
        }

        @Override
        public void onFailure(Throwable throwable) {
            downloadFailed(throwable);
        }
    }

    /**
     * First step. It carries the API service and the database forward for the disease step it
     * starts.
     */
    private class LanguageDownloadedCallback extends LanguageInsertDownload {

        private final APIService apiService;
        private final BriteDatabase briteDatabase;

        LanguageDownloadedCallback(APIService apiService, BriteDatabase briteDatabase) {
            super(briteDatabase);
            this.apiService = apiService;
            this.briteDatabase = briteDatabase;
        }

        @Override
        protected void afterInsert(LanguageDownloadResult insertedData) {
            // A cancel during the language step stops the chain here. The info card step checks
            // again before reporting success.
            if (!isRunning()) {
                LOG.e("Download stopped.");
                return;
            }

            DiseaseDownloader diseaseDownloader = new DiseaseDownloader(apiService);
            diseaseDownloader.startDownload(new DiseaseDownloadCallback(apiService, briteDatabase));
        }

        @Override
        public void onFailure(Throwable throwable) {
            downloadFailed(throwable);
        }
    }
}
