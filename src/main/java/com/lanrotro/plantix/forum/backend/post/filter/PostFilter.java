/*
 * Loads a page of forum post keys from the backend for one filter type and hands them to the base
 * Filter. next() first makes sure a UserProfile exists: a given profile is used directly,
 * otherwise the signed-in user's or another user's profile is fetched asynchronously, with an
 * empty profile as the fallback on failure. With a profile in hand, onUserLoaded builds the query
 * JSON from this filter and that profile and POSTs it with OkHttp. The reply's key list goes to
 * loadPostsByKeys, and request failures are reported through invokeListenerOnError. The
 * isLoadingUser flag keeps overlapping next() calls from starting a second profile load.
 */
package com.lanrotro.plantix.forum.backend.post.filter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.ThreadLogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

class PostFilter extends Filter {
    private static final PLogger LOG = PLogger.forClass(PostFilter.class);
    private PostFilterType type;
    private UserProfile userProfile;
    /**
     * Set while a profile load is in flight; volatile so that when a load callback clears it,
     * later next() calls see the change.
     */
    private volatile boolean isLoadingUser;
    /**
     * Empty means no particular user was set, which makes onPreExecute load the signed-in user's
     * profile.
     */
    private String userId = "";

    /**
     * Defaults to Newest when no type is given.
     */
    PostFilter() {
        this.type = PostFilterType.Newest;
    }

    PostFilter(PostFilterType type) {
        this.type = type;
    }

    public void setType(@NonNull PostFilterType type) {
        this.type = type;
    }

