/*
 * Persists four boolean flags of the fields feature in the private "GartenBank" preference file.
 * Two record user progress (fields visited, first field added), and two are debug switches for
 * field selection and field location search. Every getter defaults to false when its key is
 * missing. Every setter writes one key through an applied edit, and SharedPreferences updates its
 * in-memory copy at once, so a read right after a write sees the new value.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import androidx.core.content.edit
import com.lanrotro.plantix.domain.fields.FieldSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The fields feature's flags (fields visited, first field added) and its debug toggles, kept in the
 * app's preference file.
 */
class FieldSettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : FieldSettings {

    private val preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    override fun hasUserVisitedFields(): Boolean = preferences.getBoolean(USER_VISITED_FIELDS, false)

    override fun setUserVisitedFields(value: Boolean) = preferences.edit { putBoolean(USER_VISITED_FIELDS, value) }

    override fun isFirstFieldAdded(): Boolean = preferences.getBoolean(FIRST_FIELD_ADDED, false)

    override fun setFirstFieldAdded(value: Boolean) = preferences.edit { putBoolean(FIRST_FIELD_ADDED, value) }

    /**
     * The debug switches live in the same file as user data, so they survive restarts until they
     * are set back to false.
     */
    override fun setDebugFieldSelectionEnabled(value: Boolean) =
        preferences.edit { putBoolean(DEBUG_FIELD_SELECTION_ENABLED, value) }

    override fun isDebugFieldSelectionEnabled(): Boolean = preferences.getBoolean(DEBUG_FIELD_SELECTION_ENABLED, false)

    override fun setDebugFieldLocationSearchEnabled(value: Boolean) =
        preferences.edit { putBoolean(DEBUG_FIELD_LOCATION_SEARCH_ENABLED, value) }

    override fun isDebugFieldLocationSearchEnabled(): Boolean =
        preferences.getBoolean(DEBUG_FIELD_LOCATION_SEARCH_ENABLED, false)

    private companion object {
        // The "fields_" prefix keeps these keys apart from the other settings classes that share
        // this file.
        const val USER_VISITED_FIELDS = "fields_user_visited"
        const val FIRST_FIELD_ADDED = "fields_first_field_added"
        const val DEBUG_FIELD_SELECTION_ENABLED = "fields_debug_field_selection_enabled"
        const val DEBUG_FIELD_LOCATION_SEARCH_ENABLED = "fields_debug_field_location_search_enabled"
    }
}
