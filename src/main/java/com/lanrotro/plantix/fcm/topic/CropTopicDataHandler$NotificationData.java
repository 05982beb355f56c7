package com.lanrotro.plantix.fcm.topic;

import java.util.List;

/**
 * Stores the list reference as given, so later changes by the caller show here too.
 */
public class CropTopicDataHandler$NotificationData {
    public final String cropKey;
    public final List<String> identifiers;

    public CropTopicDataHandler$NotificationData(String cropKey, List<String> identifiers) {
        this.cropKey = cropKey;
        this.identifiers = identifiers;
    }
}
