/*
 * Keeps the user's focus crops in a Room table and mirrors changes to the user profile, two
 * analytics user properties and push topic subscriptions. Reads return the DAO's LiveData passed
 * through DISTINCT_CALLBACK and mapped to FocusCrop, or plain lists and values for synchronous
 * callers. addAndSelect and updateFocusCrops build the new key set and send it to the profile and
 * analytics. They then call upsertFocusCrops, which diffs old keys against new keys to change
 * topic subscriptions and to delete and insert rows. Table writes go through the disk executor,
 * while updateFocusCrops sends the profile and analytics updates on the calling thread.
 */
package com.lanrotro.plantix.repositories.crop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.data.database.room.PeatDatabase;
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao;
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity;
import com.lanrotro.plantix.domain.FocusCrop;
import com.lanrotro.plantix.domain.FocusCropRepository;
import com.lanrotro.plantix.domain.UserProfileRepository;
import com.lanrotro.plantix.domain.UserProfileUpdate;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.domain.common.Preference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FocusCropRepositoryImpl implements FocusCropRepository {

    /**
     * This is the number of sorted keys placed in the first analytics property. Every key after
     * the fourth goes in the second property, however many there are.
     */
    private static final int FOCUS_CROP_PROPERTY_SPLIT = 4;
    private static final String FOCUS_CROP_USER_PROPERTY_1_4 = "FocusCrops1to4";
    private static final String FOCUS_CROP_USER_PROPERTY_5_8 = "FocusCrops5to8";
    private static final String FOCUS_CROP_USER_PROPERTY_SEPARATOR = ",";
    private static final String FOCUS_CROP_USER_PROPERTY_EMPTY = "";

    public final FirebaseAnalytics analytics;
    public final FocusCropDao dao;
    public final PeatDatabase roomDataSource;
    public final UserProfileRepository profileRepo;
    public final UserRepository userRepo;
    public final AppExecutors executors;
    /**
     * Read with a default of true in upsertFocusCrops. When it is false, rows still change but
     * topic subscriptions are left as they are.
     */
    public final Preference<Boolean> cropTopicNotificationEnabledPref;

    public static FocusCropRepositoryImpl instance;

    public FocusCropRepositoryImpl(
            AppExecutors executors,
            PeatDatabase roomDataSource,
            FocusCropDao dao,
            UserRepository userRepo,
            UserProfileRepository profileRepo,
            Preference<Boolean> cropTopicNotificationEnabledPref,
            FirebaseAnalytics analytics
    ) {
        this.executors = executors;
        this.roomDataSource = roomDataSource;
        this.dao = dao;
        this.profileRepo = profileRepo;
        this.userRepo = userRepo;
        this.cropTopicNotificationEnabledPref = cropTopicNotificationEnabledPref;
        this.analytics = analytics;
    }

    @Override
    public LiveData<FocusCrop> getFocusCrop(String cropKey) {
        return Transformations.map(
                FocusCropEntity.DISTINCT_CALLBACK.distinct(dao.getFocusCrop(cropKey)),
                entity -> {
                    // A missing row maps to null instead of being passed to FocusCrop.map.
                    if (entity == null) return null;
                    return FocusCrop.map(entity);
                }
        );
    }

    @Override
    public LiveData<List<FocusCrop>> getFocusCrops() {
        // The entity list is converted with the same PlantixAuth.map used by getFocusCropsSync.
        return Transformations.map(FocusCropEntity.DISTINCT_CALLBACK.distinctList(dao.getAllCrops()), PlantixAuth::map);
    }

    @Override
    public List<FocusCrop> getFocusCropsSync() {
        return PlantixAuth.map(dao.getAllCropsSync());
    }

    @Override
    public List<String> getFocusCropKeysSync() {
        return dao.getAllCropKeysSync();
    }

    @Override
    public boolean isSelectedSync(String cropKey) {
        // Only a result of exactly 1 counts as selected; 0 or any other number gives false.
        return dao.isFocusCropSelectedSync(cropKey) == 1;
    }

    @Override
    public void selectFocusCrop(String cropKey) {
        executors.diskIO.execute(() -> dao.setAsLastSelection(cropKey));
    }

    @Override
    public void addAndSelect(String cropKey) {
        // The read, diff and writes run in one Room transaction on the disk executor, so the
        // stored keys cannot change between reading them and writing the new rows.
        executors.diskIO.execute(() -> roomDataSource.runInTransaction(() -> {
            final Set<String> oldCropKeys = new HashSet<>(dao.getAllCropKeysSync());
            // Adding a key that is already stored leaves the set unchanged. The diff then inserts
            // and deletes nothing, but the profile and properties are still sent and the crop is
            // still selected.
            final Set<String> newCropKeys = new HashSet<>(oldCropKeys);
            newCropKeys.add(cropKey);
            updateUserProfile(newCropKeys);
            updateUserProperty(newCropKeys);
            upsertFocusCrops(oldCropKeys, newCropKeys);
            // This runs after the insert, so a newly added key already has its row when it is
            // marked as selected.
            dao.setAsLastSelection(cropKey);
        }));
    }

    @Override
    public void updateFocusCrops(List<String> cropKeys) {
        // These run before the diff, which happens later on the disk executor against whatever
        // keys are stored by then.
        updateUserProfile(cropKeys);
        updateUserProperty(cropKeys);
        executors.diskIO.execute(() -> {
            List<String> oldCropKeys = dao.getAllCropKeysSync();
            upsertFocusCrops(oldCropKeys, cropKeys);
        });
    }

    @Override
    public void updateSowingDateFor(String cropKey, Date sowingDate) {
        executors.diskIO.execute(() -> dao.updateSowingDateFor(cropKey, sowingDate));
    }

    @Override
    public void updatePlotSizeFor(String cropKey, double plotSize) {
        executors.diskIO.execute(() -> dao.updatePlotSizeFor(cropKey, plotSize));
    }

    @Override
    public void setAdvisoryRequested(String cropKey) {
        executors.diskIO.execute(() -> dao.setAdvisoryRequested(cropKey));
    }

    @Override
    public void storeAdvisoryUid(String cropKey, String advisoryUid) {
        executors.diskIO.execute(() -> dao.updateCropAdvisoryUid(cropKey, advisoryUid));
    }

    @Override
    public LiveData<Double> getPlotSize(String cropKey) {
        return dao.getPlotSize(cropKey);
    }

    /**
     * The full key collection is sent with the current user's id, not only the changes.
     */
    public final void updateUserProfile(Collection<String> cropKeys) {
        UserProfileUpdate profileUpdate = new UserProfileUpdate(userRepo.getUserId());
        profileUpdate.setFocusCrops(cropKeys);
        profileRepo.updateMyProfile(profileUpdate);
    }

    // The sorted crop keys are split over two analytics user properties: the first four and the rest.
    public final void updateUserProperty(Collection<String> newCropKeys) {
        // Sorting a copy makes the split follow alphabetical order, whatever the input order. For
        // example, rice, apple, banana, maize, wheat and cotton give "apple,banana,cotton,maize"
        // and "rice,wheat".
        List<String> cropKeys = new ArrayList<>(newCropKeys);
        Collections.sort(cropKeys, String::compareTo);
        List<String> firstToFour = cropKeys.subList(0, Math.min(FOCUS_CROP_PROPERTY_SPLIT, cropKeys.size()));
        String first = buildUserPropertyValue(firstToFour);
        String last;
        if (cropKeys.size() > FOCUS_CROP_PROPERTY_SPLIT) {
            List<String> fiveToEnd = cropKeys.subList(FOCUS_CROP_PROPERTY_SPLIT, cropKeys.size());
            last = buildUserPropertyValue(fiveToEnd);
        } else {
            last = FOCUS_CROP_USER_PROPERTY_EMPTY;
        }

        // An empty value is sent as null, which clears the user property in Firebase Analytics
        // instead of storing an empty string.
        analytics.setUserProperty(FOCUS_CROP_USER_PROPERTY_1_4, first.isEmpty() ? null : first);
        analytics.setUserProperty(FOCUS_CROP_USER_PROPERTY_5_8, last.isEmpty() ? null : last);
    }

    // Joins the keys with commas, each key cut to at most 8 characters.
    public final String buildUserPropertyValue(List<String> cropKeys) {
        // For example, ["cauliflower", "rice"] gives "cauliflo,rice", and an empty list gives an
        // empty string.
        StringBuilder out = new StringBuilder();
        Iterator<String> iterator = cropKeys.iterator();
        while (iterator.hasNext()) {
            String cropKey = iterator.next();
            if (cropKey.length() > 8) {
                cropKey = cropKey.substring(0, 8);
            }
            out.append(cropKey);
            if (iterator.hasNext()) {
                out.append(FOCUS_CROP_USER_PROPERTY_SEPARATOR);
            }
        }
        return out.toString();
    }

    public final void upsertFocusCrops(Collection<String> oldCropKeys, Collection<String> newCropKeys) {
        // For example, old [a, b] and new [b, c] give toDelete [a] and toInsert [c]. The row for b
        // is left as it is.
        List<String> toDelete = new ArrayList<>(oldCropKeys);
        toDelete.removeAll(newCropKeys);
        List<String> toInsert = new ArrayList<>(newCropKeys);
        toInsert.removeAll(oldCropKeys);
        // Each crop key is used directly as the messaging topic name.
        if (cropTopicNotificationEnabledPref.get(true)) {
            for (String cropKey : toDelete) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(cropKey);
            }
            for (String cropKey : toInsert) {
                FirebaseMessaging.getInstance().subscribeToTopic(cropKey);
            }
        }
        // Only cropKey is set on these entities, so inserted rows start without sowing date, plot
        // size or advisory data.
        List<FocusCropEntity> entitiesToDelete = buildEntities(toDelete);
        List<FocusCropEntity> entitiesToInsert = buildEntities(toInsert);
        // Removed and added crops are written in one transaction.
        roomDataSource.runInTransaction(() -> {
            dao.delete(entitiesToDelete);
            dao.insert(entitiesToInsert);
        });
    }

    public final List<FocusCropEntity> buildEntities(List<String> cropKeys) {
        ArrayList<FocusCropEntity> entities = new ArrayList<>(cropKeys.size());
        for (String cropKey : cropKeys) {
            FocusCropEntity entity = new FocusCropEntity();
            entity.cropKey = cropKey;
            entities.add(entity);
        }
        return entities;
    }
}
