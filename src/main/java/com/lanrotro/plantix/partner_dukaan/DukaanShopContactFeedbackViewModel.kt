/*
 * Decides whether to ask the user for feedback after they contact a shop, and sends the answer.
 * The screen lifecycle drives it: onContactingShop stores a start time in the SavedStateHandle,
 * and the next onResume checks that time, the build flavor and a random draw, emits true on
 * showFeedback if all pass, then clears the time. sendFeedback hides the sheet and forwards the
 * answer. isFeedbackShown limits the offer to once per ViewModel instance.
 */
package com.lanrotro.plantix.partner_dukaan

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.dukaan.usecase.GetContactFeedbackPercentageUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SendDukaanShopContactFeedbackUseCase
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class DukaanShopContactFeedbackViewModel @Inject constructor(
    private val sendContactFeedback: SendDukaanShopContactFeedbackUseCase,
    private val getContactFeedbackPercentage: GetContactFeedbackPercentageUseCase,
    private val buildInformation: BuildInformation,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Starts as null, and filterNotNull drops it, so observers get nothing until a real true or
     * false is emitted.
     */
    private val showFeedbackState = MutableStateFlow<Boolean?>(null)
    internal val showFeedback: LiveData<Boolean> = showFeedbackState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    private var isFeedbackShown = false

    internal fun onContactingShop() {
        viewModelScope.launch {
            // After feedback was offered, later contacts store no start time, so onResume cannot
            // offer it again.
            if (!isFeedbackShown) {
                savedStateHandle[SAVE_STATE_SHOP_CONTACT_START_TIME] = System.currentTimeMillis()
            }
        }
    }

    internal fun sendFeedback(feedbackBottomSheetResult: FeedbackBottomSheetResult) {
        viewModelScope.launch {
            showFeedbackState.emit(false)
            // An answer with no selected option is not sent, even if text was typed, but the sheet
            // is still hidden.
            if (feedbackBottomSheetResult.selectedOptionKeys.isNotEmpty()) {
                sendContactFeedback(
                    feedbackBottomSheetResult.selectedOptionKeys,
                    feedbackBottomSheetResult.inputText
                )
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            val canShowFeedback = canShowFeedback()
            if (canShowFeedback) {
                isFeedbackShown = true
                showFeedbackState.emit(true)
            }
            // Cleared on every resume, so each contact counts only for the first return; a resume
            // without a prior contact finds no time and shows nothing.
            savedStateHandle.remove<Long>((SAVE_STATE_SHOP_CONTACT_START_TIME))
        }
    }

    private suspend fun canShowFeedback(): Boolean {
        val shopContactStartTime = savedStateHandle.get<Long>(SAVE_STATE_SHOP_CONTACT_START_TIME)
        return if (!isFeedbackShown && shopContactStartTime != null) {
            // Alpha builds skip both the time and percentile checks.
            if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                true
            } else {
                val elapsedTime = System.currentTimeMillis() - shopContactStartTime
                // Example: contact at 10000 ms and resume at 14000 ms gives 4000 ms, under the
                // 5000 ms threshold, so false; resuming at 15000 ms goes on to the draw.
                if (elapsedTime >= CONTACT_PROBABILITY_THRESHOLD) {
                    return isWithinPercentile()
                }
                false
            }
        } else {
            false
        }
    }

    // Only the configured share of users gets asked for feedback.
    private suspend fun isWithinPercentile(): Boolean {
        // Draws 1 to 100 inclusive; with an allowed value of 30, draws 1 to 30 pass, so 0 never
        // passes and 100 always does.
        val randomPercentage = Random.nextInt(100) + 1
        val allowedPercentage = getContactFeedbackPercentage()
        return randomPercentage <= allowedPercentage
    }

    companion object {
        private val CONTACT_PROBABILITY_THRESHOLD = TimeUnit.SECONDS.toMillis(5)
        private const val SAVE_STATE_SHOP_CONTACT_START_TIME = "SAVE_STATE_SHOP_CONTACT_START_TIME"
    }


}
