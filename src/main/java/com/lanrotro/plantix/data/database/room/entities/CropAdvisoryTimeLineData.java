/*
 * Room database view that yields each user's focus crop with its sowing date, plus a relation that
 * loads the advisory stages for that crop. DISTINCT_CALLBACK treats two results as unchanged when
 * the sowing dates are equal and the stage lists match under STAGE_DISTINCT_CALLBACK.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.DatabaseView;
import androidx.room.Relation;

import com.lanrotro.plantix.data.util.EntityDistinctUtil;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The WHERE clause drops rows in which no user matched, so the inner LEFT JOIN behaves like an
 * inner join. A crop appears only when it is a user's focus crop, is owned by that same user and
 * has isDeleted = 0.
 */
@DatabaseView(value =
        "SELECT DISTINCT * FROM ("
                + "SELECT focusCrop.key AS focusCropKey, sowingDate "
                + " FROM CropEntity AS focusCrop "
                + " LEFT JOIN UserEntity ON UserEntity.focusCropKey = focusCrop.key"
                +   " AND focusCrop.ownerId = UserEntity.ref"
                +   " AND focusCrop.isDeleted = 0"
                + " WHERE UserEntity.focusCropKey IS NOT NULL"
        + ")"
        + " LEFT JOIN UserEntity ON focusCropKey = UserEntity.focusCropKey OR UserEntity.focusCropKey IS NULL"
        + " LEFT JOIN ("
                + "SELECT id, farmerLevel, cropId, duration, name, eventTypeId, pathogenSeverity"
                + " FROM CropAdvisoryStageEntity"
        + ") AS cropAdvisoryStageEntities ON cropId =  focusCropKey OR cropId IS NULL")
public class CropAdvisoryTimeLineData {
    @ColumnInfo(name = "focusCropKey")
    public String focusCropKey;
    public Date sowingDate;

    /**
     * Room fills this with its own query, matching cropId to focusCropKey, separately from the
     * stage join inside the view.
     */
    @Relation(
            parentColumn = "focusCropKey",
            entityColumn = "cropId",
            entity = CropAdvisoryStageEntity.class
    )
    public List<CropAdvisoryStageEntity> cropAdvisoryStageEntities;


    public static final EntityDistinctUtil.Callback<CropAdvisoryTimeLineData> DISTINCT_CALLBACK = new EntityDistinctUtil.Callback<CropAdvisoryTimeLineData>() {
        @Override
        public boolean areContentsTheSame(
                @NonNull CropAdvisoryTimeLineData oldItem,
                @NonNull CropAdvisoryTimeLineData newItem
        ) {
            // Objects.equals makes two null sowing dates count as equal rather than throwing.
            return Objects.equals(oldItem.sowingDate, newItem.sowingDate)
                    && EntityDistinctUtil.isSameList(oldItem.cropAdvisoryStageEntities, newItem.cropAdvisoryStageEntities, STAGE_DISTINCT_CALLBACK);
        }
    };

    public static final EntityDistinctUtil.Callback<CropAdvisoryStageEntity> STAGE_DISTINCT_CALLBACK = new EntityDistinctUtil.Callback<CropAdvisoryStageEntity>() {
        @Override
        public boolean areContentsTheSame(
                @NonNull CropAdvisoryStageEntity oldItem,
                @NonNull CropAdvisoryStageEntity newItem
        ) {
            // The old stage's name must be non-null, because equals is called on it.
            return oldItem.id == newItem.id
                    && oldItem.duration == newItem.duration
                    && oldItem.name.equals(newItem.name);
        }
    };
}
