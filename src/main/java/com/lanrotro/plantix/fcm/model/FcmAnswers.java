/*
 * Builds analytics events about FCM messages and hands them to FabricAnswers. Every event type
 * extends one abstract base whose constructor tags the event with the message's event id, a
 * combined "eventId_subEventId" id and several message flags. Subclasses add their own attributes
 * after that. Each subclass offers a static send(message) that constructs the event and routes it
 * through the private send(), which logs the event before forwarding it.
 */
package com.lanrotro.plantix.fcm.model;

import com.crashlytics.android.answers.CustomEvent;
import com.lanrotro.plantix.answers.FabricAnswers;
import com.lanrotro.plantix.answers.PlantixCustomEvent;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.TimeValue;

public final class FcmAnswers {

    private static final PLogger LOG = PLogger.forClass(FcmAnswers.class);

    private FcmAnswers() {
    }

    private static void send(PlantixCustomEvent plantixCustomEvent) {
        LOG.d("send()", plantixCustomEvent);
        FabricAnswers.send(plantixCustomEvent);
    }


    private abstract static class FcmMessageEvent extends PlantixCustomEvent {

        protected final String fullEventId;

        public FcmMessageEvent(String name, FcmMessage message) {
            super(name);

            // Must be assigned before any putExtendedCustomAttribute call, because that method
            // appends this value; e.g. eventId 7 and subEventId 3 give "7_3".
            this.fullEventId = message.getEventId() + "_" + message.getSubEventId();

            // These attributes go through super directly, so they get no "_id" twin.
            super.putCustomAttribute("eventId", "" + message.getEventId());
            super.putCustomAttribute("eventId_subEventId", fullEventId);

            putExtendedCustomAttribute("isNotifyOverride", "" + message.isNotifyOverride());
            putExtendedCustomAttribute("minFcmVersion", "" + message.getMinFcmVersion());
            putExtendedCustomAttribute("isValid", "" + message.isValid());
            putExtendedCustomAttribute("showFallbackOnLowVersion", message.isShowFallbackOnLowVersion() + "");
        }

        /**
         * Records each value twice: once under the key, and once under key + "_id" with the full
         * event id appended. For example, isValid "true" also yields isValid_id "true_7_3", so
         * values can be grouped per event. Returns this for chaining.
         */
        protected CustomEvent putExtendedCustomAttribute(String key, String value) {

            super.putCustomAttribute(key, value);
            super.putCustomAttribute(key + "_id", value + "_" + fullEventId);

            return this;
        }
    }

    public static class FcmMessageDeleteNotReadEvent extends FcmMessageEvent {

        public static void send(FcmMessage message) {
            FcmAnswers.send(new FcmMessageDeleteNotReadEvent(message));
        }

        public FcmMessageDeleteNotReadEvent(FcmMessage message) {
            super(FcmMessageDeleteNotReadEvent.class.getSimpleName(), message);
        }
    }

    public static class FcmMessageReadEvent extends FcmMessageEvent {

        public static void send(FcmMessage message) {
            FcmAnswers.send(new FcmMessageReadEvent(message));
        }

        public FcmMessageReadEvent(FcmMessage message) {
            super(FcmMessageReadEvent.class.getSimpleName(), message);
            // Time from the message's createdAt to now, converted from milliseconds by
            // TimeValue.ONE_SEC. createdAt is when the FcmMessage was built on the device, or the
            // value restored from JSON.
            putExtendedCustomAttribute(
                    "afterSeconds",
                    "" + TimeValue.ONE_SEC.roundFromMillis(System.currentTimeMillis() - message.getCreatedAt())
            );
        }
    }

    public static class FcmMessageSeenEvent extends FcmMessageEvent {

        public static void send(FcmMessage message) {
            FcmAnswers.send(new FcmMessageSeenEvent(message));
        }

        public FcmMessageSeenEvent(FcmMessage message) {
            super(FcmMessageSeenEvent.class.getSimpleName(), message);
            putExtendedCustomAttribute(
                    "afterSeconds",
                    "" + TimeValue.ONE_SEC.roundFromMillis(System.currentTimeMillis() - message.getCreatedAt())
            );
        }
    }

    public static class FcmMessageHighVersion extends FcmMessageEvent {

        public static void send(FcmMessage message) {
            FcmAnswers.send(new FcmMessageHighVersion(message));
        }

        /**
         * Uses plain putCustomAttribute, so there is no "_id" twin; minFcmVersion 3 gives
         * currentToMin "2_3".
         */
        public FcmMessageHighVersion(FcmMessage message) {
            super(FcmMessageHighVersion.class.getSimpleName(), message);
            // "2" is the FCM payload version supported by this build
            putCustomAttribute("currentToMin", "2_" + message.getMinFcmVersion());
        }
    }

    public static class FcmFalseFlavorEvent extends FcmMessageEvent {

        public static void send(FcmMessage message) {
            FcmAnswers.send(new FcmFalseFlavorEvent(message));
        }

        public FcmFalseFlavorEvent(FcmMessage message) {
            super(FcmFalseFlavorEvent.class.getSimpleName(), message);
            // Records the current build's flavor name next to a message whose flavor list excludes
            // this build.
            putCustomAttribute("isFlavor", BuildFlavor.getCurrent().getName());
        }
    }

    public static class IncomingFcmMessageEvent extends FcmMessageEvent {

        public static void send(FcmMessage message, boolean couldBeHandled) {
            FcmAnswers.send(new IncomingFcmMessageEvent(message, couldBeHandled));
        }

        public IncomingFcmMessageEvent(FcmMessage message, boolean couldBeHandled) {
            super(IncomingFcmMessageEvent.class.getSimpleName(), message);
            // couldBeHandled also gets an "_id" twin, e.g. "false_7_3".
            putExtendedCustomAttribute("couldBeHandled", couldBeHandled + "");
        }
    }
}