    public void setUserProfile(@NonNull UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setUserId(@NonNull String userId){
        this.userId = userId;
    }

    /**
     * Chooses how to obtain the profile, and every branch ends in onUserLoaded, either directly or
     * from a callback. A call made while a load is still running only logs and sends nothing of
     * its own, because the pending load's onUserLoaded sends the single query.
     */
    private synchronized void onPreExecute() {
        LOG.t("onPreExecute()");
        if (isLoadingUser) {
            LOG.i("Already loading user. Will wait..");
        } else {
            isLoadingUser = true;
            if (this.userProfile != null) {
                onUserLoaded();
            } else if(!userId.isEmpty()) {
                // A userId equal to the signed-in user's id goes through the user manager instead
                // of the profile lookup by id.
                if(userId.equals(IUserManager.Factory.create().getUserId())) {
                    loadMyUser();
                } else {
                    loadOtherUser();
                }
            } else {
                loadMyUser();
            }
        }
    }

    private void loadOtherUser() {
        LOG.t("loadOtherUser()");
        UserProfile.getProfil(userId, new OnLoadCompleteListener<UserProfile>() {
            @Override
            public void onLoadComplete(@Nullable UserProfile profile, @Nullable LoadException e) {
                LOG.d("loadOtherUser.onComplete()");
                // A missing profile becomes an empty UserProfile, so the query still runs; any
                // error is reported only after the query has been started.
                userProfile = profile == null ? new UserProfile() : profile;
                onUserLoaded();
                if(e != null) {
                    FirebaseException.printAndReport(e);
                }
            }
        });
    }

    /**
     * With no stored profile, an empty one is used at once; otherwise the manager fetches it, and
     * both outcomes end in onUserLoaded.
     */
    private void loadMyUser() {
        LOG.t("loadMyUser()");
        if (!IUserManager.Factory.create().hasProfile()) {
            this.userProfile = new UserProfile();
            onUserLoaded();
        } else {
            IUserManager.Factory.create().getProfile(new IUserManager.UserOperationListener() {
                @Override
                public void onSuccess(UserProfile user) {
                    userProfile = user;
                    onUserLoaded();
                }

                @Override
                public void onFailure(@NonNull Exception e) {
                    // The failure is reported only while the manager still says a profile exists;
                    // either way the query proceeds with an empty profile.
                    if(IUserManager.Factory.create().hasProfile()) {
                        FirebaseException.printAndReport(e);
                    }
                    userProfile = new UserProfile();
                    onUserLoaded();
                }
            });
        }
    }

    /**
     * Clears the loading flag before sending, so later next() calls find the stored profile and
     * send directly.
     */
    private void onUserLoaded() {
        LOG.t("onUserLoaded()");
        isLoadingUser = false;
        execute(getQueryJson(userProfile));
    }

    @Override
    public PostFilterType getType() {
        return this.type;
    }

    /**
     * The null check and the choice to load or send run under the same lock as onPreExecute.
     * Example: a first call with no profile starts a load, a second call before it finishes only
     * logs, and each call after the profile is set sends one query.
     */
    @Override
    public void next() {
        LOG.t("next()");
        synchronized (this) {
            if (userProfile == null) {
                onPreExecute();
                LOG.d("Will wait for user profile to load..:");
            } else {
                this.execute(getQueryJson(userProfile));
            }
        }
    }

    /**
     * Sends the query asynchronously with a fresh OkHttpClient; results arrive in the callback,
     * not as a return value.
     */
    private void execute(String json) {
        ThreadLogUtil.logThread(PostFilter.class, "execute()");

        OkHttpClient client = new OkHttpClient();
        MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");
        LOG.i("Use json for backendPostQuery: " + json);
        RequestBody body = RequestBody.create(mediaTypeJson, json);

        Request request = new Request.Builder()
                .url("https://api.forum-backend.example/v1/posts")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LOG.e("BackendFiterExecutor.execute.failed! e: " + e.getMessage());
                FirebaseException.printAndReport(e);
                if (resultSet.isEmpty()) {
                    LOG.e("Backend filtering failure while already filtered once! No resolution.");
                }
                // A network failure is wrapped as a LoadException with UNKNOWN and passed to the
                // listener whether or not earlier results exist.
                invokeListenerOnError(new LoadException(e, LoadException.Failure.UNKNOWN));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ThreadLogUtil.logThread(PostFilter.class, "onResponse().handleResponse.");
                try {
                    handleResponse(response);
                } catch (IOException e) {
                    FirebaseException.printAndReport(e);
                    invokeListenerOnError(new LoadException(e, LoadException.Failure.UNKNOWN));
                } finally {
                    // Closing in finally releases the response even when handling throws.
                    response.close();
                }
            }
        });
    }

    /**
     * There are three outcomes. A 200 parses the key list and loads those posts. A 204 reports an
     * error only while resultSet is still empty and otherwise delivers nothing. Any other status,
     * such as 201 or 500, fails both earlier checks and reaches the listener as an error naming
     * the code.
     */
    private void handleResponse(Response response) throws IOException {
        LOG.i("handleResponse()", response);

        if (response.isSuccessful() && response.code() == 200) {
            LOG.d("response.success");
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // string() reads the whole body; an IOException here propagates to onResponse,
                // which reports it to the listener.
                String body = responseBody.string();
                PostResponse postResponse = getPostkeysFromJsonResponse(body);
                if (postResponse != null) {
                    LOG.d("successfully loaded " + postResponse.getPosts().size() + " keys by backend..:");
                    for (String key : postResponse.getPosts()) {
                        LOG.d("Load: " + key);
                    }
                    loadPostsByKeys(postResponse.getPosts());
                } else {
                    invokeListenerOnError(new LoadException("Could not parse backendPostFilter response json: " + body));
                }
            } else {
                invokeListenerOnError(new LoadException("Could not parse backendPostFilter. Response body == null"));
            }
        } else if (response.code() == 204) {
            LOG.w("Backend Server returned 204: NO CONTENT! Not implemented yet.");
            if (resultSet.isEmpty()) {
                LOG.e("Backend filtering failure while already filtered once! No resolution.");
                invokeListenerOnError(new LoadException("Server returned NO_CONTENT/204, while already once returned results..this should not be possible!" + response.code()));
            }
        } else if (response.code() != 200) {
            invokeListenerOnError(new LoadException("Could not query posts by backend! Response: " + response.code()));
        }
    }

    /**
     * Returns null on malformed JSON so the caller can report the raw body; the syntax error
     * itself is reported here.
     */
    @Nullable
    private PostResponse getPostkeysFromJsonResponse(String body) throws IOException {
        LOG.t("getPostkeysFromJsonResponse()", body);
        PostResponse response;
        try {
            response = new Gson().fromJson(body, PostResponse.class);
        } catch (JsonSyntaxException e) {
            FirebaseException.printAndReport(e);
            response = null;
        }
        return response;
    }

    /**
     * Gson target for the reply; posts holds the post keys in the order received.
     */
    private static class PostResponse {
        List<String> posts = new ArrayList<>();

        public List<String> getPosts() {
            return this.posts;
        }
    }

    public String getUserId(){
        return this.userId;
    }

    /**
     * Serialises a BackendPostQuery built from this filter and the given profile; the result is
     * the POST body that execute sends.
     */
    String getQueryJson(UserProfile profile) {
        return new BackendPostQuery(this, profile).toJson();
    }
}
