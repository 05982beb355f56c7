/*
 * Resolves a crop cycle uid for a crop, language, location and day by adapting a Retrofit callback
 * into a Play services Task<String>. The constructor only stores these inputs and creates
 * advisoryUidSource. onResponse pulls getCropCycleUid out of the body, so the task yields just the
 * string and not the whole response. Transport errors and unexpected statuses are reported to the
 * crash handler and fail the task, while 404 and 204 give a null uid.
 */
package com.lanrotro.plantix.tasks.calendar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryUidResponse;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCropAdvisoryUidTask implements Callback<CropAdvisoryUidResponse> {

    public final CaughtExceptionHandlerImpl exceptionHandler;
    public final ApeAPIService apeAPIService;

    /**
     * The constructor does not assign this. Observers get the Task from
     * advisoryUidSource.getTask() unless the field is set.
     */
    public Task<String> advisoryUidTask;
    public final TaskCompletionSource<String> advisoryUidSource;
    public final String isoLang;
    public final String cropKey;
    /**
     * The coordinates and debugToday are only stored here. Error messages name just cropKey, so
     * they do not identify the location or day.
     */
    public final double lat;
    public final double lon;
    public final String debugToday;

    public GetCropAdvisoryUidTask(ApeAPIService apeAPIService, String isoLang, String cropKey, double lat, double lon, String debugToday) {
        this.exceptionHandler = new CaughtExceptionHandlerImpl();
        this.advisoryUidSource = new TaskCompletionSource<>();
        this.apeAPIService = apeAPIService;
        this.isoLang = isoLang;
        this.cropKey = cropKey;
        this.lat = lat;
        this.lon = lon;
        this.debugToday = debugToday;
    }


    @Override
    public void onFailure(Call<CropAdvisoryUidResponse> call, Throwable t) {
        // Keeps Retrofit's throwable as the cause, and names the crop so reports can be matched to
        // the request.
        Exception e = new TaskException("Fetching advisory uid failed for cropKey: " + cropKey, t);
        exceptionHandler.report(e);
        advisoryUidSource.setException(e);
    }

    @Override
    public void onResponse(Call<CropAdvisoryUidResponse> call, Response<CropAdvisoryUidResponse> response) {
        CropAdvisoryUidResponse advisoryResponse = response.body();

        // NOT FOUND or NO CONTENT
        if (response.raw().code() == 404 || response.raw().code() == 204) {
            // A missing advisory gives a null uid rather than a failure. Callers must check for
            // null before using it as an advisory uid.
            advisoryUidSource.setResult(null);
        } else if (advisoryResponse != null && response.raw().code() == 200) {

            // This takes only the crop cycle uid from the body. Whatever getCropCycleUid returns
            // becomes the task result, including null.
            String advisoryUid = advisoryResponse.getCropCycleUid();
            advisoryUidSource.setResult(advisoryUid);
        } else {
            // Any other status, or a 200 with no body, is reported and fails the task. For
            // example, a 500 gives "failed with status code 500 for cropKey: X".
            Exception e = new TaskException("Fetching advisory uid failed with status code " + response.raw().code() + " for cropKey: " + cropKey);
            exceptionHandler.report(e);
            advisoryUidSource.setException(e);
        }
    }
}
