/*
 * Implements the PlantProtectionDao contract over a RoomDatabase, turning treatment, target and
 * product rows into entities and back. Writes use three adapters built once in the init block: two
 * INSERT OR REPLACE adapters and an upsert adapter for products that pairs a plain INSERT with an
 * UPDATE keyed by id. Reads prepare a statement, bind arguments by position, find columns by name,
 * and close the statement in a finally block. Product reads make two passes over the same result:
 * they first gather product ids into a map, then load every matching target row in one batched
 * query, then step again to build the product with its target list. Enum and list fields are
 * stored as text or integers through the converter objects, and a non-null field whose stored
 * value converts to null ends the read with an error.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.lanrotro.plantix.data.database.room.converter.ApplicationMethodConverter
import com.lanrotro.plantix.data.database.room.converter.ControlMethodConverter
import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.DosageUnitConverter
import com.lanrotro.plantix.data.database.room.converter.IntegerListConverter
import com.lanrotro.plantix.data.database.room.converter.PlantProtectionTypeConverter
import com.lanrotro.plantix.data.database.room.converter.ToxicityConverter
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductData
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionTargetCropPathogensEntity
import com.lanrotro.plantix.data.database.room.entities.TreatmentEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DosageUnit
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity

import kotlin.reflect.KClass

/**
 * Every public method runs its work through performSuspending or performInTransactionSuspending on
 * the database held below, so no connection is kept between calls.
 */
