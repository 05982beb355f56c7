/*
 * Wraps one Retrofit request for pathogen alerts in a Play services Task. The caller fills task
 * from source, picks the endpoint from useLibraryRoute and enqueues the call with this object as
 * the callback. It then waits on task. onFailure or onResponse completes source with either the
 * response or a TaskException.
 */
package com.lanrotro.plantix.repositories.pathogen;

import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.PathogenAlertResponse;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPathogenAlertsTask implements Callback<PathogenAlertResponse> {

    public final ApeAPIService apiService;
    public final Location location;
    public final String isoLang;
    public final boolean useLibraryRoute;
    /**
     * Completed only by the two callback methods below; task stays null until the caller takes it
     * from this source.
     */
    public TaskCompletionSource<PathogenAlertResponse> source = new TaskCompletionSource<>();
    public Task<PathogenAlertResponse> task;

    public GetPathogenAlertsTask(ApeAPIService apiService, Location location, String isoLang, boolean useLibraryRoute) {
        this.apiService = apiService;
        this.location = location;
        this.isoLang = isoLang;
        this.useLibraryRoute = useLibraryRoute;
    }

    @Override
    public void onFailure(Call<PathogenAlertResponse> call, Throwable e) {
        source.setException(new TaskException("Fetching pathogen-alerts failed.", e));
    }

    @Override
    public void onResponse(Call<PathogenAlertResponse> call, Response<PathogenAlertResponse> response) {
        PathogenAlertResponse body = response.body();
        // Only status exactly 200 with a non-null body succeeds; for example a 201 that has a
        // body, or a 204, still fails, and the message carries the code.
        if (body != null && response.code() == 200) {
            source.setResult(response.body());
        } else {
            source.setException(new TaskException("Fetching pathogen-alerts failed with status code " + response.code()));
        }
    }
}
