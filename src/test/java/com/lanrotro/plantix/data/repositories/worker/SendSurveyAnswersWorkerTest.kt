/*
 * Checks how SendSurveyAnswersWorker turns one question's selected answer keys into a single
 * SurveyAnsweredRequest, and how it reacts to the server's response. runWorker wires a
 * GroundhogAPIService proxy that records every request and returns the Response it is given. Each
 * test therefore chooses the outcome, then reads the shared requests list after the run.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.GroundhogAPIService
import com.lanrotro.plantix.data.api.models.groundhog.SurveyAnsweredRequest
import com.lanrotro.plantix.data.api.models.groundhog.SurveyAnsweredRequest.SurveyAndAnswers
import com.lanrotro.plantix.worker.testWorkerParameters
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendSurveyAnswersWorkerTest {

    /**
     * The proxy appends to this list on every call, before the method name is checked.
     */
    private val requests = mutableListOf<SurveyAnsweredRequest>()

    private fun runWorker(response: Response<Unit>): ListenableWorker.Result {
        val api = Proxy.newProxyInstance(
            GroundhogAPIService::class.java.classLoader, arrayOf(GroundhogAPIService::class.java)
        ) { _, method, args ->
            requests.add(args[0] as SurveyAnsweredRequest)
            // Methods whose names start with postSurveyAnswers get the chosen response. Any other
            // method throws, but only after its first argument has already been recorded.
            if (method.name.startsWith("postSurveyAnswers")) response else throw UnsupportedOperationException(method.name)
        } as GroundhogAPIService
        // Two answer keys for one question. The expected request pairs each key with q1, giving
        // two Answer entries inside one SurveyAndAnswers.
        val input = workDataOf(
            SendSurveyAnswersWorker.ARG_SURVEY_ID to "survey-1",
            SendSurveyAnswersWorker.ARG_QUESTION_KEY to "q1",
            SendSurveyAnswersWorker.ARG_ANSWER_KEYS to arrayOf("a", "b"),
            SendSurveyAnswersWorker.ARG_DIAGNOSIS_SERVER_IMAGE_ID to "image-9",
        )
        val worker = SendSurveyAnswersWorker(
            RuntimeEnvironment.getApplication(), testWorkerParameters(input), api, BuildInformationImpl()
        )
        return runBlocking { worker.doWork() }
    }

    @Test
    fun postsEachSelectedAnswerOfTheQuestionWithTheDiagnosisId() {
        assertEquals(ListenableWorker.Result.success(), runWorker(Response.success(Unit)))
        val answers = listOf(SurveyAndAnswers.Answer("q1", "a"), SurveyAndAnswers.Answer("q1", "b"))
        assertEquals(
            listOf(SurveyAnsweredRequest(SurveyAndAnswers("survey-1", answers), SurveyAnsweredRequest.Metadata("image-9"))),
            requests
        )
    }

    @Test
    fun aRejectedRequestFailsWithoutRetry() {
        // HTTP 400 is a client error. The worker is expected to report failure() rather than
        // retry(), so WorkManager will not run it again.
        val rejected = Response.error<Unit>(400, "bad".toResponseBody())

        assertEquals(ListenableWorker.Result.failure(), runWorker(rejected))
    }
}
