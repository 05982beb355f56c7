/*
 * Fetches the list of available languages through the API service and reports a
 * LanguageDownloadResult or an exception to a DownloadCallback. Unlike the disease and info card
 * downloaders it reads no selected language. The call is enqueued asynchronously, and the inner
 * callback chooses between success and the two error kinds.
 */
package com.lanrotro.plantix.controller.download;

import com.lanrotro.plantix.api.APIService;
import com.lanrotro.plantix.controller.download.exceptions.DownloadFailedException;
import com.lanrotro.plantix.controller.download.exceptions.ResponseMalformedException;
import com.lanrotro.plantix.controller.download.result.LanguageDownloadResult;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Language;
import com.lanrotro.plantix.model.LanguageResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageDownloader extends Downloader<LanguageDownloadResult> {

    private static final PLogger LOG = PLogger.forClass(LanguageDownloader.class);

    public LanguageDownloader(APIService apiService) {
        super(apiService);
    }

    public void startDownload(DownloadCallback<LanguageDownloadResult> downloadCallback) {
        LOG.t("getAndInsertLanguages()");
        Call<LanguageResponse> call = getApiService().getLanguages();
        call.enqueue(new LanguageDownloadCallback(downloadCallback));
    }

    /**
     * A null body, including the one Retrofit gives for a non-2xx status, or a null language list
     * becomes ResponseMalformedException. An empty list is passed on as success.
     */
    private class LanguageDownloadCallback implements Callback<LanguageResponse> {
        private final DownloadCallback<LanguageDownloadResult> downloadCallback;

        LanguageDownloadCallback(DownloadCallback<LanguageDownloadResult> downloadCallback) {
            this.downloadCallback = downloadCallback;
        }

        @Override
        public void onResponse(Call<LanguageResponse> c, Response<LanguageResponse> response) {
            if (response.body() != null) {
                LOG.d("getAndInsertLanguages().success");
                List<Language> languages = response.body().getLanguages();
                if (languages == null) {
                    downloadCallback.onFailure(new ResponseMalformedException("LanguageResponse returned a Null list!", response));
                } else {
                    LanguageDownloadResult result = new LanguageDownloadResult(languages);
                    downloadCallback.onSuccess(result);
                }
            } else {
                downloadCallback.onFailure(new ResponseMalformedException("LanguageResponse returned a Null body!", response));
            }
        }

        @Override
        public void onFailure(Call<LanguageResponse> c, Throwable t) {
            // The failure message names the request that was sent, so the reported exception shows
            // which call failed. The original throwable is passed along with it.
            downloadCallback.onFailure(new DownloadFailedException("Language Download failed! Call: " + c.request().toString(), t));
        }
    }
}
