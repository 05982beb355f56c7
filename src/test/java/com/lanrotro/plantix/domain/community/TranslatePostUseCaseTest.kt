/*
 * Tests the use case that translates a post into the language from the user settings. It is wired
 * to a translator fake that checks the target language on every call and answers through a lambda
 * chosen by the test. The tests cover a full success and the order in which failures of the title
 * and the text decide the result.
 */
package com.lanrotro.plantix.domain.community

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.usecase.TranslatePostUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A post is translated into the app language, title and text; a failed part fails the whole. */
class TranslatePostUseCaseTest {

    /**
     * Only getLanguage matters here; "hi" is the language the translator fake expects.
     */
    private val settings = object : UserSettingsRepository {
        override fun getTemperatureUnit() = flowOf(TemperatureUnit.CELSIUS)
        override suspend fun setTemperatureUnit(unit: TemperatureUnit) = Unit
        override var country = "IN"
        override fun getLanguage() = "hi"
        override suspend fun invalidateLocalizedUserContent() = Unit
    }

    /**
     * A minimal post; only title and text are passed to the translator in these tests.
     */
    private val post = object : Post {
        override val key = "post"
        override val title = "Yellow leaves"
        override val text = "What is it?"
        override val textLinks = emptyList<TextReplacement>()
        override val videoUrls = mutableListOf<String>()
        override val creator = "user"
        override val createdAt = 0L
        override val upvoteCount = 0
        override val downvoteCount = 0
        override val isSolved = false
        override val isDeleted = false
        override val commentKeys = mutableListOf<String>()
        override val solvingComments = mutableListOf<String>()
        override val images = emptyList<Image>()
        override val tags = mutableListOf<String>()
    }

    /**
     * Every call asserts that the target language is the settings language, so a wrong language
     * fails the test from inside the use case. The lambda receives the source text and decides the
     * answer.
     */
    private fun translator(answer: (String) -> Resource<String>) = object : TranslationRepository {
        override suspend fun translateText(textToTranslate: String, targetLanguageCode: String): Resource<String> {
            assertEquals("hi", targetLanguageCode)
            return answer(textToTranslate)
        }
    }

    @Test
    fun titleAndTextAreTranslatedIntoTheAppLanguage() = runBlocking {
        // Prefixing each source text shows that title and text are translated by separate calls
        // and put into the matching fields.
        val result = TranslatePostUseCase(settings, translator { Success("[hi] $it") })(post)
        val translation = (result as Success).data
        assertEquals("hi", translation.desiredLangIso)
        assertEquals("[hi] Yellow leaves", translation.title)
        assertEquals("[hi] What is it?", translation.text)
    }

    @Test
    fun aFailedTitleFailsTheTranslationBeforeAFailedText() = runBlocking {
        // Both parts fail here, with different failure types, so the result shows which one is
        // reported.
        val result = TranslatePostUseCase(settings, translator {
            if (it == post.title) Failure(FailureType.RETRY) else Failure(FailureType.FATAL)
        })(post)
        // RETRY is the title's failure, so a failed title decides the result even though the text
        // failed too.
        assertEquals(Failure(FailureType.RETRY), result)
        // With the title translated, the text's failure becomes the whole result.
        assertEquals(Failure(FailureType.FATAL), TranslatePostUseCase(settings, translator {
            if (it == post.title) Success("ok") else Failure(FailureType.FATAL)
        })(post))
    }
}
