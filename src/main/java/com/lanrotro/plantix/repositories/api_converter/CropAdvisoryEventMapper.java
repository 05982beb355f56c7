/*
 * Converts a crop advisory API response into Room entities. mapEventStages makes one stage row per
 * response stage, tagged with the host id. mapMinimalEvents turns each minimal event into an event
 * row, but checks it first. An event that fails a check is reported through the injected
 * CaughtExceptionHandler and left out, and mapping goes on with the rest. The three public check
 * methods hold the validation rules, and mapMinimalEvents applies them in a fixed order.
 */
package com.lanrotro.plantix.repositories.api_converter;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.crop_calendar.data.EventType;
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryResponse;
import com.lanrotro.plantix.data.api.models.ape.EventImageResponse;
import com.lanrotro.plantix.data.api.models.ape.EventMinimalResponse;
import com.lanrotro.plantix.data.api.models.ape.StageResponse;
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEventEntity;
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryStageEntity;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.List;

public class CropAdvisoryEventMapper {

    /**
     * Receives every validation failure found by mapMinimalEvents; the reports are built here, and
     * mapMinimalEvents itself throws nothing for a bad event.
     */
    @NonNull
    public final CaughtExceptionHandler exceptionHandler;

    public CropAdvisoryEventMapper(@NonNull CaughtExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    @NonNull
    public List<CropAdvisoryStageEntity> mapEventStages(@NonNull CropAdvisoryResponse cropAdvisoryResponse, @NonNull String hostId) {
        // The capacity and the loop both follow getStages(), so the output keeps the response's
        // stage order with one entity per stage, and an empty stage list gives an empty result.
        List<CropAdvisoryStageEntity> advisoryStages = new ArrayList<>(cropAdvisoryResponse.getStages().size());
        for (StageResponse stageResponse : cropAdvisoryResponse.getStages()) {
            advisoryStages.add(new CropAdvisoryStageEntity(hostId, stageResponse.getDuration(), stageResponse.getName()));
        }
        return advisoryStages;
    }

    @NonNull
    public List<CropAdvisoryEventEntity> mapMinimalEvents(@NonNull CropAdvisoryResponse response,
                                                          @NonNull String focusCropKey,
                                                          long syncedAt) {
        // The result can be shorter than getMinimalEvents() because rejected events are skipped,
        // so the capacity is only an upper bound.
        final List<CropAdvisoryEventEntity> advisoryEventMinimals = new ArrayList<>(response.getMinimalEvents().size());
        for (EventMinimalResponse minimal : response.getMinimalEvents()) {
            // The checks form an else-if chain, so each rejected event is reported once, for the
            // first check it fails: unknown category, then preventive without pathogens, then
            // unequal caption and image counts, then a procedure without images.
            if (!CropAdvisoryEventCategory.contains(minimal.getEventCategory())) {
                exceptionHandler.report(
                        new IllegalStateException("Minimal event category '" + minimal.getEventCategory()
                                + "' is unknown!" + "Event identifier: '" + minimal.getIdentifier() + "'")
                );
            } else if (isPreventiveEventWithoutPathogens(minimal.getEventCategory(), minimal.getPreventPathogens())) {
                exceptionHandler.report(
                        new IllegalStateException("Minimal event contains no pathogen ids for preventive "
                                + "measures. Event identifier: '" + minimal.getIdentifier() + "'")
                );
            } else if (isInvalidImageList(minimal.getEventImageList())) {
                exceptionHandler.report(
                        new IllegalStateException("Minimal event has an invalid image list "
                                + "(captionsSize != imagesSize). Event identifier: '" + minimal.getIdentifier() + "'")
                );
            } else if (isProcedureWithoutImageList(minimal.getEventType(), minimal.getEventImageList())) {
                exceptionHandler.report(
                        new IllegalStateException("Minimal procedure event has no image list."
                                + " Event identifier: '" + minimal.getIdentifier() + "'")
                );
            } else {
                // Reaching this branch means captions and image names have equal counts, and a
                // procedure event has at least one image.
                final EventImageResponse imgList = minimal.getEventImageList();
                final CropAdvisoryEventEntity entity = new CropAdvisoryEventEntity();
                entity.serverId = minimal.getId();
                entity.identifier = minimal.getIdentifier();
                entity.title = minimal.getTitle();
                // focusCropKey and syncedAt come from the caller, not from the response, so all
                // entities from one call share them.
                entity.focusCropKey = focusCropKey;
                entity.startDay = minimal.getStartDay();
                entity.endDay = minimal.getEndDay();
                entity.preventPathogens = minimal.getPreventPathogens();
                entity.eventCategory = minimal.getEventCategory();
                entity.eventType = minimal.getEventType();
                // Only the image names pass through prefixUrls; captions are stored as received,
                // and the two lists keep their matching order.
                entity.imageNames = ABTestUtils.TabsColoring.prefixUrls(imgList.getImageNames());
                entity.imageCaptions = imgList.getCaptions();
                entity.syncedAt = syncedAt;
                advisoryEventMinimals.add(entity);
            }
        }
        return advisoryEventMinimals;
    }


    /**
     * Immutable holder of three non-null strings: description, nutshell and event type.
     */
    public static class AdvisoryEventUpdate {
        @NonNull
        public final String description;
        @NonNull
        public final String nutshell;
        @NonNull
        public final String eventType;

        public AdvisoryEventUpdate(
                @NonNull String description, @NonNull String nutshell, @NonNull String eventType) {
            this.description = description;
            this.nutshell = nutshell;
            this.eventType = eventType;
        }
    }


    /**
     * True when captions and image names differ in count; two empty lists count as valid.
     */
    public final boolean isInvalidImageList(@NonNull EventImageResponse eventImageList) {
        return eventImageList.getCaptions().size() != eventImageList.getImageNames().size();
    }

    /**
     * Only procedure events need images; an event of any other type with an empty list passes this
     * check.
     */
    public final boolean isProcedureWithoutImageList(@NonNull String eventType,
                                                     @NonNull EventImageResponse eventImageList) {
        return EventType.Procedure.key.equals(eventType)
                && eventImageList.getImageNames().size() == 0;
    }

    /**
     * A preventive-measures event must name at least one pathogen; other categories may have an
     * empty list.
     */
    public final boolean isPreventiveEventWithoutPathogens(@NonNull String eventCategory,
                                                           @NonNull List<Integer> preventPathogens) {
        return CropAdvisoryEventCategory.PreventiveMeasures.key.equals(eventCategory)
                && preventPathogens.isEmpty();
    }
}
