/*
 * Mutable holder for the three integer fields that the dispatcher's parse method fills from a push
 * payload; its toString output goes into the unknown-message report.
 */
package com.lanrotro.plantix.fcm.community;

import com.lanrotro.plantix.forum.log.Budgie;

public final class CommunityMessage {
    public int eventId;
    public int subEventId;
    public int minFcmVersion;

    public CommunityMessage() {
        System.currentTimeMillis();
    }

    public int getEventId() {
        return Budgie.r(eventId);
    }

    @Override
    public String toString() {
        return "CommunityMessage{" +
                "eventId=" + eventId +
                ", subEventId=" + subEventId +
                ", minFcmVersion=" + minFcmVersion +
                '}';
    }
}
