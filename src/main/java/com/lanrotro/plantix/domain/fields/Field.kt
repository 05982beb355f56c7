/*
 * Geometry and area in hectares that every field type must provide.
 */
package com.lanrotro.plantix.domain.fields

sealed interface Field {
    val shape: FieldShape
    val sizeInHectare: Double
}
