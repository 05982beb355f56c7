/*
 * Declares the app's analytics events as one method per event, grouped by feature, along with
 * setters for the user id and user properties. Callers pass plain values, the enums and the nested
 * item data classes, and the implementation decides how each is recorded. AnalyticsServiceImpl
 * turns each call into a Firebase event. Optional parameters get their null defaults in this
 * interface, so callers can leave them out whichever implementation is injected.
 */
package com.lanrotro.plantix.tracking

interface AnalyticsService {

    /**
     * Item shape for product list and select events; category is the only optional field.
     */
    data class ECommerceItem(
        val id: String,
        val name: String,
        val brand: String,
        val category: String? = null
    )

    /**
     * Besides id, name, brand and category, this carries price and quantity; only the brand may be
     * null.
     */
    data class OndcECommerceItem(
        val productId: String,
        val productName: String,
        val productBrand: String?,
        val productPrice: Double,
        val productCategory: String,
        val productQuantity: Int
    )

    /**
     * A video item holds only its id, and a list of videos is reported as one such item per video.
     */
    data class VideoECommerceItem(val videoId: String)

    /**
     * Every field is optional, so an item may carry any subset of brand, product name and product
     * id, or none.
     */
    data class SurveyECommerceItem(
        val brandName: String? = null,
        val productName: String? = null,
        val productId: String? = null
    )

    /**
     * Passed as enum values rather than strings; AnalyticsServiceImpl sends their names in lower
     * case, such as whats_app_for_product.
     */
    enum class ContactMethod { CALL, WHATS_APP, EMAIL, CALL_FOR_PRODUCT, WHATS_APP_FOR_PRODUCT }

    enum class ContactSource { DUKAAN, ONDC, CARNOT }

    /**
     * Null is accepted here and passed on as given.
     */
    fun setUserId(userId: String?)
    fun setAdminAreaUserProperty(adminArea: String?)
    fun setSubAdminAreaUserProperty(subAdminArea: String?)
    fun setSegmentationTypeUserProperty(segmentationType: String)
    /**
     * AnalyticsFragmentLifecycleCallback passes a fragment's simple class name here.
     */
    fun onScreenView(screenName: String)

    fun onAccountDeleted()
    fun onSignOut()
    /**
     * onLogin and onSignUp take the same two arguments and differ only in the event they report.
     */
    fun onLogin(method: String, isAutoSignIn: Boolean)
    fun onSignUp(method: String, isAutoSignIn: Boolean)

    /**
     * Ad ids are Long throughout, unlike the Int and String ids used by the other events.
     */
    fun onAdRequest(zoneId: Long)
    fun onAdMatch(campaignId: Long, zoneId: Long, adItemId: Long)
    fun onAdImpression(campaignId: Long, zoneId: Long, adItemId: Long)
    fun onAdClick(campaignId: Long, zoneId: Long, adItemId: Long)

    fun onAddDeliveryAddress()
    fun onAddProductToCart(item: OndcECommerceItem, currency: String)
    fun onBeginCheckout(item: OndcECommerceItem, total: Double, currencyCode: String)
    fun onConfirmOrder(eCommerceItem: OndcECommerceItem, orderValue: Double, orderCurrency: String)
    fun onOpenProduct(source: String, productId: String)
    /**
     * The trailing parameters default to null here in the interface. Kotlin does not let an
     * override declare defaults of its own, so these defaults apply to every implementation.
     */
    fun onSelectProduct(product: ECommerceItem, listName: String, listId: String? = null, itemIndexOfList: Int? = null, searchTrigger: String? = null)
    /**
     * Takes the whole shown list at once; the last four parameters are optional, like those of
     * onSelectProduct.
     */
    fun onViewProducts(products: List<ECommerceItem>, listName: String, listId: String? = null, startingItemIndexOfList: Int? = null, searchTrigger: String? = null, totalProductCount: Int? = null)
    fun onSearch(query: String, searchTrigger: String)
    fun onShare(itemId: String, contentType: String, method: String)
    fun onDynamicLinkShare(campaign: String?, method: String)
    fun onLinkOpen(source: String, url: String)
    fun onContactRetailer(retailerId: String, contactMethod: ContactMethod, contactSource: ContactSource)

