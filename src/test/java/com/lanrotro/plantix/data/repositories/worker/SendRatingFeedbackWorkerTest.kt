/*
 * Runs SendRatingFeedbackWorker once with a FeedbackAPIService that records documents, then checks
 * the single FeedbackDocument stored. One AppSettingsImpl instance backs both
 * UserSettingsRepositoryImpl and the worker. Because it has language "hi", the document's
 * appLocale and hashed user id can be compared against it directly. The UserRepository is a
 * reflective proxy that reports an anonymous Firebase user as signed in.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.BuildConfig
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.FeedbackAPIService
import com.lanrotro.plantix.data.firebase.firestore.api.documents.FeedbackDocument
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.util.HashUtil
import com.lanrotro.plantix.worker.testWorkerParameters
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendRatingFeedbackWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Collects each document passed to storeFeedback. Every call returns Success, so the worker
     * never sees a failed upload here.
     */
    private val documents = mutableListOf<FeedbackDocument>()
    private val feedbackApi = object : FeedbackAPIService {
        override suspend fun storeFeedback(feedbackDocument: FeedbackDocument): Resource<Unit> =
            Success(Unit).also { documents.add(feedbackDocument) }
    }

    @Test
    fun storesTheRatingWithTheHashedUserIdAndLanguage() {
        // The language is set before either settings user is built, so both see "hi".
        val appSettings = AppSettingsImpl(app).apply { language = "hi" }
        val firebaseUser = FirebaseAuth.getInstance().signInAnonymously().result.user!!
        // Only getAuthenticationState is answered. Any other call throws
        // UnsupportedOperationException naming the method, which brings unexpected dependencies to
        // light.
        val userRepository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, _ ->
            if (method.name == "getAuthenticationState") SignedIn(firebaseUser) else throw UnsupportedOperationException(method.name)
        } as UserRepository
        val input = workDataOf("ARG_CATEGORY" to "diagnosis", "ARG_RATING_KEY" to "good", "ARG_FEEDBACK_TEXT" to "Helpful")
        val worker = SendRatingFeedbackWorker(
            app, testWorkerParameters(input), feedbackApi, UserSettingsRepositoryImpl(appSettings), appSettings,
            BuildInformationImpl(), LocationStorage(app), userRepository
        )

        // doWork is a suspend function, so runBlocking drives it on the test thread.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val document = documents.single()
        // Comparing two lists puts every field side by side in one failure message. appId is
        // expected to equal BuildConfig.VERSION_NAME.
        assertEquals(
            listOf(HashUtil.hashUserId(appSettings.userId), "diagnosis", "good", "Helpful", "hi", BuildConfig.VERSION_NAME),
            listOf(document.hashedUserId, document.category, document.rating, document.userFeedbackText, document.appLocale, document.appId)
        )
    }
}
