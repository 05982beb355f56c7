/*
 * Adapts a Retrofit call for a crop advisory, looked up by its uid and language, into a Play
 * services Task. onResponse and onFailure complete advisoryDataSource with the advisory, a null
 * result for "not found or empty", or a TaskException. Only real failures are reported to the
 * crash handler. It often follows GetCropAdvisoryUidTask, whose uid result feeds this task's
 * advisoryUid.
 */
package com.lanrotro.plantix.tasks.calendar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryResponse;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCropAdvisoryTask implements Callback<CropAdvisoryResponse> {

    public final CaughtExceptionHandlerImpl exceptionHandler;
    public final ApeAPIService apeAPIService;
    public final String advisoryUid;
    public final String isoLang;
    public final TaskCompletionSource<CropAdvisoryResponse> advisoryDataSource;
    /**
     * The constructor leaves this null. The Task to observe comes from
     * advisoryDataSource.getTask() unless this field is assigned.
     */
    public Task<CropAdvisoryResponse> advisoryTask;

    public GetCropAdvisoryTask(ApeAPIService apeAPIService, String isoLang, String advisoryUid) {
        this.exceptionHandler = new CaughtExceptionHandlerImpl();
        this.advisoryDataSource = new TaskCompletionSource<>();
        this.apeAPIService = apeAPIService;
        this.advisoryUid = advisoryUid;
        this.isoLang = isoLang;
    }

    @Override
    public void onFailure(Call<CropAdvisoryResponse> call, Throwable t) {
        Exception e = new TaskException("Fetching advisory failed for uId: " + advisoryUid, t);
        exceptionHandler.report(e);
        advisoryDataSource.setException(e);
    }

    @Override
    public void onResponse(Call<CropAdvisoryResponse> call, Response<CropAdvisoryResponse> response) {

        CropAdvisoryResponse advisoryResponse = response.body();

        // NOT FOUND or NO CONTENT
        if (response.raw().code() == 404 || response.raw().code() == 204) {
            // Listeners receive null and must treat it as "no advisory". This case is not
            // reported, unlike the same branch in GetCropAdvisoryEventTask.
            advisoryDataSource.setResult(null);
        } else if (advisoryResponse != null && response.raw().code() == 200) {
            advisoryDataSource.setResult(advisoryResponse);
        } else {
            // This path catches any other status and any 200 whose body is null. For example, a
            // 503 yields "failed with status code 503 for uId: X", which is reported and fails the
            // task.
            Exception e = new TaskException("Fetching advisory failed with status code " + response.raw().code() + " for uId: " + advisoryUid);
            exceptionHandler.report(e);
            advisoryDataSource.setException(e);
        }
    }

}
