/*
 * Turns one asynchronous Retrofit request for a minimal pathogen into a Play Services Task. The
 * instance itself is passed as the Callback, and whichever callback Retrofit invokes settles
 * pathogenSource with either the parsed body or a TaskException, which callers then see through
 * pathogenTask.
 */
package com.lanrotro.plantix.tasks.pathogen;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.PathogenMinimalResponse;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMinimalPathogenTask implements Callback<PathogenMinimalResponse> {
    public ApeAPIService apeAPIService;
    public TaskCompletionSource<PathogenMinimalResponse> pathogenSource;
    public Task<PathogenMinimalResponse> pathogenTask;

    public GetMinimalPathogenTask(ApeAPIService apeAPIService) {
        pathogenSource = new TaskCompletionSource<>();
        pathogenTask = pathogenSource.zza;
        this.apeAPIService = apeAPIService;
    }


    @Override
    public void onFailure(Call<PathogenMinimalResponse> call, Throwable t) {
        // Transport errors such as a lost connection, or a body that cannot be converted, arrive
        // here instead of in onResponse; the cause is kept inside the TaskException.
        pathogenSource.setException(new TaskException("Fetching pathogen failed.", t));
    }

    @Override
    public void onResponse(Call<PathogenMinimalResponse> call, Response<PathogenMinimalResponse> response) {
        PathogenMinimalResponse pathogen = response.body();

        // Only a 200 with a parsed body succeeds. A 204, or any non-2xx status (where Retrofit
        // leaves the body null), fails with the code in the message, e.g. a 404 gives "...status
        // code 404".
        if(pathogen != null && response.code() == 200) {
            pathogenSource.setResult(pathogen);
        } else {
            pathogenSource.setException(new TaskException("Fetching pathogen failed with status code " + response.code()));
        }
    }
}
