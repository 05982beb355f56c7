/*
 * Checks that the profit calculator's financial-overview feedback use case marks the feedback as
 * given, sends it under a key chosen by the rating, and tracks one analytics event per selected
 * answer. A dynamic proxy implements both the repository and the analytics interface and writes
 * every call into one shared list. Each test can therefore assert the exact calls and their order
 * with a single equality check. The send helper builds the use case around fresh proxies with a
 * fixed id and text, so only the rating and the answers vary.
 */
package com.lanrotro.plantix.domain.feedback

import com.lanrotro.plantix.domain.feedback.usecase.SendProfitCalcFinancialOverviewFeedbackUseCase
import com.lanrotro.plantix.domain.feedback.usecase.SetFeedbackGivenUseCase
import com.lanrotro.plantix.tracking.AnalyticsService
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Profit calculator feedback: marked as given, sent with its rating key, each answer tracked. */
class SendFeedbackUseCasesTest {

    /**
     * Shared by every proxy, so repository and analytics calls interleave in the order they
     * happened. JUnit builds a new test instance for each test method, so each test starts with an
     * empty list.
     */
    private val calls = mutableListOf<String>()

    // Records each call as "name(arguments)"; coroutine continuations are left out.
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
        val values = args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
        calls += "${method.name}(${values.joinToString()})"
        // Methods returning primitive boolean get false and all others get Unit. A suspend method
        // that returns Unit this way completes at once without suspending.
        if (method.returnType == java.lang.Boolean.TYPE) false else Unit
    } as T

    private fun send(rating: FeedbackUserRating, answers: List<String>) = runBlocking {
        val repository = recorder<FeedbackRepository>()
        // The same repository proxy also goes into SetFeedbackGivenUseCase, so its
        // setFeedbackGiven call lands in the same list as the send.
        SendProfitCalcFinancialOverviewFeedbackUseCase(repository, SetFeedbackGivenUseCase(repository), recorder<AnalyticsService>())(
            feedbackId = "f1", rating = rating, userSelectedAnswerKeys = answers, userWrittenFeedbackText = "text",
        )
    }

    @Test
    fun negativeAndNeutralShareOneKeyAndEachAnswerIsTracked() {
        // NEUTRAL uses the negative_neutral key. The two answers reach the repository as one list,
        // then give two onFeedbackUser calls, one per answer in list order.
        send(FeedbackUserRating.NEUTRAL, listOf("a1", "a2"))
        assertEquals(
            listOf(
                "setFeedbackGiven(PROFIT_CALC_FINANCIAL_OVERVIEW)",
                "sendMultipleChoiceFeedback(PROFIT_CALC_FINANCIAL_OVERVIEW, profit_calculator_financial_overview_negative_neutral, f1, [a1, a2], text)",
                "onFeedbackUser(profit_calculator_financial_overview, neutral, a1, null, null, f1)",
                "onFeedbackUser(profit_calculator_financial_overview, neutral, a2, null, null, f1)",
            ),
            calls,
        )
    }

    @Test
    fun positiveHasItsOwnKeyAndNoAnswersTrackNothing() {
        // With an empty answer list the repository still receives the send, with [], but analytics
        // gets no call at all.
        send(FeedbackUserRating.POSITIVE, emptyList())
        assertEquals(
            listOf(
                "setFeedbackGiven(PROFIT_CALC_FINANCIAL_OVERVIEW)",
                "sendMultipleChoiceFeedback(PROFIT_CALC_FINANCIAL_OVERVIEW, profit_calculator_financial_overview_positive, f1, [], text)",
            ),
            calls,
        )
    }
}
