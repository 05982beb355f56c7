/*
 * Tests the shop repository's product queries against a local HTTP server. putProducts stores the
 * product JSON under a path and query, the repository's request for that same path and query
 * receives it, and the test then checks mapping and likes. Likes come from the Room database under
 * the user id put into the settings. The server is stopped and the database closed after each
 * test.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.APIClient
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.FertilizerProduct
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductsBySearchQueryUseCase
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DukaanRepositoryImplTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        db.close()
        // Stops the local server so the next test starts its own and sees no products left from
        // this one.
        LocalServer.stop()
    }

    @Test
    fun productsForNpkValuesComeFromTheShopWithTheUsersStoredLike() = runBlocking {
        // The NPK query for 10:26:26 is expected to ask for page 1 with 10 per page. Any other
        // query string would find nothing stored.
        putProducts("v2/products?nitrogen=10&phosphorus=26&potassium=26&page=1&per_page=10")
        // A like stored for user u-1 before the repository is built, matching the user id set in
        // repository().
        db.dukaanDao().setProductLiked("p-2", true, "u-1")
        val repository = repository()

        val products = (repository.getProductsByNpk(10, 26, 26) as Success<List<DukaanProduct>>).data

        // Product order follows the JSON. Only p-2 is liked, because only it has a stored like for
        // u-1.
        assertEquals(listOf("p-1" to false, "p-2" to true), products.map { it.id to it.isLiked })
        // Both products have category FERTILIZER and map to FertilizerProduct, including p-2,
        // which lacks the nutrient extension.
        assertEquals(listOf(true, true), products.map { it is FertilizerProduct })
        // Nothing was stored for 18:46:0, and the repository answers that query with an empty
        // Success.
        assertEquals(Success(emptyList<DukaanProduct>()), repository.getProductsByNpk(18, 46, 0))
    }

    @Test
    fun aSearchAsksForTheFirstPageOfTheResultSize() = runBlocking {
        // A search for neem with a result size of 100 is expected to ask for page 1 with 100 per
        // page.
        putProducts("v2/products?search=neem&page=1&per_page=100")

        val products = (GetProductsBySearchQueryUseCase(repository())("neem", 100) as Success<List<DukaanProduct>>).data

        assertEquals(listOf("p-1", "p-2"), products.map { it.id })
    }

    private fun putProducts(pathAndQuery: String) {
        (URL("${LocalServer.start()}$pathAndQuery").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(PRODUCTS.toByteArray()) }
            // Reading responseCode sends the PUT and waits for the reply, so the products are
            // stored before the test goes on.
            responseCode
        }
    }

    private fun repository(): DukaanRepositoryImpl {
        // The user id here decides whose likes are read from the database.
        val settings = AppSettingsImpl(app).apply { userId = "u-1" }
        val buildInfo = BuildInformationImpl()
        // The interceptor passes every request on unchanged.
        val api = APIClient(buildInfo, { chain -> chain.proceed(chain.request()) }, settings).dukaanAPIService
        // No Firebase app here: remote config answers its empty values.
        val remoteConfig = object : RemoteConfigValue {
            override fun getBoolean(key: String) = false
            override fun getLong(key: String) = 0L
            override fun getString(key: String) = ""
        }
        return DukaanRepositoryImpl(app, api, db.dukaanDao(), settings, buildInfo, remoteConfig, db.plantProtectionDao())
    }

    private companion object {
        /**
         * Two fertilizer products: p-1 carries nitrogen, phosphorus and potassium values, and p-2
         * has no category extension.
         */
        const val PRODUCTS = """[
            {"id":"p-1","name":"NPK 10:26:26","localized_name":null,"description":null,"category":"FERTILIZER",
             "company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],
             "category_extension":{"nitrogen":10.0,"phosphorus":26.0,"potassium":26.0},"is_quality_checked_by_plantix":true,"likes_count":3},
            {"id":"p-2","name":"Urea","localized_name":null,"description":null,"category":"FERTILIZER",
             "company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],
             "is_quality_checked_by_plantix":true,"likes_count":1}]"""
    }
}
