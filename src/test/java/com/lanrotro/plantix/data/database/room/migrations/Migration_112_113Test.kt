/*
 * Runs `Migration_112_113` on an empty database opened at version 112 with plain SQLite helpers,
 * without Room. It then checks that expenses and sales are removed by a cascade when their crop is
 * deleted. Everything the inserts need must come from the migration itself, because the open
 * callback creates nothing.
 */
package com.lanrotro.plantix.data.database.room.migrations

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Migration_112_113Test {

    @Test
    fun expensesAndSalesAreDeletedWithTheirCrop() {
        // A null name gives an in-memory database. The empty `onCreate` and `onUpgrade` leave it
        // with no tables before the migration runs.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(112) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(configuration).writableDatabase
        db.execSQL("PRAGMA foreign_keys = ON")

        Migration_112_113().migrate(db)
        // Only some columns are given, so the others must accept nulls or defaults for these
        // inserts to work.
        db.execSQL("INSERT INTO calculator_crop (crop_key) VALUES (?)", arrayOf("TOMATO"))
        db.execSQL(
            "INSERT INTO calculator_expense (crop_key, expense_type_id, name, price) VALUES (?, ?, ?, ?)",
            arrayOf("TOMATO", 1, null, 250)
        )
        db.execSQL(
            "INSERT INTO calculator_crop_sale (crop_key, yield, price_per_unit, unit, profit) VALUES (?, ?, ?, ?, ?)",
            arrayOf("TOMATO", 10, 20, 1, 200)
        )
        // Deleting the crop is the only step that could remove the expense and sale rows.
        db.execSQL("DELETE FROM calculator_crop WHERE crop_key = ?", arrayOf("TOMATO"))

        // One query adds the row counts of both tables, so 0 means neither child row is left.
        db.query("SELECT (SELECT COUNT(*) FROM calculator_expense) + (SELECT COUNT(*) FROM calculator_crop_sale)").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        db.close()
    }
}
