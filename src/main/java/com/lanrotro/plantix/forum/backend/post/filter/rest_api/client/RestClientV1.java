/*
 * Sends one IRestRequestIn to version 1 of the backend API over OkHttp and returns the parsed
 * reply through the request's callbacks. bindRequest must come before exectue, because building
 * reads the request. exectue builds the URL from base, path and query, applies the stored headers
 * and the method with its body, then either enqueues the call with itself as Callback or runs it
 * blocking on the caller's thread. onResponse turns non-2xx statuses and read errors into
 * onFailure, parses the body with Gson into the request's response type, and routes parse errors
 * to onUnparsableRespone.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api.client;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanrotro.plantix.forum.backend.comment.LinkedMap;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.HTTPMethod;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.IRestRequestIn;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.client.exception.HTTPMethodNotSupportedException;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.client.exception.MissingBodyException;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class RestClientV1<RESPONSE> implements IRequestBindable<RESPONSE>, Callback {

    private static final int API_VERSION = 1;
    private static final String BASE_URL = "https://api.forum-backend.example/v1/";
    private static final PLogger LOG = PLogger.forClass(RestClientV1.class);

    private IRestRequestIn<RESPONSE> request;
    private LinkedMap<String, String> headerMap = new LinkedMap<>(new HashMap<String, String>());
    private OkHttpClient client = new OkHttpClient();
    /**
     * JSON by default; overrideMediaType changes the type used for POST bodies.
     */
    private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Tracks how the call actually ran, not the request's flag: it starts true and only
     * executeSync sets it false, and it decides whether outcomes are posted to the main looper or
     * run inline.
     */
    private boolean isAsync = true;
    /**
     * Kept after buildRequest so a report about a missing request can name the URL.
     */
    private String fullUrl;

    RestClientV1() { }

    @Override
    public void bindRequest(@NonNull IRestRequestIn<RESPONSE> request) {
        LOG.t("bindRequest()");
        this.request = request;
    }

    @Override
    public IRestClient overrideMediaType(@NonNull MediaType type) {
        LOG.i("overrideMediaType()", type);
        this.mediaType = type;
        return this;
    }

    @Override
    public IRestClient addHeader(@NonNull String name, @NonNull String value) {
        headerMap.put(name, value);
        return this;
    }

    /**
     * Build errors, such as an unsupported method or a missing POST body, are caught here and
     * passed straight to request.onFailure on the calling thread, without the main-looper posting
     * the other paths use.
     */
    @Override
    public void exectue() {
        LOG.d("execute()");
        Request syncRequest = null;
        try {
            Request okHttpRequest = buildRequest();

            if (request.isEnqeueAsync()) {
                LOG.d("enqeue");
                client.newCall(okHttpRequest).enqueue(this);
            } else {
                // The blocking call is made after the try, so this catch covers only building and
                // enqueuing; executeSync handles I/O errors from the blocking call.
                syncRequest = okHttpRequest;
            }
        } catch (Exception e) {
            LOG.e("Exception occured while sending request: " + e.getMessage());
            if (request != null) {
                request.onFailure(e);
            } else {
                FirebaseException.printAndReport(new IllegalStateException("Could not deliver sending failure to request.", e));
            }
        }
        if (syncRequest != null) {
            executeSync(syncRequest);
        }
    }

    /**
     * Runs the call on the current thread and feeds the result into the same onResponse and
     * onFailure path with a null Call. isAsync is cleared first so those callbacks run inline
     * before exectue returns.
     */
    private void executeSync(Request okHttpRequest) {
        LOG.t("executeSync()");
        isAsync = false;
        try {
            Response response = client.newCall(okHttpRequest).execute();
            LOG.d("Sync execution on response");
            onResponse(null, response);
        } catch (IOException io) {
            LOG.e("Sync execution failure: " + io.getMessage());
            onFailure(null, io);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LOG.t("onResponse() is async: ", request.isEnqeueAsync());
        String responseBody;
        try {
            // Reading the body consumes it; an IOException here is treated like a network failure.
            responseBody = response.body().string();
        } catch (IOException io) {
            onFailure(call, io);
            return;
        }
        if (request == null) {
            FirebaseException.printAndReport(new IllegalStateException("Request gone in onResponse. body: " + responseBody));
        } else if (!response.isSuccessful()) {
            LOG.e("Unsuccessful response status: " + response.code());
            onFailure(call, new IOException("Unexpected HTTP status " + response.code()));
        } else {

            if (responseBody != null) {
                try {
                    // The TypeToken's Type lets Gson build generic results such as lists, which a
                    // plain Class cannot express because of erasure.
                    RESPONSE r = new Gson().fromJson(responseBody, request.getResponseType().getType());
                    deliverResponse(r);
                } catch (JsonParseException jpe) {
                    onResponseUnparsable(jpe, responseBody);
                }
            } else {
                LOG.e("Could not get body from reesponse!");
                onResponseUnparsable(null, "");
            }
        }
    }

    /**
     * OkHttp runs enqueued callbacks off the main thread, so in async mode success is posted to
     * the main looper; in sync mode it runs on the caller's thread.
     */
    private void deliverResponse(RESPONSE response) {
        LOG.t("deliverResponse()");
        Runnable dispatchSuccess = new Runnable() {
            @Override
            public void run() {
                if (request != null) {
                    request.onSuccess(response);
                } else {
                    FirebaseException.printAndReport(new IllegalStateException("Could not deliver success to request. URL: " + fullUrl));
                }
            }
        };

        if (isAsync) {
            new Handler(Looper.getMainLooper()).post(dispatchSuccess);
        } else {
            dispatchSuccess.run();
        }
    }

    /**
     * Uses the same dispatch rule as deliverResponse, both for OkHttp's own failures and for the
     * read and status errors raised in onResponse.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        LOG.t("onFailure() is async: ", isAsync);

        Runnable dispatchFailure = new Runnable() {
            @Override
            public void run() {
                if (request != null) {
                    request.onFailure(e);
                } else {
                    FirebaseException.printAndReport(new IllegalStateException("Could not deliver io failure to request.", e));
                }
            }
        };

        if (isAsync) {
            new Handler(Looper.getMainLooper()).post(dispatchFailure);
        } else {
            dispatchFailure.run();
        }
    }

    /**
     * Reached when Gson rejects the body, or with a null exception and an empty string when no
     * body is available; the request receives the raw text along with the exception.
     */
    private void onResponseUnparsable(@Nullable final JsonParseException e, final String responseString) {
        LOG.t("onResponseUnparsable() is async: ", isAsync);

        Runnable dispatchFailure = new Runnable() {
            @Override
            public void run() {
                if (request != null) {
                    request.onUnparsableRespone(e, responseString);
                } else {
                    FirebaseException.printAndReport(new IllegalStateException("Could not deliver parsing failure to request. Response: " + responseString, e));
                }
            }
        };

        if (isAsync) {
            new Handler(Looper.getMainLooper()).post(dispatchFailure);
        } else {
            dispatchFailure.run();
        }
    }

    /**
     * Also stores fullUrl for later error reports. The body is fetched once before the method
     * switch, though only POST uses it.
     */
    private Request buildRequest() {
        LOG.t("buildRequest()");

        Request.Builder httpBuilder = new Request.Builder();

        fullUrl = getFullUrl();
        httpBuilder.url(fullUrl);
        for (String name : headerMap) {
            String value = headerMap.get(name);
            LOG.d("Add header [" + name + "|" + value + "]");
            // Request.Builder.header replaces any earlier value of the same name instead of adding
            // a second one.
            httpBuilder.header(name, value);
        }

        String body = request.getBodyJson();
        switch (request.getMethod()) {
            case GET:
                LOG.d("GET");
                httpBuilder.get();
                break;

            case POST:
                LOG.d("POST; using body: " + body);
                // A null or empty body throws MissingBodyException, which exectue catches and
                // reports through onFailure.
                ensureBodyNotNull(body, fullUrl, HTTPMethod.POST);
                httpBuilder.post(RequestBody.create(mediaType, body));
                break;

            // Version 1 supports only GET and POST; the other verbs throw
            // HTTPMethodNotSupportedException, which ends in onFailure the same way.
            case DELETE:
            case PATCH:
            case PUT:
            default:
                throw new HTTPMethodNotSupportedException(request.getMethod(), API_VERSION);
        }

        return httpBuilder.build();
    }

    private void ensureBodyNotNull(String body, String url, HTTPMethod method) {
        LOG.t("ensureBodyNotNull()");
        if (body == null || body.isEmpty()) {
            throw new MissingBodyException(method, API_VERSION, url);
        }
    }

    /**
     * Concatenates without adding separators: path "posts" and query "?page=2" give BASE_URL +
     * "posts?page=2", so any "?" must be part of the query string itself.
     */
    private String getFullUrl() {
        LOG.t("getFullUrl()");
        LOG.d("Using base url: " + BASE_URL);
        String fullUrl = BASE_URL;
        String path = request.getPath();
        if (path != null && !path.isEmpty()) {
            LOG.d("Append path: " + path);
            fullUrl += path;
        } else {
            LOG.v("No path given");
        }

        String query = request.getQuery();
        if (query != null && !query.isEmpty()) {
            fullUrl += query;
        } else {
            LOG.v("No query given");
        }
        return LOG.r("getFullUrl()", fullUrl);
    }
}
