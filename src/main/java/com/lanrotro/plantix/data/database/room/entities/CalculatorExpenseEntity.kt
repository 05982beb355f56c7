/*
 * Room row for one expense recorded against a calculator crop. It implements the domain Expense,
 * so stored rows can be handed on directly as expenses.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.Expense
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import java.util.Date

/**
 * The foreign key requires a matching crop row and deletes the crop's expenses with it. The
 * crop_key index serves this link.
 */
@Entity(
    tableName = "calculator_expense",
    foreignKeys = [ForeignKey(
        entity = CalculatorCropEntity::class,
        parentColumns = ["crop_key"],
        childColumns = ["crop_key"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("crop_key")]
)
/**
 * An id of 0 lets Room generate a key on insert. is_deleted is stored but is not part of Expense.
 */
data class CalculatorExpenseEntity(
    @PrimaryKey(autoGenerate = true) override val id: Int,
    @ColumnInfo(name = "crop_key") override val crop: Crop,
    @ColumnInfo(name = "expense_type_id") override val type: ExpenseType,
    override val name: String?,
    override val price: Double,
    override val date: Date?,
    @ColumnInfo(name = "created_at") override val createdAt: Long?,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean = false
) : Expense
