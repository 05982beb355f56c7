/*
 * Runs a single language download when the device is connected or connecting. The result goes to
 * the language insert base built on the database, and the job is then marked done or failed.
 */
package com.lanrotro.plantix.controller.download.executor;

import com.lanrotro.plantix.api.APIService;
import com.lanrotro.plantix.controller.download.LanguageDownloader;
import com.lanrotro.plantix.controller.download.exceptions.DownloadFailedException;
import com.lanrotro.plantix.controller.download.executor.insert.LanguageInsertDownload;
import com.lanrotro.plantix.controller.download.result.LanguageDownloadResult;
import com.lanrotro.plantix.service.connectivity.ConnectivityService;
import com.squareup.sqlbrite.BriteDatabase;

public class LanguageDownloadExecutor extends DownloadExecutor {

    @Override
    public void execute(APIService apiService, BriteDatabase briteDatabase) {
        // Without a connection the job is marked failed at once, with no throwable, so no request
        // is made and only an error is logged.
        if (ConnectivityService.getCurrent().isConnectedOrConnecting()) {
            // RUNNING is set before the request, so cancel() accepts the job while the request is
            // in flight.
            downloadStart();
            LanguageDownloader languageDownloader = new LanguageDownloader(apiService);
            languageDownloader.startDownload(new LanguageInsertDownload(briteDatabase) {
                @Override
                protected void afterInsert(LanguageDownloadResult insertedData) {
                    downloadDone();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    downloadFailed(new DownloadFailedException("Couldn't download languages.", throwable));
                }
            });
        } else {
            downloadFailed();
        }
    }
}
