/*
 * Fetches a full pathogen record for a language and numeric id and exposes it as a Play Services
 * Task. get enqueues the Retrofit call with this object as its callback and returns pathogenTask
 * at once, before the request finishes. Later, onResponse or onFailure settles pathogenSource.
 */
package com.lanrotro.plantix.tasks.pathogen;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.PathogenResponse;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPathogenTask implements Callback<PathogenResponse> {
    public ApeAPIService apeAPIService;
    public TaskCompletionSource<PathogenResponse> pathogenSource;
    public Task<PathogenResponse> pathogenTask;

    public GetPathogenTask(ApeAPIService apeAPIService) {
        pathogenSource = new TaskCompletionSource<>();
        pathogenTask = pathogenSource.zza;
        this.apeAPIService = apeAPIService;
    }

    public Task<PathogenResponse> get(String isoLang, int pathogenId) {
        // A TaskCompletionSource can be completed only once, so get belongs to a single request
        // per instance; a second call would try to complete the same source again.
        apeAPIService.getPathogen(isoLang, pathogenId).enqueue(this);
        return pathogenTask;
    }

    @Override
    public void onFailure(Call<PathogenResponse> call, Throwable t) {
        pathogenSource.setException(new TaskException("Fetching pathogen failed.", t));
    }

    @Override
    public void onResponse(Call<PathogenResponse> call, Response<PathogenResponse> response) {
        PathogenResponse pathogen = response.body();

        if(pathogen != null && response.code() == 200) {
            pathogenSource.setResult(pathogen);
        } else {
            pathogenSource.setException(new TaskException("Fetching pathogen failed with status code " + response.code()));
        }
    }
}
