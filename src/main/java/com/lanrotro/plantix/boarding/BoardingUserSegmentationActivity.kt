/*
 * Shows the boarding user-segmentation screen and passes the user's choice to its view model. The
 * view model supplies three option types, and each is bound to one of the layout's three option
 * views. Clicking an option reports it to the view model. The view model's selectedOption LiveData
 * then updates the checked state of every option and the Next button. Skip and Next both call the
 * view model's finishBoarding before opening the main screen, while Back only closes this screen.
 */
package com.lanrotro.plantix.boarding

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.boarding.databinding.ActivityBoardingUserSegmentationBinding
import com.lanrotro.plantix.boarding.databinding.UserSegmentationOptionBinding
import com.lanrotro.plantix.domain.boarding.UserSegmentationType
import com.lanrotro.plantix.navigation.BoardingNavigation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class BoardingUserSegmentationActivity : Hilt_BoardingUserSegmentationActivity() {

    private val viewModel: BoardingUserSegmentationViewModel by viewModels()

    private lateinit var binding: ActivityBoardingUserSegmentationBinding
    private val optionsBindings = mutableMapOf<UserSegmentationType, UserSegmentationOptionBinding>()

    @Inject
    lateinit var navigation: BoardingNavigation

    @Inject
    lateinit var uxCam: UXCamTracking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // The callback is enabled from the start, so Back always closes the screen with the exit
        // transition instead of using the default behaviour.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        binding = ActivityBoardingUserSegmentationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // userTypeOptions always holds three shuffled types, so the slots get them in that order.
        // SKIPPED is never among them and so has no option view.
        viewModel.userTypeOptions.let { options ->
            optionsBindings[options[0]] = binding.firstOption
            optionsBindings[options[1]] = binding.secondOption
            optionsBindings[options[2]] = binding.thirdOption
        }
        optionsBindings.forEach { (type, optionBinding) ->
            optionBinding.root.setOnClickListener { viewModel.onOptionSelected(type) }
            optionBinding.buttonText.setText(getOptionsTextRes(type))
        }

        binding.skipButton.setOnClickListener {
            // viewModelScope runs on the main thread with immediate dispatch, so SKIPPED is stored
            // before finishBoarding reads the selection.
            viewModel.onOptionSelected(UserSegmentationType.SKIPPED)
            finishBoarding()
        }
        binding.nextButton.setOnClickListener {
            finishBoarding()
        }

        // The selection starts as SKIPPED, so no option is checked and Next stays disabled until
        // the user taps an option. The chosen option becomes unclickable, so tapping it again does
        // nothing.
        viewModel.selectedOption.observe(this) { options ->
            optionsBindings.forEach { (type, optionBinding) ->
                optionBinding.root.isClickable = type != options
                optionBinding.root.isSelected = type == options
                optionBinding.radioButton.isChecked = type == options
            }
            binding.nextButton.isEnabled = options != UserSegmentationType.SKIPPED
        }

        // The RTL flag comes from resources and is sent along with the screen tag.
        val isRtl = resources.getBoolean(UiR.bool.is_rtl)
        uxCam.setScreenTag(isRtl, BoardingUserSegmentationActivity::class.java.simpleName)
    }

    /**
     * The view model records the choice before the app navigates to the main screen.
     */
    private fun finishBoarding() {
        viewModel.finishBoarding()
        navigation.navigateToMainActivity()
    }

    private fun navigateBack() {
        finish()
        doExitActivityTransition()
    }

    /**
     * The when expression has no else branch, so these four cases cover every
     * UserSegmentationType.
     */
    private fun getOptionsTextRes(type: UserSegmentationType): Int {
        return when (type) {
            UserSegmentationType.SKIPPED -> R.string.boarding_user_segmentation_skip
            UserSegmentationType.POT -> R.string.boarding_user_segmentation_pot
            UserSegmentationType.GARDEN -> R.string.boarding_user_segmentation_garden
            UserSegmentationType.FIELD -> R.string.boarding_user_segmentation_field
        }
    }
}
