/*
 * Implements the OndcDao contract over a RoomDatabase, storing delivery addresses, recently viewed
 * products and recent search queries in three SQLite tables. Each write binds entity fields to
 * positional SQL parameters through adapter objects built once in the constructor. Writes run
 * through performSuspending on a writable connection inside a transaction. getUserAddress is a
 * one-shot blocking read. The other reads return Flows from createFlow that re-run their query
 * whenever their named table changes. Every read maps columns by name lookup, turns NULL email or
 * brand into Kotlin null, and turns the integer is_selected into a Boolean with nonzero meaning
 * true.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.lanrotro.plantix.data.database.room.entities.OndcRecentProductEntity
import com.lanrotro.plantix.data.database.room.entities.OndcRecentSearchQueryEntity
import com.lanrotro.plantix.data.database.room.entities.OndcUserAddressEntity
import com.lanrotro.plantix.data.database.room.entities.OndcUserAddressUpdate

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("ConvertSecondaryConstructorToPrimary", "PrivatePropertyName", "LocalVariableName", "RedundantNullableReturnType", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public class OndcDao_Impl: OndcDao {
  /**
   * Source of every connection used by the adapters and queries below.
   */
  private val __db: RoomDatabase

  /**
   * Inserts complete address rows, including is_selected, and hands back the new row id to
   * insertUserAddress.
   */
  private val __insertAdapterOfOndcUserAddressEntity: EntityInsertAdapter<OndcUserAddressEntity>

  /**
   * Updates an address row matched by id from an OndcUserAddressUpdate. Its SQL leaves is_selected
   * untouched, so an edit never changes which address is selected.
   */
  private val __updateAdapterOfOndcUserAddressUpdateAsOndcUserAddressEntity:
      EntityDeleteOrUpdateAdapter<OndcUserAddressUpdate>

  /**
   * Insert-then-update pair for recently viewed products, keyed by the text id.
   */
  private val __upsertAdapterOfOndcRecentProductEntity: EntityUpsertAdapter<OndcRecentProductEntity>

  /**
   * Insert-then-update pair for recent search queries, keyed by the query text itself.
   */
  private val __upsertAdapterOfOndcRecentSearchQueryEntity:
      EntityUpsertAdapter<OndcRecentSearchQueryEntity>
  /**
   * Only builds the SQL strings and bind logic for each adapter and touches no table. Every method
   * below depends on these fields being assigned here.
   */
  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfOndcUserAddressEntity = object : EntityInsertAdapter<OndcUserAddressEntity>() {
      // With OR ABORT, a key conflict fails the statement instead of replacing the row. nullif(?,
      // 0) binds NULL for the id when entity.id is 0, letting SQLite choose the key. Any other id,
      // such as 7, is stored as given.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `user_address` (`id`,`latitude`,`longitude`,`city`,`state`,`pin_code`,`house_building`,`area_sector_village`,`recipient_name`,`recipient_phone_number`,`recipient_email`,`is_selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions follow the column list in createQuery, so reordering either side
      // without the other puts values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: OndcUserAddressEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindDouble(2, entity.latitude)
        statement.bindDouble(3, entity.longitude)
        statement.bindText(4, entity.city)
        statement.bindText(5, entity.state)
        statement.bindText(6, entity.pinCode)
        statement.bindText(7, entity.houseBuilding)
        statement.bindText(8, entity.areaSectorVillage)
        statement.bindText(9, entity.recipientName)
        statement.bindText(10, entity.recipientPhoneNumber)
        // recipient_email may be absent, so NULL is bound explicitly rather than passing a null
        // String to bindText.
        val _tmpRecipientEmail: String? = entity.recipientEmail
        if (_tmpRecipientEmail == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRecipientEmail)
        }
        // Stored as 1 or 0, which is what getSelectedUserAddress filters on with is_selected == 1
        // and what setSelectedUserAddress writes.
        val _tmp: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(12, _tmp.toLong())
      }
    }
    this.__updateAdapterOfOndcUserAddressUpdateAsOndcUserAddressEntity = object : EntityDeleteOrUpdateAdapter<OndcUserAddressUpdate>() {
      // id is both set and matched from the same entity.id, so the key never changes. If no row
      // has that id, the statement changes nothing and raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `user_address` SET `id` = ?,`latitude` = ?,`longitude` = ?,`city` = ?,`state` = ?,`pin_code` = ?,`house_building` = ?,`area_sector_village` = ?,`recipient_name` = ?,`recipient_phone_number` = ?,`recipient_email` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OndcUserAddressUpdate) {
        // Positions 1 to 11 fill the SET list. Position 12 fills the WHERE clause.
        statement.bindLong(1, entity.id.toLong())
        statement.bindDouble(2, entity.latitude)
        statement.bindDouble(3, entity.longitude)
        statement.bindText(4, entity.city)
        statement.bindText(5, entity.state)
        statement.bindText(6, entity.pinCode)
        statement.bindText(7, entity.houseBuilding)
        statement.bindText(8, entity.areaSectorVillage)
        statement.bindText(9, entity.recipientName)
        statement.bindText(10, entity.recipientPhoneNumber)
        val _tmpRecipientEmail: String? = entity.recipientEmail
        if (_tmpRecipientEmail == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRecipientEmail)
        }
        // The WHERE key. It repeats the value bound at position 1.
        statement.bindLong(12, entity.id.toLong())
      }
    }
    // The upsert adapter first runs the plain INSERT. When that fails on a uniqueness conflict, it
    // runs the UPDATE below with the same entity, so viewing a product twice keeps a single row.
    this.__upsertAdapterOfOndcRecentProductEntity = EntityUpsertAdapter<OndcRecentProductEntity>(object : EntityInsertAdapter<OndcRecentProductEntity>() {
        // There is no OR clause, so a duplicate id raises the conflict that makes the upsert
        // adapter switch to its update statement.
        protected override fun createQuery(): String =
            "INSERT INTO `ondc_product_recently_viewed` (`id`,`name`,`logo_url`,`brand`,`viewed_at`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: OndcRecentProductEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.name)
          statement.bindText(3, entity.logoUrl)
          // brand may be null and is bound as SQL NULL.
          val _tmpBrand: String? = entity.brand
          if (_tmpBrand == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpBrand)
          }
          statement.bindLong(5, entity.viewedAt)
        }
      }, object : EntityDeleteOrUpdateAdapter<OndcRecentProductEntity>() {
        // Refreshes every column of the existing row. For example, re-viewing product "a" with a
        // newer viewed_at moves it to the front of the viewed_at DESC order in
        // getRecentlyViewedProducts.
        protected override fun createQuery(): String =
            "UPDATE `ondc_product_recently_viewed` SET `id` = ?,`name` = ?,`logo_url` = ?,`brand` = ?,`viewed_at` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: OndcRecentProductEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.name)
          statement.bindText(3, entity.logoUrl)
          val _tmpBrand: String? = entity.brand
          if (_tmpBrand == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpBrand)
          }
          statement.bindLong(5, entity.viewedAt)
          // Parameter 6 is the WHERE key and repeats the id bound at position 1.
          statement.bindText(6, entity.id)
        }
      }
    )
    // Rows are keyed on query_text, so searching the same text again updates searched_at instead
    // of adding a second row.
    this.__upsertAdapterOfOndcRecentSearchQueryEntity = EntityUpsertAdapter<OndcRecentSearchQueryEntity>(object : EntityInsertAdapter<OndcRecentSearchQueryEntity>() {
        // A plain INSERT, so a repeated query text conflicts and hands control to the update
        // statement.
        protected override fun createQuery(): String = "INSERT INTO `ondc_recent_query` (`query_text`,`searched_at`) VALUES (?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: OndcRecentSearchQueryEntity) {
          statement.bindText(1, entity.query)
          statement.bindLong(2, entity.searchedAt)
        }
      }, object : EntityDeleteOrUpdateAdapter<OndcRecentSearchQueryEntity>() {
        protected override fun createQuery(): String =
            "UPDATE `ondc_recent_query` SET `query_text` = ?,`searched_at` = ? WHERE `query_text` = ?"

        // Position 3 is the WHERE key and repeats the query bound at position 1.
        protected override fun bind(statement: SQLiteStatement, entity: OndcRecentSearchQueryEntity) {
          statement.bindText(1, entity.query)
          statement.bindLong(2, entity.searchedAt)
          statement.bindText(3, entity.query)
        }
      }
    )
  }

  /**
   * Runs writable (false) and in a transaction (true). The returned Long is the row id SQLite
   * reports for the insert, so an entity with id 0 comes back with its newly chosen id. A key
   * conflict throws instead of returning.
   */
  public override suspend fun insertUserAddress(entity: OndcUserAddressEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfOndcUserAddressEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Runs in a writable transaction. The number of rows changed by handle is not returned, so a
   * missing id goes unnoticed by callers.
   */
  public override suspend fun updateUserAddress(update: OndcUserAddressUpdate): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfOndcUserAddressUpdateAsOndcUserAddressEntity.handle(_connection, update)
  }

  // Runs the default implementation of OndcDao inside a single transaction.
  public override suspend fun insertUserAddress(entity: OndcUserAddressEntity,
      isSelected: Boolean): Unit = performInTransactionSuspending(__db, {
      // Because of the surrounding transaction, an exception thrown from the interface body rolls
      // back every write it made during this call.
      super@OndcDao_Impl.insertUserAddress(
          entity,
          isSelected
      )
  })

  /**
   * Neither upsert method returns a row id. Callers only learn success or an exception.
   */
  public override suspend fun insertRecentlyViewed(entity: OndcRecentProductEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOndcRecentProductEntity.upsert(_connection, entity)
  }

  /**
   * The same upsert flow as insertRecentlyViewed, applied to search queries.
   */
  public override suspend fun insertRecentlySearched(entity: OndcRecentSearchQueryEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOndcRecentSearchQueryEntity.upsert(_connection, entity)
  }

  /**
   * Unlike the Flow readers, this runs once on the calling thread, read-only (true) and outside a
   * transaction (false).
   */
  public override fun getUserAddress(addressId: Int): OndcUserAddressEntity? {
    val _sql: String = "SELECT * FROM user_address WHERE id == ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, addressId.toLong())
        // Each lookup throws if the result lacks that column, so a schema mismatch fails here
        // instead of mapping wrong values.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfPinCode: Int = getColumnIndexOrThrow(_stmt, "pin_code")
        val _columnIndexOfHouseBuilding: Int = getColumnIndexOrThrow(_stmt, "house_building")
        val _columnIndexOfAreaSectorVillage: Int = getColumnIndexOrThrow(_stmt, "area_sector_village")
        val _columnIndexOfRecipientName: Int = getColumnIndexOrThrow(_stmt, "recipient_name")
        val _columnIndexOfRecipientPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "recipient_phone_number")
        val _columnIndexOfRecipientEmail: Int = getColumnIndexOrThrow(_stmt, "recipient_email")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _result: OndcUserAddressEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // The integer id is read as Long and narrowed to Int to match the entity field.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpPinCode: String
          _tmpPinCode = _stmt.getText(_columnIndexOfPinCode)
          val _tmpHouseBuilding: String
          _tmpHouseBuilding = _stmt.getText(_columnIndexOfHouseBuilding)
          val _tmpAreaSectorVillage: String
          _tmpAreaSectorVillage = _stmt.getText(_columnIndexOfAreaSectorVillage)
          val _tmpRecipientName: String
          _tmpRecipientName = _stmt.getText(_columnIndexOfRecipientName)
          val _tmpRecipientPhoneNumber: String
          _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber)
          val _tmpRecipientEmail: String?
          if (_stmt.isNull(_columnIndexOfRecipientEmail)) {
            _tmpRecipientEmail = null
          } else {
            _tmpRecipientEmail = _stmt.getText(_columnIndexOfRecipientEmail)
          }
          val _tmpIsSelected: Boolean
          val _tmp: Int
          // Any nonzero value counts as selected. For example, 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp != 0
          _result = OndcUserAddressEntity(
              id = _tmpId,
              latitude = _tmpLatitude,
              longitude = _tmpLongitude,
              city = _tmpCity,
              state = _tmpState,
              pinCode = _tmpPinCode,
              houseBuilding = _tmpHouseBuilding,
              areaSectorVillage = _tmpAreaSectorVillage,
              recipientName = _tmpRecipientName,
              recipientPhoneNumber = _tmpRecipientPhoneNumber,
              recipientEmail = _tmpRecipientEmail,
              isSelected = _tmpIsSelected,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even if a lookup or read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits null when no row has is_selected 1, such as after deleteAllUserAddresses. If several
   * rows have is_selected 1, for instance from inserts with isSelected true, LIMIT 1 without ORDER
   * BY returns whichever row SQLite yields first.
   */
  public override fun getSelectedUserAddress(): Flow<OndcUserAddressEntity?> {
    val _sql: String = "SELECT * FROM user_address WHERE is_selected == 1 LIMIT 1"
    // Any write to user_address re-runs this query, including writes to unselected rows, so
    // collectors may see the same value again.
    return createFlow(__db, false, arrayOf("user_address")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfPinCode: Int = getColumnIndexOrThrow(_stmt, "pin_code")
        val _columnIndexOfHouseBuilding: Int = getColumnIndexOrThrow(_stmt, "house_building")
        val _columnIndexOfAreaSectorVillage: Int = getColumnIndexOrThrow(_stmt, "area_sector_village")
        val _columnIndexOfRecipientName: Int = getColumnIndexOrThrow(_stmt, "recipient_name")
        val _columnIndexOfRecipientPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "recipient_phone_number")
        val _columnIndexOfRecipientEmail: Int = getColumnIndexOrThrow(_stmt, "recipient_email")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _result: OndcUserAddressEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpPinCode: String
          _tmpPinCode = _stmt.getText(_columnIndexOfPinCode)
          val _tmpHouseBuilding: String
          _tmpHouseBuilding = _stmt.getText(_columnIndexOfHouseBuilding)
          val _tmpAreaSectorVillage: String
          _tmpAreaSectorVillage = _stmt.getText(_columnIndexOfAreaSectorVillage)
          val _tmpRecipientName: String
          _tmpRecipientName = _stmt.getText(_columnIndexOfRecipientName)
          val _tmpRecipientPhoneNumber: String
          _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber)
          val _tmpRecipientEmail: String?
          if (_stmt.isNull(_columnIndexOfRecipientEmail)) {
            _tmpRecipientEmail = null
          } else {
            _tmpRecipientEmail = _stmt.getText(_columnIndexOfRecipientEmail)
          }
          val _tmpIsSelected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp != 0
          _result = OndcUserAddressEntity(
              id = _tmpId,
              latitude = _tmpLatitude,
              longitude = _tmpLongitude,
              city = _tmpCity,
              state = _tmpState,
              pinCode = _tmpPinCode,
              houseBuilding = _tmpHouseBuilding,
              areaSectorVillage = _tmpAreaSectorVillage,
              recipientName = _tmpRecipientName,
              recipientPhoneNumber = _tmpRecipientPhoneNumber,
              recipientEmail = _tmpRecipientEmail,
              isSelected = _tmpIsSelected,
          )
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
   * There is no ORDER BY, so list order is whatever SQLite returns. An empty table emits an empty
   * list, not null.
   */
  public override fun getUserAddresses(): Flow<List<OndcUserAddressEntity>> {
    val _sql: String = "SELECT * FROM user_address"
    return createFlow(__db, false, arrayOf("user_address")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfPinCode: Int = getColumnIndexOrThrow(_stmt, "pin_code")
        val _columnIndexOfHouseBuilding: Int = getColumnIndexOrThrow(_stmt, "house_building")
        val _columnIndexOfAreaSectorVillage: Int = getColumnIndexOrThrow(_stmt, "area_sector_village")
        val _columnIndexOfRecipientName: Int = getColumnIndexOrThrow(_stmt, "recipient_name")
        val _columnIndexOfRecipientPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "recipient_phone_number")
        val _columnIndexOfRecipientEmail: Int = getColumnIndexOrThrow(_stmt, "recipient_email")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _result: MutableList<OndcUserAddressEntity> = mutableListOf<OndcUserAddressEntity>()
        // Each step that returns true is one row. The loop ends when the result set is exhausted.
        while (_stmt.step()) {
          val _item: OndcUserAddressEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpPinCode: String
          _tmpPinCode = _stmt.getText(_columnIndexOfPinCode)
          val _tmpHouseBuilding: String
          _tmpHouseBuilding = _stmt.getText(_columnIndexOfHouseBuilding)
          val _tmpAreaSectorVillage: String
          _tmpAreaSectorVillage = _stmt.getText(_columnIndexOfAreaSectorVillage)
          val _tmpRecipientName: String
          _tmpRecipientName = _stmt.getText(_columnIndexOfRecipientName)
          val _tmpRecipientPhoneNumber: String
          _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber)
          val _tmpRecipientEmail: String?
          if (_stmt.isNull(_columnIndexOfRecipientEmail)) {
            _tmpRecipientEmail = null
          } else {
            _tmpRecipientEmail = _stmt.getText(_columnIndexOfRecipientEmail)
          }
          val _tmpIsSelected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp != 0
          _item = OndcUserAddressEntity(
              id = _tmpId,
              latitude = _tmpLatitude,
              longitude = _tmpLongitude,
              city = _tmpCity,
              state = _tmpState,
              pinCode = _tmpPinCode,
              houseBuilding = _tmpHouseBuilding,
              areaSectorVillage = _tmpAreaSectorVillage,
              recipientName = _tmpRecipientName,
              recipientPhoneNumber = _tmpRecipientPhoneNumber,
              recipientEmail = _tmpRecipientEmail,
              isSelected = _tmpIsSelected,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The filter is strictly greater than, so a product viewed exactly at viewedAfter is excluded.
   * For example, with rows at 100, 200 and 300, viewedAfter 150 and limit 1, only the 300 row is
   * emitted. A negative limit means no upper bound in SQLite.
   */
  public override fun getRecentlyViewedProducts(limit: Int, viewedAfter: Long):
      Flow<List<OndcRecentProductEntity>> {
    val _sql: String =
        "SELECT * FROM ondc_product_recently_viewed WHERE viewed_at > ? ORDER BY viewed_at DESC LIMIT ?"
    // Re-queries whenever ondc_product_recently_viewed changes, including through the upsert in
    // insertRecentlyViewed.
    return createFlow(__db, false, arrayOf("ondc_product_recently_viewed")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order follows the placeholders: viewedAfter fills the WHERE clause first, and
        // limit fills LIMIT second.
        _stmt.bindLong(_argIndex, viewedAfter)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logo_url")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewed_at")
        val _result: MutableList<OndcRecentProductEntity> =
            mutableListOf<OndcRecentProductEntity>()
        while (_stmt.step()) {
          val _item: OndcRecentProductEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
          val _tmpBrand: String?
          if (_stmt.isNull(_columnIndexOfBrand)) {
            _tmpBrand = null
          } else {
            _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          }
          val _tmpViewedAt: Long
          _tmpViewedAt = _stmt.getLong(_columnIndexOfViewedAt)
          _item = OndcRecentProductEntity(
              id = _tmpId,
              name = _tmpName,
              logoUrl = _tmpLogoUrl,
              brand = _tmpBrand,
              viewedAt = _tmpViewedAt,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The pattern wraps the bound query in % on both sides, so any stored text containing it
   * matches. An empty query matches every row. SQLite's LIKE ignores case only for ASCII letters
   * by default. Results are newest searched_at first.
   */
  public override fun getRecentSearchQueries(query: String, limit: Int): Flow<List<String>> {
    val _sql: String =
        "SELECT query_text FROM ondc_recent_query WHERE query_text LIKE '%' || ? || '%' ORDER BY searched_at DESC LIMIT ?"
    return createFlow(__db, false, arrayOf("ondc_recent_query")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The query is bound as a parameter and concatenated inside SQL, so its text never becomes
        // part of the statement source.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          // Only query_text is selected, so it is always column 0 and needs no name lookup.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A single statement sets is_selected to 1 on the matching id and 0 on every other row, so at
   * most one address stays selected. For example, rows 1, 2 and 3 with addressId 2 become 0, 1 and
   * 0. An unknown id such as 9 clears them all.
   */
  public override suspend fun setSelectedUserAddress(addressId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE user_address SET is_selected = CASE id WHEN ? THEN 1 ELSE 0 END"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, addressId.toLong())
      // One step runs the whole UPDATE, and Flows watching user_address then re-run.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every address row in a writable transaction. Afterward getSelectedUserAddress emits
   * null and getUserAddresses emits an empty list.
   */
  public override suspend fun deleteAllUserAddresses(): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM user_address"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column here maps straight to a Long, Double or String
     * without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
