/*
 * Room relation result that pairs one preventive pathogen row, embedded column by column, with the
 * pathogen rows whose id equals its pathogenId. It presents the pair as a domain preventive
 * pathogen.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Relation;

import com.lanrotro.plantix.data.util.EntityDistinctUtil;
import com.lanrotro.plantix.domain.CropAdvisoryPreventivePathogen;
import com.lanrotro.plantix.domain.Pathogen;

import java.util.List;

public class CropAdvisoryPreventivePathogenData implements CropAdvisoryPreventivePathogen {

    @Embedded
    public CropAdvisoryPreventivePathogenEntity pathogenEvent;

    /**
     * Room fills this list with a separate query on pathogenId. getPathogen uses only the first
     * entry and returns null when the list is null or empty.
     */
    @Relation(
            parentColumn = "pathogenId",
            entityColumn = "id",
            entity = PathogenEntity.class
    )
    public List<PathogenData> pathogenData;

    @Override
    @Nullable
    public Pathogen getPathogen() {
        return pathogenData != null && ! pathogenData.isEmpty() ? pathogenData.get(0) : null;
    }

    @Nullable
    @Override
    public String getPathogenImageName() {
        return pathogenEvent.defaultImageName;
    }

    /**
     * Items match when the event id, the sync time and the number of related pathogens agree. The
     * pathogens' own fields are not compared, so a change in them goes unnoticed unless syncedAt
     * or the count also changes.
     */
    public static final EntityDistinctUtil.Callback<CropAdvisoryPreventivePathogenData> DISTINCT_CALLBACK = new EntityDistinctUtil.Callback<CropAdvisoryPreventivePathogenData>() {
        @Override
        public boolean areContentsTheSame(@NonNull CropAdvisoryPreventivePathogenData oldItem, @NonNull CropAdvisoryPreventivePathogenData newItem) {
            return oldItem.pathogenEvent.eventId == newItem.pathogenEvent.eventId
                    && oldItem.pathogenEvent.syncedAt == newItem.pathogenEvent.syncedAt
                    && oldItem.pathogenData.size() == newItem.pathogenData.size();
        }
    };
}
