/*
 * Implements UserProfile for a user known only by id. Every getter other than getUid returns a
 * blank value: empty strings and lists, zero coordinates and reputation, image URLs built from
 * null, and a rank of -1.
 */
package com.lanrotro.plantix.forum.data;

import com.lanrotro.plantix.data.common.AdaptiveUrlImpl;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.UserProfile;

import java.util.Collections;
import java.util.List;

public class AnonymousProfile implements UserProfile {

    public final String userId;

    public AnonymousProfile(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUid() {
        return userId;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public AdaptiveUrl getImage() {
        // Each call builds a new AdaptiveUrlImpl from null.
        return new AdaptiveUrlImpl(null);
    }

    @Override
    public AdaptiveUrl getTitleImage() {
        return new AdaptiveUrlImpl(null);
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getCountry() {
        return "";
    }

    @Override
    public String getAdminArea() {
        return "";
    }

    @Override
    public String getLanguage() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public List<String> getAdditionalLanguages() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getFocusCrops() {
        return Collections.emptyList();
    }

    @Override
    public double getLatitude() {
        // Together with getLongitude this gives 0,0, which is also a real position, so these
        // values alone do not show that the location is unknown.
        return 0d;
    }

    @Override
    public double getLongitude() {
        return 0d;
    }

    @Override
    public double get_rank() {
        // -1 is below Rank_1's value of 1.0, so UserRank.getByRankValue maps it to Rank_1 and
        // isUserExpert returns false.
        return -1;
    }

    @Override
    public int getReputation() {
        return 0;
    }
}
