/*
 * Template for download callbacks that persist data. The final onSuccess logs the result, then
 * runs executeInsert and afterInsert in that order.
 */
package com.lanrotro.plantix.controller.download.executor.insert;

import com.lanrotro.plantix.controller.download.DownloadCallback;
import com.lanrotro.plantix.forum.log.PLogger;

abstract class InsertDownloadCallback<T> implements DownloadCallback<T> {

    private static final PLogger LOG = PLogger.forClass(InsertDownloadCallback.class);

    /**
     * Because this method is final, no subclass can reorder the steps. afterInsert always sees the
     * data that executeInsert already wrote.
     */
    @Override
    public final void onSuccess(T downloadedData) {
        LOG.t("onSuccess", downloadedData);

        LOG.t("executeInsert", downloadedData);
        executeInsert(downloadedData);
        LOG.t("afterInsert", downloadedData.getClass().getSimpleName());
        afterInsert(downloadedData);
    }

    protected abstract void executeInsert(T downloadedData);

    protected abstract void afterInsert(T downloadedData);
}
