/*
 * Maps a list of pathogen minimal responses for one crop into two outputs. getPathogenCrops gives
 * link rows that carry the crop's relevance value. getPathogenMinimals gives reduced pathogen
 * rows. Both walk the same list in order and give one entity per response, stamped with the
 * caller's sync time.
 */
package com.lanrotro.plantix.repositories.api_converter;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.api.models.ape.PathogenMinimalResponse;
import com.lanrotro.plantix.data.api.models.ape.Relevance;
import com.lanrotro.plantix.data.database.room.entities.PathogenCropEntity;
import com.lanrotro.plantix.data.database.room.entities.PathogenEntity;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.List;

public class PathogenCropMapper {
    public final List<PathogenMinimalResponse> responses;
    /**
     * Written into every link row, and also used as the host id to match in each response's
     * relevances.
     */
    public final String cropKey;

    public PathogenCropMapper(List<PathogenMinimalResponse> responses, String cropKey) {
        this.responses = responses;
        this.cropKey = cropKey;
    }

    @NonNull
    public List<PathogenCropEntity> getPathogenCrops(long syncedAt) {
        final List<PathogenCropEntity> entities = new ArrayList<>(responses.size());
        for (PathogenMinimalResponse response : responses) {
            final String defaultImageUrl = ABTestUtils.TabsColoring.prefixUrl(response.getDefaultImage());
            // Relevance of the pathogen for this crop, 0 if none is given
            int relevanceValue = 0;
            final List<Relevance> relevances = response.getRelevances();
            // A null relevance list is allowed and leaves the value at 0.
            if (relevances != null) {
                for (Relevance relevance : relevances) {
                    // The first entry whose host id equals cropKey wins. Example: (otherCrop, 2),
                    // (cropKey, 5), (cropKey, 7) give 5.
                    if (cropKey.equals(relevance.getHostId())) {
                        relevanceValue = relevance.getValue();
                        break;
                    }
                }
            }
            entities.add(new PathogenCropEntity(cropKey, response.getPathogenId(),
                    defaultImageUrl, relevanceValue, syncedAt));
        }
        return entities;
    }

    @NonNull
    public List<PathogenEntity> getPathogenMinimals(long syncedAt) {
        List<PathogenEntity> entities = new ArrayList<>(responses.size());
        for (PathogenMinimalResponse item : responses) {
            final String defaultImage = ABTestUtils.TabsColoring.prefixUrl(item.getDefaultImage());
            // Same reduced layout as in the preventive pathogen mapper: only id, name, image,
            // class and stages are filled, and the rest are null or false.
            PathogenEntity entity = new PathogenEntity(item.getPathogenId(), item.getName(),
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
}
