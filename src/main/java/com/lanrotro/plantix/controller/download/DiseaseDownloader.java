/*
 * Fetches the disease list for the user's selected language through the API service and hands the
 * outcome to a DownloadCallback. startDownload reads the language code, enqueues an asynchronous
 * Retrofit call and passes it an inner callback. That callback turns the response into a
 * DiseaseDownloadResult or an exception, so exactly one of onSuccess or onFailure reaches the
 * caller for each started download.
 */
package com.lanrotro.plantix.controller.download;

import com.lanrotro.plantix.api.APIService;
import com.lanrotro.plantix.controller.download.exceptions.DownloadFailedException;
import com.lanrotro.plantix.controller.download.exceptions.ResponseMalformedException;
import com.lanrotro.plantix.controller.download.result.DiseaseDownloadResult;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.DiseaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiseaseDownloader extends Downloader<DiseaseDownloadResult> {

    private static final PLogger LOG = PLogger.forClass(DiseaseDownloader.class);

    public DiseaseDownloader(APIService apiService) {
        super(apiService);
    }

    /**
     * An empty language code fails at once, inside this call, without any network request.
     * Otherwise the call is enqueued and this method returns immediately, and the result arrives
     * later through the callback.
     */
    public void startDownload(DownloadCallback<DiseaseDownloadResult> downloadCallback) {
        LOG.t("getAndInsertDiseases()");
        String isoCode = IUserManager.Factory.create().getSelectedLanguage();

        if (!isoCode.isEmpty()) {
            Call<DiseaseResponse> call = getApiService().getDiseases(isoCode);
            call.enqueue(new DiseaseDownloadCallback(downloadCallback));
        } else {
            downloadCallback.onFailure(new IllegalStateException("isoCode isEmpty == true in " + DiseaseDownloader.class.getSimpleName()));
        }
    }

    /**
     * Adapts the Retrofit callback to DownloadCallback. A null body or a null disease list becomes
     * ResponseMalformedException, and a transport failure becomes DownloadFailedException.
     */
    private class DiseaseDownloadCallback implements Callback<DiseaseResponse> {
        private final DownloadCallback<DiseaseDownloadResult> downloadCallback;

        DiseaseDownloadCallback(DownloadCallback<DiseaseDownloadResult> downloadCallback) {
            this.downloadCallback = downloadCallback;
        }

        @Override
        public void onResponse(Call<DiseaseResponse> c, Response<DiseaseResponse> response) {
            // Retrofit gives a null body for a non-2xx status, so HTTP error responses land in the
            // null-body branch below rather than in onFailure.
            if (response.body() != null) {
                LOG.d("getAndInsertDiseases().success");
                List<Disease> diseases = response.body().getDiseases();
                if (diseases == null) {
                    downloadCallback.onFailure(new ResponseMalformedException("DiseaseResponse returned a Null list!", response));
                } else {
                    // The version number and both image URLs travel with the list unchanged. An
                    // empty but non-null list still counts as success.
                    float versionNumber = response.body().getVersionNumber();
                    String imageURLHD = response.body().getImageURLHD();
                    String imageURLThumb = response.body().getImageURLThumb();

                    DiseaseDownloadResult result = new DiseaseDownloadResult(diseases, versionNumber, imageURLHD, imageURLThumb);
                    downloadCallback.onSuccess(result);
                }
            } else {
                downloadCallback.onFailure(new ResponseMalformedException("DiseaseResponse returned a Null body!", response));
            }
        }

        @Override
        public void onFailure(Call<DiseaseResponse> c, Throwable t) {
            downloadCallback.onFailure(new DownloadFailedException("Disease Download failed!", t));
        }
    }
}
