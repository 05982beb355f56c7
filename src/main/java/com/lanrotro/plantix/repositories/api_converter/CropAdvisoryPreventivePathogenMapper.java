/*
 * Builds two entity lists from preventive-pathogen responses, each of which ties a pathogen's
 * minimal data to an advisory event id and a crop key. getCropAdvisoryPreventivePathogen gives one
 * link row per response. getPathogenMinimals gives a reduced pathogen row from the same responses.
 * The constructor collects the minimal responses once, so both lists follow the same iteration
 * order of the given collection.
 */
package com.lanrotro.plantix.repositories.api_converter;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.api.models.ape.PathogenMinimalResponse;
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryPreventivePathogenEntity;
import com.lanrotro.plantix.data.database.room.entities.PathogenEntity;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CropAdvisoryPreventivePathogenMapper {

    public final Collection<PreventiveResponse> responses;

    /**
     * Filled in the constructor with one entry per response and no removal of repeats, so a
     * pathogen linked to two events appears twice.
     */
    public final List<PathogenMinimalResponse> pathogenMinimalResponses = new ArrayList<>();

    public CropAdvisoryPreventivePathogenMapper(Collection<PreventiveResponse> responses) {
        this.responses = responses;
        for (PreventiveResponse it : responses) {
            pathogenMinimalResponses.add(it.minimalResponse);
        }
    }

    @NonNull
    public List<CropAdvisoryPreventivePathogenEntity> getCropAdvisoryPreventivePathogen(long syncedAt) {
        final List<CropAdvisoryPreventivePathogenEntity> entities = new ArrayList<>(responses.size());
        for (PreventiveResponse preventiveResponse : responses) {
            final int pathogenId = preventiveResponse.minimalResponse.getPathogenId();
            String imageName = ABTestUtils.TabsColoring.prefixUrl(preventiveResponse.minimalResponse.getDefaultImage());
            // A null result from prefixUrl is stored as an empty string.
            if(imageName == null) {
                imageName = "";
            }
            // The link row pairs the event id and crop key from the wrapper with the pathogen id
            // from the minimal response.
            CropAdvisoryPreventivePathogenEntity entity = new CropAdvisoryPreventivePathogenEntity(preventiveResponse.eventId,
                    pathogenId, imageName, preventiveResponse.cropKey);
            entity.syncedAt = syncedAt;
            entities.add(entity);
        }
        return entities;
    }

    @NonNull
    public List<PathogenEntity> getPathogenMinimals(long syncedAt) {
        List<PathogenEntity> entities = new ArrayList<>(pathogenMinimalResponses.size());
        PathogenEntity entity;
        for (PathogenMinimalResponse item : pathogenMinimalResponses) {
            String defaultImage = ABTestUtils.TabsColoring.prefixUrl(item.getDefaultImage());
            // Only id, name, default image, class and stages are taken from the response; the
            // other positional arguments are null, and the flag is false.
            entity = new PathogenEntity(item.getPathogenId(), item.getName(),
                    null,
                    defaultImage,
                    null,
                    item.getPathogenClass(),
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    item.getStages(),
                    syncedAt);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Wrapper pairing a pathogen's minimal response with the event id and crop key it belongs to.
     */
    public static class PreventiveResponse {
        @NonNull
        public final String cropKey;
        public final int eventId;
        public final PathogenMinimalResponse minimalResponse;

        public PreventiveResponse(int eventId, @NonNull String cropKey,
                                  PathogenMinimalResponse minimalResponse) {
            this.cropKey = cropKey;
            this.eventId = eventId;
            this.minimalResponse = minimalResponse;
        }
    }
}
