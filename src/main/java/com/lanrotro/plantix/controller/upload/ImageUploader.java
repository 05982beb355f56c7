/*
 * Sends a pending UploadMulti to the API. prepareMetaData first renames the file with the user ID
 * and records the network type. Then either the JSON description alone is posted, when there is no
 * image URI, or a multipart request with the image file and the JSON. The Retrofit callbacks run
 * asynchronously. On an image success the results are posted as sticky events, stored as a
 * finished upload, and the pending entry is deleted. On failure the pending entry stays stored
 * unless the image file is missing.
 */
package com.lanrotro.plantix.controller.upload;

import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.api.APIService;
import com.lanrotro.plantix.camera.CameraUtil;
import com.lanrotro.plantix.controller.DataController;
import com.lanrotro.plantix.forum.backend.user.UserImageUploadCounter;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.UploadJsonResponse;
import com.lanrotro.plantix.model.UploadMulti;
import com.lanrotro.plantix.model.UploadResponse;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.core.util.ConnectivityUtils;
import com.lanrotro.plantix.util.Events;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ImageUploader {
    private static final PLogger LOG = PLogger.forClass(ImageUploader.class);

    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");
    private final DataController dataController;
    private final APIService apiService;

    public ImageUploader(DataController dataController, APIService apiService) {
        this.dataController = dataController;
        this.apiService = apiService;
    }

    /**
     * Call this once per UploadMulti. prepareMetaData changes the object, so a second call would
     * append the user ID again.
     */
    public void uploadImage(final UploadMulti uploadMulti) {
        prepareMetaData(uploadMulti);

        // A null image URI means a description-only JSON upload, and no upload analytics hit is
        // sent.
        if(uploadMulti.getImageUri() == null) {
            startUploadDescription(uploadMulti);
        }
        else {
            AnalyticsHelper.sendUploadCalled(); // analytics hit
            startUploadImage(uploadMulti);
        }
    }

     private void prepareMetaData(UploadMulti uploadMulti) {
        // append user ID to image name, before the extension
        String filename = uploadMulti.getFileName();
        // This assumes a four-character extension including the dot, e.g. "leaf.jpg" with user 42
        // becomes "leaf_42.jpg". A name shorter than four characters makes substring throw.
        String imageName = filename.substring(0, filename.length() - 4) + "_" + uploadMulti.getUserId() + filename.substring(filename.length() - 4);
        uploadMulti.setFileName(imageName);

        String networkType = ConnectivityUtils.getConnectionType(App.get());
        uploadMulti.setNetworkType(networkType);
    }

    private void startUploadImage(UploadMulti uploadMulti) {
        LOG.v("startUploadImage:" + uploadMulti.getFileName());

        LOG.d("Uri decoded: " + Uri.decode(uploadMulti.getImageUri()));

        Map<String, RequestBody> descriptionMap = new HashMap<>();
        Map<String, RequestBody> imageMap = new HashMap<>();
        // The URI string is percent-decoded and used directly as a file path, with no existence
        // check here. A missing file is reported through onFailure when the body is written.
        File image = new File(Uri.decode(uploadMulti.getImageUri()));
        RequestBody pictureRequest = RequestBody.create(MEDIA_TYPE_IMAGE, image);
        // The key closes the part name's quote and adds a filename attribute, so a quoted part
        // header reads picture with the renamed file as its filename.
        imageMap.put("picture\"; filename=\"" + uploadMulti.getFileName(), pictureRequest);
        // Gson serializes the whole UploadMulti, including the renamed file and the network type.
        // That is why prepareMetaData must run before this.
        RequestBody jsonRequest = RequestBody.create(MEDIA_TYPE_STREAM, new Gson().toJson(uploadMulti));
        imageMap.put("json\"; filename=\"json", jsonRequest);

        Call<UploadResponse> call = apiService.uploadImage(descriptionMap, imageMap);
        call.enqueue(new UploadImageCallback(uploadMulti));
    }

    private void startUploadDescription(UploadMulti uploadMulti) {
        Call<UploadJsonResponse> call = apiService.uploadJson(uploadMulti);
        Timber.d("Single upload called");
        call.enqueue(new UploadDescription(uploadMulti));
    }

    private class UploadDescription implements Callback<UploadJsonResponse> {
        private final UploadMulti uploadMulti;

        public UploadDescription(UploadMulti uploadMulti) {
            this.uploadMulti = uploadMulti;
        }

        /**
         * Retrofit calls onResponse for any HTTP reply, including error statuses. The pending
         * description is deleted whenever the server answered at all.
         */
        @Override
        public void onResponse(Call<UploadJsonResponse> c, Response<UploadJsonResponse> response) {
            Timber.d("Single json upload success");
            dataController.deletePendingUpload(uploadMulti);
        }

        @Override
        public void onFailure(Call<UploadJsonResponse> c, Throwable t) {
            Timber.d("Json upload failed: "+ t.toString());
            Crashlytics.logException(t);
        }
    }

    private class UploadImageCallback implements Callback<UploadResponse> {
        private final UploadMulti uploadMulti;

        UploadImageCallback(UploadMulti uploadMulti) {
            this.uploadMulti = uploadMulti;
        }

        /**
         * A null body, as for an error status, skips every step below. The pending upload is then
         * kept and the counters are not incremented.
         */
        @Override
        public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
            LOG.d("Json and image upload success");

            // update UI
            if(response.body() != null) {

                Events.UploadEvent.postSticky(response.body().responses,
                        response.body().plantNetResponse,
                        response.body().environmentNetRepsonse,
                        response.body().objectsNetResponse
                );

                // data insertion
                Events.ProbabilityEvent.removeSticky();
                // Any earlier sticky probability event is cleared first, so subscribers see only
                // this upload's probabilities.
                Events.ProbabilityEvent.postSticky(response.body().probabilities);
                // The probabilities are copied onto the upload, and the file is marked to be kept,
                // before the upload is stored as finished.
                uploadMulti.setProbabilities(response.body().probabilities);
                uploadMulti.setDeleteFileAfterUpload(false);
                dataController.insertFinishedUploadedImage(uploadMulti);

                // analytics logging
                AnalyticsHelper.sendUploadSuccess();

                // delete pending upload
                dataController.deletePendingUpload(uploadMulti);

                // Both counters advance only after a successful upload that returned a body.
                CameraUtil.incrementImageUploadedCounter();
                UserImageUploadCounter.increment();
            }
        }

        @Override
        public void onFailure(Call<UploadResponse> call, Throwable t) {
            AnalyticsHelper.sendUploadFailure();
            FirebaseException.printAndReport(t, "Json and image upload failed.");

            // A missing file can never upload, so its pending entry is dropped. Other failures
            // keep it stored.
            if(t instanceof FileNotFoundException) {
                // the image file is missing, so this upload can never succeed
                dataController.deletePendingUpload(uploadMulti);
            }
            LOG.e("Json and image upload failed: "+ t.toString());
        }
    }
}
