package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.LatLngListConverter
import com.lanrotro.plantix.data.database.room.entities.UserFieldEntity
import com.lanrotro.plantix.data.database.room.entities.UserFieldInfoUpdate
import com.lanrotro.plantix.data.database.room.entities.UserFieldShapeAndAddressUpdate
import com.lanrotro.plantix.domain.crop.Crop
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("ktlint")
@Generated(value = ["androidx.room.RoomProcessor"])
class FieldDao_Impl(
  __db: RoomDatabase,
) : FieldDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserFieldEntity: EntityInsertAdapter<UserFieldEntity>

  private val __updateAdapterOfUserFieldShapeAndAddressUpdateAsUserFieldEntity:
      EntityDeleteOrUpdateAdapter<UserFieldShapeAndAddressUpdate>

  private val __updateAdapterOfUserFieldInfoUpdateAsUserFieldEntity:
      EntityDeleteOrUpdateAdapter<UserFieldInfoUpdate>

  init {
    this.__db = __db
    this.__insertAdapterOfUserFieldEntity = object : EntityInsertAdapter<UserFieldEntity>() {
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `user_field` (`id`,`preset_field_id`,`crop_key`,`is_no_crop_selected`,`address`,`locality`,`name`,`tree_count`,`size_in_hectare`,`field_outline`,`field_holes`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: UserFieldEntity) {
        statement.bindText(1, entity.id)
        val _tmpPresetFieldId: String? = entity.presetFieldId
        if (_tmpPresetFieldId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPresetFieldId)
        }
        val _tmpCrop: String? = CropConverter.fromCropToString(entity.crop)
        if (_tmpCrop == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCrop)
        }
        val _tmp: Int = if (entity.isNoCropSelected) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress)
        }
        val _tmpLocality: String? = entity.locality
        if (_tmpLocality == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLocality)
        }
        statement.bindText(7, entity.name)
        val _tmpTreeCount: Int? = entity.treeCount
        if (_tmpTreeCount == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTreeCount.toLong())
        }
        statement.bindDouble(9, entity.sizeInHectare)
        val _tmp_1: String = LatLngListConverter.fromListToString(entity.outline)
        statement.bindText(10, _tmp_1)
        val _tmp_2: String = LatLngListConverter.fromListLatLngListsToString(entity.holes)
        statement.bindText(11, _tmp_2)
      }
    }
    this.__updateAdapterOfUserFieldShapeAndAddressUpdateAsUserFieldEntity =
        object : EntityDeleteOrUpdateAdapter<UserFieldShapeAndAddressUpdate>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `user_field` SET `id` = ?,`preset_field_id` = ?,`address` = ?,`locality` = ?,`size_in_hectare` = ?,`field_outline` = ?,`field_holes` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: UserFieldShapeAndAddressUpdate) {
        statement.bindText(1, entity.id)
        val _tmpPresetFieldId: String? = entity.presetFieldId
        if (_tmpPresetFieldId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPresetFieldId)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAddress)
        }
        val _tmpLocality: String? = entity.locality
        if (_tmpLocality == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLocality)
        }
        statement.bindDouble(5, entity.sizeInHectare)
        val _tmp: String = LatLngListConverter.fromListToString(entity.outline)
        statement.bindText(6, _tmp)
        val _tmp_1: String = LatLngListConverter.fromListLatLngListsToString(entity.holes)
        statement.bindText(7, _tmp_1)
        statement.bindText(8, entity.id)
      }
    }
    this.__updateAdapterOfUserFieldInfoUpdateAsUserFieldEntity =
        object : EntityDeleteOrUpdateAdapter<UserFieldInfoUpdate>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `user_field` SET `id` = ?,`tree_count` = ?,`crop_key` = ?,`name` = ?,`is_no_crop_selected` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserFieldInfoUpdate) {
        statement.bindText(1, entity.id)
        val _tmpTreeCount: Int? = entity.treeCount
        if (_tmpTreeCount == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpTreeCount.toLong())
        }
        val _tmpCrop: String? = CropConverter.fromCropToString(entity.crop)
        if (_tmpCrop == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCrop)
        }
        statement.bindText(4, entity.name)
        val _tmp: Int = if (entity.isNoCropSelected) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.id)
      }
    }
  }

  public override suspend fun insertUserField(entity: UserFieldEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserFieldEntity.insertAndReturnId(_connection, entity)
  }

  public override suspend fun updateUserFieldShape(update: UserFieldShapeAndAddressUpdate): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUserFieldShapeAndAddressUpdateAsUserFieldEntity.handle(_connection, update)
  }

  public override suspend fun updateUserFieldInfo(update: UserFieldInfoUpdate): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUserFieldInfoUpdateAsUserFieldEntity.handle(_connection, update)
  }

  public override fun getUserField(id: String): Flow<UserFieldEntity?> {
    val _sql: String = "SELECT * FROM user_field WHERE id == ?"
    return createFlow(__db, false, arrayOf("user_field")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPresetFieldId: Int = getColumnIndexOrThrow(_stmt, "preset_field_id")
        val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop_key")
        val _columnIndexOfIsNoCropSelected: Int = getColumnIndexOrThrow(_stmt, "is_no_crop_selected")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLocality: Int = getColumnIndexOrThrow(_stmt, "locality")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTreeCount: Int = getColumnIndexOrThrow(_stmt, "tree_count")
        val _columnIndexOfSizeInHectare: Int = getColumnIndexOrThrow(_stmt, "size_in_hectare")
        val _columnIndexOfOutline: Int = getColumnIndexOrThrow(_stmt, "field_outline")
        val _columnIndexOfHoles: Int = getColumnIndexOrThrow(_stmt, "field_holes")
        val _result: UserFieldEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPresetFieldId: String?
          if (_stmt.isNull(_columnIndexOfPresetFieldId)) {
            _tmpPresetFieldId = null
          } else {
            _tmpPresetFieldId = _stmt.getText(_columnIndexOfPresetFieldId)
          }
          val _tmpCrop: Crop?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCrop)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCrop)
          }
          _tmpCrop = CropConverter.fromStringToCrop(_tmp)
          val _tmpIsNoCropSelected: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsNoCropSelected).toInt()
          _tmpIsNoCropSelected = _tmp_1 != 0
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpLocality: String?
          if (_stmt.isNull(_columnIndexOfLocality)) {
            _tmpLocality = null
          } else {
            _tmpLocality = _stmt.getText(_columnIndexOfLocality)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTreeCount: Int?
          if (_stmt.isNull(_columnIndexOfTreeCount)) {
            _tmpTreeCount = null
          } else {
            _tmpTreeCount = _stmt.getLong(_columnIndexOfTreeCount).toInt()
          }
          val _tmpSizeInHectare: Double
          _tmpSizeInHectare = _stmt.getDouble(_columnIndexOfSizeInHectare)
          val _tmpOutline: List<LatLng>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfOutline)
          _tmpOutline = LatLngListConverter.fromStringToList(_tmp_2)
          val _tmpHoles: List<List<LatLng>>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfHoles)
          _tmpHoles = LatLngListConverter.fromStringToListLatLngLists(_tmp_3)
          _result = UserFieldEntity(id=_tmpId, presetFieldId=_tmpPresetFieldId, crop=_tmpCrop, isNoCropSelected=_tmpIsNoCropSelected, address=_tmpAddress, locality=_tmpLocality, name=_tmpName, treeCount=_tmpTreeCount, sizeInHectare=_tmpSizeInHectare, outline=_tmpOutline, holes=_tmpHoles)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllUserFields(): Flow<List<UserFieldEntity>> {
    val _sql: String = "SELECT * FROM user_field"
    return createFlow(__db, false, arrayOf("user_field")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPresetFieldId: Int = getColumnIndexOrThrow(_stmt, "preset_field_id")
        val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop_key")
        val _columnIndexOfIsNoCropSelected: Int = getColumnIndexOrThrow(_stmt, "is_no_crop_selected")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLocality: Int = getColumnIndexOrThrow(_stmt, "locality")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTreeCount: Int = getColumnIndexOrThrow(_stmt, "tree_count")
        val _columnIndexOfSizeInHectare: Int = getColumnIndexOrThrow(_stmt, "size_in_hectare")
        val _columnIndexOfOutline: Int = getColumnIndexOrThrow(_stmt, "field_outline")
        val _columnIndexOfHoles: Int = getColumnIndexOrThrow(_stmt, "field_holes")
        val _result: MutableList<UserFieldEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserFieldEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPresetFieldId: String?
          if (_stmt.isNull(_columnIndexOfPresetFieldId)) {
            _tmpPresetFieldId = null
          } else {
            _tmpPresetFieldId = _stmt.getText(_columnIndexOfPresetFieldId)
          }
          val _tmpCrop: Crop?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCrop)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCrop)
          }
          _tmpCrop = CropConverter.fromStringToCrop(_tmp)
          val _tmpIsNoCropSelected: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsNoCropSelected).toInt()
          _tmpIsNoCropSelected = _tmp_1 != 0
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpLocality: String?
          if (_stmt.isNull(_columnIndexOfLocality)) {
            _tmpLocality = null
          } else {
            _tmpLocality = _stmt.getText(_columnIndexOfLocality)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTreeCount: Int?
          if (_stmt.isNull(_columnIndexOfTreeCount)) {
            _tmpTreeCount = null
          } else {
            _tmpTreeCount = _stmt.getLong(_columnIndexOfTreeCount).toInt()
          }
          val _tmpSizeInHectare: Double
          _tmpSizeInHectare = _stmt.getDouble(_columnIndexOfSizeInHectare)
          val _tmpOutline: List<LatLng>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfOutline)
          _tmpOutline = LatLngListConverter.fromStringToList(_tmp_2)
          val _tmpHoles: List<List<LatLng>>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfHoles)
          _tmpHoles = LatLngListConverter.fromStringToListLatLngLists(_tmp_3)
          _item = UserFieldEntity(id=_tmpId, presetFieldId=_tmpPresetFieldId, crop=_tmpCrop, isNoCropSelected=_tmpIsNoCropSelected, address=_tmpAddress, locality=_tmpLocality, name=_tmpName, treeCount=_tmpTreeCount, sizeInHectare=_tmpSizeInHectare, outline=_tmpOutline, holes=_tmpHoles)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteUserField(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM user_field WHERE id == ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
