/*
 * Each interface method chooses an event name and a list of key/value pairs and hands them to
 * track, which builds one Firebase Bundle. Bundle.put decides how each value is stored, and
 * toBundle turns the item data classes into nested bundles with Firebase's standard item keys. Two
 * methods also call trackAdjust, which picks an Adjust token by build flavor. The user id and user
 * properties go straight to Firebase, and the user id also to AppsFlyer. The class keeps no state
 * of its own beyond the injected objects, so calls may come in any order.
 */
package com.lanrotro.plantix.tracking

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.tracking.AnalyticsService.ContactMethod
import com.lanrotro.plantix.tracking.AnalyticsService.ContactSource
import com.lanrotro.plantix.tracking.AnalyticsService.ECommerceItem
import com.lanrotro.plantix.tracking.AnalyticsService.OndcECommerceItem
import com.lanrotro.plantix.tracking.AnalyticsService.SurveyECommerceItem
import com.lanrotro.plantix.tracking.AnalyticsService.VideoECommerceItem
import com.lanrotro.plantix.tracking.adjust.CustomAdjustEvent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends each event to Firebase Analytics under the snake-case name of its method (without "on"),
 * with the arguments as parameters; the events that have an Adjust token also go to Adjust.
 */
@Singleton
class AnalyticsServiceImpl @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val buildInformation: BuildInformation
) : AnalyticsService {

    /**
     * Pairs are put in the order given, and a later pair with the same key replaces an earlier
     * one. A null value adds no key at all, so a call with only null optional values sends the
     * event with just its name.
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) {
        firebaseAnalytics.logEvent(event, Bundle().apply { params.forEach { (key, value) -> put(key, value) } })
    }

    /**
     * Chooses the Bundle method by runtime type. An Int is widened to a Long, so pathogen id 42
     * arrives as long 42. A Boolean becomes the string "true" or "false", and an enum becomes its
     * lowercase name, so ContactMethod.CALL_FOR_PRODUCT becomes "call_for_product". A List becomes
     * an array of bundles built by toBundle. Any other type, Float included, falls to the else
     * branch and becomes a nested bundle from toBundle.
     */
    private fun Bundle.put(key: String, value: Any?) {
        when (value) {
            // Skipping null here is what makes optional parameters disappear from the event
            // instead of being sent as empty.
            null -> Unit
            is String -> putString(key, value)
            is Int -> putLong(key, value.toLong())
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            is Boolean -> putString(key, value.toString())
            is Enum<*> -> putString(key, value.name.lowercase())
            is List<*> -> putParcelableArray(key, value.map { item -> toBundle(item) }.toTypedArray())
            else -> putBundle(key, toBundle(value))
        }
    }

    /**
     * Builds a bundle from one item, writing each field through put so that its null and Int rules
     * apply. A value of any type not listed below gives an empty bundle.
     */
    private fun toBundle(item: Any?): Bundle = Bundle().apply {
        when (item) {
            is ECommerceItem -> {
                put(FirebaseAnalytics.Param.ITEM_ID, item.id)
                put(FirebaseAnalytics.Param.ITEM_NAME, item.name)
                put(FirebaseAnalytics.Param.ITEM_BRAND, item.brand)
                // A null category leaves ITEM_CATEGORY out of the item bundle.
                put(FirebaseAnalytics.Param.ITEM_CATEGORY, item.category)
            }
            is OndcECommerceItem -> {
                put(FirebaseAnalytics.Param.ITEM_ID, item.productId)
                put(FirebaseAnalytics.Param.ITEM_NAME, item.productName)
                // A null brand leaves ITEM_BRAND out, so an item bundle may hold only id, name,
                // price, category and quantity.
                put(FirebaseAnalytics.Param.ITEM_BRAND, item.productBrand)
                // Price is stored as a double, unchanged.
                put(FirebaseAnalytics.Param.PRICE, item.productPrice)
                put(FirebaseAnalytics.Param.ITEM_CATEGORY, item.productCategory)
                // The Int quantity is stored as a long through put, so quantity 3 arrives as long
                // 3.
                put(FirebaseAnalytics.Param.QUANTITY, item.productQuantity)
            }
            is VideoECommerceItem -> put(FirebaseAnalytics.Param.ITEM_ID, item.videoId)
            is SurveyECommerceItem -> {
                // All three survey fields may be null. Each null field is left out, and an item
                // with none set becomes an empty bundle.
                put(FirebaseAnalytics.Param.ITEM_ID, item.productId)
                put(FirebaseAnalytics.Param.ITEM_NAME, item.productName)
                put(FirebaseAnalytics.Param.ITEM_BRAND, item.brandName)
            }
        }
    }

    /**
     * A production build uses the production token; every other flavor uses the preview token.
     */
    private fun trackAdjust(event: CustomAdjustEvent) {
        val token = if (buildInformation.flavor == BuildInformation.Flavor.PRODUCTION) {
            event.adjustEventTokenProduction
        } else {
            event.adjustEventTokenPreview
        }
        // Events without a preview token are not sent from preview builds.
        if (token != null) Adjust.trackEvent(AdjustEvent(token))
    }

    /**
     * The same id, null included, goes to Firebase as the user id and to AppsFlyer as the customer
     * user id.
     */
    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    /**
     * User properties are written straight to Firebase rather than through track, so the null and
     * type rules of put do not apply to them.
     */
    override fun setAdminAreaUserProperty(adminArea: String?) {
        firebaseAnalytics.setUserProperty("admin_area", adminArea)
    }

    override fun setSubAdminAreaUserProperty(subAdminArea: String?) {
        firebaseAnalytics.setUserProperty("sub_admin_area", subAdminArea)
    }

    override fun setSegmentationTypeUserProperty(segmentationType: String) {
        firebaseAnalytics.setUserProperty("segmentation_type", segmentationType)
    }

    /**
     * Uses Firebase's own screen view event and screen name parameter instead of a snake-case
     * name.
     */
    override fun onScreenView(screenName: String) {
        track(FirebaseAnalytics.Event.SCREEN_VIEW, FirebaseAnalytics.Param.SCREEN_NAME to screenName)
    }

    override fun onAccountDeleted() {
        track("account_deleted")
    }

    override fun onSignOut() {
        track("sign_out")
    }

    /**
     * isAutoSignIn is sent as the string "true" or "false", not as a number.
     */
    override fun onLogin(method: String, isAutoSignIn: Boolean) {
        track("login", "method" to method, "is_auto_sign_in" to isAutoSignIn)
    }

    override fun onSignUp(method: String, isAutoSignIn: Boolean) {
        track("sign_up", "method" to method, "is_auto_sign_in" to isAutoSignIn)
    }

    /**
     * A Long id is stored as a long without conversion.
     */
    override fun onAdRequest(zoneId: Long) {
        track("ad_request", "zone_id" to zoneId)
    }

    override fun onAdMatch(campaignId: Long, zoneId: Long, adItemId: Long) {
        track("ad_match", "campaign_id" to campaignId, "zone_id" to zoneId, "ad_item_id" to adItemId)
    }

    override fun onAdImpression(campaignId: Long, zoneId: Long, adItemId: Long) {
        track("ad_impression", "campaign_id" to campaignId, "zone_id" to zoneId, "ad_item_id" to adItemId)
    }

    override fun onAdClick(campaignId: Long, zoneId: Long, adItemId: Long) {
        track("ad_click", "campaign_id" to campaignId, "zone_id" to zoneId, "ad_item_id" to adItemId)
    }

    override fun onAddDeliveryAddress() {
        track("add_delivery_address")
    }

    override fun onAddProductToCart(item: OndcECommerceItem, currency: String) {
        // The item goes in as one nested bundle under the key "item", built by toBundle.
        track("add_product_to_cart", "item" to item, "currency" to currency)
    }

    override fun onBeginCheckout(item: OndcECommerceItem, total: Double, currencyCode: String) {
        track("begin_checkout", "item" to item, "total" to total, "currency_code" to currencyCode)
    }

    override fun onConfirmOrder(eCommerceItem: OndcECommerceItem, orderValue: Double, orderCurrency: String) {
        // The item is nested under "e_commerce_item", a different key from the "item" used by the
        // cart and checkout events.
        track("confirm_order", "e_commerce_item" to eCommerceItem, "order_value" to orderValue, "order_currency" to orderCurrency)
    }

    override fun onOpenProduct(source: String, productId: String) {
        track("open_product", "source" to source, "product_id" to productId)
    }

    override fun onSelectProduct(product: ECommerceItem, listName: String, listId: String?, itemIndexOfList: Int?, searchTrigger: String?) {
        // The optional values that are null are left out. With only the product and list name
        // given, the event holds just "product" and "list_name".
        track("select_product", "product" to product, "list_name" to listName, "list_id" to listId, "item_index_of_list" to itemIndexOfList, "search_trigger" to searchTrigger)
    }

    override fun onViewProducts(products: List<ECommerceItem>, listName: String, listId: String?, startingItemIndexOfList: Int?, searchTrigger: String?, totalProductCount: Int?) {
        // products becomes an array with one bundle per item, in list order; an empty list gives
        // an empty array.
        track("view_products", "products" to products, "list_name" to listName, "list_id" to listId, "starting_item_index_of_list" to startingItemIndexOfList, "search_trigger" to searchTrigger, "total_product_count" to totalProductCount)
    }

    override fun onSearch(query: String, searchTrigger: String) {
        track("search", "query" to query, "search_trigger" to searchTrigger)
    }

    override fun onShare(itemId: String, contentType: String, method: String) {
        track("share", "item_id" to itemId, "content_type" to contentType, "method" to method)
    }

    override fun onDynamicLinkShare(campaign: String?, method: String) {
        // A null campaign leaves that key out while "method" is still sent.
        track("dynamic_link_share", "campaign" to campaign, "method" to method)
    }

    override fun onLinkOpen(source: String, url: String) {
        track("link_open", "source" to source, "url" to url)
    }

    override fun onContactRetailer(retailerId: String, contactMethod: ContactMethod, contactSource: ContactSource) {
        // Both enums are sent as lowercase names, for example WHATS_APP becomes "whats_app" and
        // ONDC becomes "ondc".
        track("contact_retailer", "retailer_id" to retailerId, "contact_method" to contactMethod, "contact_source" to contactSource)
    }

    override fun onBoardingAllowLocationPermission() {
        track("boarding_allow_location_permission")
    }

    override fun onBoardingDeniedLocationPermission() {
        track("boarding_denied_location_permission")
    }

    override fun onBoardingGrantLocationPermission() {
        track("boarding_grant_location_permission")
    }

    override fun onBoardingSkipLocationPermission() {
        track("boarding_skip_location_permission")
    }

    override fun onBoardingContinueUserSegmentation(segmentationType: String) {
        track("boarding_continue_user_segmentation", "segmentation_type" to segmentationType)
    }

    override fun onBoardingSkipUserSegmentation() {
        track("boarding_skip_user_segmentation")
    }

    override fun onBoardingFinished() {
        track("boarding_finished")
    }

    override fun onUserSegmentationFarmer() {
        track("user_segmentation_farmer")
        // Sent to Adjust after the Firebase event, with the token for the current flavor.
        trackAdjust(CustomAdjustEvent.USER_SEGMENTATION_FARMER)
    }

    override fun onBoardingTopicSendNotification(type: String) {
        track("boarding_topic_send_notification", "type" to type)
    }

    override fun onBoardingTopicOpenNotification(type: String) {
        track("boarding_topic_open_notification", "type" to type)
    }

    override fun onBoardingTopicDismissNotification(type: String) {
        track("boarding_topic_dismiss_notification", "type" to type)
    }

    override fun onLocationRequestLocationService() {
        track("location_request_location_service")
    }

    override fun onLocationGrantLocationService() {
        track("location_grant_location_service")
    }

    override fun onLocationDeniedLocationService() {
        track("location_denied_location_service")
    }

    override fun onCalculatorOpen(cropKey: String, source: String) {
        track("calculator_open", "crop_key" to cropKey, "source" to source)
    }

    override fun onCalculatorCalculate(cropKey: String, areaSizeHectare: Double) {
        track("calculator_calculate", "crop_key" to cropKey, "area_size_hectare" to areaSizeHectare)
    }

    override fun onCalculatorEditCustomInput() {
        track("calculator_edit_custom_input")
    }

    override fun onCalculatorStoreCustomInput(crop: String, n: Int, p: Int, k: Int) {
        // n, p and k are widened to longs.
        track("calculator_store_custom_input", "crop" to crop, "n" to n, "p" to p, "k" to k)
    }

    override fun onCommunityOpenCreatePost(source: String) {
        track("community_open_create_post", "source" to source)
    }

    override fun onCommunityOpenNotification(notificationType: String) {
        track("community_open_notification", "notification_type" to notificationType)
    }

    override fun onCommunityDismissNotification(notificationType: String) {
        track("community_dismiss_notification", "notification_type" to notificationType)
    }

    override fun onCommunityGroupOpenNotification(notificationCount: Int) {
        track("community_group_open_notification", "notification_count" to notificationCount)
    }

    override fun onCommunityGroupDismissNotification(notificationCount: Int) {
        track("community_group_dismiss_notification", "notification_count" to notificationCount)
    }

    override fun onCommunityPopularPostSendNotification(postKey: String) {
        track("community_popular_post_send_notification", "post_key" to postKey)
    }

    override fun onCropTopicOpenNotification(cropKey: String, eventIdentifier: String) {
        track("crop_topic_open_notification", "crop_key" to cropKey, "event_identifier" to eventIdentifier)
    }

    override fun onCropTopicDismissNotification(cropKey: String, eventIdentifier: String) {
        track("crop_topic_dismiss_notification", "crop_key" to cropKey, "event_identifier" to eventIdentifier)
    }

    override fun onTopicReceivePing(topicKey: String) {
        track("topic_receive_ping", "topic_key" to topicKey)
    }

    override fun onWeatherOpenNotification() {
        track("weather_open_notification")
    }

    override fun onWeatherDismissNotification() {
        track("weather_dismiss_notification")
    }

    override fun onWeatherOptOutNotification(source: String) {
        track("weather_opt_out_notification", "source" to source)
    }

    override fun onPathogenAlertOpenNotification(cropKey: String, pathogenId: Int) {
        track("pathogen_alert_open_notification", "crop_key" to cropKey, "pathogen_id" to pathogenId)
    }

    override fun onPathogenAlertOpenGroupNotification() {
        track("pathogen_alert_open_group_notification")
    }

    override fun onProductRequestSendNotification(productId: String) {
        track("product_request_send_notification", "product_id" to productId)
    }

    override fun onProductRequestOpenNotification(productId: String) {
        track("product_request_open_notification", "product_id" to productId)
    }

    override fun onProductRequestDismissNotification(productId: String) {
        track("product_request_dismiss_notification", "product_id" to productId)
    }

    override fun onDiagnosisAcceptImage(isPublic: Boolean) {
        // is_public is sent as the string "true" or "false".
        track("diagnosis_accept_image", "is_public" to isPublic)
        // Every accepted image is also reported to Adjust under the image-taken event, whatever
        // isPublic is.
        trackAdjust(CustomAdjustEvent.DIAGNOSIS_IMAGE_TAKEN)
    }

    override fun onDiagnosisCloseDiagnosisDialog() {
        track("diagnosis_close_diagnosis_dialog")
    }

    override fun onDiagnosisComparePathogen(pathogenId: Int) {
        track("diagnosis_compare_pathogen", "pathogen_id" to pathogenId)
    }

    override fun onDiagnosisMatchPathogen(cropKey: String, pathogenId: Int) {
        track("diagnosis_match_pathogen", "crop_key" to cropKey, "pathogen_id" to pathogenId)
    }

    override fun onDiagnosisSelectCropGroup(cropKey: String) {
        track("diagnosis_select_crop_group", "crop_key" to cropKey)
    }

    override fun onDiagnosisDetectCrop(cropKey: String) {
        track("diagnosis_detect_crop", "crop_key" to cropKey)
    }

    override fun onDiagnosisDetectCropGroup(cropKey: String) {
        track("diagnosis_detect_crop_group", "crop_key" to cropKey)
    }

    override fun onDiagnosisDetectObject() {
        track("diagnosis_detect_object")
    }

    override fun onDiagnosisDetectOther(reason: String, cropKey: String?) {
        // A null cropKey leaves "crop_key" out and keeps "reason".
        track("diagnosis_detect_other", "reason" to reason, "crop_key" to cropKey)
    }

    override fun onDiagnosisDetectPathogen(cropKey: String, pathogenId: Int) {
        track("diagnosis_detect_pathogen", "crop_key" to cropKey, "pathogen_id" to pathogenId)
    }

    override fun onDosAndDontsSendNotification(cropKey: String, eventId: String) {
        track("dos_and_donts_send_notification", "crop_key" to cropKey, "event_id" to eventId)
    }

    override fun onDosAndDontsOpenNotification(cropKey: String, eventId: String) {
        track("dos_and_donts_open_notification", "crop_key" to cropKey, "event_id" to eventId)
    }

    override fun onDosAndDontsDismissNotification(cropKey: String, eventId: String) {
        track("dos_and_donts_dismiss_notification", "crop_key" to cropKey, "event_id" to eventId)
    }

    override fun onDosAndDontsSendSowingDateInput(cropKey: String, eventId: String, sowingDate: Long) {
        // The Long date is sent exactly as passed in.
        track("dos_and_donts_send_sowing_date_input", "crop_key" to cropKey, "event_id" to eventId, "sowing_date" to sowingDate)
    }

    override fun onDosAndDontsSendHarvestDateInput(cropKey: String, eventId: String, harvestDate: Long) {
        track("dos_and_donts_send_harvest_date_input", "crop_key" to cropKey, "event_id" to eventId, "harvest_date" to harvestDate)
    }

    override fun onDosAndDontsSendMaturityGroupInput(cropKey: String, eventId: String, maturityGroup: String) {
        track("dos_and_donts_send_maturity_group_input", "crop_key" to cropKey, "event_id" to eventId, "maturity_group" to maturityGroup)
    }

    override fun onGuideOpenEvent(source: String, cropKey: String, category: String, eventId: String) {
        track("guide_open_event", "source" to source, "crop_key" to cropKey, "category" to category, "event_id" to eventId)
    }

    override fun onGuideOpenCategory(crop: String, category: String) {
        track("guide_open_category", "crop" to crop, "category" to category)
    }

    override fun onDukaanOpenProduct(fromWidget: String, productId: String) {
        track("dukaan_open_product", "from_widget" to fromWidget, "product_id" to productId)
    }

    override fun onDukaanContactRetailer(shopId: Long, contactMethod: ContactMethod) {
        // shopId is a long here, while onContactRetailer sends its retailer id as a string.
        track("dukaan_contact_retailer", "shop_id" to shopId, "contact_method" to contactMethod)
    }

    override fun onDukaanDiscoverProducts(journeyPoint: String, cropId: String) {
        track("dukaan_discover_products", "journey_point" to journeyPoint, "crop_id" to cropId)
    }

    override fun onDukaanSelectFertilizerCalculatorProduct(item: ECommerceItem) {
        // The single item is nested under "item"; the show events below send their lists as bundle
        // arrays under "items".
        track("dukaan_select_fertilizer_calculator_product", "item" to item)
    }

    override fun onDukaanShowFertilizerCalculatorProducts(items: List<ECommerceItem>) {
        track("dukaan_show_fertilizer_calculator_products", "items" to items)
    }

    override fun onDukaanSelectSearchRecentDiagnosisProduct(item: ECommerceItem) {
        track("dukaan_select_search_recent_diagnosis_product", "item" to item)
    }

    override fun onDukaanSelectSearchRecommendationDiagnosisProduct(item: ECommerceItem) {
        track("dukaan_select_search_recommendation_diagnosis_product", "item" to item)
    }

    override fun onDukaanSelectSearchResultDiagnosisProduct(item: ECommerceItem) {
        track("dukaan_select_search_result_diagnosis_product", "item" to item)
    }

    override fun onDukaanShowAllDiagnosisDetectedProducts(items: List<ECommerceItem>) {
        track("dukaan_show_all_diagnosis_detected_products", "items" to items)
    }

    override fun onDukaanShowAllLibraryProducts(items: List<ECommerceItem>) {
        track("dukaan_show_all_library_products", "items" to items)
    }

    override fun onDukaanWithinRollOut(hasProductsNearby: Boolean, productsNearbyCount: Int, distanceToNearestShop: Double?, shopsNearbyCount: Int) {
        // has_products_nearby becomes a string, and a null distance leaves its key out.
        track("dukaan_within_roll_out", "has_products_nearby" to hasProductsNearby, "products_nearby_count" to productsNearbyCount, "distance_to_nearest_shop" to distanceToNearestShop, "shops_nearby_count" to shopsNearbyCount)
    }

    override fun onFeedbackUser(categoryKey: String, ratingKey: String, feedbackActionKey: String?, cropKey: String?, pathogenId: Int?, imageId: String?) {
        // Both overloads log the event "feedback_user"; which one was called can be told only from
        // the keys present.
        track("feedback_user", "category_key" to categoryKey, "rating_key" to ratingKey, "feedback_action_key" to feedbackActionKey, "crop_key" to cropKey, "pathogen_id" to pathogenId, "image_id" to imageId)
    }

    override fun onFeedbackUser(from: String, starCount: String, feedback: String, problem: String, commentTextLength: Int, submitId: String) {
        // commentTextLength is widened to a long, and starCount is sent as the string it already
        // is.
        track("feedback_user", "from" to from, "star_count" to starCount, "feedback" to feedback, "problem" to problem, "comment_text_length" to commentTextLength, "submit_id" to submitId)
    }

    override fun onFieldsCreateField(fieldId: String, fieldSizeHectare: Double, defaultField: Boolean) {
        // defaultField is sent as the string "true" or "false".
        track("fields_create_field", "field_id" to fieldId, "field_size_hectare" to fieldSizeHectare, "default_field" to defaultField)
    }

    override fun onFieldsAddCrop(fieldId: String, areaSize: Double, cropName: String?) {
        // A null cropName leaves "crop_name" out.
        track("fields_add_crop", "field_id" to fieldId, "area_size" to areaSize, "crop_name" to cropName)
    }

    override fun onHomeWebCard(url: String) {
        track("home_web_card", "url" to url)
    }

    override fun onLibrarySelectCrop(cropKey: String) {
        track("library_select_crop", "crop_key" to cropKey)
    }

    override fun onLibraryChangeCrop() {
        track("library_change_crop")
    }

    override fun onLibraryOpenStage(stageKey: String, cropKey: String, tag: String) {
        track("library_open_stage", "stage_key" to stageKey, "crop_key" to cropKey, "tag" to tag)
    }

    override fun onPartnerPromotionCompleteQuestions(userDescription: String, mainUsageDescription: String, ownsLicense: Boolean) {
        track("partner_promotion_complete_questions", "user_description" to userDescription, "main_usage_description" to mainUsageDescription, "owns_license" to ownsLicense)
    }

    override fun onPartnerPromotionDownload() {
        track("partner_promotion_download")
    }

    override fun onPartnerPromotionShare(source: String) {
        track("partner_promotion_share", "source" to source)
    }

    override fun onPathogenTrendsWithinRollOut() {
        track("pathogen_trends_within_roll_out")
    }

    override fun onPesticidesOpen(pppId: String, source: String, cropKey: String, pathogenId: Int) {
        // The pppId argument is sent under the key "pesticide_id". The event name keeps the plural
        // "pesticides", unlike the three calculator events below.
        track("pesticides_open", "pesticide_id" to pppId, "source" to source, "crop_key" to cropKey, "pathogen_id" to pathogenId)
    }

    override fun onPesticideOpenCalculator(pppId: String, cropKey: String, pathogenId: Int) {
        track("pesticide_open_calculator", "pesticide_id" to pppId, "crop_key" to cropKey, "pathogen_id" to pathogenId)
    }

    override fun onPesticideDiscoverCalculator(pppId: String, cropKey: String, pathogenId: Int) {
        track("pesticide_discover_calculator", "pesticide_id" to pppId, "crop_key" to cropKey, "pathogen_id" to pathogenId)
    }

    override fun onPesticideCalculateCalculator(pppId: String, inputValue: Double, selectedUnit: String, pumpSize: Int?) {
        // A null pumpSize leaves "pump_size" out; a given one is widened to a long.
        track("pesticide_calculate_calculator", "pesticide_id" to pppId, "input_value" to inputValue, "selected_unit" to selectedUnit, "pump_size" to pumpSize)
    }

    override fun onProfileOpenRate() {
        track("profile_open_rate")
    }

    override fun onProfileShareApp() {
        track("profile_share_app")
    }

    override fun onProfitCalcAddCrop(cropKey: String) {
        track("profit_calc_add_crop", "crop_key" to cropKey)
    }

    override fun onProfitCalcAddExpense(cropKey: String, price: Double, type: String) {
        track("profit_calc_add_expense", "crop_key" to cropKey, "price" to price, "type" to type)
    }

    override fun onProfitCalcAddSale(cropApiKey: String, unitName: String, amountSold: Double, pricePerUnit: Double) {
        // The argument names map directly onto the keys, and both amounts are sent as doubles.
        track("profit_calc_add_sale", "crop_api_key" to cropApiKey, "unit_name" to unitName, "amount_sold" to amountSold, "price_per_unit" to pricePerUnit)
    }

    override fun onSurveyDiscover(surveyId: String) {
        track("survey_discover", "survey_id" to surveyId)
    }

    override fun onSurveyComplete(surveyId: String) {
        track("survey_complete", "survey_id" to surveyId)
    }

    override fun onSurveySelectItem(questionName: String, cropKey: String, pathogenKey: String, eCommerceItem: SurveyECommerceItem) {
        // The survey item is nested under "e_commerce_item" and may be an empty bundle if all its
        // fields are null.
        track("survey_select_item", "question_name" to questionName, "crop_key" to cropKey, "pathogen_key" to pathogenKey, "e_commerce_item" to eCommerceItem)
    }

    override fun onShowSurveyQuestionAnswers(questionName: String, eCommerceItems: List<SurveyECommerceItem>) {
        // Each survey item becomes one bundle in an array under "e_commerce_items".
        track("show_survey_question_answers", "question_name" to questionName, "e_commerce_items" to eCommerceItems)
    }

    override fun onTestingAssignGroup(testName: String, variantName: String) {
        track("testing_assign_group", "test_name" to testName, "variant_name" to variantName)
    }

    override fun onTtsSpeak(source: String) {
        track("tts_speak", "source" to source)
    }

    override fun onVideosShow(videos: List<VideoECommerceItem>, location: String) {
        // Each video becomes a bundle holding only ITEM_ID, in an array under "videos".
        track("videos_show", "videos" to videos, "location" to location)
    }

    override fun trackProductCoverage(cropId: String, pathogenId: Int, chemicalProductCount: Int, dukaanProductCount: Int, controlMethod: String) {
        // The event name keeps the "track" prefix because the method name has no "on" to drop.
        track("track_product_coverage", "crop_id" to cropId, "pathogen_id" to pathogenId, "chemical_product_count" to chemicalProductCount, "dukaan_product_count" to dukaanProductCount, "control_method" to controlMethod)
    }
}
