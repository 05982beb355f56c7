/*
 * Loads the account page survey for the stored location once, when the view model is created. It
 * exposes the result as LiveData, where null means no survey to show. onSurveyFinished clears the
 * state back to null.
 */
package com.lanrotro.plantix.community_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.community.usecase.GetAccountPageSurveyUseCase
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow
import com.lanrotro.plantix.location.LocationStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountPageSurveyMainViewModel @Inject constructor(
    private val getAccountPageSurvey: GetAccountPageSurveyUseCase,
    private val locationStorage: LocationStorage
) : ViewModel() {

    private val surveyStateFlow = MutableStateFlow<SurveyQuestionFlow?>(value = null)
    /**
     * Starts as null, so observers see null first and then the loaded survey.
     */
    val surveyState: LiveData<SurveyQuestionFlow?> =
        surveyStateFlow.asLiveData(context = viewModelScope.coroutineContext)

    init {
        loadSurveyFlow()
    }

    private fun loadSurveyFlow() {
        viewModelScope.launch {
            // Reads the location only once, at load time; a later location change does not reload
            // the survey.
            surveyStateFlow.emit(getAccountPageSurvey(locationStorage.location))
        }
    }

    internal fun onSurveyFinished() {
        viewModelScope.launch {
            // Setting null again hides the survey; a StateFlow skips the emission if the value is
            // already null.
            surveyStateFlow.emit(null)
        }
    }
}
