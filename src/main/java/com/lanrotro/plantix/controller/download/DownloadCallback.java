/*
 * Receives the outcome of a download: the result on success, or the error.
 */
package com.lanrotro.plantix.controller.download;

public interface DownloadCallback<T> {
    void onSuccess(T insertedData);
    void onFailure(Throwable throwable);
}
