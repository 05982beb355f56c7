/*
 * Debug activity that shows one diagnosis survey question at a time as the only item of the
 * diagnosis screen's list adapter. The intent extra picks the survey: GROUNDHOG asks for
 * parameters in a bottom sheet and loads a survey for them, while PRODUCT builds the product
 * awareness flow from loaded shop products. After that, the adapter's callbacks drive it: submit
 * asks the survey for the next question, Back asks for the previous one, and close finishes the
 * activity.
 */
package com.lanrotro.plantix.debug.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.databinding.ActivityDebugSurveyUiBinding
import com.lanrotro.plantix.diagnosis.adapter.DiagnosisOverviewItemsAdapter
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewSurveyItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.DiagnosisSurvey
import com.lanrotro.plantix.domain.diagnosis.ProductAwarenessSurveyFlow
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.domain.survey.SurveyRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Runs a diagnosis survey in the diagnosis screen's survey item: the groundhog survey that the
 * survey server gives for a crop, pathogen and place entered in a bottom sheet, or the product
 * awareness survey over the shop's products. The answers are not sent.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DebugSurveyUiActivity : Hilt_DebugSurveyUiActivity() {

    /**
     * Chosen by getStartIntent and read once in onCreate.
     */
    enum class Survey { GROUNDHOG, PRODUCT }

    @Inject
    lateinit var surveyRepo: SurveyRepository

    @Inject
    lateinit var dukaanRepository: DukaanRepository

    lateinit var binding: ActivityDebugSurveyUiBinding

    /**
     * The last groundhog parameters entered. All are null until the first entry, and they are
     * handed back to the bottom sheet so reopening it shows them.
     */
    private var crop: Crop? = null
    private var pathogenId: Int? = null
    private var lat: Double? = null
    private var lon: Double? = null

    /**
     * Only the survey callbacks do anything here; every other adapter action is a no-op. Back on a
     * question where getPrevQuestion gives null does nothing.
     */
    val surveyAdapter = DiagnosisOverviewItemsAdapter(
        onChangePathogen = {},
        onHealthyRecommendationsExpandClicked = {},
        onStartChatBot = {},
        onPlayTts = {},
        onFeedbackClicked = {},
        onCropSelectionClicked = {},
        onSubmitSurveyAnswers = { question, answers, survey -> showNextQuestion(question, answers, survey) },
        onSurveyBack = { question, survey -> survey.getPrevQuestion(question)?.let { showQuestion(survey, it) } },
        onCloseSurvey = { finish() },
        onPesticideClicked = {},
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugSurveyUiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.surveyList.layoutManager = LinearLayoutManager(this)
        binding.surveyList.adapter = surveyAdapter
        // The re-enter button starts hidden and only appears after
        // showGroundhogReEnterParamsButton is called.
        binding.debugButton.text = "Enter parameters"
        binding.debugButton.setOnClickListener { showGroundhogInput() }
        binding.debugButton.isVisible = false
        // The extra must be present, as getStartIntent puts it; the cast is to the non-null Survey
        // type.
        when (intent.getSerializableExtra(EXTRA_SURVEY) as Survey) {
            Survey.GROUNDHOG -> showGroundhogInput()
            Survey.PRODUCT -> loadProductSurvey()
        }
    }

    fun showGroundhogReEnterParamsButton() {
        binding.debugButton.isVisible = true
    }

    private fun showGroundhogInput() {
        // The lambda's parameters shadow the fields, so the this. prefix is needed to store them.
        DebugSurveyGroundhogInputBottomSheet.show(this, crop, pathogenId, lat, lon) { crop, pathogenId, lat, lon ->
            this.crop = crop
            this.pathogenId = pathogenId
            this.lat = lat
            this.lon = lon
            binding.debugButton.isVisible = false
            binding.debugStateInfo.isVisible = false
            binding.progress.isVisible = true
            // A null pathogen id is passed as -1. When the flow arrives, its first question is
            // shown and the progress is hidden.
            lifecycleScope.launch {
                loadGroundhogSurveysAndShow(lat, lon, crop, pathogenId ?: -1) { flow -> showQuestion(flow, flow.firstQuestion) }
            }
        }
    }

    private fun loadProductSurvey() {
        binding.progress.isVisible = true
        lifecycleScope.launch {
            // A Loading result changes nothing, so only Success or Failure ends the progress
            // state.
            when (val products = dukaanRepository.getProductsByQuery("", 20)) {
                is Success -> {
                    // init gets the same loaded product list for both of its arguments.
                    val survey = ProductAwarenessSurveyFlow().apply { init(products.data, products.data) }
                    showQuestion(survey, survey.firstQuestion)
                }
                is Failure -> {
                    binding.progress.isVisible = false
                    binding.debugStateInfo.isVisible = true
                    binding.debugStateInfo.text = "Failure on load: ${products.failureType}"
                }
                is Loading -> Unit
            }
        }
    }

    /**
     * When the survey has no question after this one, the question just answered stays on screen,
     * marked finished, instead of a new one.
     */
    private fun showNextQuestion(question: SurveyQuestion, answers: List<SurveyAnswer>, survey: DiagnosisSurvey) {
        val nextQuestion = survey.getNextQuestion(question, answers)
        if (nextQuestion != null) {
            showQuestion(survey, nextQuestion)
        } else {
            surveyAdapter.update(listOf(surveyItem(survey, question).copy(isFinished = true)))
        }
    }

    /**
     * Every step replaces the whole list with a single survey item.
     */
    private fun showQuestion(survey: DiagnosisSurvey, question: SurveyQuestion) {
        binding.progress.isVisible = false
        binding.debugStateInfo.isVisible = false
        surveyAdapter.update(listOf(surveyItem(survey, question)))
    }

    /**
     * Selected answers are read from the survey object, not kept by the activity, and stepNumber
     * is always 0.
     */
    private fun surveyItem(survey: DiagnosisSurvey, question: SurveyQuestion) = DiagnosisOverviewSurveyItem(
        stepNumber = 0,
        question = question,
        selectedAnswers = survey.getSelectedAnswersOfQuestion(question),
        surveyFlow = survey,
    )

    companion object {
        private const val EXTRA_SURVEY = "survey"

        // The enum goes into the intent as a Serializable, which onCreate reads back with
        // getSerializableExtra.
        fun getStartIntent(context: Context, survey: Survey): Intent =
            Intent(context, DebugSurveyUiActivity::class.java).putExtra(EXTRA_SURVEY, survey)
    }
}
