/*
 * Serves the shop's products, shops, likes, product requests and disease advice by joining
 * network, Room and preference state. Every DukaanAPIService call picks its Dev variant when
 * isAlpha is set. Each call's Retrofit response goes to request together with a mapping lambda,
 * and mapProduct, mapVideos and the mapper objects turn backend models into domain objects. Like
 * state flows one way: getProductLikes seeds a Room row only where none exists, setProductLiked
 * writes Room before scheduling its worker, and mapProduct prefers the stored row over the
 * backend's likedByMe. Product requests and selected diagnosis products share one preferences
 * file, kept apart by the key prefixes in the companion object.
 */
package com.lanrotro.plantix.data.repositories

import android.content.Context
import android.location.Location
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.dukaan.DukaanConfig
import com.lanrotro.plantix.data.api.DukaanAPIService
import com.lanrotro.plantix.data.api.models.dukaan.DukaanMyStoreCardResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanProductResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanPromotedProductVideoResponse
import com.lanrotro.plantix.data.database.room.daos.DukaanDao
import com.lanrotro.plantix.data.database.room.daos.PlantProtectionDao
import com.lanrotro.plantix.data.database.room.entities.DukaanProductAdviceData
import com.lanrotro.plantix.data.database.room.entities.DukaanProductData
import com.lanrotro.plantix.data.database.room.entities.DukaanProductEntity
import com.lanrotro.plantix.data.database.room.entities.DukaanProductLikeData
import com.lanrotro.plantix.data.database.room.entities.DukaanProductLikeEntity
import com.lanrotro.plantix.data.database.room.entities.DukaanProductRecentlyViewedEntity
import com.lanrotro.plantix.data.database.room.entities.DukaanProductVideoEntity
import com.lanrotro.plantix.data.repositories.mapper.DiseaseAdviceDukaanProductResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.DukaanDomainProductMapper
import com.lanrotro.plantix.data.repositories.mapper.DukaanPromotedProductVideoResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.PlantProtectionProductResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.DukaanShopNearbyResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.DukaanShopResponseMapper
import com.lanrotro.plantix.data.repositories.worker.SendProductLeadWorker
import com.lanrotro.plantix.data.repositories.worker.SendProductLikeWorker
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanMyStoreCard
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductLike
import com.lanrotro.plantix.domain.dukaan.DukaanProductOffers
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty
import com.lanrotro.plantix.domain.dukaan.DukaanProductRequest
import com.lanrotro.plantix.domain.dukaan.DukaanProductSoldNearby
import com.lanrotro.plantix.domain.dukaan.DukaanProductVideo
import com.lanrotro.plantix.domain.dukaan.DukaanProductVideoType
import com.lanrotro.plantix.domain.dukaan.DukaanPromotedProduct
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndPriceData
import com.lanrotro.plantix.domain.dukaan.DukaanShopProductOffers
import com.lanrotro.plantix.domain.dukaan.PageResult
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DiseaseAdvice
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.Response
import timber.log.Timber

/**
 * The shop's products, shops and likes come from DukaanAPIService (the staging host on alpha builds);
 * like states and recently viewed products are kept in Room, the selected diagnosis product per crop and
 * the product requests in the shop's preferences.
 */
