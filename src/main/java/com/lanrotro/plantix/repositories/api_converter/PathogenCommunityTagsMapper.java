/*
 * Maps pathogen community tag responses one to one into entities that share one sync time, in the
 * collection's iteration order. The default image goes through AdaptiveUrl's prefixUrl, unlike the
 * other mappers here, which use ABTestUtils.
 */
package com.lanrotro.plantix.repositories.api_converter;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.api.models.ape.PathogenCommunityTagResponse;
import com.lanrotro.plantix.data.database.room.entities.PathogenCommunityTagEntity;
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PathogenCommunityTagsMapper {
    public final Collection<PathogenCommunityTagResponse> responses;

    public PathogenCommunityTagsMapper(Collection<PathogenCommunityTagResponse> responses) {
        this.responses = responses;
    }

    @NonNull
    public List<PathogenCommunityTagEntity> getPathogenCommunityTags(long syncedAt) {
        final List<PathogenCommunityTagEntity> entities = new ArrayList<>(responses.size());
        for (PathogenCommunityTagResponse response : responses) {
            String defaultImageUrl = AdaptiveUrl.Companion.prefixUrl(response.getDefaultImage());
            // Both the localized name and getNameEn() are stored, together with the class, the
            // prefixed image URL and syncedAt.
            PathogenCommunityTagEntity item = new PathogenCommunityTagEntity(
                    response.getPathogenId(),
                    response.getName(),
                    response.getNameEn(),
                    response.getPathogenClass(),
                    defaultImageUrl,
                    syncedAt);
            entities.add(item);
        }
        return entities;
    }
}
