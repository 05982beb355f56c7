package com.lanrotro.plantix.domain.fields

/**
 * Declares boolean flags with a getter and setter each: fields visited, first field added, and two
 * debug switches.
 */
interface FieldSettings {

    fun hasUserVisitedFields(): Boolean

    fun setUserVisitedFields(value: Boolean)

    fun isFirstFieldAdded(): Boolean

    fun setFirstFieldAdded(value: Boolean)

    fun setDebugFieldSelectionEnabled(value: Boolean)

    fun isDebugFieldSelectionEnabled(): Boolean

    fun setDebugFieldLocationSearchEnabled(value: Boolean)

    fun isDebugFieldLocationSearchEnabled(): Boolean
}
