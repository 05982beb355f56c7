/*
 * A predefined field with an id, its shape and its size.
 */
package com.lanrotro.plantix.domain.fields

data class PresetField(
    val id: String,
    override val shape: FieldShape,
    override val sizeInHectare: Double,
) : Field