    fun onBoardingAllowLocationPermission()
    fun onBoardingDeniedLocationPermission()
    fun onBoardingGrantLocationPermission()
    fun onBoardingSkipLocationPermission()
    fun onBoardingContinueUserSegmentation(segmentationType: String)
    fun onBoardingSkipUserSegmentation()
    fun onBoardingFinished()
    fun onUserSegmentationFarmer()
    fun onBoardingTopicSendNotification(type: String)
    fun onBoardingTopicOpenNotification(type: String)
    fun onBoardingTopicDismissNotification(type: String)
    fun onLocationRequestLocationService()
    fun onLocationGrantLocationService()
    fun onLocationDeniedLocationService()

    fun onCalculatorOpen(cropKey: String, source: String)
    fun onCalculatorCalculate(cropKey: String, areaSizeHectare: Double)
    fun onCalculatorEditCustomInput()
    fun onCalculatorStoreCustomInput(crop: String, n: Int, p: Int, k: Int)

    fun onCommunityOpenCreatePost(source: String)
    fun onCommunityOpenNotification(notificationType: String)
    fun onCommunityDismissNotification(notificationType: String)
    fun onCommunityGroupOpenNotification(notificationCount: Int)
    fun onCommunityGroupDismissNotification(notificationCount: Int)
    fun onCommunityPopularPostSendNotification(postKey: String)

    fun onCropTopicOpenNotification(cropKey: String, eventIdentifier: String)
    fun onCropTopicDismissNotification(cropKey: String, eventIdentifier: String)
    fun onTopicReceivePing(topicKey: String)
    fun onWeatherOpenNotification()
    fun onWeatherDismissNotification()
    fun onWeatherOptOutNotification(source: String)
    fun onPathogenAlertOpenNotification(cropKey: String, pathogenId: Int)
    fun onPathogenAlertOpenGroupNotification()
    fun onProductRequestSendNotification(productId: String)
    fun onProductRequestOpenNotification(productId: String)
    fun onProductRequestDismissNotification(productId: String)

    fun onDiagnosisAcceptImage(isPublic: Boolean)
    fun onDiagnosisCloseDiagnosisDialog()
    fun onDiagnosisComparePathogen(pathogenId: Int)
    fun onDiagnosisMatchPathogen(cropKey: String, pathogenId: Int)
    fun onDiagnosisSelectCropGroup(cropKey: String)
    fun onDiagnosisDetectCrop(cropKey: String)
    fun onDiagnosisDetectCropGroup(cropKey: String)
    fun onDiagnosisDetectObject()
    fun onDiagnosisDetectOther(reason: String, cropKey: String?)
    fun onDiagnosisDetectPathogen(cropKey: String, pathogenId: Int)

    fun onDosAndDontsSendNotification(cropKey: String, eventId: String)
    fun onDosAndDontsOpenNotification(cropKey: String, eventId: String)
    fun onDosAndDontsDismissNotification(cropKey: String, eventId: String)
    /**
     * Sowing and harvest dates are passed as Long values whose unit the caller chooses.
     */
    fun onDosAndDontsSendSowingDateInput(cropKey: String, eventId: String, sowingDate: Long)
    fun onDosAndDontsSendHarvestDateInput(cropKey: String, eventId: String, harvestDate: Long)
    fun onDosAndDontsSendMaturityGroupInput(cropKey: String, eventId: String, maturityGroup: String)
    fun onGuideOpenEvent(source: String, cropKey: String, category: String, eventId: String)
    fun onGuideOpenCategory(crop: String, category: String)

