package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.TranslationAPIService
import com.lanrotro.plantix.data.api.models.translation.TranslationRequest
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.community.TranslationRepository

/**
 * Translates a text through the translation service; its answer body is the translated text.
 */
class TranslationRepositoryImpl(
    private val translationAPIService: TranslationAPIService,
) : TranslationRepository {

    override suspend fun translateText(textToTranslate: String, targetLanguageCode: String): Resource<String> =
        request({ translationAPIService.postTranslation(TranslationRequest(targetLanguageCode, textToTranslate)) }) { it }
}
