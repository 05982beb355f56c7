package com.lanrotro.plantix.ui.utils

// Beside UiExtensions.kt: there the getters of dpToPx, spToPx and screenWidth take these JVM names.

fun getDpToPx(value: Number): Float = value.dpToPx

fun getSpToPx(value: Number): Float = value.spToPx

fun getScreenWidth(): Int = screenWidth
