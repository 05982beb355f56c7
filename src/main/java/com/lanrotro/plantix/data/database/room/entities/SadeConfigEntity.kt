package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is not a constructor parameter, so equals and copy ignore it.
 */
@Entity(tableName = "sade_config")
internal data class SadeConfigEntity(
    var isSadeActive: Boolean,
    var latitude: Double,
    var longitude: Double,
    var syncState: Int,
) {

    // Single-row table: the config always lives under the same key.
    @PrimaryKey
    var id: Int = 1

}
