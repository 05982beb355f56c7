/*
 * Room row for one sale of a calculator crop. It implements the domain Sale, so stored rows can be
 * used as sales without mapping.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.Sale
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import java.util.Date

/**
 * Each sale must reference an existing crop row, and deleting that crop removes its sales.
 * crop_key is indexed for the link.
 */
@Entity(
    tableName = "calculator_sale",
    foreignKeys = [ForeignKey(
        entity = CalculatorCropEntity::class,
        parentColumns = ["crop_key"],
        childColumns = ["crop_key"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("crop_key")]
)
/**
 * An id of 0 gets a generated key. profit is stored as given, not derived from yield and
 * pricePerUnit here.
 */
data class CalculatorSaleEntity(
    @PrimaryKey(autoGenerate = true) override val id: Int,
    @ColumnInfo(name = "crop_key") override val crop: Crop,
    override val name: String?,
    override val yield: Double,
    @ColumnInfo(name = "price_per_unit") override val pricePerUnit: Double,
    @ColumnInfo(name = "unit") override val yieldUnit: YieldUnit,
    override val profit: Double,
    override val date: Date?,
    @ColumnInfo(name = "created_at") override val createdAt: Long?,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean = false
) : Sale
