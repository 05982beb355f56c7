/*
 * Profile record with public mutable fields that the database reader fills directly. The maps
 * start out empty and _rank starts at 0.0, so a profile stored without those children reads back
 * with empty maps and a zero rank rather than nulls.
 */
package com.lanrotro.plantix.data.firebase;

import java.util.HashMap;
import java.util.Map;

/**
 * A community profile as stored under USER_PROFILE/<uid>; read field by field from the database.
 */
public class UserProfileResponse {
    public String uid;
    public String name;
    public String description;
    public String imageUrl;
    public String country;
    public String language;
    public String type;
    public String appVersion;
    public boolean deleted;
    public long registeredAt;
    /**
     * This is a boxed Double, unlike the primitive numeric fields, so it can still be set to null
     * after construction.
     */
    public Double _rank = 0.0;
    public int viewCount;
    public int reputation;
    public Map<String, String> additionalLanguages = new HashMap<>();
    public Map<String, Integer> mostRelatedTags = new HashMap<>();
    public Map<String, Object> focusCrops = new HashMap<>();
    public String adminArea;
    public double latitude;
    public double longitude;
}
