/*
 * Builds one POST request for filtered forum posts from a user profile, a feed type and a filter
 * type. The constructor snapshots these into an inner Query at once, and the request then exposes
 * method, path, query, JSON body and enqueue mode through the IRestRequestIn getters for the rest
 * client created alongside it. execute() only delegates to that client via exectue(). Failures and
 * unparsable replies are reported through FirebaseException.printAndReport and passed on to the
 * callback as onFailure(null).
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api.requests;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.backend.post.filter.PostFilterType;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.HTTPMethod;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.IRequestCallback;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.IRestRequest;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.IRestRequestIn;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.client.IRestClient;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.client.RestClientFactory;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.response.PostFilterResponse;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class PostFilterRequest implements IRestRequestIn<PostFilterResponse>, IRestRequest{
    private static final PLogger LOG = PLogger.forClass(PostFilterRequest.class);
    private final UserProfile profile;
    private IRequestCallback<List<RichPost>, Void> callback;
    private final PostFilterType type;
    private final FeedType feed;
    private Query query;
    /**
     * Starts as true; setEnqeue may change it before execute(), and isEnqeueAsync reports the
     * current value.
     */
    private boolean enqueueAsync = true;
    /**
     * Field initialisers run before the constructor body, so the factory receives this request
     * while profile, callback, type and query are still unset.
     */
    private final IRestClient restClient = RestClientFactory.getClient(this);

    private PostFilterRequest(UserProfile profile, IRequestCallback<List<RichPost>, Void> callback, PostFilterType type, FeedType feedType){
        this.profile = profile;
        this.callback = callback;
        this.type = type;
        this.feed = feedType;
        // Built once here, so location, language, timestamp and user id are fixed when the request
        // is created, not when execute() runs.
        this.query = new Query(profile, feed, type);
    }

    public static IRestRequest create(UserProfile profile, FeedType feed, PostFilterType filterType, IRequestCallback<List<RichPost>, Void> callback){
        return new PostFilterRequest(profile, callback, filterType, feed);
    }

    @Override
    public void execute(){
        LOG.d("execute()");
        restClient.exectue();
    }

    @Override
    public void setEnqeue(boolean enqeue){
        this.enqueueAsync = enqeue;
    }

    @Override
    public int getApiVersion(){
        return 1;
    }

    @NonNull
    @Override
    public HTTPMethod getMethod(){
        return HTTPMethod.POST;
    }

    @Nullable
    @Override
    public String getPath(){
        return "http://service.example/v1/posts";
    }

    @Nullable
    @Override
    public String getQuery(){
        // Empty rather than null: all filter parameters travel in the JSON body, not in the URL.
        return "";
    }

    @NonNull
    @Override
    public TypeToken<PostFilterResponse> getResponseType(){
        // The anonymous subclass lets Gson's TypeToken capture the generic PostFilterResponse type
        // at runtime.
        return new TypeToken<PostFilterResponse>(){};
    }

    @Nullable
    @Override
    public String getBodyJson(){
        // Serialises the snapshot taken in the constructor; later changes to the profile are not
        // reflected.
        return query.toJson();
    }

    @Override
    public boolean isEnqeueAsync(){
        return enqueueAsync;
    }

    @Override
    public void onSuccess(PostFilterResponse postFilterResponse){

    }

    @Override
    public void onFailure(@Nullable Exception e){
        FirebaseException.printAndReport(e);
        // The callback gets null, not the exception, so it learns only that the request failed.
        callback.onFailure(null);
    }

    @Override
    public void onUnparsableRespone(@Nullable JsonParseException e, String responseString){
        // The raw response text is attached to the report to show what could not be parsed.
        FirebaseException.printAndReport(e, "Could not parse: " + responseString);
        callback.onFailure(null);
    }

    /**
     * Gson serialises this by reflection, so each field name becomes a JSON key, for example
     * parent_feed or paging_end; renaming a field changes the request body. tags is never filled
     * and is sent as an empty array.
     */
    private class Query{
        private List<String> tags = new ArrayList<>();
        private List<String> languages = new ArrayList<>();
        private final String build_type = BuildType.getCurrent().getName();
        private final String parent_feed;
        private final String flavor = BuildFlavor.getCurrent().getName();
        private final String user_id = IUserManager.Factory.getUniquePlantixUserId().get();
        private final double latitude;
        private final double longitude;
        private final String main_language;
        /**
         * Device time in milliseconds at the moment the request was created.
         */
        private final long timestamp = System.currentTimeMillis();
        private final int paging_start;
        private final int paging_end;
        private final String sort_by;
        private final String country_iso;

        private Query(UserProfile forUser, FeedType feedType, PostFilterType filterType){
            this.parent_feed = feedType.key;
            // The location is read once and only its latitude and longitude are kept, as plain
            // doubles.
            Location l = LocationHelper.getInstance().getLocation();
            this.latitude = l.getLatitude();
            this.longitude = l.getLongitude();
            // The paging window is fixed at start 0 and end 23 for every request built here.
            this.paging_start = 0;
            this.paging_end = 23;
            this.main_language = IUserManager.Factory.create().getSelectedLanguage();
            // The enum constant name, lowercased, becomes the sort key: a constant FOO_BAR is sent
            // as foo_bar.
            this.sort_by = filterType.name().toLowerCase();
            this.country_iso = forUser.getCountry();
            // Only the map's keys are copied into languages; its values are not used.
            for(String langIso : forUser.getAdditionalLanguages().keySet()){
                languages.add(langIso);
            }
        }

        private String toJson(){
            // Default Gson settings skip null fields, so a null main_language or country_iso is
            // left out of the JSON.
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
