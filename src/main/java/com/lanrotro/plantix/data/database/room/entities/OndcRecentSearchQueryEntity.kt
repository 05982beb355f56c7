/*
 * Room row for one recent search, keyed by its text, so each distinct query is stored once with
 * its search time.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "ondc_recent_query",
)
data class OndcRecentSearchQueryEntity(
    @PrimaryKey @ColumnInfo("query_text") val query: String,
    @ColumnInfo("searched_at") val searchedAt: Long,
)
