/*
 * Room table row linking a pesticide id to a crop id and a pathogen id, with a sync time. A unique
 * index allows one row per triple. equals and hashCode use the same three fields and ignore id and
 * syncedAt, so the object's equality matches the database's uniqueness rule.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(
    indices = {
        @Index(value = {"pesticideId", "cropId", "pathogenId"}, unique = true)
    }
)
public class PesticidePathogenEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String pesticideId;
    public String cropId;
    public int pathogenId;
    public long syncedAt;

    // The parameters come in the order pesticide, pathogen, crop, which differs from the field
    // order. id stays 0 so Room generates it.
    public PesticidePathogenEntity(String pesticideId, int pathogenId, String cropId, long syncedAt) {
        this.pesticideId = pesticideId;
        this.cropId = cropId;
        this.pathogenId = pathogenId;
        this.syncedAt = syncedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PesticidePathogenEntity.class != o.getClass()) return false;
        PesticidePathogenEntity that = (PesticidePathogenEntity) o;
        // pesticideId and cropId must be non-null on this object, because equals is called on
        // them.
        return pathogenId == that.pathogenId &&
                pesticideId.equals(that.pesticideId) &&
                cropId.equals(that.cropId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pesticideId, cropId, pathogenId);
    }
}
