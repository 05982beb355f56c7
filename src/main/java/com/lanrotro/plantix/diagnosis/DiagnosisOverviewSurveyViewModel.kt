/*
 * Drives the survey card on a diagnosis overview screen. At construction it waits for the screen
 * to bind a DiagnosisOverviewUiState, then asks GetDiagnosisSurveyUseCase for a survey matching
 * the diagnosis image and the stored location. A product-awareness survey also waits for bound
 * products before its first question is shown. The current survey lives as a list of overview
 * items in surveyItemsStateFlow, exposed as LiveData. Answering or going back rewrites the survey
 * item's question, closing empties the list, and answers and shown options are reported to
 * AnalyticsService.
 */
package com.lanrotro.plantix.diagnosis

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewSurveyItem
import com.lanrotro.plantix.domain.diagnosis.DiagnosisSurvey
import com.lanrotro.plantix.domain.diagnosis.DiagnosisSurveyFlow
import com.lanrotro.plantix.domain.diagnosis.ProductAwarenessSurveyFlow
import com.lanrotro.plantix.domain.diagnosis.ProductAwarenessSurveyFlow.Answer
import com.lanrotro.plantix.domain.diagnosis.ProductAwarenessSurveyFlow.Question
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisSurveyUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.SendDiagnosisSurveyUseCase
import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DiagnosisOverviewSurveyViewModel @Inject constructor(
    private val getSurvey: GetDiagnosisSurveyUseCase,
    private val sendDiagnosisSurvey: SendDiagnosisSurveyUseCase,
    private val analyticsService: AnalyticsService,
    private val locationStorage: LocationStorage,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Construction fails with IllegalStateException when the saved state has no value under
     * "diagnosis_arguments", so the screen must supply it before the view model is created.
     */
    private val arguments: DiagnosisOverviewArguments = savedStateHandle.get<DiagnosisOverviewArguments>("diagnosis_arguments")
        ?: throw IllegalStateException("No arguments set.")

    private val imageId: String = arguments.imageId
    /**
     * loadSurvey cancels any earlier job before starting a new one, so at most one load is waiting
     * for state at a time.
     */
    private var loadSurveyJob: Job? = null
    /**
     * Stays null until bindProducts is called; the product-awareness path suspends until the first
     * non-null value arrives.
     */
    private val productsUiStateFlow: MutableStateFlow<ProductsUiState?> = MutableStateFlow(null)

    /**
     * Stays null until bindDiagnosisUiState is called; loadSurvey waits for the first non-null
     * value, while storeSurveyAnswers reads whatever value is current.
     */
    private val overviewUiStateFlow: MutableStateFlow<DiagnosisOverviewUiState?> = MutableStateFlow(null)
    private val surveyItemsStateFlow = MutableStateFlow<List<DiagnosisOverviewItem>>(emptyList())
    /**
     * An empty list means no survey card is shown.
     */
    val surveyItemsLiveData = surveyItemsStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * The load starts here but suspends until a UI state is bound, so binding may happen any time
     * after construction.
     */
    init {
        loadSurvey()
    }

    /**
     * Only the first bound state triggers the survey load; later calls just replace the state that
     * storeSurveyAnswers reads.
     */
    fun bindDiagnosisUiState(overviewUiState: DiagnosisOverviewUiState) {
        this.viewModelScope.launch {
            overviewUiStateFlow.emit(overviewUiState)
        }
    }

    fun bindProducts(productsUiState: ProductsUiState) {
        this.viewModelScope.launch {
            productsUiStateFlow.emit(productsUiState)
        }
    }

    /**
     * Sends the answers for one question and moves the survey item to the next question. The
     * returned LiveData emits once, after the item list is updated: true when the survey is
     * completed, false otherwise. filterNotNull hides the initial null placeholder.
     */
    fun storeSurveyAnswers(
        question: SurveyQuestion,
        answers: List<SurveyAnswer>,
        surveyFlow: DiagnosisSurvey
    ): LiveData<Boolean> {
        val surveyCompleteUiStateFlow = MutableStateFlow<Boolean?>(null)
        viewModelScope.launch {
            // Throws inside the coroutine if bindDiagnosisUiState was never called.
            val uiState = overviewUiStateFlow.value ?: throw IllegalStateException("No ui state set.")
            val nextQuestion = surveyFlow.getNextQuestion(question, answers)
            // A null next question is the only completion signal, so the last question's answers
            // are sent with isCompleted true.
            val completed = nextQuestion == null
            sendSurveyQuestionAnswersIfNeeded(
                state = uiState,
                survey = surveyFlow,
                question = question,
                answers = answers,
                isCompleted = completed
            )

            if (completed) {
                analyticsService.onSurveyComplete(surveyFlow.surveyId)
            }

            // Only DiagnosisOverviewSurveyItem entries are rewritten; on completion the item keeps
            // its last question and is flagged finished instead.
            val newItems = surveyItemsStateFlow.value.map { item ->
                if (item is DiagnosisOverviewSurveyItem) {
                    if(nextQuestion != null) {
                        item.copy(
                            question = nextQuestion,
                            selectedAnswers = surveyFlow.getSelectedAnswersOfQuestion(nextQuestion),
                        )
                    } else {
                        item.copy(isFinished = true)
                    }
                } else {
                    item
                }
            }
            surveyItemsStateFlow.emit(newItems)

            if(nextQuestion != null) {
                // Options of the first question are tracked in showSurvey, so only later questions
                // are tracked here.
                trackShownSurveyAnswers(nextQuestion, nextQuestion.answers)
            }

            surveyCompleteUiStateFlow.emit(completed)
        }
        return surveyCompleteUiStateFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * A DiagnosisSurveyFlow sends every answered question right away, together with the image id.
     * A ProductAwarenessSurveyFlow sends nothing per question and only reports all selected
     * answers to analytics once the survey is completed.
     */
    private suspend fun sendSurveyQuestionAnswersIfNeeded(
        state: DiagnosisOverviewUiState,
        survey: DiagnosisSurvey,
        question: SurveyQuestion,
        answers: List<SurveyAnswer>,
        isCompleted: Boolean
    ) {
        when (survey) {
            is DiagnosisSurveyFlow -> {
                sendDiagnosisSurvey(
                    surveyId = survey.surveyId,
                    imageId = imageId,
                    questionKey = question.id,
                    answerKeys = answers.map { it.id }
                )
            }

            is ProductAwarenessSurveyFlow -> {
                if (isCompleted) {
                    sendProductSurvey(state, survey.allSelectedAnswers)
                }
            }
        }
    }

    /**
     * Moves back one question and restores that question's earlier selections from the flow. If
     * getPrevQuestion returns null, the items stay unchanged.
     */
    fun showPreviousSurveyQuestion(question: SurveyQuestion, surveyFlow: SurveyQuestionFlow) {
        viewModelScope.launch {
            val prevQuestion = surveyFlow.getPrevQuestion(question) ?: return@launch
            val newItems = surveyItemsStateFlow.value.map { item ->
                if (item is DiagnosisOverviewSurveyItem) {
                    item.copy(
                        question = prevQuestion,
                        selectedAnswers = surveyFlow.getSelectedAnswersOfQuestion(prevQuestion),
                    )
                } else {
                    item
                }
            }
            surveyItemsStateFlow.emit(newItems)
        }
    }

    /**
     * This only hides the card; the survey flow object and its selections are not reset here.
     */
    fun onCloseSurvey() {
        viewModelScope.launch {
            surveyItemsStateFlow.emit(emptyList())
        }
    }

    private fun loadSurvey() {
        loadSurveyJob?.cancel()
        loadSurveyJob = this.viewModelScope.launch {
            val uiState = overviewUiStateFlow.filterNotNull().first()
            showSurveyIfNeeded(uiState)
        }
    }

    /**
     * When getSurvey returns null, no survey is shown. A product-awareness survey is shown only
     * when the bound products are DukaanProducts; any other products state leaves the card hidden.
     * survey.init receives the shown and all products before showSurvey reads firstQuestion.
     */
    private suspend fun showSurveyIfNeeded(uiState: DiagnosisOverviewUiState) {
        val survey = getSurvey(
            detected = uiState.diagnosisImage,
            location = locationStorage.getLocation()
        ) ?: return

        when (survey) {
            is ProductAwarenessSurveyFlow -> {
                val productUiState = productsUiStateFlow.filterNotNull().first()
                if (productUiState is ProductsUiState.DukaanProducts) {
                    survey.init(
                        productUiState.shownProductsInUi,
                        productUiState.allProducts,
                    )
                    showSurvey(survey, uiState.surveyStepNumber)
                }
            }

            is DiagnosisSurveyFlow -> {
                showSurvey(survey, uiState.surveyStepNumber)
            }
        }
    }

    /**
     * Replaces any current items with a single survey item at the given step number. It then
     * reports that the survey was discovered and which options the first question offers.
     */
    private suspend fun showSurvey(survey: DiagnosisSurvey, stepNumber: Int) {
        val firstQuestion = survey.firstQuestion
        surveyItemsStateFlow.emit(
            listOf(
                DiagnosisOverviewSurveyItem(
                    stepNumber = stepNumber,
                    question = firstQuestion,
                    selectedAnswers = survey.getSelectedAnswersOfQuestion(firstQuestion),
                    surveyFlow = survey
                )
            )
        )

        analyticsService.onSurveyDiscover(survey.surveyId)
        trackShownSurveyAnswers(firstQuestion, firstQuestion.answers)
    }

    /**
     * Emits one select-item event per selected answer, tagged with the crop key and the pathogen
     * id as a string. Brand questions report every Answer, while product questions report only
     * Answer.Product entries, so a NoneOfAbove answer there is skipped. Any other question type
     * throws.
     */
    private fun sendProductSurvey(
        state: DiagnosisOverviewUiState,
        allSelectedAnswers: Map<SurveyQuestion, List<SurveyAnswer>>,
    ) {
        val cropKey = state.diagnosisImage.crop.key
        val pathogenKey = state.diagnosisImage.pathogenId.toString()

        for ((question, answers) in allSelectedAnswers) {
            when (question) {
                is Question.Brands -> {
                    answers.filterIsInstance<Answer>().forEach { answer ->
                        analyticsService.onSurveySelectItem(
                            questionName = "survey_awareness_brand",
                            cropKey = cropKey,
                            pathogenKey = pathogenKey,
                            eCommerceItem = mapToSurveyECommerceItem(answer)
                        )
                    }
                }

                is Question.Products -> {
                    answers.filterIsInstance<Answer.Product>().forEach { answer ->
                        analyticsService.onSurveySelectItem(
                            questionName = "survey_awareness_product",
                            cropKey = cropKey,
                            pathogenKey = pathogenKey,
                            eCommerceItem = mapToSurveyECommerceItem(answer)
                        )
                    }
                }

                else -> {
                    throw IllegalStateException("Unknown question: $question")
                }
            }
        }
    }

    /**
     * Only brand and product questions of the product-awareness survey are reported, each as one
     * event listing all offered options; other question types are ignored.
     */
    private fun trackShownSurveyAnswers(question: SurveyQuestion, answers: List<SurveyAnswer>) {
        when (question) {
            is Question.Brands -> {
                val eCommerceItems = answers
                    .filterIsInstance<Answer>()
                    .map { mapToSurveyECommerceItem(it) }
                analyticsService.onShowSurveyQuestionAnswers(
                    questionName = "survey_awareness_brand",
                    eCommerceItems = eCommerceItems
                )
            }

            is Question.Products -> {
                val eCommerceItems = answers
                    .filterIsInstance<Answer>()
                    .map { mapToSurveyECommerceItem(it) }
                analyticsService.onShowSurveyQuestionAnswers(
                    questionName = "survey_awareness_product",
                    eCommerceItems = eCommerceItems
                )
            }

            else -> {
                // Ignore other questions
            }
        }
    }

    /**
     * NoneOfAbove has no brand or product name, so it is reported as a brand named by its answer
     * id.
     */
    private fun mapToSurveyECommerceItem(answer: Answer): AnalyticsService.SurveyECommerceItem {
        return when (answer) {
            is Answer.Brand -> AnalyticsService.SurveyECommerceItem(brandName = answer.brand)
            is Answer.Product -> AnalyticsService.SurveyECommerceItem(productName = answer.productName, productId = answer.productId)
            Answer.NoneOfAbove -> AnalyticsService.SurveyECommerceItem(brandName = answer.id)
        }
    }
}
