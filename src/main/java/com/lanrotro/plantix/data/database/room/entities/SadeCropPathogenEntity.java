/*
 * Room table row recording a crop key and pathogen id pair. The composite primary key stores each
 * pair only once, which is why cropKey must be non-null.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(
        primaryKeys = {"cropKey", "pathogenId"}
)
public class SadeCropPathogenEntity {

    @NonNull
    public String cropKey;
    public int pathogenId;

    public SadeCropPathogenEntity(@NonNull String cropKey, int pathogenId) {
        this.cropKey = cropKey;
        this.pathogenId = pathogenId;
    }
}
