/*
 * Maps full pathogen responses into complete pathogen entities, with every detail field filled,
 * unlike the reduced rows built from minimal responses. Each entity stores the ids of its images,
 * not the image data. PathogenImageMapper builds the image rows from the same response type.
 */
package com.lanrotro.plantix.repositories.api_converter;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.api.models.ape.PathogenImageResponse;
import com.lanrotro.plantix.data.api.models.ape.PathogenResponse;
import com.lanrotro.plantix.data.database.room.entities.PathogenEntity;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.List;

public class PathogenMapper {

    public List<PathogenResponse> responses;

    public PathogenMapper(List<PathogenResponse> responses) {
        // The list is copied, so later changes to the caller's list do not change what gets
        // mapped.
        this.responses = new ArrayList<>(responses);
    }

    @NonNull
    public List<PathogenEntity> mapApiModelToDb(long syncedAt) {
        List<PathogenEntity> dbEntities = new ArrayList<>(responses.size());
        for (PathogenResponse item : responses) {
            ArrayList<String> pathogenImages = new ArrayList<>();

            // Collects only each image's id, in response order, so the entity refers to its images
            // by id.
            for (PathogenImageResponse image : item.getPathogenImages()) {
                pathogenImages.add(image.getPathogenImageId());
            }

            PathogenEntity dbEntity = new PathogenEntity(item.getPathogenId(), item.getName(),
                    item.getNameEn(),
                    ABTestUtils.TabsColoring.prefixUrl(item.getDefaultImageName()),
                    item.getScientificName(),
                    item.getPathogenClass(),
                    item.getSpreadRisk(),
                    item.getTranslated(),
                    item.getCropIds(),
                    pathogenImages,
                    item.getBulletPoints(),
                    item.getSymptoms(),
                    item.getTrigger(),
                    item.getPreventiveMeasures(),
                    item.getChemicalTreatment(),
                    item.getAlternativeTreatment(),
                    item.getCropStages(),
                    syncedAt);
            dbEntities.add(dbEntity);
        }
        return dbEntities;
    }
}
