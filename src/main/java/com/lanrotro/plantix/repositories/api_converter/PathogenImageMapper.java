/*
 * Flattens the images of all given pathogens into one list in the constructor. mapApiModelToDb
 * then maps each image to an entity holding its image id, pathogen id, crop id and prefixed image
 * names.
 */
package com.lanrotro.plantix.repositories.api_converter;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.api.models.ape.PathogenImageResponse;
import com.lanrotro.plantix.data.api.models.ape.PathogenResponse;
import com.lanrotro.plantix.data.database.room.entities.PathogenImageEntity;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.List;

public class PathogenImageMapper {
    /**
     * Holds the images of every pathogen in input order; a pathogen with no images adds nothing.
     */
    public final List<PathogenImageResponse> responses = new ArrayList<>();

    public PathogenImageMapper(List<PathogenResponse> responseList) {
        for (PathogenResponse response : responseList) {
            ArrayList<PathogenImageResponse> originImages = new ArrayList<>(response.getPathogenImages());
            responses.addAll(originImages);
        }
    }

    @NonNull
    public List<PathogenImageEntity> mapApiModelToDb() {
        List<PathogenImageEntity> dbEntities = new ArrayList<>(responses.size());
        for (PathogenImageResponse image : responses) {
            // Each image's name list is passed through prefixUrls before it is stored, one entity
            // per image.
            List<String> perfixedImagesList = ABTestUtils.TabsColoring.prefixUrls(image.getImageNames());
            PathogenImageEntity dbEntity = new PathogenImageEntity(image.getPathogenImageId(),
                    image.getPathogenId(), image.getCropId(), perfixedImagesList);
            dbEntities.add(dbEntity);
        }

        return dbEntities;
    }
}
