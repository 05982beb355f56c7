/*
 * Every public method builds a parameter Bundle and hands it to the private track, which looks up
 * the analytics instance through InjectorUtils.repositories() on each call instead of holding one.
 * Integer arguments are stored as Long values and Boolean flags as the strings "true" or "false",
 * so each key keeps one value type.
 */
package com.lanrotro.plantix.tracking

import android.os.Bundle
import com.lanrotro.plantix.di.InjectorUtils

/**
 * The older screens' analytics events. Like AnalyticsServiceImpl, each goes to Firebase Analytics
 * under the snake-case name of its method (without "on"), with the arguments as parameters.
 */
object UnifiedAnalytics {

    /**
     * The default empty Bundle lets events without arguments, such as sade_deny_retailer, log with
     * no parameters while still passing a non-null Bundle.
     */
    private fun track(event: String, params: Bundle = Bundle()) {
        InjectorUtils.repositories().firebaseAnalytics().logEvent(event, params)
    }

    /**
     * Shared by the discover and open events so both carry the same three keys; pathogenId is
     * widened, so 42 is stored as 42L under pathogen_id.
     */
    private fun sadeParams(source: String, cropKey: String, pathogenId: Int) = Bundle().apply {
        putString("source", source)
        putString("crop", cropKey)
        putLong("pathogen_id", pathogenId.toLong())
    }

    @JvmStatic
    fun onSadeDiscoverAction(source: String, cropKey: String, pathogenId: Int) = track("sade_discover_action", sadeParams(source, cropKey, pathogenId))

    @JvmStatic
    fun onSadeOpenAction(source: String, cropKey: String, pathogenId: Int) = track("sade_open_action", sadeParams(source, cropKey, pathogenId))

    @JvmStatic
    fun onSadeOpenRetailerList(retailerCount: Int, retailerImageCount: Int) = track("sade_open_retailer_list", Bundle().apply {
        // Both counts go as Long, like every other integer parameter sent from this object.
        putLong("retailer_count", retailerCount.toLong())
        putLong("retailer_image_count", retailerImageCount.toLong())
    })

    @JvmStatic
    fun onSadeOpenRetailerImage(retailerPosition: Int) =
        track("sade_open_retailer_image", Bundle().apply { putLong("retailer_position", retailerPosition.toLong()) })

    @JvmStatic
    fun onSadeOpenRetailerLocation(retailerPosition: Int) =
        track("sade_open_retailer_location", Bundle().apply { putLong("retailer_position", retailerPosition.toLong()) })

    @JvmStatic
    fun onSadeConfirmRetailerFromList(retailerPosition: Int, distance: Int, hasShopImage: Boolean) =
        track("sade_confirm_retailer_from_list", Bundle().apply {
            putLong("retailer_position", retailerPosition.toLong())
            putLong("distance", distance.toLong())
            // The flag is sent as text, so true becomes "true" rather than a numeric or boolean
            // Bundle value.
            putString("has_shop_image", hasShopImage.toString())
        })

    @JvmStatic
    fun onSadeAllowContactsPermission() = track("sade_allow_contacts_permission")

    @JvmStatic
    fun onSadeDenyContactsPermission() = track("sade_deny_contacts_permission")

    @JvmStatic
    fun onSadeMagicMatchSuccess() = track("sade_magic_match_success")

    @JvmStatic
    fun onSadeMagicMatchFailure() = track("sade_magic_match_failure")

    @JvmStatic
    fun onSadeConfirmRetailerMatch() = track("sade_confirm_retailer_match")

    @JvmStatic
    fun onSadeConfirmRetailerPreviousSelection() = track("sade_confirm_retailer_previous_selection")

    @JvmStatic
    fun onSadeConfirmRetailerUserInput() = track("sade_confirm_retailer_user_input")

    @JvmStatic
    fun onSadeDenyRetailer() = track("sade_deny_retailer")

    @JvmStatic
    fun onSadeConfirmUserPhone() = track("sade_confirm_user_phone")

    @JvmStatic
    fun onSadeSendBooking() = track("sade_send_booking")

    @JvmStatic
    fun onSignUp(method: String, isSuccess: Boolean) = track("sign_up", Bundle().apply {
        putString("method", method)
        // Uses the same string form as has_shop_image, so a failed sign-up logs is_success =
        // "false".
        putString("is_success", isSuccess.toString())
    })
}
