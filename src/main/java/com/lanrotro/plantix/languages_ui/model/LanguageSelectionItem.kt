package com.lanrotro.plantix.languages_ui.model

/**
 * One row of a language list: the ISO code, its name, a sample text in that language and whether
 * it is the chosen one.
 */
data class LanguageSelectionItem(
    val languageCode: String,
    val displayName: String,
    val previewText: String,
    val isSelected: Boolean,
)