@Suppress(names = ["LocalVariableName", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "SUSPICIOUS_INDEX_ACCESS"])
class PlantProtectionDao_Impl(
  __db: RoomDatabase,
) : PlantProtectionDao() {
  /**
   * The database every read and write obtains its connection from; it is set once in init and
   * never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Writes treatment rows; its SQL text and binding are defined once and reused on each
   * insertTreatments call.
   */
  private val __insertAdapterOfTreatmentEntity: EntityInsertAdapter<TreatmentEntity>

  /**
   * Writes rows of crop and pathogen targets for a product; used only by insertTargets.
   */
  private val __insertAdapterOfPlantProtectionTargetCropPathogensEntity: EntityInsertAdapter<PlantProtectionTargetCropPathogensEntity>

  /**
   * Room's upsert adapter runs the INSERT first and, when that fails on a key conflict, runs the
   * UPDATE for the same entity instead.
   */
  private val __upsertAdapterOfPlantProtectionProductEntity: EntityUpsertAdapter<PlantProtectionProductEntity>
  /**
   * Only stores fields and defines SQL text and binding here; nothing touches the database until a
   * DAO method runs.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfTreatmentEntity = object : EntityInsertAdapter<TreatmentEntity>() {
      // nullif turns a bound id of 0 into NULL, so the database picks the key, while any other id
      // is written as given; OR REPLACE deletes a row that clashes on a unique key before
      // inserting the new one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `treatment` (`id`,`treatment_id`,`plant_protection_product_id`,`crop`,`pathogen_id`,`control_method`,`application_method`,`treatment_count_min`,`treatment_count_max`,`dosage_min`,`dosage_max`,`dosage_unit`,`dilution_min`,`dilution_max`,`treatment_interval_days_min`,`treatment_interval_days_max`,`pre_harvest_interval`,`synced_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions 1 to 18 must follow the column order in createQuery exactly, since
      // binding is by index and not by name.
      protected override fun bind(statement: SQLiteStatement, entity: TreatmentEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.treatmentId)
        statement.bindText(3, entity.plantProtectionProductId)
        // A converter result of null is bound as SQL NULL instead of text; the same pattern
        // repeats for control method, application method and dosage unit.
        val _tmpCrop: String? = CropConverter.fromCropToString(entity.crop)
        if (_tmpCrop == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCrop)
        }
        statement.bindLong(5, entity.pathogenId.toLong())
        val _tmpControlMethod: String? =
            ControlMethodConverter.fromControlMethodToString(entity.controlMethod)
        if (_tmpControlMethod == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpControlMethod)
        }
        val _tmpApplicationMethod: String? =
            ApplicationMethodConverter.fromApplicationMethodToString(entity.applicationMethod)
        if (_tmpApplicationMethod == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpApplicationMethod)
        }
        // Integer fields are widened to Long because SQLite binds every integer as a 64-bit value.
        statement.bindLong(8, entity.treatmentCountMin.toLong())
        statement.bindLong(9, entity.treatmentCountMax.toLong())
        statement.bindDouble(10, entity.dosageMin)
        statement.bindDouble(11, entity.dosageMax)
        val _tmpDosageUnit: String? =
            DosageUnitConverter.fromDosageUnitToString(entity.dosageUnit)
        if (_tmpDosageUnit == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDosageUnit)
        }
        // The optional dilution, interval and pre-harvest values are bound as NULL when absent, so
        // a missing limit is never stored as 0.
        val _tmpDilutionMin: Double? = entity.dilutionMin
        if (_tmpDilutionMin == null) {
          statement.bindNull(13)
        } else {
          statement.bindDouble(13, _tmpDilutionMin)
        }
        val _tmpDilutionMax: Double? = entity.dilutionMax
        if (_tmpDilutionMax == null) {
          statement.bindNull(14)
        } else {
          statement.bindDouble(14, _tmpDilutionMax)
        }
        val _tmpTreatmentIntervalDaysMin: Int? = entity.treatmentIntervalDaysMin
        if (_tmpTreatmentIntervalDaysMin == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpTreatmentIntervalDaysMin.toLong())
        }
        val _tmpTreatmentIntervalDaysMax: Int? = entity.treatmentIntervalDaysMax
        if (_tmpTreatmentIntervalDaysMax == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpTreatmentIntervalDaysMax.toLong())
        }
        val _tmpPreHarvestInterval: Int? = entity.preHarvestInterval
        if (_tmpPreHarvestInterval == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpPreHarvestInterval.toLong())
        }
        // syncedAt is already a Long and is bound without conversion.
        statement.bindLong(18, entity.syncedAt)
      }
    }
    // With OR REPLACE, inserting a target that clashes on a key replaces the existing row rather
    // than failing.
    this.__insertAdapterOfPlantProtectionTargetCropPathogensEntity =
        object : EntityInsertAdapter<PlantProtectionTargetCropPathogensEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `plant_protection_target_crop_pathogens` (`plant_protection_product_id`,`crop`,`pathogen_ids`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: PlantProtectionTargetCropPathogensEntity) {
        statement.bindText(1, entity.plantProtectionProductId)
        val _tmpCrop: String? = CropConverter.fromCropToString(entity.crop)
        if (_tmpCrop == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCrop)
        }
        // The whole list of pathogen ids goes into a single text column; the read path turns it
        // back into a list with IntegerListConverter.fromStringToList.
        statement.bindText(3,
            IntegerListConverter.fromListToString(entity.pathogenIds))
      }
    }
    // The insert half uses a plain INSERT without OR REPLACE, so a key clash raises the error the
    // upsert relies on to switch to the UPDATE below.
    this.__upsertAdapterOfPlantProtectionProductEntity =
        EntityUpsertAdapter<PlantProtectionProductEntity>(object :
        EntityInsertAdapter<PlantProtectionProductEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `plant_protection_product` (`id`,`name`,`toxicity`,`type`,`is_biological`,`is_progressive`,`control_methods`,`synced_at`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: PlantProtectionProductEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpToxicity: Int? = ToxicityConverter.fromToxicityToInt(entity.toxicity)
        if (_tmpToxicity == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpToxicity.toLong())
        }
        val _tmpType: String? = PlantProtectionTypeConverter.fromTypeToString(entity.type)
        if (_tmpType == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpType)
        }
        // Booleans are stored as 1 or 0; the read path maps any non-zero value back to true.
        val _tmp: Int = if (entity.isBiological) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isProgressive) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        // The list of control methods is packed into one text column by ControlMethodConverter,
        // and fromStringToList reverses it on read.
        statement.bindText(7, ControlMethodConverter.fromListToString(entity.controlMethods))
        statement.bindLong(8, entity.syncedAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<PlantProtectionProductEntity>() {
      // Sets every column, including id, and matches on id; both id positions get the same
      // entity.id, so the key itself is never changed by this update.
      protected override fun createQuery(): String =
          "UPDATE `plant_protection_product` SET `id` = ?,`name` = ?,`toxicity` = ?,`type` = ?,`is_biological` = ?,`is_progressive` = ?,`control_methods` = ?,`synced_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: PlantProtectionProductEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpToxicity: Int? = ToxicityConverter.fromToxicityToInt(entity.toxicity)
        if (_tmpToxicity == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpToxicity.toLong())
        }
        val _tmpType: String? = PlantProtectionTypeConverter.fromTypeToString(entity.type)
        if (_tmpType == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpType)
        }
        val _tmp: Int = if (entity.isBiological) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isProgressive) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindText(7, ControlMethodConverter.fromListToString(entity.controlMethods))
        statement.bindLong(8, entity.syncedAt)
        // Position 9 feeds the WHERE clause, choosing which existing row the UPDATE overwrites.
        statement.bindText(9, entity.id)
      }
    })
  }

  /**
   * Runs on a writable connection inside a transaction, so the whole list is written together and
   * an exception part way rolls all of it back.
   */
  public override suspend fun insertTreatments(treatmentEntities: List<TreatmentEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTreatmentEntity.insert(_connection, treatmentEntities)
  }

  /**
   * Same transaction handling as insertTreatments; each target row is inserted with OR REPLACE.
   */
  public override suspend fun insertTargets(plantProtectionProductEntities: List<PlantProtectionTargetCropPathogensEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlantProtectionTargetCropPathogensEntity.insert(_connection,
        plantProtectionProductEntities)
  }

  /**
   * Runs the base class's own upsertProducts body inside one transaction, so its work commits
   * together or is rolled back when an exception escapes.
   */
  public override suspend fun upsertProducts(entities: List<PlantProtectionProductData>): Unit =
      performInTransactionSuspending(__db) {
    super@PlantProtectionDao_Impl.upsertProducts(entities)
  }

  /**
   * Writes a single product through the upsert adapter: a new id is inserted, and an id already
   * present updates that row.
   */
  public override suspend fun upsertProduct(entity: PlantProtectionProductEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPlantProtectionProductEntity.upsert(_connection, entity)
  }

  /**
   * Returns the first matching treatment or null when none matches; cropName and controlMethodName
   * are compared with stored text, so they must be in the same string form the converters write.
   */
  public override suspend fun getTreatment(
    productId: String,
    cropName: String,
    pathogenId: Int,
    controlMethodName: String,
  ): TreatmentEntity? {
    val _sql: String =
        "SELECT * FROM treatment WHERE plant_protection_product_id == ? AND crop == ? AND pathogen_id == ? AND control_method == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind positions are 1-based and follow the order of the ? marks in the query.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, productId)
        _argIndex = 2
        _stmt.bindText(_argIndex, cropName)
        _argIndex = 3
        _stmt.bindLong(_argIndex, pathogenId.toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, controlMethodName)
        // getColumnIndexOrThrow fails at once if a column is missing from the result, before any
        // row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTreatmentId: Int = getColumnIndexOrThrow(_stmt, "treatment_id")
        val _columnIndexOfPlantProtectionProductId: Int = getColumnIndexOrThrow(_stmt, "plant_protection_product_id")
        val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop")
        val _columnIndexOfPathogenId: Int = getColumnIndexOrThrow(_stmt, "pathogen_id")
        val _columnIndexOfControlMethod: Int = getColumnIndexOrThrow(_stmt, "control_method")
        val _columnIndexOfApplicationMethod: Int = getColumnIndexOrThrow(_stmt, "application_method")
        val _columnIndexOfTreatmentCountMin: Int = getColumnIndexOrThrow(_stmt, "treatment_count_min")
        val _columnIndexOfTreatmentCountMax: Int = getColumnIndexOrThrow(_stmt, "treatment_count_max")
        val _columnIndexOfDosageMin: Int = getColumnIndexOrThrow(_stmt, "dosage_min")
        val _columnIndexOfDosageMax: Int = getColumnIndexOrThrow(_stmt, "dosage_max")
        val _columnIndexOfDosageUnit: Int = getColumnIndexOrThrow(_stmt, "dosage_unit")
        val _columnIndexOfDilutionMin: Int = getColumnIndexOrThrow(_stmt, "dilution_min")
        val _columnIndexOfDilutionMax: Int = getColumnIndexOrThrow(_stmt, "dilution_max")
        val _columnIndexOfTreatmentIntervalDaysMin: Int = getColumnIndexOrThrow(_stmt, "treatment_interval_days_min")
        val _columnIndexOfTreatmentIntervalDaysMax: Int = getColumnIndexOrThrow(_stmt, "treatment_interval_days_max")
        val _columnIndexOfPreHarvestInterval: Int = getColumnIndexOrThrow(_stmt, "pre_harvest_interval")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: TreatmentEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integer columns come back as Long and are narrowed to Int, matching how they were
          // widened on write.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTreatmentId: String
          _tmpTreatmentId = _stmt.getText(_columnIndexOfTreatmentId)
          val _tmpPlantProtectionProductId: String
          _tmpPlantProtectionProductId = _stmt.getText(_columnIndexOfPlantProtectionProductId)
          val _tmpCrop: Crop?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCrop)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCrop)
          }
          // The converter gets null for a NULL column; when it returns null, error throws
          // IllegalStateException and the whole read fails instead of returning a partial entity.
          val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _tmpCrop = _tmp_1
          }
          val _tmpPathogenId: Int
          _tmpPathogenId = _stmt.getLong(_columnIndexOfPathogenId).toInt()
          val _tmpControlMethod: ControlMethod
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfControlMethod)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfControlMethod)
          }
          val _tmp_3: ControlMethod? = ControlMethodConverter.fromStringToControlMethod(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.plant_protection.ControlMethod', but it was NULL.")
          } else {
            _tmpControlMethod = _tmp_3
          }
          val _tmpApplicationMethod: ApplicationMethod
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfApplicationMethod)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfApplicationMethod)
          }
          val _tmp_5: ApplicationMethod? =
              ApplicationMethodConverter.fromStringToApplicationMethod(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.plant_protection.ApplicationMethod', but it was NULL.")
          } else {
            _tmpApplicationMethod = _tmp_5
          }
          val _tmpTreatmentCountMin: Int
          _tmpTreatmentCountMin = _stmt.getLong(_columnIndexOfTreatmentCountMin).toInt()
          val _tmpTreatmentCountMax: Int
          _tmpTreatmentCountMax = _stmt.getLong(_columnIndexOfTreatmentCountMax).toInt()
          val _tmpDosageMin: Double
          _tmpDosageMin = _stmt.getDouble(_columnIndexOfDosageMin)
          val _tmpDosageMax: Double
          _tmpDosageMax = _stmt.getDouble(_columnIndexOfDosageMax)
          val _tmpDosageUnit: DosageUnit
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfDosageUnit)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfDosageUnit)
          }
          val _tmp_7: DosageUnit? = DosageUnitConverter.fromStringToDosageUnit(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.plant_protection.DosageUnit', but it was NULL.")
          } else {
            _tmpDosageUnit = _tmp_7
          }
          // Nullable numeric columns are checked with isNull first, because SQLite reads a NULL as
          // 0.0 or 0 and the absence would otherwise be lost.
          val _tmpDilutionMin: Double?
          if (_stmt.isNull(_columnIndexOfDilutionMin)) {
            _tmpDilutionMin = null
          } else {
            _tmpDilutionMin = _stmt.getDouble(_columnIndexOfDilutionMin)
          }
          val _tmpDilutionMax: Double?
          if (_stmt.isNull(_columnIndexOfDilutionMax)) {
            _tmpDilutionMax = null
          } else {
            _tmpDilutionMax = _stmt.getDouble(_columnIndexOfDilutionMax)
          }
          val _tmpTreatmentIntervalDaysMin: Int?
          if (_stmt.isNull(_columnIndexOfTreatmentIntervalDaysMin)) {
            _tmpTreatmentIntervalDaysMin = null
          } else {
            _tmpTreatmentIntervalDaysMin = _stmt.getLong(_columnIndexOfTreatmentIntervalDaysMin).toInt()
          }
          val _tmpTreatmentIntervalDaysMax: Int?
          if (_stmt.isNull(_columnIndexOfTreatmentIntervalDaysMax)) {
            _tmpTreatmentIntervalDaysMax = null
          } else {
            _tmpTreatmentIntervalDaysMax = _stmt.getLong(_columnIndexOfTreatmentIntervalDaysMax).toInt()
          }
          val _tmpPreHarvestInterval: Int?
          if (_stmt.isNull(_columnIndexOfPreHarvestInterval)) {
            _tmpPreHarvestInterval = null
          } else {
            _tmpPreHarvestInterval = _stmt.getLong(_columnIndexOfPreHarvestInterval).toInt()
          }
          val _tmpSyncedAt: Long
          _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          // Arguments are passed by position and must follow the order of TreatmentEntity's
          // constructor parameters.
          _result = TreatmentEntity(_tmpId,_tmpTreatmentId,_tmpPlantProtectionProductId,_tmpCrop,_tmpPathogenId,_tmpControlMethod,_tmpApplicationMethod,_tmpTreatmentCountMin,_tmpTreatmentCountMax,_tmpDosageMin,_tmpDosageMax,_tmpDosageUnit,_tmpDilutionMin,_tmpDilutionMax,_tmpTreatmentIntervalDaysMin,_tmpTreatmentIntervalDaysMax,_tmpPreHarvestInterval,_tmpSyncedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closes the statement even when a converter error or a missing column throws part way.
        _stmt.close()
      }
    }
  }

  /**
   * Read-only but inside a transaction, so the product query and the later target query read the
   * same state of the database.
   */
  public override suspend fun getProduct(productId: String): PlantProtectionProductData? {
    val _sql: String = "SELECT * FROM plant_protection_product WHERE id == ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, productId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfToxicity: Int = getColumnIndexOrThrow(_stmt, "toxicity")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfIsBiological: Int = getColumnIndexOrThrow(_stmt, "is_biological")
        val _columnIndexOfIsProgressive: Int = getColumnIndexOrThrow(_stmt, "is_progressive")
        val _columnIndexOfControlMethods: Int = getColumnIndexOrThrow(_stmt, "control_methods")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        // Maps each product id to the list its target rows will be appended to; the lists are
        // later handed out inside the results as they are.
        val _collectionPlantProtectionTargetCropPathogens: ArrayMap<String, MutableList<PlantProtectionTargetCropPathogensEntity>> =
            ArrayMap<String, MutableList<PlantProtectionTargetCropPathogensEntity>>()
        // First pass only collects ids; containsKey keeps an id seen twice from replacing a list
        // already in the map.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionPlantProtectionTargetCropPathogens.containsKey(_tmpKey)) {
            _collectionPlantProtectionTargetCropPathogens.put(_tmpKey, mutableListOf())
          }
        }
        // reset rewinds the statement to before its first row, keeping the bound argument, so the
        // rows can be stepped again below.
        _stmt.reset()
        // Fills each list in the map with the target rows whose product id matches its key.
        __fetchRelationshipplantProtectionTargetCropPathogensAscomRobPlantixDataDatabaseRoomEntitiesPlantProtectionTargetCropPathogensEntity(_connection,
            _collectionPlantProtectionTargetCropPathogens)
        val _result: PlantProtectionProductData?
        if (_stmt.step()) {
          val _tmpEntity: PlantProtectionProductEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpToxicity: Toxicity
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfToxicity)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfToxicity).toInt()
          }
          // Toxicity is stored as an integer and turned back through ToxicityConverter; a null
          // result aborts the read.
          val _tmp_1: Toxicity? = ToxicityConverter.fromIntToType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.plant_protection.Toxicity', but it was NULL.")
          } else {
            _tmpToxicity = _tmp_1
          }
          val _tmpType: PlantProtectionProduct.Type
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_3: PlantProtectionProduct.Type? = PlantProtectionTypeConverter.fromStringToType(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct.Type', but it was NULL.")
          } else {
            _tmpType = _tmp_3
          }
          val _tmpIsBiological: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsBiological).toInt()
          // Any non-zero value reads as true, for example 1 gives true and 0 gives false.
          _tmpIsBiological = _tmp_4 != 0
          val _tmpIsProgressive: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsProgressive).toInt()
          _tmpIsProgressive = _tmp_5 != 0
          val _tmpControlMethods: List<ControlMethod>
          val _tmp_6: String
          // control_methods is read with getText without a null check, so this column is expected
          // to always hold text.
          _tmp_6 = _stmt.getText(_columnIndexOfControlMethods)
          _tmpControlMethods = ControlMethodConverter.fromStringToList(_tmp_6)
          val _tmpSyncedAt: Long
          _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          _tmpEntity = PlantProtectionProductEntity(_tmpId,_tmpName,_tmpToxicity,_tmpType,_tmpIsBiological,_tmpIsProgressive,_tmpControlMethods,_tmpSyncedAt)
          val _tmpTargetCropPathogens: MutableList<PlantProtectionTargetCropPathogensEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss here, because the first pass put every id of the result into the
          // map, even one with no targets, which yields an empty list.
          _tmpTargetCropPathogens = _collectionPlantProtectionTargetCropPathogens.getValue(_tmpKey_1)
          _result = PlantProtectionProductData(_tmpEntity,_tmpTargetCropPathogens)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up products through the dukaan_product_to_plant_protection_product link table; when
   * several products are linked, targets are loaded for all of them but only the first row becomes
   * the result.
   */
  public override suspend fun getProductForDukaan(dukaanProductId: String):
      PlantProtectionProductData? {
    val _sql: String =
        "SELECT * FROM plant_protection_product WHERE id IN (SELECT plant_protection_product_id FROM dukaan_product_to_plant_protection_product WHERE dukaan_product_id == ?)"
    // Read-only with a transaction, for the same reason as getProduct: both queries must read one
    // consistent state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dukaanProductId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfToxicity: Int = getColumnIndexOrThrow(_stmt, "toxicity")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfIsBiological: Int = getColumnIndexOrThrow(_stmt, "is_biological")
        val _columnIndexOfIsProgressive: Int = getColumnIndexOrThrow(_stmt, "is_progressive")
        val _columnIndexOfControlMethods: Int = getColumnIndexOrThrow(_stmt, "control_methods")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _collectionPlantProtectionTargetCropPathogens: ArrayMap<String, MutableList<PlantProtectionTargetCropPathogensEntity>> =
            ArrayMap<String, MutableList<PlantProtectionTargetCropPathogensEntity>>()
        // Same first pass as in getProduct: every linked product id gets an empty list before
        // targets are loaded.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionPlantProtectionTargetCropPathogens.containsKey(_tmpKey)) {
            _collectionPlantProtectionTargetCropPathogens.put(_tmpKey, mutableListOf())
          }
        }
        // Rewinds for the second pass; the bound dukaan product id stays in place.
        _stmt.reset()
        __fetchRelationshipplantProtectionTargetCropPathogensAscomRobPlantixDataDatabaseRoomEntitiesPlantProtectionTargetCropPathogensEntity(_connection,
            _collectionPlantProtectionTargetCropPathogens)
        val _result: PlantProtectionProductData?
        if (_stmt.step()) {
          val _tmpEntity: PlantProtectionProductEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpToxicity: Toxicity
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfToxicity)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfToxicity).toInt()
          }
          // Same conversion rules as getProduct: a missing toxicity or type ends the read with an
          // error.
          val _tmp_1: Toxicity? = ToxicityConverter.fromIntToType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.plant_protection.Toxicity', but it was NULL.")
          } else {
            _tmpToxicity = _tmp_1
          }
          val _tmpType: PlantProtectionProduct.Type
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_3: PlantProtectionProduct.Type? = PlantProtectionTypeConverter.fromStringToType(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct.Type', but it was NULL.")
          } else {
            _tmpType = _tmp_3
          }
          val _tmpIsBiological: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsBiological).toInt()
          _tmpIsBiological = _tmp_4 != 0
          val _tmpIsProgressive: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsProgressive).toInt()
          _tmpIsProgressive = _tmp_5 != 0
          val _tmpControlMethods: List<ControlMethod>
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfControlMethods)
          _tmpControlMethods = ControlMethodConverter.fromStringToList(_tmp_6)
          val _tmpSyncedAt: Long
          _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          _tmpEntity = PlantProtectionProductEntity(_tmpId,_tmpName,_tmpToxicity,_tmpType,_tmpIsBiological,_tmpIsProgressive,_tmpControlMethods,_tmpSyncedAt)
          val _tmpTargetCropPathogens: MutableList<PlantProtectionTargetCropPathogensEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // The list here is the one the batch fetch filled for this id, so the returned data
          // shares it with the map.
          _tmpTargetCropPathogens = _collectionPlantProtectionTargetCropPathogens.getValue(_tmpKey_1)
          _result = PlantProtectionProductData(_tmpEntity,_tmpTargetCropPathogens)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads target rows for every key of the map in one IN query and appends each row to the list
   * under its product id; it returns nothing and reports through the map it was given.
   */
  private
      fun __fetchRelationshipplantProtectionTargetCropPathogensAscomRobPlantixDataDatabaseRoomEntitiesPlantProtectionTargetCropPathogensEntity(_connection:
      SQLiteConnection, _map: ArrayMap<String, MutableList<PlantProtectionTargetCropPathogensEntity>>) {
    // An empty map means there is nothing to look up, so no query is prepared.
    if (_map.isEmpty()) {
      return
    }
    // SQLite caps the number of bound parameters, 999 by default in older releases, so a larger
    // map is split into batches of at most 999 keys and this method runs on each one; for example,
    // 2500 keys become batches of 999, 999 and 502.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipplantProtectionTargetCropPathogensAscomRobPlantixDataDatabaseRoomEntitiesPlantProtectionTargetCropPathogensEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `plant_protection_product_id`,`crop`,`pathogen_ids` FROM `plant_protection_target_crop_pathogens` WHERE `plant_protection_product_id` IN (")
    val _inputSize: Int = _map.size
    // Writes one ? per key separated by commas; three keys give "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's iteration order at positions 1 to n, matching the placeholders
    // just written.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing; in that case the lists stay empty and the
      // finally block still closes the statement.
      val _itemKeyIndex: Int =
          getColumnIndex(_stmt, "plant_protection_product_id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // A row whose product id is not a key of the map is skipped.
        val _tmpRelation: MutableList<PlantProtectionTargetCropPathogensEntity>? =
            _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: PlantProtectionTargetCropPathogensEntity
          val _tmpPlantProtectionProductId: String
          // Columns are read by fixed positions 0 to 2, which follow the column order named in the
          // SELECT built above.
          _tmpPlantProtectionProductId = _stmt.getText(0)
          val _tmpCrop: Crop
          val _tmp: String?
          if (_stmt.isNull(1)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(1)
          }
          // Same rule as in the read paths: a crop value that converts to null aborts the whole
          // fetch with an error.
          val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _tmpCrop = _tmp_1
          }
          val _tmpPathogenIds: List<Int>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(2)
          // Reverses IntegerListConverter.fromListToString, giving back the list of ids the insert
          // adapter stored as text.
          _tmpPathogenIds = IntegerListConverter.fromStringToList(_tmp_2)
          _item_1 = PlantProtectionTargetCropPathogensEntity(_tmpPlantProtectionProductId,_tmpCrop,_tmpPathogenIds)
          // Appends to the list shared with the caller's map, which is how getProduct and
          // getProductForDukaan see the loaded targets.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns an empty list, so no converter instances need to be handed to the database for this
   * DAO; the converters it uses are called directly as objects.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
