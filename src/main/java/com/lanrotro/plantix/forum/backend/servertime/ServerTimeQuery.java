/*
 * Fetches the current time in milliseconds from a remote endpoint with OkHttp and hands it to an
 * OnTimeCallback, falling back to the device clock when anything goes wrong. execute() enqueues an
 * asynchronous GET; handleResponse accepts only a 200 reply whose body parses as a long. Each
 * failure path shown, including errors thrown before the call is enqueued, ends in
 * returnDeviceTime.
 */
package com.lanrotro.plantix.forum.backend.servertime;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ServerTimeQuery{
    private static final PLogger LOG = PLogger.forClass(ServerTimeQuery.class);

    public interface OnTimeCallback{
        /**
         *
         * @param time -time in milliseconds.
         * @param isFromServer - false if device time was returned.
         */
        void onTimeAquired(long time, boolean isFromServer);
    }

    /**
     * Gets the current time. May use device time or server time.
     * Will use server time by default and device time as backup.
     */
    public void execute(final OnTimeCallback callback){
        LOG.t("execute()");
        try{

            // A new client with 10-second connect and read timeouts is built per call, so a
            // stalled server delays the device-time fallback by about that long.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS).build();
            Request req = new Request.Builder().url("https://us-central1-PROJECT_ID.cloudfunctions.net/time").get().build();

            // enqueue returns at once and the result arrives on an OkHttp background thread, so
            // callers must switch to the main thread before touching views.
            client.newCall(req).enqueue(new Callback(){
                @Override
                public void onFailure(@NonNull Call call, IOException e){
                    LOG.e("ServerTimeQuery failed. Will deliver device time!");
                    FirebaseException.printAndReport(e);
                    returnDeviceTime(callback);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException{
                    // The response is closed in finally on every path, releasing it whether
                    // parsing succeeded or failed.
                    try{
                        handleResponse(response, callback);
                    } catch (IOException e){
                        LOG.e("ServerTimeQuery failed. Will deliver device time!");
                        FirebaseException.printAndReport(e);
                        returnDeviceTime(callback);
                    } finally{
                        response.close();
                    }
                }
            });
        } catch (Exception e){
            // Catches anything thrown while building or enqueueing the request; here the fallback
            // runs synchronously on the caller's thread.
            FirebaseException.printAndReport(e);
            returnDeviceTime(callback);
        }
    }

    private void returnDeviceTime(OnTimeCallback callback){
        // isFromServer is false so callers can tell the fallback value from a server time.
        callback.onTimeAquired(System.currentTimeMillis(), false);
    }

    private void handleResponse(Response response, OnTimeCallback callback) throws IOException{
        LOG.t("handleResponse()");
        // Only a plain 200 counts; another success code such as 204 falls through to the
        // device-time fallback.
        if(response.isSuccessful() && response.code() == 200){
            LOG.d("response.success");
            ResponseBody body = response.body();
            if(body != null){
                // string() reads the whole body and may throw IOException, which onResponse turns
                // into the fallback.
                String timeString = body.string();
                LOG.d("time respoonse: " + timeString);
                if(timeString != null && !timeString.isEmpty()){
                    try{
                        // The body must be a bare integer, such as "12345"; whitespace or a
                        // decimal point makes parseLong throw, and device time is used instead.
                        long serverTime = Long.parseLong(timeString);
                        callback.onTimeAquired(serverTime, true);
                        // Returning here skips the shared fallback at the end, which every other
                        // branch reaches.
                        return;
                    } catch (NumberFormatException nfe){
                        FirebaseException.printAndReport(nfe);
                    }
                } else{
                    FirebaseException.printAndReport(new IllegalStateException("Could not get server time. ResponseBodyString == null || empty. Repsonse: " + response));
                }
            } else{
                FirebaseException.printAndReport(new IllegalStateException("Could not get server time. ResponseBody == null. Repsonse: " + response));
            }
        } else{
            FirebaseException.printAndReport(new IllegalStateException("Could not get server time. Code: " + response.code() + ". Repsonse: " + response));
        }
        returnDeviceTime(callback);
    }
}
