/*
 * Adapts a Retrofit call for a crop's default NPK values into a Play services Task. onResponse
 * completes source with the body, a null result when the server has no defaults, or a
 * TaskException. No exception handler is involved, so failures reach only the task's listeners.
 */
package com.lanrotro.plantix.tasks.calendar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.DefaultNpkResponse;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCropDefaultNpkTask implements Callback<DefaultNpkResponse> {

    public final ApeAPIService apeAPIService;
    /**
     * The constructor leaves this null. Listeners use source.getTask() unless the field is
     * assigned.
     */
    public Task<DefaultNpkResponse> task;
    public TaskCompletionSource<DefaultNpkResponse> source;
    public final String isoLang;
    public final String cropKey;

    public GetCropDefaultNpkTask(ApeAPIService apeAPIService, String isoLang, String cropKey) {
        this.source = new TaskCompletionSource<>();
        this.apeAPIService = apeAPIService;
        this.isoLang = isoLang;
        this.cropKey = cropKey;
    }


    @Override
    public void onFailure(Call<DefaultNpkResponse> call, Throwable t) {
        Exception e = new TaskException("Fetching default npk values failed for crop: " + cropKey, t);
        source.setException(e);
    }

    @Override
    public void onResponse(Call<DefaultNpkResponse> call, Response<DefaultNpkResponse> response) {
        DefaultNpkResponse defaultNpkResponse = response.body();

        // The 200-with-body check runs first, so the null-result branch is only reached for other
        // responses.
        if (defaultNpkResponse !=null && response.raw().code() == 200) {
            source.setResult(defaultNpkResponse);
        } else if (response.raw().code() == 204 || response.raw().code() == 400) {
            source.setResult(null);
        } else {
            // This covers any other status, or a 200 with no body. For example, a 404 gives
            // "failed with status code 404 for crop: X".
            Exception e = new TaskException("Fetching default npk values failed with status code " + response.raw().code() + " for crop: " + cropKey );
            source.setException(e);
        }
    }
}
