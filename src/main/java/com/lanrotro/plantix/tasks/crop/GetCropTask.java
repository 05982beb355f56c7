/*
 * Adapts a Retrofit callback for a crop request into a Play services Task: callers pass this
 * object as the Callback and observe cropTask. A 200 response with a body completes the task with
 * that body. Any other status, a missing body or a transport failure completes it with a
 * TaskException that carries requestInfo.
 */
package com.lanrotro.plantix.tasks.crop;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.CropResponse;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCropTask implements Callback<CropResponse> {
    public Task<CropResponse> cropTask;
    public TaskCompletionSource<CropResponse> cropSource;
    public String requestInfo = "";
    public ApeAPIService apeAPIService;

    public GetCropTask(ApeAPIService apeAPIService) {
        cropSource = new TaskCompletionSource<>();
        cropTask = cropSource.getTask();
        this.apeAPIService = apeAPIService;
    }

    @Override
    public void onFailure(Call<CropResponse> call, Throwable t) {
        cropSource.setException(new TaskException("Fetching crop failed. Info: " + requestInfo, t));
    }

    @Override
    public void onResponse(Call<CropResponse> call, Response<CropResponse> response) {
        // A 200 with a null body also counts as failure; its message then reads "failed with
        // status code 200".
        if (response.code() == 200 && null != response.body()) {
            cropSource.setResult(response.body());
        }
        else {
            cropSource.setException(new TaskException("Fetching crop failed with status code " + response.code() + ". Info: " + requestInfo));
        }
    }
}
