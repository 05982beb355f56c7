package com.lanrotro.plantix.domain.community

import android.net.Uri

/**
 * The changes to the user's own profile; every value set marks the update as having changes.
 * Values left unset (null, or -1 for the location) keep the profile's current values.
 */
class UserProfileUpdate(userId: String) {

    @JvmField
    val uid: String = userId

    private var hasUpdate = false

    var name: String? = null
        set(value) {
            field = value
            hasUpdate = true
        }

    var description: String? = null
        set(value) {
            field = value
            hasUpdate = true
        }

    var userImage: Uri? = null
        set(value) {
            field = value
            hasUpdate = true
        }

    var countryIso: String? = null
        set(value) {
            field = value
            hasUpdate = true
        }

    var langIso: String? = null
        set(value) {
            field = value
            hasUpdate = true
        }

    @set:JvmName("assignAdminArea")
    var adminArea: String? = null
        set(value) {
            field = value
            hasUpdate = true
        }

    var additionalLanguages: List<String>? = null
        set(value) {
            field = value
            hasUpdate = true
        }

    var focusCrops: List<String>? = null
        set(value) {
            field = value
            hasUpdate = true
        }

    /** Read by the repository as versionCode. */
    @get:JvmName("getVersionCode")
    @set:JvmName("assignAppVersionCode")
    var appVersionCode: String? = null
        set(value) {
            field = value
            hasUpdate = true
        }

    var lat: Double = -1.0
        private set

    var lon: Double = -1.0
        private set

    fun setLocation(latitude: Double, longitude: Double): UserProfileUpdate {
        lat = latitude
        lon = longitude
        hasUpdate = true
        return this
    }

    /** Java callers set these in a chain. */
    fun setLanguage(language: String): UserProfileUpdate = apply { langIso = language }

    fun setAdminArea(adminArea: String): UserProfileUpdate = apply { this.adminArea = adminArea }

    fun setAppVersionCode(versionCode: String): UserProfileUpdate = apply { appVersionCode = versionCode }

    fun hasUpdate(): Boolean = hasUpdate
}
