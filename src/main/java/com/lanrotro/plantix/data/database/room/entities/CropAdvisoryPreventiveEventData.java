/*
 * Combines a minimal advisory event with its preventive pathogen rows and exposes them through the
 * domain preventive-event interface. Only the first pathogen row feeds getPreventivePathogen and
 * getSyncedAt. DISTINCT_CALLBACK compares the event id, that first-row sync time and the whole
 * pathogen list, which it checks with the pathogen class's own callback.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.util.EntityDistinctUtil;
import com.lanrotro.plantix.domain.CropAdvisoryEventMinimal;
import com.lanrotro.plantix.domain.CropAdvisoryPreventiveEvent;
import com.lanrotro.plantix.domain.CropAdvisoryPreventivePathogen;

import java.util.List;

public class CropAdvisoryPreventiveEventData implements CropAdvisoryPreventiveEvent {
    public CropAdvisoryMinimalEventData event;
    public List<CropAdvisoryPreventivePathogenData> preventivePathogensEntities;

    @Override
    public CropAdvisoryEventMinimal getEvent() {
        return event;
    }

    @Nullable
    @Override
    public CropAdvisoryPreventivePathogen getPreventivePathogen() {
        // only the first preventive pathogen is used
        return preventivePathogensEntities != null && ! preventivePathogensEntities.isEmpty()
                ? (CropAdvisoryPreventivePathogen) PlantixAuth.map(preventivePathogensEntities).get(0)
                : null;
    }

    /**
     * Returns 0 for an empty list, so two items without pathogens compare equal on sync time. The
     * list must be non-null here.
     */
    public long getSyncedAt() {
        return preventivePathogensEntities.isEmpty() ? 0 : preventivePathogensEntities.get(0).pathogenEvent.syncedAt;
    }

    /**
     * Two items match only if the event ids, the first-row sync times and the pathogen lists all
     * agree, with isSameList checking the lists using
     * CropAdvisoryPreventivePathogenData.DISTINCT_CALLBACK.
     */
    public static final EntityDistinctUtil.Callback<CropAdvisoryPreventiveEventData> DISTINCT_CALLBACK = new EntityDistinctUtil.Callback<CropAdvisoryPreventiveEventData>() {
        @Override
        public boolean areContentsTheSame(@NonNull CropAdvisoryPreventiveEventData oldItem, @NonNull CropAdvisoryPreventiveEventData newItem) {
            return oldItem.event.id == newItem.event.id
                    && oldItem.getSyncedAt() == newItem.getSyncedAt()
                    && EntityDistinctUtil.isSameList(
                            oldItem.preventivePathogensEntities,
                            newItem.preventivePathogensEntities,
                            CropAdvisoryPreventivePathogenData.DISTINCT_CALLBACK
                    );
        }
    };
}
