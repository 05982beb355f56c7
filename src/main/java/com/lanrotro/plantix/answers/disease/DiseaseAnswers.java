/*
 * Sends disease analytics through FabricAnswers. Each detection outcome is sent as its own event
 * and also as a shared DiseaseDetectionVsResults event whose Event attribute names the outcome, so
 * all outcomes can be compared within one event name. A separate event records the selected
 * language together with a disease's peatId and English name.
 */
package com.lanrotro.plantix.answers.disease;

import com.lanrotro.plantix.answers.FabricAnswers;
import com.lanrotro.plantix.answers.PlantixCustomEvent;
import com.lanrotro.plantix.model.Disease;

public class DiseaseAnswers {

    private static void send(PlantixCustomEvent event) {
        FabricAnswers.send(event);
    }

    public static class Detection {

        public static void recognised() {
            DiseaseDetectionEvent event = DiseaseDetectionEvent.forRecognised();
            trackWithVs(event);
        }

        public static void notRecognised() {
            DiseaseDetectionEvent event = DiseaseDetectionEvent.forNotRecognised();
            trackWithVs(event);
        }

        public static void noNetwork() {
            DiseaseDetectionEvent event = DiseaseDetectionEvent.forNoNetwork();
            trackWithVs(event);
        }

        // Sends the event itself plus a shared comparison event naming it.
        private static void trackWithVs(PlantixCustomEvent event) {
            send(event);
            // The Event value is the unprefixed name, for example
            // "DiseaseDetectionRecognisedEvent", even in debug builds, where the comparison event
            // itself goes out as "(D) DiseaseDetectionVsResults".
            send(new DiseaseDetectionVsEvent(event.getEventName()));
        }
    }

    public static class NoDiseaseTranslationEvent extends PlantixCustomEvent {

        public NoDiseaseTranslationEvent(Disease disease) {
            super(NoDiseaseTranslationEvent.class.getSimpleName());

            if (disease != null) {
                // selectedLanguage was already set by the superclass constructor; a language "de"
                // and peatId 42 give "de:42".
                putCustomAttribute("lang:peatId", selectedLanguage + ":" + disease.peatId);
                putCustomAttribute("lang:nameEN", selectedLanguage + ":" + disease.diseaseNameEn);
            } else {
                // A null disease still sends the event, marked by this attribute key with an empty
                // value.
                putCustomAttribute("disease == null", "");
            }
        }

        public static void send(Disease disease) {
            FabricAnswers.send(new NoDiseaseTranslationEvent(disease));
        }
    }

    private static class DiseaseDetectionVsEvent extends PlantixCustomEvent {
        DiseaseDetectionVsEvent(String eventName) {
            super("DiseaseDetectionVsResults");
            putCustomAttribute("Event", eventName);
        }
    }

    private static class DiseaseDetectionEvent extends PlantixCustomEvent {

        /**
         * The private constructor and these three factories limit detection events to the three
         * Result outcomes.
         */
        static DiseaseDetectionEvent forRecognised() {
            return new DiseaseDetectionEvent(Result.Recognised);
        }

        static DiseaseDetectionEvent forNotRecognised() {
            return new DiseaseDetectionEvent(Result.NotRecognised);
        }

        static DiseaseDetectionEvent forNoNetwork() {
            return new DiseaseDetectionEvent(Result.NoNetwork);
        }

        private DiseaseDetectionEvent(Result result) {
            // The name comes from the enum constant, so NoNetwork gives
            // "DiseaseDetectionNoNetworkEvent"; renaming a constant changes the reported event
            // name.
            super("DiseaseDetection" + result.name() + "Event");
        }

        private enum Result {Recognised, NotRecognised, NoNetwork}
    }
}