internal class DukaanRepositoryImpl(
    private val context: Context,
    private val dukaanAPIService: DukaanAPIService,
    private val dukaanDao: DukaanDao,
    private val appSettings: AppSettings,
    buildInformation: BuildInformation,
    private val remoteConfigValue: RemoteConfigValue,
    private val plantProtectionDao: PlantProtectionDao,
) : DukaanRepository {

    /**
     * Fixed once at construction, so a running instance never switches hosts; every network call
     * below branches on it.
     */
    private val isAlpha = buildInformation.flavor == BuildInformation.Flavor.ALPHA
    /**
     * One private file holds two key families, per-crop diagnosis selections and per-product
     * request times; later scans of all keys tell them apart only by prefix.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    // The farmer entry is created by CreateFarmerEntryWorker, which App schedules with the FCM token.
    override fun upsertFarmerEntry(farmerId: String) {
        // Only logs; nothing is written or sent from here.
        Timber.i("Farmer entry of $farmerId is created by CreateFarmerEntryWorker")
    }

    /**
     * The app's current language goes out as Accept-Language, and the response is turned into a
     * card by mapMyStoreCard, which throws on keys it cannot match.
     */
    override suspend fun getMyStoreCard(): Resource<DukaanMyStoreCard> = request(
        {
            if (isAlpha) dukaanAPIService.getMyStoreCardDev(acceptLanguage = appSettings.language)
            else dukaanAPIService.getMyStoreCard(acceptLanguage = appSettings.language)
        }
    ) { response -> mapMyStoreCard(response) }

    /**
     * Exactly one category key is sent per call. Paging is inferred from the page size: for page 3
     * of size 20, 20 results give next 4, previous 2, last 4 and a total of 60, while 12 results
     * give no next page, last 3 and a total of 52.
     */
    override suspend fun getNearbyProductsByCategory(
        latitude: Double,
        longitude: Double,
        category: DukaanProductCategory,
        page: Int,
        pageSize: Int,
    ): Resource<PageResult<List<DukaanProductSoldNearby>>> = request(
        {
            if (isAlpha) {
                dukaanAPIService.getProductsNearbyDev(acceptLanguage = appSettings.language, latitude = latitude,
                    longitude = longitude, page = page, perPage = pageSize, categories = listOf(category.key))
            } else {
                dukaanAPIService.getProductsNearby(acceptLanguage = appSettings.language, latitude = latitude,
                    longitude = longitude, page = page, perPage = pageSize, categories = listOf(category.key))
            }
        }
    ) { responses ->
        val products = responses.map { response ->
            val mapped = mapProduct(response.product)
            // Wraps the mapped product; the interface only asks for the product itself.
            object : DukaanProductSoldNearby {
                override val product = mapped
            }
        }
        // A full page means another may follow; a shorter one is the last.
        val nextPage = if (products.size == pageSize) page + 1 else null
        object : PageResult<List<DukaanProductSoldNearby>> {
            /**
             * Last page and total count only reflect pages loaded so far. A page that is exactly
             * full therefore promises a next page that may come back empty; that empty page then
             * becomes the last one.
             */
            override val pageInfo = PageResult.PageInfo(
                firstPageNumber = 1,
                prevPageNumber = if (page > 1) page - 1 else null,
                pageNumber = page,
                nextPageNumber = nextPage,
                lastPageNumber = nextPage ?: page,
                collectionTotalCount = (page - 1) * pageSize + products.size,
            )
            override val data = products
        }
    }

    /**
     * Always asks for page 1 with maxResultSize as the page size, so no further pages are ever
     * requested here.
     */
    override suspend fun getProductsByQuery(query: String, maxResultSize: Int): Resource<List<DukaanProduct>> = request(
        {
            if (isAlpha) {
                dukaanAPIService.getProductsByQueryDev(acceptLanguage = appSettings.language, query = query, page = 1, perPage = maxResultSize)
            } else {
                dukaanAPIService.getProductsByQuery(acceptLanguage = appSettings.language, query = query, page = 1, perPage = maxResultSize)
            }
        }
    ) { responses -> responses.map { mapProduct(it) } }

    // Remote config holds the promoted videos of each location as a JSON list; a blank value promotes none.
    override suspend fun getPromotedProducts(location: DukaanConfig.PromotedVideosLocation): Resource<List<DukaanPromotedProduct>> {
        // The key is the prefix plus the lowercased enum name, so an entry named SHOP reads
        // dukaan_promoted_videos_shop.
        val json = remoteConfigValue.getString(KEY_PROMOTED_VIDEOS + location.name.lowercase())
        if (json.isBlank()) return Success(emptyList())
        // A plain Moshi instance is built per call; the parameterized type is needed because a
        // List's element type is erased at runtime.
        val adapter = Moshi.Builder().build().adapter<List<DukaanPromotedProductVideoResponse>>(
            Types.newParameterizedType(List::class.java, DukaanPromotedProductVideoResponse::class.java)
        )
        val responses = try {
            // JSON that is literally null parses to null and becomes an empty list, while
            // malformed or mistyped JSON throws and ends in the catch.
            adapter.fromJson(json).orEmpty()
        } catch (e: Exception) {
            Timber.e(e)
            // A parse error is reported as a FATAL failure, unlike a blank value, which yields an
            // empty success.
            return Failure(FailureType.FATAL)
        }
        return Success(DukaanPromotedProductVideoResponseMapper.map(responses))
    }

    // The query, where given, asks for the shops that have that product in stock.
    override suspend fun getNearbyShops(
        farmerId: String,
        phoneNumber: String,
        latitude: Double,
        longitude: Double,
        query: String?
    ): Resource<List<DukaanShop>> = request(
        {
            // Only the first PAGE_SIZE (20) shops are asked for. The farmer id goes out as userId,
            // and a null query sends no stock filter.
            if (isAlpha) {
                dukaanAPIService.getShopsNearbyDev(acceptLanguage = appSettings.language, latitude = latitude, longitude = longitude,
                    page = 1, perPage = PAGE_SIZE, userId = farmerId, withStockForProductId = query)
            } else {
                dukaanAPIService.getShopsNearby(acceptLanguage = appSettings.language, latitude = latitude, longitude = longitude,
                    page = 1, perPage = PAGE_SIZE, userId = farmerId, withStockForProductId = query)
            }
        }
    ) { responses -> DukaanShopNearbyResponseMapper.map(responses, System.currentTimeMillis()) }

    /**
     * Unlike the other calls, no Accept-Language is sent for a single shop.
     */
    override suspend fun getShop(shopId: Int): Resource<DukaanShop> = request(
        { if (isAlpha) dukaanAPIService.getShopDev(retailerId = shopId) else dukaanAPIService.getShop(retailerId = shopId) }
    ) { response -> DukaanShopResponseMapper.map(response) }

    override suspend fun getShopProducts(shopId: Int): Resource<List<DukaanProductOffers>> = request(
        {
            if (isAlpha) {
                dukaanAPIService.getShopProductsDev(acceptLanguage = appSettings.language, retailerId = shopId)
            } else {
                dukaanAPIService.getShopProducts(acceptLanguage = appSettings.language, retailerId = shopId)
            }
        }
    ) { responses ->
        responses.filter { it.variants.isNotEmpty() }.map { response ->
            ProductOffers(
                product = mapProduct(response.product),
                shopVariantOffers = response.variants.map { variant ->
                    VariantOffers(variant.quantity, variant.price, listOf(DukaanShopAndPriceData(shopId, variant.price)))
                },
            )
        }
    }

    /**
     * Goes through fetchProduct, shared with the video and property lookups, in the app's current
     * language.
     */
    override suspend fun getProduct(productId: String): Resource<DukaanProduct> =
        request({ fetchProduct(productId, appSettings.language) }) { response -> mapProduct(response) }

    override suspend fun getProductVideos(productId: String): List<DukaanProductVideo> {
        // Fetches the whole product and keeps only its mapped videos.
        val resource = request({ fetchProduct(productId, appSettings.language) }) { response -> mapVideos(response) }
        // Any failure yields an empty list, so a caller cannot tell a failed load from a product
        // without videos.
        return (resource as? Success)?.data ?: emptyList()
    }

    // The user's like state comes from Room, where setProductLiked writes it first; the counts from the
    // products as the backend last answered them.
    override fun getProductLikes(farmerId: String, productIds: List<String>): Flow<List<DukaanProductLike>> = flow {
        // Filled once while the request maps its response and read on every later Room emission.
        // Counts therefore stay as first loaded, while isLiked follows Room.
        val counts = mutableMapOf<String, Int>()
        val resource = request(
            {
                if (isAlpha) {
                    // The page size equals the number of ids, so all of them are asked for on one
                    // page.
                    dukaanAPIService.getProductsByIdsDev(acceptLanguage = appSettings.language, page = 1, perPage = productIds.size, productIds = productIds)
                } else {
                    dukaanAPIService.getProductsByIds(acceptLanguage = appSettings.language, page = 1, perPage = productIds.size, productIds = productIds)
                }
            }
        ) { responses ->
            responses.forEach { response ->
                counts[response.id] = response.likesCount
                // Seeds Room only where no row exists, so a choice made through setProductLiked is
                // not overwritten by the backend's likedByMe.
                if (dukaanDao.getProductLike(response.id, farmerId) == null) {
                    dukaanDao.upsertProductLike(DukaanProductLikeEntity(response.id, farmerId, response.likedByMe))
                }
            }
        }
        // A failed load still emits the Room rows, each with a count of 0.
        if (resource is Failure) Timber.w("Like counts not loaded")
        // Keeps emitting for as long as the DAO flow does, re-mapping each time the stored likes
        // change.
        emitAll(dukaanDao.getProductLikes(farmerId, productIds).map { likes ->
            likes.map { like -> DukaanProductLikeData(like.productId, like.isLiked, counts[like.productId] ?: 0) }
        })
    }

    /**
     * Uses the given language rather than the app's. A missing property map yields an empty list,
     * and keys for which getByKey returns null are dropped.
     */
    override suspend fun getProductProperties(productId: String, language: String): Resource<List<DukaanProductProperty>> =
        request({ fetchProduct(productId, language) }) { response ->
            response.propertyMap?.mapNotNull { (key, value) -> DukaanProductProperty.getByKey(key, value) } ?: emptyList()
        }

    override fun sendProductLead(productId: String, name: String, phoneNumber: String, message: String) {
        // Only schedules the worker, so this returns before anything is sent;
        // SendProductLeadWorker does the sending later.
        SendProductLeadWorker.schedule(context, productId, message, name, phoneNumber)
    }

    override suspend fun setProductLiked(productId: String, isLiked: Boolean, farmerId: String) {
        // Room is written first so any getProductLikes flow shows the change at once; the worker
        // then reports it to the backend.
        dukaanDao.setProductLiked(productId, isLiked, farmerId)
        SendProductLikeWorker.schedule(context, productId, isLiked, farmerId)
    }

    /**
     * Every new id list from Room triggers a fresh network fetch of all those products.
     */
    override fun getRecentlyViewedProducts(farmerId: String): Flow<Resource<List<DukaanProduct>>> =
        dukaanDao.getRecentlyViewedProductIds().map { productIds ->
            if (productIds.isEmpty()) return@map Success(emptyList<DukaanProduct>())
            request(
                {
                    if (isAlpha) {
                        dukaanAPIService.getProductsByIdsDev(acceptLanguage = appSettings.language, page = 1, perPage = productIds.size, productIds = productIds)
                    } else {
                        dukaanAPIService.getProductsByIds(acceptLanguage = appSettings.language, page = 1, perPage = productIds.size, productIds = productIds)
                    }
                }
            ) { responses ->
                // Most recently viewed first, as the ids come from Room.
                val products = responses.associateBy { it.id }
                // Follows Room's id order and drops ids the backend did not return. It maps with
                // farmerId, so like state is this farmer's rather than appSettings.userId's.
                productIds.mapNotNull { id -> products[id]?.let { mapProduct(it, farmerId) } }
            }
        }

    override suspend fun setProductRecentlyViewed(productId: String) {
        // Stamps the view with the current time in milliseconds.
        dukaanDao.upsertRecentlyViewed(DukaanProductRecentlyViewedEntity(productId, System.currentTimeMillis()))
    }

    /**
     * The three nutrient values go out unchanged, and every returned product is mapped in response
     * order.
     */
    override suspend fun getProductsByNpk(nitrogen: Int, phosphorus: Int, potassium: Int): Resource<List<DukaanProduct>> = request(
        {
            if (isAlpha) {
                dukaanAPIService.getProductsForNpkDev(acceptLanguage = appSettings.language, nitrogen = nitrogen, phosphorus = phosphorus, potassium = potassium)
            } else {
                dukaanAPIService.getProductsForNpk(acceptLanguage = appSettings.language, nitrogen = nitrogen, phosphorus = phosphorus, potassium = potassium)
            }
        }
    ) { responses -> responses.map { mapProduct(it) } }

    /**
     * One key per crop: crop key rice reads selected_diagnosis_product.rice. It returns null when
     * nothing was chosen.
     */
    override suspend fun getSelectedDiagnosisProductId(cropKey: String): String? =
        preferences.getString(KEY_SELECTED_DIAGNOSIS_PRODUCT + cropKey, null)

    override suspend fun setSelectedDiagnosisProductId(cropKey: String, productId: String) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read sees the new id.
        preferences.edit().putString(KEY_SELECTED_DIAGNOSIS_PRODUCT + cropKey, productId).apply()
    }

    override suspend fun getProductRequest(productId: String): DukaanProductRequest? {
        // Stored values are millisecond timestamps, so the default of -1 and any other negative
        // value mean that no request is recorded.
        val nextRequestPossibleAt = preferences.getLong(KEY_PRODUCT_REQUEST + productId, -1L)
        if (nextRequestPossibleAt < 0) return null
        // Copies are needed because inside the object the property names shadow the outer ones,
        // and an initializer such as productId = productId would refer to the property itself.
        val id = productId
        val possibleAt = nextRequestPossibleAt
        return object : DukaanProductRequest {
            override val productId = id
            override val nextRequestPossibleAt = possibleAt
        }
    }

    override suspend fun requestProduct(productId: String, latitude: Double, longitude: Double): Resource<DukaanProductRequest> =
        request(
            {
                // The location is sent as a map with exactly the two keys latitude and longitude.
                val location = mapOf("latitude" to latitude, "longitude" to longitude)
                if (isAlpha) {
                    dukaanAPIService.postProductRequestDev(productId = productId, location = location)
                } else {
                    dukaanAPIService.postProductRequest(productId = productId, location = location)
                }
            }
        ) { response ->
            preferences.edit().putLong(KEY_PRODUCT_REQUEST + response.productId, response.nextRequestPossibleAt).apply()
            // Reads back the entry just stored. The non-null assertion holds only if the backend's
            // nextRequestPossibleAt is non-negative; a negative value makes the read return null
            // and throw.
            getProductRequest(response.productId)!!
        }

    /**
     * preferences.all also holds the diagnosis keys, so the prefix filter keeps only request keys.
     * Removing the prefix recovers the product id, for example product_request.abc gives abc.
     */
    override suspend fun getProductRequests(): List<DukaanProductRequest> =
        preferences.all.keys.filter { it.startsWith(KEY_PRODUCT_REQUEST) }
            .mapNotNull { getProductRequest(it.removePrefix(KEY_PRODUCT_REQUEST)) }

    // A request stays open until another may be made.
    override suspend fun getOpenProductRequest(productId: String): DukaanProductRequest? =
        getProductRequest(productId)?.takeIf { it.nextRequestPossibleAt > System.currentTimeMillis() }

    override suspend fun deleteProductRequest(productId: String) {
        // Removes only this product's entry; a later getProductRequest returns null for it.
        preferences.edit().remove(KEY_PRODUCT_REQUEST + productId).apply()
    }

    override suspend fun deleteAllProductRequests() {
        // All removals go through one editor, so they land together in a single apply.
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith(KEY_PRODUCT_REQUEST) }.forEach { editor.remove(it) }
        editor.apply()
    }

    // The shop products advised against the disease; where there are none, its plant protection products.
    override suspend fun getDiseaseAdvice(
        crop: Crop,
        diseaseId: Int,
        controlMethod: ControlMethod,
        location: Location?,
        languageCode: String
    ): Resource<DiseaseAdvice> = request(
        {
            // Uses the given languageCode, not the app setting. A null location sends null
            // latitude and longitude.
            if (isAlpha) {
                dukaanAPIService.getDiseaseAdviceDev(acceptLanguage = languageCode, crop = crop.key, pathogenId = diseaseId,
                    controlMethod = controlMethod.key, latitude = location?.latitude, longitude = location?.longitude)
            } else {
                dukaanAPIService.getDiseaseAdvice(acceptLanguage = languageCode, crop = crop.key, pathogenId = diseaseId,
                    controlMethod = controlMethod.key, latitude = location?.latitude, longitude = location?.longitude)
            }
        }
    ) { response ->
        val now = System.currentTimeMillis()
        // The products advised are stored, as the plant protection product screen reads them from Room.
        when {
            // Relies on every product from this mapper being DukaanProductAdviceData; any other
            // type would throw ClassCastException at the cast.
            response.dukaanProducts.isNotEmpty() -> DiseaseAdviceDukaanProductResponseMapper.map(
                response.dukaanProducts, languageCode, appSettings.userId, now, currentCoroutineContext()
            ).also { advice -> plantProtectionDao.upsertProducts(advice.products.map { (it as DukaanProductAdviceData).plantProtectionProduct }) }
            // Plant protection products are used only when no shop products came back; both
            // branches stamp the stored products with the same now.
            response.plantProtectionProducts.isNotEmpty() -> DiseaseAdvice.PlantProtectionProducts(
                response.plantProtectionProducts.map { PlantProtectionProductResponseMapper.map(it, now, currentCoroutineContext()) }
                    .also { plantProtectionDao.upsertProducts(it) }
            )
            else -> DiseaseAdvice.NotAvailable
        }
    }

    /**
     * Shared by getProduct, getProductVideos and getProductProperties, which differ only in
     * language and mapping.
     */
    private suspend fun fetchProduct(productId: String, language: String): Response<DukaanProductResponse> =
        if (isAlpha) {
            dukaanAPIService.getProductDev(acceptLanguage = language, productId = productId)
        } else {
            dukaanAPIService.getProduct(acceptLanguage = language, productId = productId)
        }

    // The user's own like state in Room wins over the one the backend answered.
    private suspend fun mapProduct(response: DukaanProductResponse, userId: String = appSettings.userId): DukaanProduct {
        // When the category extension is null, the pathogen ids, NPK values and durations are all
        // null.
        val extension = response.categoryExtension
        // Built fresh for mapping only and not stored here; syncedAt is the time of mapping, and
        // localizedNameIso is the app's current language.
        val entity = DukaanProductEntity(
            id = response.id,
            name = response.name,
            localizedName = response.localizedName,
            localizedNameIso = appSettings.language,
            propertyMap = response.propertyMap,
            category = DukaanProductCategory.fromKey(response.category, DukaanProductCategory.MISCELLANEOUS),
            imageUrl = response.imageUrlFull,
            imageThumbnailUrl = response.imageUrlThumbnail,
            companyName = response.company.name,
            companyImageURL = response.company.imageUrl,
            syncedAt = System.currentTimeMillis(),
            cropIds = response.cropIds,
            isQualityChecked = response.isQualityChecked,
            likeCount = response.likesCount,
            compoundName = response.compound?.name,
            plantProtectionProductId = response.compound?.plantProtectionProductId,
            pathogenIds = extension?.pathogenIds,
            nitrogen = extension?.nitrogen,
            phosphorus = extension?.phosphorus,
            potassium = extension?.potassium,
            minDurationDays = extension?.minDurationDays,
            maxDurationDays = extension?.maxDurationDays,
            isLeadProduct = response.isLeadProduct,
        ).apply {
            // These two are set after construction because the constructor does not take them.
            isPlantixPick = response.isPlantixPick
            // A blank alternative name is stored as null, just like a missing one.
            companyNameAlternative = response.company.alternativeName?.takeIf { it.isNotBlank() }
        }
        // Without a stored row, the backend's likedByMe is used for this mapping only; nothing is
        // written to Room here.
        val like = dukaanDao.getProductLike(response.id, userId) ?: DukaanProductLikeEntity(response.id, userId, response.likedByMe)
        // Passes the sorted videos and exactly one like, the one for userId.
        return DukaanDomainProductMapper.map(DukaanProductData(entity, mapVideos(response), listOf(like)), userId)
    }

    // Style v1 or v2 (v2 with its image and title); an unknown style or icon key fails the card.
    private fun mapMyStoreCard(response: DukaanMyStoreCardResponse): DukaanMyStoreCard {
        // first throws NoSuchElementException when no icon key matches; the button icon type below
        // works the same way.
        val labelIcon = DukaanMyStoreCard.IconType.entries.first { it.key == response.labelIcon }
        val buttonIconType = DukaanMyStoreCard.ButtonIconType.entries.first { it.key == response.buttonIconType }
        // A v2 card with a null image URL or title throws IllegalStateException from checkNotNull,
        // and any other style throws from error.
        return when (response.cardStyle) {
            "v1" -> DukaanMyStoreCard.StyleV1(labelIcon, response.label, response.message, response.buttonText, buttonIconType,
                response.linkUrl, response.testName, response.variantName)
            "v2" -> DukaanMyStoreCard.StyleV2(labelIcon, response.label, response.message, response.buttonText, buttonIconType,
                checkNotNull(response.imageUrl), response.linkUrl, response.testName, response.variantName, checkNotNull(response.title))
            else -> error("Unknown card style: ${response.cardStyle}")
        }
    }

    /**
     * Matches the video type by enum name, ignoring case; videos of unknown type are dropped, and
     * the rest are sorted by ascending rank.
     */
    private fun mapVideos(response: DukaanProductResponse): List<DukaanProductVideoEntity> =
        response.videos.orEmpty().mapNotNull { video ->
            val type = DukaanProductVideoType.entries.find { it.name.equals(video.type, ignoreCase = true) } ?: return@mapNotNull null
            DukaanProductVideoEntity(response.id, video.url, video.durationSeconds, video.thumbnailUrl, video.title, video.label, type, video.rank)
        }.sortedBy { it.rank }

    companion object {
        /**
         * Used only as the page size of the nearby shop search.
         */
        private const val PAGE_SIZE = 20
        private const val PREFERENCES_NAME = "dukaan"
        private const val KEY_SELECTED_DIAGNOSIS_PRODUCT = "selected_diagnosis_product."
        /**
         * The trailing dot separates the prefix from the product id, which is what
         * getProductRequests strips off.
         */
        private const val KEY_PRODUCT_REQUEST = "product_request."
        private const val KEY_PROMOTED_VIDEOS = "dukaan_promoted_videos_"
    }
}

/**
 * Pairs one product with its variant offers; the offers are never empty here because
 * getShopProducts drops products without variants.
 */
private data class ProductOffers(
    override val product: DukaanProduct,
    override val shopVariantOffers: List<DukaanShopProductOffers>,
) : DukaanProductOffers {
    /**
     * Computed once when the object is built; minOf throws on an empty offer list.
     */
    override val lowestProductPrice: Double = shopVariantOffers.minOf { it.lowestVariantPrice }
}

/**
 * One variant's quantity and price, plus the shops offering it; from getShopProducts, this is
 * always a single shop.
 */
private data class VariantOffers(
    override val quantity: String,
    override val lowestVariantPrice: Double,
    override val shopsAndPrices: List<DukaanShopAndPriceData>,
) : DukaanShopProductOffers
