/*
 * Base for the downloaders. It holds the API service given at construction and leaves
 * startDownload, which reports through a DownloadCallback, to subclasses.
 */
package com.lanrotro.plantix.controller.download;

import com.lanrotro.plantix.api.APIService;

abstract class Downloader<T> {

    private final APIService apiService;

    Downloader(APIService apiService) {
        this.apiService = apiService;
    }

    APIService getApiService() {
        return apiService;
    }

    public abstract void startDownload(DownloadCallback<T> downloadCallback);
}
