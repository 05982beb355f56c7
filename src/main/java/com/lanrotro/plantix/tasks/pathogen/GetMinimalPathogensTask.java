/*
 * Collects the list of minimal pathogens from a Retrofit request into a TaskCompletionSource. A
 * 200 response with a body becomes the list result, and anything else becomes a TaskException. The
 * language code and host id are kept as final fields for whoever issues the request; the callbacks
 * here only read the response.
 */
package com.lanrotro.plantix.tasks.pathogen;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.PathogenMinimalResponse;
import com.lanrotro.plantix.tasks.TaskException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMinimalPathogensTask implements Callback<List<PathogenMinimalResponse>> {
    public final ApeAPIService apeAPIService;
    public final String hostId;
    public final String isoLang;
    public Task<List<PathogenMinimalResponse>> task;
    public TaskCompletionSource<List<PathogenMinimalResponse>> source;

    public GetMinimalPathogensTask(ApeAPIService apeAPIService, String isoLang, String hostId) {
        task = null;
        source = new TaskCompletionSource<>();

        this.apeAPIService = apeAPIService;
        this.isoLang = isoLang;
        this.hostId = hostId;
    }

    @Override
    public void onFailure(Call<List<PathogenMinimalResponse>> call, Throwable t) {
        source.setException(new TaskException("Fetching all pathogens failed.", t));
    }

    @Override
    public void onResponse(Call<List<PathogenMinimalResponse>> call, Response<List<PathogenMinimalResponse>> response) {
        List<PathogenMinimalResponse> allPathogens = response.body();

        // A 200 carrying an empty JSON array still succeeds with an empty list. Only a null body
        // or another status fails, e.g. a 500 gives "...status code 500".
        if(allPathogens != null && response.code() == 200) {
            source.setResult(allPathogens);
        } else {
            source.setException(new TaskException("Fetching all pathogens failed with status code " + response.code()));
        }
    }
}
