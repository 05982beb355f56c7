/*
 * Converts one UserProfileResponse into a UserProfileEntity stamped with the time the converter
 * was built, copying map fields into new collections.
 */
package com.lanrotro.plantix.repositories.community.api_converter;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.database.room.entities.UserProfileEntity;
import com.lanrotro.plantix.data.firebase.UserProfileResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class UserProfileApiConverter {
    public final long now;
    public final UserProfileResponse response;

    public UserProfileApiConverter(@NonNull UserProfileResponse response) {
        this.now = System.currentTimeMillis();
        this.response = response;
    }

    @NonNull
    public UserProfileEntity getProfileEntity() {
        // The rank is clamped to at least 1.0: 0.4 becomes 1.0, 2.5 stays 2.5, and NaN becomes 1.0
        // because the comparison is false; a null _rank throws. additionalLanguages contributes
        // its values, focusCrops its keys, and mostRelatedTags is copied whole, while the fifth
        // argument is always null.
        return new UserProfileEntity(
                response.uid,
                response.name,
                response.description,
                response.imageUrl,
                null,
                response.country,
                response.language,
                response.type,
                response.appVersion,
                response.deleted,
                response.registeredAt,
                response._rank.doubleValue() > 1.0 ? response._rank.doubleValue() : 1.0,
                response.viewCount,
                response.reputation,
                new ArrayList<>(response.additionalLanguages.values()),
                new HashMap<>(response.mostRelatedTags),
                new ArrayList<>(response.focusCrops.keySet()),
                response.adminArea,
                response.latitude,
                response.longitude,
                now
        );
    }

}
