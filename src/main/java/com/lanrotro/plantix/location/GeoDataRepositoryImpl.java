/*
 * Supplies admin-area names translated into the user's locale as LiveData. The checks run in this
 * order: an empty name gives an error, an English-language user gets the name unchanged, a cached
 * translation is returned, and coordinates of exactly 0,0 give an empty result. Otherwise the
 * LiveData shows loading while GeoCoderApi looks up the area on the diskIO executor, then posts
 * success, empty or error. localizedMap is written from that executor and read by callers, so it
 * is a ConcurrentHashMap.
 */
package com.lanrotro.plantix.location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.GeoDataRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.location.exception.GeoCoderException;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Locale;
import java.util.Map;

public class GeoDataRepositoryImpl implements GeoDataRepository {

    public static GeoDataRepositoryImpl instance;
    public final AppExecutors appExecutors;
    public final CaughtExceptionHandler exceptionHandler = new CaughtExceptionHandlerImpl();

    /**
     * Keys combine the locale tag and the source name, so each locale keeps its own translation of
     * the same area.
     */
    public final Map<String, String> localizedMap = new ConcurrentHashMap<>();

    public GeoDataRepositoryImpl(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    @Override
    public LiveData<NetworkBoundResource<String>> getLocalizedAdminArea(String adminArea, double latitude, double longitude) {
        // setValue is used on the synchronous paths, and LiveData requires setValue to run on the
        // main thread, so this method must be called from it.
        MutableLiveData<NetworkBoundResource<String>> result = new MutableLiveData<>();
        if (adminArea.isEmpty()) {
            result.setValue(NetworkBoundResource.error(new GeoCoderException("Can't localize empty admin areas!")));
            return result;
        }
        Locale userLocale = ((UserRepositoryImpl)InjectorUtils.getUserRepo()).getUserLocale();
        // For example, German with area "Bavaria" gives a key like "de-DE:Bavaria".
        String cacheKey = userLocale.toLanguageTag() + ":" + adminArea;
        // Only the language is compared, so any English variant such as en-IN skips geocoding.
        if (Locale.ENGLISH.getLanguage().equals(userLocale.getLanguage())) {
            result.setValue(NetworkBoundResource.success(adminArea));
        } else if (localizedMap.get(cacheKey) != null) {
            result.setValue(NetworkBoundResource.success(localizedMap.get(cacheKey)));
        } else if (latitude == 0.0 && longitude == 0.0) {
            result.setValue(NetworkBoundResource.empty());
        } else {
            result.setValue(NetworkBoundResource.loading());
            // postValue is used inside the lambda because it runs on the executor thread, not the
            // main thread.
            appExecutors.diskIO.execute(() -> {
                GeoCoderApi geoCoderApi = new GeoCoderApi(userLocale, latitude, longitude);
                String newAdminArea = geoCoderApi.getAdminArea();
                if (newAdminArea != null) {
                    if (!newAdminArea.isEmpty()) {
                        // Only non-empty names are cached; empty results and failures are looked
                        // up again on a later call.
                        localizedMap.put(cacheKey, newAdminArea);
                        result.postValue(NetworkBoundResource.success(newAdminArea));
                    } else {
                        result.postValue(NetworkBoundResource.empty());
                    }
                } else {
                    // A null admin area can mean the lookup failed or found no address; both are
                    // reported as the same error.
                    GeoCoderException geoCoderException = new GeoCoderException("Localizing admin area failed.");
                    exceptionHandler.report(geoCoderException);
                    result.postValue(NetworkBoundResource.error(geoCoderException));
                }
            });
        }
        return result;
    }
}
