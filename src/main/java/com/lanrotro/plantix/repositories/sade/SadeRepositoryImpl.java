package com.lanrotro.plantix.repositories.sade;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.data.api.SadeAPIService;
import com.lanrotro.plantix.data.api.models.sade.MatchRetailerRequest;
import com.lanrotro.plantix.data.api.models.sade.PreOrderRequest;
import com.lanrotro.plantix.data.api.models.sade.RetailerResponse;
import com.lanrotro.plantix.data.api.models.sade.SadeConfigResponse;
import com.lanrotro.plantix.data.database.room.daos.SadeDao;
import com.lanrotro.plantix.data.database.room.entities.SadeConfigEntity;
import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity;
import com.lanrotro.plantix.domain.Retailer;
import com.lanrotro.plantix.domain.SadeRepository;
import com.lanrotro.plantix.domain.common.AppExecutors;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.location.LocationStorage;
import com.lanrotro.plantix.location.LocationUpdateReceiver;
import com.lanrotro.plantix.tracking.util.HashUtil;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;
import retrofit2.Response;

/**
 * The SADE data: its config for the user's location (synced from the SADE backend whenever a new
 * location is stored), the retailers near that location, the contact match, the pre-order sent to
 * the backend, and the last order and the user's phone number kept on the device.
 */
@Singleton
public class SadeRepositoryImpl implements SadeRepository {
    /**
     * The sync states of the stored config: syncing, synced, failed.
     */
    public static final int SYNC_STATE_SYNCING = 0;
    public static final int SYNC_STATE_SYNCED = 1;
    public static final int SYNC_STATE_FAILED = -1;

    private final SadeAPIService api;
    private final SadeDao sadeDao;
    private final AppExecutors appExecutors;
    private final LocationStorage locationStorage;

    @Inject
    public SadeRepositoryImpl(@ApplicationContext Context context, SadeAPIService api, SadeDao sadeDao, AppExecutors appExecutors, LocationStorage locationStorage) {
        this.api = api;
        this.sadeDao = sadeDao;
        this.appExecutors = appExecutors;
        this.locationStorage = locationStorage;
        new LocationUpdateReceiver(() -> {
            syncConfig();
            return kotlin.Unit.INSTANCE;
        }).register(context);
    }

    /**
     * The stored config; a stored location is synced with the backend first.
     */
    public LiveData<SadeConfigEntity> getSadeConfig() {
        syncConfig();
        return sadeDao.getSadeConfig();
    }

    public final void syncConfig() {
        Location location = locationStorage.getLocation();
        if (location == null) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        appExecutors.networkIO().execute(() -> {
            sadeDao.insertSadeConfig(new SadeConfigEntity(false, latitude, longitude, SYNC_STATE_SYNCING));
            boolean isSadeActive = false;
            int syncState = SYNC_STATE_FAILED;
            try {
                Response<SadeConfigResponse> response = api.getConfig(latitude, longitude).execute();
                if (response.isSuccessful() && response.body() != null) {
                    isSadeActive = isWithinRollOut(response.body().getRollOut());
                    syncState = SYNC_STATE_SYNCED;
                }
            } catch (Exception e) {
                CaughtExceptionHandlerImpl.printAndReport(e);
            }
            sadeDao.insertSadeConfig(new SadeConfigEntity(isSadeActive, latitude, longitude, syncState));
        });
    }

    /**
     * The roll-out is the share (0 to 1) of users SADE is offered to. Each user draws a number from
     * 1 to 100 once; SADE is active for them while that number is within the share's percentage.
     */
    public static boolean isWithinRollOut(float rollOut) {
        int userRoll = PeatPreferences.SADE_USER_ROLL.get(0);
        if (userRoll == 0) {
            userRoll = ThreadLocalRandom.current().nextInt(1, 101);
            PeatPreferences.SADE_USER_ROLL.set(userRoll);
        }
        return userRoll <= Math.round(rollOut * 100);
    }

