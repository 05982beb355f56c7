/*
 * Turns a Retrofit response for a pathogen's community tags into a Play Services Task result.
 * Unlike the other pathogen tasks, an empty 204 reply counts as success and yields an empty list.
 * A null body with any other status, or a transport error, fails the task with a TaskException.
 */
package com.lanrotro.plantix.tasks.pathogen;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.PathogenCommunityTagResponse;
import com.lanrotro.plantix.tasks.TaskException;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPathogenCommunityTagsTask implements Callback<List<PathogenCommunityTagResponse>> {
    public ApeAPIService apeAPIService;
    public TaskCompletionSource<List<PathogenCommunityTagResponse>> communityTagsSource;
    public Task<List<PathogenCommunityTagResponse>> communityTagsTask;

    public GetPathogenCommunityTagsTask(ApeAPIService apeAPIService) {
        communityTagsSource = new TaskCompletionSource<>();
        communityTagsTask = communityTagsSource.zza;
        this.apeAPIService = apeAPIService;
    }

    @Override
    public void onFailure(Call<List<PathogenCommunityTagResponse>> call, Throwable t) {
        communityTagsSource.setException(new TaskException("Fetching tags failed.", t));
    }

    @Override
    public void onResponse(Call<List<PathogenCommunityTagResponse>> call, Response<List<PathogenCommunityTagResponse>> response) {


        List<PathogenCommunityTagResponse> tags = response.body();

        // The status is checked when a body is present or the status is 204. Any other null body
        // fails with its status code.
        if(tags != null || response.code() == 204) {
            // Retrofit gives a null body for 204, so an empty list is substituted to give callers
            // a non-null result.
            if (response.code() == 204) {
                communityTagsSource.setResult(Collections.<PathogenCommunityTagResponse>emptyList());
            } else {
                // Any status that produced a body succeeds here, not only 200; a 201 carrying tags
                // would still set them.
                communityTagsSource.setResult(tags);
            }
        } else {
            // For example, a 404 or 500 with no parsed body ends here.
            communityTagsSource.setException(new TaskException("Fetching tags failed with status code " + response.code()));
        }

    }
}
