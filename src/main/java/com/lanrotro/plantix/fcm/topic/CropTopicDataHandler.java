package com.lanrotro.plantix.fcm.topic;

import java.util.List;

public final class CropTopicDataHandler {
    /**
     * Stores the list reference as given, so later changes by the caller show here too.
     */
    public static class NotificationData {
        public final String cropKey;
        public final List<String> identifiers;

        public NotificationData(String cropKey, List<String> identifiers) {
            this.cropKey = cropKey;
            this.identifiers = identifiers;
        }
    }
}