    @Override
    public LiveData<NetworkBoundResource<List<Retailer>>> getNearbyRetailers(String language, int pathogenId) {
        MutableLiveData<NetworkBoundResource<List<Retailer>>> liveData = new MutableLiveData<>(NetworkBoundResource.loading());
        appExecutors.networkIO().execute(() -> {
            try {
                SadeConfigEntity config = sadeDao.getSadeConfigSync();
                if (config == null) {
                    throw new IllegalStateException("No SADE config for the user's location.");
                }
                Response<List<RetailerResponse>> response = api.getNearbyRetailers(config.getLatitude(), config.getLongitude(), pathogenId, language).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IllegalStateException("Loading retailers failed: " + response.code());
                }
                List<Retailer> retailers = new ArrayList<>();
                for (RetailerResponse retailerResponse : response.body()) {
                    retailers.add(toRetailer(retailerResponse));
                }
                liveData.postValue(retailers.isEmpty() ? NetworkBoundResource.empty() : NetworkBoundResource.success(retailers));
            } catch (Exception e) {
                liveData.postValue(NetworkBoundResource.error(e));
            }
        });
        return liveData;
    }

    /**
     * Matches the phone numbers of the user's contacts (SHA-256 of their last ten digits) with the
     * SADE retailers; empty when none of them is a retailer.
     */
    public LiveData<NetworkBoundResource<Retailer>> matchRetailer(ContentResolver contentResolver) {
        MutableLiveData<NetworkBoundResource<Retailer>> liveData = new MutableLiveData<>(NetworkBoundResource.loading());
        appExecutors.networkIO().execute(() -> {
            try {
                List<String> hashedNumbers = new ArrayList<>(readHashedPhoneNumbers(contentResolver));
                if (hashedNumbers.isEmpty()) {
                    liveData.postValue(NetworkBoundResource.empty());
                    return;
                }
                Response<RetailerResponse> response = api.matchRetailer(new MatchRetailerRequest(hashedNumbers)).execute();
                if (response.code() == 204 || response.code() == 404) {
                    liveData.postValue(NetworkBoundResource.empty());
                } else if (response.isSuccessful() && response.body() != null) {
                    liveData.postValue(NetworkBoundResource.success(toRetailer(response.body())));
                } else {
                    throw new IllegalStateException("Matching retailers failed: " + response.code());
                }
            } catch (Exception e) {
                liveData.postValue(NetworkBoundResource.error(e));
            }
        });
        return liveData;
    }

    @NonNull
    public static Set<String> readHashedPhoneNumbers(ContentResolver contentResolver) {
        Set<String> hashedNumbers = new LinkedHashSet<>();
        try (Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String hashed = hashPhoneNumber(cursor.getString(0));
                if (hashed != null) {
                    hashedNumbers.add(hashed);
                }
            }
        }
        return hashedNumbers;
    }

    @Nullable
    public static String hashPhoneNumber(@Nullable String phoneNumber) {
        String digits = phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9]", "");
        if (digits.length() < 10) {
            return null;
        }
        return HashUtil.hashUserId(digits.substring(digits.length() - 10));
    }

    @Override
    public void confirmPreOrder(Context context, String userId, String retailerPhoneNumber, int pathogenId, String cropKey, String imageId, String language, boolean contactViaWhatsApp) {
        String userPhoneNumber = PeatPreferences.USER_PHONE_NUMBER.get("");
        appExecutors.networkIO().execute(() -> {
            try {
                SadeConfigEntity config = sadeDao.getSadeConfigSync();
                PreOrderRequest request = new PreOrderRequest(userId, cropKey, pathogenId, imageId, userPhoneNumber, retailerPhoneNumber, language,
                        config == null ? 0 : config.getLatitude(), config == null ? 0 : config.getLongitude(), contactViaWhatsApp);
                Response<?> response = api.confirmPreOrder(request).execute();
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("Sending the pre-order failed: " + response.code());
                }
            } catch (Exception e) {
                CaughtExceptionHandlerImpl.printAndReport(e);
                Toaster.showError(R.string.error_generic_network);
            }
        });
    }

    /**
     * Only the last order is kept.
     */
    @Override
    public void storeOrder(String retailerPhoneNumber, String retailerName, String retailerShopImageUrl, String cropKey, int pathogenId) {
        appExecutors.diskIO().execute(() -> {
            sadeDao.deleteAllLastOrders();
            sadeDao.insertOrder(new SadeOrderEntity(retailerName, retailerShopImageUrl, retailerPhoneNumber, cropKey, pathogenId, System.currentTimeMillis()));
        });
    }

    @Override
    public LiveData<SadeOrderEntity> getSadeOrder(int orderId) {
        return sadeDao.getSadeOrder(orderId);
    }

    @Override
    public void storeUserPhoneNumber(String phoneNumber) {
        PeatPreferences.USER_PHONE_NUMBER.set(phoneNumber);
    }

    @Override
    public boolean isUserPhoneNumberAvailable() {
        return !PeatPreferences.USER_PHONE_NUMBER.get("").isEmpty();
    }

    @NonNull
    public static Retailer toRetailer(RetailerResponse response) {
        return new Retailer.Skeletal(response.getName(), response.getAddress(), response.getPhoneNumber(), response.getShopImageUrl(),
                response.getVillage(), response.getLatitude(), response.getLongitude(), response.getDistance());
    }
}
