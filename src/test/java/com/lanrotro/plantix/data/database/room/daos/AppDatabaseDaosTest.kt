/*
 * Exercises several DAOs of the Room `AppDatabase` by writing rows through them and reading the
 * results back. Each test method gets a fresh in-memory database, because JUnit creates a new
 * instance of the class for each test. Blocking DAO calls run directly, and suspend calls run
 * inside `runBlocking`. Some tests chain calls: they mark, prune or replace rows, then check what
 * remains.
 */
package com.lanrotro.plantix.data.database.room.daos

import android.app.Application
import androidx.room.Room
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.CalculatorCropEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorCropProfitData
import com.lanrotro.plantix.data.database.room.entities.CalculatorExpenseEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorSaleEntity
import com.lanrotro.plantix.data.database.room.entities.CropEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductData
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionTargetCropPathogensEntity
import com.lanrotro.plantix.data.database.room.entities.PostEntity
import com.lanrotro.plantix.data.database.room.entities.PostTextLinkEntity
import com.lanrotro.plantix.data.database.room.entities.TreatmentEntity
import com.lanrotro.plantix.data.database.room.entities.SelectedCropPlotSizeEntity
import com.lanrotro.plantix.data.database.room.entities.OndcRecentSearchQueryEntity
import com.lanrotro.plantix.data.database.room.entities.OndcUserAddressEntity
import com.lanrotro.plantix.data.database.room.entities.UserFieldEntity
import com.lanrotro.plantix.data.database.room.entities.UserFieldInfoUpdate
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropCultivationType
import com.lanrotro.plantix.domain.crop.CropLaborIntensity
import com.lanrotro.plantix.domain.crop.CropWateringIntensity
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DosageUnit
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The community posts', the profit calculator's, the fields', the ONDC shop's, the crop details' and the plant protection products' on the app's Room schema. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseDaosTest {

    /**
     * Main-thread queries are allowed because Robolectric runs the tests on its main thread, and
     * several DAO methods here are blocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.profitCalculatorDao()

    @After
    fun close() = db.close()

    /**
     * Both helpers pass 0 as the id, and the tests insert several such rows that must all survive.
     * The id is therefore left for Room to assign.
     */
    private fun sale(crop: Crop, profit: Double) =
        CalculatorSaleEntity(0, crop, "buyer", 2.0, 10.0, YieldUnit.entries.first(), profit, Date(1000), 1L)

    private fun expense(crop: Crop, price: Double) =
        CalculatorExpenseEntity(0, crop, ExpenseType.SEEDS, "seeds", price, Date(2000), 1L)

    @Test
    fun profitIsSalesLessExpensesWithoutTheRowsMarkedForDeletion() = runBlocking {
        dao.insertCalculatorCrops(listOf(CalculatorCropEntity(Crop.TOMATO), CalculatorCropEntity(Crop.CORN)))
        dao.insertSale(sale(Crop.TOMATO, 100.0))
        dao.insertSale(sale(Crop.TOMATO, 50.0))
        dao.insertExpense(expense(Crop.TOMATO, 30.0))
        // The sale is found by its profit because its id is only known after the insert.
        dao.setIsSaleDeleted(dao.getAllSales().first().first { it.profit == 50.0 }.id, true)

        // Worked example: the sales total 100 + 50, the 50 sale is marked deleted and so left out,
        // and the 30 expense is subtracted, giving 70. Corn has no rows and still appears, with
        // 0.0. Sorting by profit makes the check independent of the query's row order.
        assertEquals(
            listOf(CalculatorCropProfitData(Crop.TOMATO, 70.0), CalculatorCropProfitData(Crop.CORN, 0.0)),
            dao.getCalculatorCropProfits().first().sortedByDescending { it.totalProfit }
        )
    }

    @Test
    fun pruningRemovesMarkedRowsAndACropTakesItsSalesAndExpensesAlong() = runBlocking {
        dao.insertCalculatorCrops(listOf(CalculatorCropEntity(Crop.TOMATO), CalculatorCropEntity(Crop.CORN)))
        dao.insertSale(sale(Crop.TOMATO, 100.0))
        dao.insertExpense(expense(Crop.CORN, 30.0))
        // The deletion flag alone already hides tomato from `getCalculatorCrops`, before any row
        // is removed.
        dao.setIsCalculatorCropDeleted(Crop.TOMATO.key, true)
        assertEquals(listOf(Crop.CORN), dao.getCalculatorCrops().first())

        // After both calls, neither table has rows. The sale goes with the marked tomato crop when
        // pruning, and the expense goes with corn when corn is deleted outright.
        dao.pruneCalculatorEntitiesMarkedForDeletion()
        dao.deleteCalculatorCrop(Crop.CORN.key)

        assertEquals(emptyList<CalculatorSaleEntity>(), dao.getAllSales().first())
        assertEquals(emptyList<CalculatorExpenseEntity>(), dao.getAllExpenses().first())
    }

    @Test
    fun aFieldKeepsItsShapeWhenItsInfoIsUpdated() = runBlocking {
        val fieldDao = db.fieldDao()
        // The outline has three points, and there is one hole of three points. Both are compared
        // by equality after reading back, so the coordinate lists must come back unchanged.
        val outline = listOf(LatLng(17.5, 78.25), LatLng(17.5, 78.5), LatLng(17.75, 78.5))
        val holes = listOf(listOf(LatLng(17.6, 78.3), LatLng(17.6, 78.4), LatLng(17.65, 78.4)))
        fieldDao.insertUserField(UserFieldEntity("f1", null, null, false, "road 1", "town", "north", null, 1.5, outline, holes))

        // The info update changes name and crop and must leave the shape columns alone, which is
        // what the outline and holes checks prove.
        fieldDao.updateUserFieldInfo(UserFieldInfoUpdate("f1", 12, Crop.CORN, "north field", false))

        val field = fieldDao.getUserField("f1").first()!!
        assertEquals("north field", field.name)
        // A crop stored in the info update reads back as the `SelectedCrop` state.
        assertEquals(UserField.FieldCropState.SelectedCrop(Crop.CORN), field.fieldCropState)
        assertEquals(outline, field.shape.outline)
        assertEquals(holes, field.shape.holes)
        // Once the field is deleted, the flow emits null instead of failing.
        fieldDao.deleteUserField("f1")
        assertNull(fieldDao.getUserField("f1").first())
    }

    @Test
    fun aNewSelectedAddressIsTheOnlySelectedOneAndASearchIsKeptOnce() = runBlocking {
        val ondcDao = db.ondcDao()
        fun address(name: String) =
            OndcUserAddressEntity(0, 17.4, 78.5, "Hyderabad", "Telangana", "500001", "1-2", "Ward 3", name, "9000000000", null)
        // Inserting with `selectedAddress = true` clears any earlier selection. Ravi is therefore
        // replaced by Asha, and Mohan, inserted unselected, changes nothing; exactly one address
        // stays selected.
        ondcDao.insertUserAddress(address("Ravi"), selectedAddress = true)
        ondcDao.insertUserAddress(address("Asha"), selectedAddress = true)
        ondcDao.insertUserAddress(address("Mohan"), selectedAddress = false)

        assertEquals("Asha", ondcDao.getSelectedUserAddress().first()!!.recipientName)
        assertEquals(1, ondcDao.getUserAddresses().first().count { it.isSelected })

        // "Seeds" is searched twice, at times 1 and 3, and is kept once. It comes before "Urea"
        // (time 2), matching its later time. An empty query matches everything, and "see" still
        // matches "Seeds" despite the different letter case.
        ondcDao.insertRecentlySearched(OndcRecentSearchQueryEntity("Seeds", 1L))
        ondcDao.insertRecentlySearched(OndcRecentSearchQueryEntity("Urea", 2L))
        ondcDao.insertRecentlySearched(OndcRecentSearchQueryEntity("Seeds", 3L))
        assertEquals(listOf("Seeds", "Urea"), ondcDao.getRecentSearchQueries("", 10).first())
        assertEquals(listOf("Seeds"), ondcDao.getRecentSearchQueries("see", 10).first())
    }

    @Test
    fun aFetchedCropGivesItsNpkAndAPlotSizeIsKeptPerCrop() = runBlocking {
        val cropDao = db.cropDao()
        // `getCrop` returns null before any crop has been stored.
        assertNull(cropDao.getCrop(Crop.TOMATO.key))
        cropDao.insertCropEntity(
            CropEntity(
                Crop.TOMATO, CropCultivationType.TRANSPLANTED, "fruit", "loam", CropLaborIntensity.HIGH,
                CropWateringIntensity.entries.first(), 6.0, 7.0, 18, 27, 90, 120, 120, 60, 80
            )
        )

        assertEquals(CropCultivationType.TRANSPLANTED, cropDao.getCrop(Crop.TOMATO.key)!!.cultivationType)
        // The last three constructor values, 120, 60 and 80, come back as nitrogen, phosphorus and
        // potassium, in that order.
        val npk = cropDao.getCropNpkCombination(Crop.TOMATO.key)!!
        assertEquals(listOf(120, 60, 80), listOf(npk.nitrogenValue, npk.phosphorusValue, npk.potassiumValue))

        // A second upsert for the same crop key replaces the first size, so 2.0 is read. A crop
        // without a stored size gives null.
        cropDao.upsertPlotSize(SelectedCropPlotSizeEntity(Crop.TOMATO.key, 0.5))
        cropDao.upsertPlotSize(SelectedCropPlotSizeEntity(Crop.TOMATO.key, 2.0))
        assertEquals(2.0, cropDao.getPlotSize(Crop.TOMATO.key)!!, 0.0)
        assertNull(cropDao.getPlotSize(Crop.CORN.key))
    }

    @Test
    fun aTreatmentIsFoundByProductCropPathogenAndControlMethodAndAProductByItsShopProduct() = runBlocking {
        val dao = db.plantProtectionDao()
        val product = PlantProtectionProductEntity(
            "pp1", "Copper", Toxicity.MODERATE, PlantProtectionProduct.Type.FUNGICIDE, false, false,
            ControlMethod.values().toList(), 1L
        )
        // The product is stored together with its target list: tomato with pathogen ids 3 and 5.
        dao.upsertProducts(listOf(PlantProtectionProductData(product, listOf(PlantProtectionTargetCropPathogensEntity("pp1", Crop.TOMATO, listOf(3, 5))))))
        val controlMethod = ControlMethod.values().first()
        dao.insertTreatments(
            listOf(
                TreatmentEntity(
                    0, "t1", "pp1", Crop.TOMATO, 5, controlMethod, ApplicationMethod.entries.first(), 1, 3, 2.0, 2.5,
                    DosageUnit.values().first(), null, null, 7, 14, 21, 1L
                )
            )
        )

        // The lookup needs product, crop, pathogen and control method to match together. Changing
        // only the crop to corn finds nothing.
        assertEquals("t1", dao.getTreatment("pp1", Crop.TOMATO.key, 5, controlMethod.key)!!.treatmentId)
        assertNull(dao.getTreatment("pp1", Crop.CORN.key, 5, controlMethod.key))
        // Target pathogens read back as a map from crop to its list of pathogen ids.
        assertEquals(mapOf(Crop.TOMATO to listOf(3, 5)), dao.getProduct("pp1")!!.targetCropPathogens)

        // The shop link is written with raw SQL. Its values go in column order: the shop product
        // id first, then the plant protection product id.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO dukaan_product_to_plant_protection_product VALUES (?, ?)", arrayOf("shop-7", "pp1")
        )
        assertEquals("Copper", dao.getProductForDukaan("shop-7")!!.name)
    }

    @Test
    fun aPostWithTextLinksAndAVoteIsStoredAgainWhenFetchedAgain() {
        val posts = db.postDao()
        val post = PostEntity("p1", "u2", "Rice", "See #Blast", emptyList(), 0, 0, false, emptyList(), 0, null, 1L, 1L)
        val link = PostTextLinkEntity("l1", "p1", "Blast", "7", 0, 4, 10)
        posts.pruneAndInsert(post, emptyList(), listOf(link), emptyList())
        posts.upsertPostVote("p1", "u1", 1, 1L)

        // Loading the same post again updates its title, and the user's vote stored in between
        // survives the re-insert.
        posts.pruneAndInsert(post.copy(title = "Rice leaves"), emptyList(), listOf(link), emptyList())

        assertEquals("Rice leaves", posts.getPostEntitySyncFor("p1")!!.title)
        assertEquals(1, posts.getPostVoteSyncFor("p1", "u1")!!.vote)
    }
}
