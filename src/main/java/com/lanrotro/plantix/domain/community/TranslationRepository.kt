/*
 * Translates text into a target language and returns the result as a Resource.
 */
package com.lanrotro.plantix.domain.community

import com.lanrotro.plantix.domain.Resource

interface TranslationRepository {
    suspend fun translateText(textToTranslate: String, targetLanguageCode: String): Resource<String>
}
