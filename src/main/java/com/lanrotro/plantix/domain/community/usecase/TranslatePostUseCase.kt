/*
 * Translates a post's title and text into the user's settings language, on the dispatcher the
 * class was given. The two repository calls run at the same time in async children of the
 * withContext scope. Their results are then merged: any Failure is returned, Loading throws
 * IllegalStateException, and two successes become a PostTranslation.
 */
package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostTranslation
import com.lanrotro.plantix.domain.community.TranslationRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TranslatePostUseCase(
    val userSettingsRepository: UserSettingsRepository,
    val translationRepository: TranslationRepository,
    val dispatcher: CoroutineDispatcher
) {
    constructor(
        userSettingsRepository: UserSettingsRepository,
        translationRepository: TranslationRepository
    ) : this(userSettingsRepository, translationRepository, Dispatchers.Default)

    suspend operator fun invoke(
        post: Post
    ): Resource<PostTranslation> = withContext(dispatcher) {
        // The language is read once, so both calls and the stored PostTranslation use the same
        // code even if the setting changes meanwhile.
        val language = userSettingsRepository.getLanguage()
        // Title and text are translated concurrently.
        val titleAsync = async {
            translationRepository.translateText(
                targetLanguageCode = language,
                textToTranslate = post.title
            )
        }
        val textAsync = async {
            translationRepository.translateText(
                targetLanguageCode = language,
                textToTranslate = post.text
            )
        }
        val translatedTitle = titleAsync.await()
        val translatedText = textAsync.await()
        // The title is checked first, so when both translations fail, the title's Failure is
        // returned and the text's Failure is dropped.
        when (translatedTitle) {
            is Failure -> translatedTitle
            is Loading -> error("Loading not expected here.")
            is Success -> when (translatedText) {
                is Failure -> translatedText
                is Loading -> error("Loading not expected here.")
                is Success -> Success(
                    PostTranslation(
                        language,
                        translatedTitle.data,
                        translatedText.data
                    )
                )
            }
        }
    }
}
