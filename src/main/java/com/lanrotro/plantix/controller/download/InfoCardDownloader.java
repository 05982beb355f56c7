/*
 * Fetches the info cards for the user's selected language through the API service and reports an
 * InfoCardDownloadResult or an exception to a DownloadCallback. startDownload enqueues an
 * asynchronous Retrofit call and returns at once. The inner callback checks the body and the card
 * list and builds the result, so exactly one of onSuccess or onFailure reaches the caller for each
 * call.
 */
package com.lanrotro.plantix.controller.download;

import com.lanrotro.plantix.api.APIService;
import com.lanrotro.plantix.controller.download.exceptions.DownloadFailedException;
import com.lanrotro.plantix.controller.download.exceptions.ResponseMalformedException;
import com.lanrotro.plantix.controller.download.result.InfoCardDownloadResult;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.InfoCard;
import com.lanrotro.plantix.model.InfoCardResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoCardDownloader extends Downloader<InfoCardDownloadResult> {

    private static final PLogger LOG = PLogger.forClass(InfoCardDownloader.class);

    public InfoCardDownloader(APIService apiService) {
        super(apiService);
    }

    @Override
    public void startDownload(DownloadCallback<InfoCardDownloadResult> downloadCallback) {
        LOG.t("getAndInsertInfoCards()");
        // The code is sent as returned, and the request is enqueued whatever its value.
        String isoCode = IUserManager.Factory.create().getSelectedLanguage();

        Call<InfoCardResponse> call = getApiService().getInfoCards(isoCode);
        call.enqueue(new InfoCardDownloadCallback(downloadCallback));
    }

    /**
     * Maps a missing body or a missing card list to ResponseMalformedException and a transport
     * failure to DownloadFailedException, so callers see a single error path.
     */
    private class InfoCardDownloadCallback implements Callback<InfoCardResponse> {
        private final DownloadCallback<InfoCardDownloadResult> downloadCallback;

        InfoCardDownloadCallback(DownloadCallback<InfoCardDownloadResult> downloadCallback) {
            this.downloadCallback = downloadCallback;
        }

        @Override
        public void onResponse(Call<InfoCardResponse> c, Response<InfoCardResponse> response) {
            // A non-2xx response has a null body in Retrofit, so HTTP errors are reported here as
            // malformed responses, not through onFailure.
            if (response.body() != null) {
                LOG.d("getAndInsertInfoCards().success");
                List<InfoCard> infoCards = response.body().getCards();
                if (infoCards == null) {
                    downloadCallback.onFailure(new ResponseMalformedException("InfoCardResponse returned a Null list!", response));
                } else {
                    // Only the card list and the version number go into the result. An empty list
                    // is still a success.
                    float versionNumber = response.body().getVersionNumber();
                    InfoCardDownloadResult result = new InfoCardDownloadResult(infoCards, versionNumber);
                    downloadCallback.onSuccess(result);
                }
            } else {
                downloadCallback.onFailure(new ResponseMalformedException("InfoCardResponse returned a Null body!", response));
            }
        }

        @Override
        public void onFailure(Call<InfoCardResponse> c, Throwable t) {
            downloadCallback.onFailure(new DownloadFailedException("InfoCard Download failed!", t));
        }
    }
}
