/*
 * Translates a comment's text into the language held in user settings, on the dispatcher the class
 * was given. The repository's result is returned unchanged on Failure and wrapped in a
 * CommentTranslation on Success. A Loading result throws IllegalStateException, because a single
 * suspending call must end with a final result.
 */
package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.Comment
import com.lanrotro.plantix.domain.community.CommentTranslation
import com.lanrotro.plantix.domain.community.TranslationRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslateCommentUseCase(
    val userSettingsRepository: UserSettingsRepository,
    val translationRepository: TranslationRepository,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Uses Dispatchers.Default as the dispatcher; the primary constructor lets callers supply a
     * different one.
     */
    constructor(
        userSettingsRepository: UserSettingsRepository,
        translationRepository: TranslationRepository
    ) : this(userSettingsRepository, translationRepository, Dispatchers.Default)

    suspend operator fun invoke(
        comment: Comment
    ): Resource<CommentTranslation> = withContext(dispatcher) {
        // The language is read inside withContext, so the settings lookup also runs on the
        // dispatcher.
        when (val result = translationRepository.translateText(
            targetLanguageCode = userSettingsRepository.getLanguage(),
            textToTranslate = comment.text
        )) {
            is Failure -> result
            is Loading -> error("Loading not expected here.")
            is Success -> Success(CommentTranslation(commentText = result.data))
        }
    }
}
