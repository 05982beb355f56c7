/*
 * Room relation result that joins one embedded pesticide-pathogen link row to the pesticide rows
 * whose id equals its pesticideId, presenting them as a domain pesticide. Every product detail
 * comes from the first related row. DISTINCT_CALLBACK detects changes from the link row's
 * pesticide id and sync time alone.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Relation;

import com.lanrotro.plantix.data.util.EntityDistinctUtil;
import com.lanrotro.plantix.domain.Pesticide;

import java.util.List;

public class PesticideData implements Pesticide {
    @Embedded
    public PesticidePathogenEntity entity;

    /**
     * Every product getter below reads index 0, so this list must hold at least one entry. An
     * empty list makes those getters throw IndexOutOfBoundsException.
     */
    @Relation(
            parentColumn = "pesticideId",
            entityColumn = "id",
            entity = PesticideEntity.class
    )
    public List<PesticideEntity> pesticideEntities;

    /**
     * Read from the link row, so this works even when no pesticide row matched.
     */
    @Override
    public String getPesticideId() {
        return entity.pesticideId;
    }

    @Override
    public String getProductType() {
        return pesticideEntities.get(0).productType;
    }

    @Override
    public List<String> getBrandNames() {
        return pesticideEntities.get(0).brandNames;
    }

    @Override
    public String getActiveIngredient() {
        return pesticideEntities.get(0).activeIngredient;
    }

    @Override
    public String getControlMethod() {
        return pesticideEntities.get(0).controlMethod;
    }

    @Override
    public String getApplicationMethod() {
        return pesticideEntities.get(0).applicationMethod;
    }

    @Override
    public int getDosage() {
        return pesticideEntities.get(0).dosage;
    }

    @Override
    public String getDosageUnit() {
        return pesticideEntities.get(0).dosageUnit;
    }

    @Override
    public int getDilution() {
        return pesticideEntities.get(0).dilution;
    }

    @Override
    public int getTreatmentCount() {
        return pesticideEntities.get(0).treatmentCount;
    }

    @Override
    public int getTreatmentIntervalDays() {
        return pesticideEntities.get(0).intervalDays;
    }

    @Override
    public int getPreHarvestInterval() {
        return pesticideEntities.get(0).preHarvestInterval;
    }

    @Override
    public int getToxicity() {
        return pesticideEntities.get(0).toxicity;
    }

    /**
     * A change in pesticide details is detected only if it comes with a new syncedAt on the link
     * row. The old item's pesticideId must be non-null.
     */
    public static final EntityDistinctUtil.Callback<PesticideData> DISTINCT_CALLBACK =
            new EntityDistinctUtil.Callback<PesticideData>() {
                @Override
                public boolean areContentsTheSame(@NonNull PesticideData oldItem, @NonNull PesticideData newItem) {
                    return oldItem.entity.pesticideId.equals(newItem.entity.pesticideId)
                            && oldItem.entity.syncedAt == newItem.entity.syncedAt;
                }
            };
}
