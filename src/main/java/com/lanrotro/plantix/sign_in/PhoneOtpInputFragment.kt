package com.lanrotro.plantix.sign_in

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.sign_in.databinding.FragmentPhoneOtpInputBinding
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Second step of the phone sign-in: the code of the SMS that PhoneNumberInputFragment had sent
 * signs the user in; on success the sign-in activity closes with RESULT_OK.
 */
@AndroidEntryPoint(Fragment::class)
class PhoneOtpInputFragment : Hilt_PhoneOtpInputFragment(com.lanrotro.plantix.sign_in.R.layout.fragment_phone_otp_input) {

    val viewModel by activityViewModels<PhoneSignInViewModel>()
    val binding by viewBinding(FragmentPhoneOtpInputBinding::bind)

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneNumber.text = viewModel.phoneNumber
        binding.nextButton.setOnClickListener {
            if (binding.otpInput.isComplete()) {
                binding.otpInput.error = null
                viewModel.startSignInWithOtp(binding.otpInput.getOtp())
            } else {
                binding.otpInput.error = getString(R.string.sign_in_error_invalid_otp)
            }
        }
        viewModel.onSignInResult.observe(viewLifecycleOwner) { signInState ->
            when (signInState) {
                is PhoneSignInProgress -> showProgress(true)
                is PhoneSignInError -> {
                    showProgress(false)
                    trackAuth()
                    when (signInState.error) {
                        PhoneSignInErrorType.INVALID_OTP ->
                            binding.otpInput.error = getString(R.string.sign_in_error_invalid_otp)
                        PhoneSignInErrorType.UNKNOWN,
                        PhoneSignInErrorType.STORE_USER_FAILED,
                        -> showToast(R.string.error_unexpected_try_again)
                    }
                }
                is PhoneSignInSuccess -> {
                    trackAuth()
                    requireActivity().apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                        doExitActivityTransition()
                    }
                }
                null -> showProgress(false)
            }
        }
    }

    private fun showProgress(inProgress: Boolean) {
        binding.otpInput.isEnabled = !inProgress
        binding.nextButton.isEnabled = !inProgress
        binding.nextButton.visibility = if (inProgress) View.INVISIBLE else View.VISIBLE
        binding.buttonProgress.visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    private fun trackAuth() {
        if (viewModel.isNewUser) {
            analyticsService.onSignUp("phone", false)
        } else {
            analyticsService.onLogin("phone", false)
        }
    }
}