    fun onDukaanOpenProduct(fromWidget: String, productId: String)
    fun onDukaanContactRetailer(shopId: Long, contactMethod: ContactMethod)
    fun onDukaanDiscoverProducts(journeyPoint: String, cropId: String)
    fun onDukaanSelectFertilizerCalculatorProduct(item: ECommerceItem)
    fun onDukaanShowFertilizerCalculatorProducts(items: List<ECommerceItem>)
    fun onDukaanSelectSearchRecentDiagnosisProduct(item: ECommerceItem)
    fun onDukaanSelectSearchRecommendationDiagnosisProduct(item: ECommerceItem)
    fun onDukaanSelectSearchResultDiagnosisProduct(item: ECommerceItem)
    fun onDukaanShowAllDiagnosisDetectedProducts(items: List<ECommerceItem>)
    fun onDukaanShowAllLibraryProducts(items: List<ECommerceItem>)
    /**
     * distanceToNearestShop is nullable, while the three other values are always given.
     */
    fun onDukaanWithinRollOut(hasProductsNearby: Boolean, productsNearbyCount: Int, distanceToNearestShop: Double?, shopsNearbyCount: Int)

    /**
     * Two overloads share the name onFeedbackUser. This one takes keys and optional ids, and the
     * other takes a star rating, text fields and a submit id.
     */
    fun onFeedbackUser(
        categoryKey: String,
        ratingKey: String,
        feedbackActionKey: String? = null,
        cropKey: String? = null,
        pathogenId: Int? = null,
        imageId: String? = null
    )

    fun onFeedbackUser(
        from: String,
        starCount: String,
        feedback: String,
        problem: String,
        commentTextLength: Int,
        submitId: String
    )

    fun onFieldsCreateField(fieldId: String, fieldSizeHectare: Double, defaultField: Boolean)
    fun onFieldsAddCrop(fieldId: String, areaSize: Double, cropName: String?)

    fun onHomeWebCard(url: String)
    fun onLibrarySelectCrop(cropKey: String)
    fun onLibraryChangeCrop()
    fun onLibraryOpenStage(stageKey: String, cropKey: String, tag: String)

    fun onPartnerPromotionCompleteQuestions(userDescription: String, mainUsageDescription: String, ownsLicense: Boolean)
    fun onPartnerPromotionDownload()
    fun onPartnerPromotionShare(source: String)
    fun onPathogenTrendsWithinRollOut()

    fun onPesticidesOpen(pppId: String, source: String, cropKey: String, pathogenId: Int)
    fun onPesticideOpenCalculator(pppId: String, cropKey: String, pathogenId: Int)
    fun onPesticideDiscoverCalculator(pppId: String, cropKey: String, pathogenId: Int)
    /**
     * pumpSize is optional, while the input value and unit are always given.
     */
    fun onPesticideCalculateCalculator(pppId: String, inputValue: Double, selectedUnit: String, pumpSize: Int?)

    fun onProfileOpenRate()
    fun onProfileShareApp()
    fun onProfitCalcAddCrop(cropKey: String)
    fun onProfitCalcAddExpense(cropKey: String, price: Double, type: String)
    fun onProfitCalcAddSale(cropApiKey: String, unitName: String, amountSold: Double, pricePerUnit: Double)

    fun onSurveyDiscover(surveyId: String)
    fun onSurveyComplete(surveyId: String)
    fun onSurveySelectItem(questionName: String, cropKey: String, pathogenKey: String, eCommerceItem: SurveyECommerceItem)
    fun onShowSurveyQuestionAnswers(questionName: String, eCommerceItems: List<SurveyECommerceItem>)
    fun onTestingAssignGroup(testName: String, variantName: String)
    fun onTtsSpeak(source: String)
    fun onVideosShow(videos: List<VideoECommerceItem>, location: String)
    /**
     * Named without the on prefix, unlike every other event method here.
     */
    fun trackProductCoverage(cropId: String, pathogenId: Int, chemicalProductCount: Int, dukaanProductCount: Int, controlMethod: String)
}
