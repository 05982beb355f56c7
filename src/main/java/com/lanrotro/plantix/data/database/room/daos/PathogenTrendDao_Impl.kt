/*
 * Implements the pathogen trend DAO on a RoomDatabase by running SQL against the pathogen_trend
 * table. Writes go through three statement adapters. Deletes find rows by crop, pathogen id and
 * event type, and upserts try an insert first and fall back to an update keyed on those same three
 * values. Reads map every row into a PathogenTrendEntity through the crop, event type and pathogen
 * class converters, either once or as a Flow that re-queries when the table changes. Within these
 * methods the is_seen flag is written only by the call that marks every row seen.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.PathogenClassConverter
import com.lanrotro.plantix.data.database.room.converter.PathogenTrendEventTypeConverter
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendUpsert
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenClass
import com.lanrotro.plantix.domain.pathogens.PathogenTrend

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("unused", "ConvertSecondaryConstructorToPrimary")
public class PathogenTrendDao_Impl : PathogenTrendDao {
  /**
   * Database whose connections every method borrows; reads ask for read-only access, and writes
   * ask for a writable connection inside a transaction.
   */
  private val __db: RoomDatabase

  /**
   * Runs the keyed DELETE once for each entity passed to delete.
   */
  private val __deleteAdapterOfPathogenTrendEntity: EntityDeleteOrUpdateAdapter<PathogenTrendEntity>

  /**
   * Pairs the insert and update adapters so that one call either inserts a row or, on a uniqueness
   * conflict, updates the existing one.
   */
  private val __upsertAdapterOfPathogenTrendUpsertAsPathogenTrendEntity:
      EntityUpsertAdapter<PathogenTrendUpsert>

  /**
   * The adapters are built once here and reused for every call, so their SQL stays fixed for the
   * life of the DAO.
   */
  public constructor(__db: RoomDatabase) : super() {
    this.__db = __db
    this.__deleteAdapterOfPathogenTrendEntity = PathogenTrendDeleteAdapter()
    this.__upsertAdapterOfPathogenTrendUpsertAsPathogenTrendEntity =
        EntityUpsertAdapter<PathogenTrendUpsert>(PathogenTrendInsertAdapter(),
        PathogenTrendUpdateAdapter())
  }

  /**
   * Deletes each listed entity in one transaction. Only crop, pathogen id and event type are used
   * to find the row, so the entity's other fields may differ from what is stored. An empty list
   * deletes nothing.
   */
  public override suspend fun delete(trends: List<PathogenTrendEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPathogenTrendEntity.handleMultiple(_connection, trends)
  }

  /**
   * Runs the interface's default upsertPathogenTrends body inside a single transaction, so every
   * database call it makes commits or rolls back together.
   */
  public override suspend fun upsertPathogenTrends(trends: List<PathogenTrendUpsert>): Unit = performInTransactionSuspending(__db) {
    super@PathogenTrendDao_Impl.upsertPathogenTrends(trends)
  }

  /**
   * For each value the insert is tried first, and when it hits a uniqueness conflict the update
   * rewrites the row with the same crop, pathogen id and event type. Neither statement touches
   * is_seen, so an updated row keeps its seen state.
   */
  public override suspend fun upsert(`value`: List<PathogenTrendUpsert>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPathogenTrendUpsertAsPathogenTrendEntity.upsert(_connection, value)
  }

  /**
   * Reads the whole table once on a read-only connection; an empty table yields an empty list.
   */
  public override suspend fun getAllPathogenTrends(): List<PathogenTrendEntity> {
    val _sql: String = "SELECT * FROM pathogen_trend"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so their order in the table does not matter; a missing
        // column throws before any row is read.
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "event_type")
        val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop")
        val _columnIndexOfPathogenId: Int = getColumnIndexOrThrow(_stmt, "pathogen_id")
        val _columnIndexOfPathogenName: Int = getColumnIndexOrThrow(_stmt, "pathogen_name")
        val _columnIndexOfPathogenClass: Int = getColumnIndexOrThrow(_stmt, "pathogen_class")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfIsSeen: Int = getColumnIndexOrThrow(_stmt, "is_seen")
        val _result: MutableList<PathogenTrendEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PathogenTrendEntity
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpEventType: PathogenTrend.EventType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfEventType)
          _tmpEventType = PathogenTrendEventTypeConverter.fromStringToPathogenTrendEventType(_tmp)
          val _tmpCrop: Crop
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCrop)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCrop)
          }
          val _tmpConvertedCrop: Crop? = CropConverter.fromStringToCrop(_tmp_1)
          if (_tmpConvertedCrop == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _tmpCrop = _tmpConvertedCrop
          }
          val _tmpPathogenId: Int
          // The value is stored as a 64-bit integer and narrowed to Int, which keeps only the low
          // 32 bits.
          _tmpPathogenId = _stmt.getLong(_columnIndexOfPathogenId).toInt()
          val _tmpPathogenName: String
          _tmpPathogenName = _stmt.getText(_columnIndexOfPathogenName)
          val _tmpPathogenClass: PathogenClass
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPathogenClass)
          _tmpPathogenClass = PathogenClassConverter.fromStringToPathogenClass(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpIsSeen: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSeen).toInt()
          // Any nonzero value counts as seen: 1 gives true and 0 gives false.
          _tmpIsSeen = _tmp_3 != 0
          _item =
              PathogenTrendEntity(_tmpImage,_tmpEventType,_tmpCrop,_tmpPathogenId,_tmpPathogenName,_tmpPathogenClass,_tmpCreatedAt,_tmpIsSeen)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally so it is released even when a conversion throws
        // partway through the rows.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same row mapping as getAllPathogenTrends, but the query reruns and emits a fresh list
   * each time a write invalidates pathogen_trend, such as setPathogenTrendsSeen or upsert.
   */
  public override fun getAllPathogenTrendsFlow(): Flow<List<PathogenTrendEntity>> {
    val _sql: String = "SELECT * FROM pathogen_trend"
    return createFlow(__db, false, arrayOf("pathogen_trend")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "event_type")
        val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop")
        val _columnIndexOfPathogenId: Int = getColumnIndexOrThrow(_stmt, "pathogen_id")
        val _columnIndexOfPathogenName: Int = getColumnIndexOrThrow(_stmt, "pathogen_name")
        val _columnIndexOfPathogenClass: Int = getColumnIndexOrThrow(_stmt, "pathogen_class")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfIsSeen: Int = getColumnIndexOrThrow(_stmt, "is_seen")
        val _result: MutableList<PathogenTrendEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PathogenTrendEntity
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpEventType: PathogenTrend.EventType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfEventType)
          _tmpEventType = PathogenTrendEventTypeConverter.fromStringToPathogenTrendEventType(_tmp)
          val _tmpCrop: Crop
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCrop)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCrop)
          }
          val _tmpConvertedCrop: Crop? = CropConverter.fromStringToCrop(_tmp_1)
          if (_tmpConvertedCrop == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _tmpCrop = _tmpConvertedCrop
          }
          val _tmpPathogenId: Int
          _tmpPathogenId = _stmt.getLong(_columnIndexOfPathogenId).toInt()
          val _tmpPathogenName: String
          _tmpPathogenName = _stmt.getText(_columnIndexOfPathogenName)
          val _tmpPathogenClass: PathogenClass
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPathogenClass)
          _tmpPathogenClass = PathogenClassConverter.fromStringToPathogenClass(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpIsSeen: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSeen).toInt()
          _tmpIsSeen = _tmp_3 != 0
          _item =
              PathogenTrendEntity(_tmpImage,_tmpEventType,_tmpCrop,_tmpPathogenId,_tmpPathogenName,_tmpPathogenClass,_tmpCreatedAt,_tmpIsSeen)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows for one crop and pathogen across all event types. The crop must be passed in the
   * same string form that the crop converter stores, or nothing matches.
   */
  public override suspend fun countPathogenTrends(crop: String, pathogenId: Int): Int {
    val _sql: String = "SELECT count(*) FROM pathogen_trend WHERE crop = ? AND pathogen_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, crop)
        _argIndex = 2
        _stmt.bindLong(_argIndex, pathogenId.toLong())
        val _result: Int
        // count(*) always yields one row, so the 0 fallback only covers a statement that returns
        // none.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks every row seen in one unfiltered statement, and the write makes any Flow from
   * getAllPathogenTrendsFlow emit again.
   */
  public override suspend fun setPathogenTrendsSeen(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE pathogen_trend SET is_seen = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns no classes because the converters here are called directly on their objects rather
     * than through instances supplied by the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
