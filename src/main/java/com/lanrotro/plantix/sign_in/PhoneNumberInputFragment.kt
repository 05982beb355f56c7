/*
 * Collects a user name and phone number for phone sign-in, validates them, and passes the full
 * prefixed number to the activity-scoped PhoneSignInViewModel to start verification. onViewCreated
 * wires the listeners and calls presetFields. When the user is already signed in, presetFields
 * fills the name from the observed profile and locks that field. After startVerification, control
 * goes either to the OTP screen through navigateToOtp or to observeOnAutoSignIn, which finishes
 * the activity on success. The shared flag isUserNameInputEnabled decides whether validateInput
 * checks the name and whether hideProgress re-enables the name field. Alpha builds drop the length
 * filter, can switch between +91 and +49 with a long press, and validate numbers differently.
 */
package com.lanrotro.plantix.sign_in

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.transition.TransitionManager
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.chrome_tabs.ChromeTabTransformationMethod
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.community.UserNameValidator
import com.lanrotro.plantix.core.util.PhoneNumberUtils.India
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.navigation.SignInNavigation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.sign_in.databinding.FragmentPhoneNumberInputBinding
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PhoneNumberInputFragment : Hilt_PhoneNumberInputFragment(com.lanrotro.plantix.sign_in.R.layout.fragment_phone_number_input) {

    /**
     * Scoped to the activity, so the name, phone number and debug prefix stay available to the
     * other sign-in fragments and survive this fragment's view being recreated.
     */
    val viewModel by activityViewModels<PhoneSignInViewModel>()
    val binding by viewBinding(FragmentPhoneNumberInputBinding::bind)

    /**
     * Set to false only when the profile loads successfully; while false, validateInput skips the
     * name check and hideProgress leaves the name field disabled.
     */
    private var isUserNameInputEnabled: Boolean = true

    @Inject
    lateinit var navigation: SignInNavigation

    @Inject
    lateinit var buildInformation: BuildInformation

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isInternal()) {
            val filters = binding.phoneNumberLayout.phoneNumberView.filters.toMutableList()
            // Removes only the first LengthFilter; if none exists, firstOrNull gives null and the
            // remove call changes nothing.
            filters.remove(filters.firstOrNull { it is InputFilter.LengthFilter })
            binding.phoneNumberLayout.phoneNumberView.filters = filters.toTypedArray()
        }
        binding.nextButton.setOnClickListener {
            if (validateInput()) {
                startVerification()
            }
        }
        // Only the positive state is shown while typing; the invalid hint appears only when Next
        // is pressed.
        binding.phoneNumberLayout.setOnTextChanged {
            if (validatePhoneNumber(it.toString())) {
                binding.phoneNumberLayout.showPhoneInputValid(getString(R.string.sign_in_looks_good))
            } else {
                binding.phoneNumberLayout.showPhoneInputNormal()
            }
        }
        binding.legalNotice.apply {
            transformationMethod = ChromeTabTransformationMethod()
            movementMethod = LinkMovementMethod.getInstance()
        }
        presetFields()
    }

    fun isInternal(): Boolean = buildInformation.flavor == BuildInformation.Flavor.ALPHA

    fun presetFields() {
        if (viewModel.isSignedIn) {
            presetUserNameByProfile()
        } else {
            isUserNameInputEnabled = true
            binding.userName.setText(viewModel.userName)
        }
        // The stored number includes its prefix, and the first three characters are dropped, e.g.
        // "+91 9876543210" becomes " 9876543210", then "9876543210" after trimming.
        binding.phoneNumberLayout.setPhoneNumber(viewModel.phoneNumber?.substring(3)?.trim()?.toString() ?: "")

        if (isInternal()) {
            binding.nextButton.setOnLongClickListener {
                switchInternalCountryCode()
                true
            }
            // Restores the prefix last chosen through switchInternalCountryCode, which the view
            // model keeps across view recreation.
            viewModel.debugInternalPhoneNumberPrefix?.let { binding.phoneNumberLayout.prefix = it }
        }
    }

    fun presetUserNameByProfile() {
        // Shows progress while loading. Observers are removed on the first Failure, Success or
        // null result, so later emissions cannot overwrite what the user has typed. Failure clears
        // the name and allows entry; Success fills the name and locks it.
        viewModel.userProfile.observe(viewLifecycleOwner) { userProfileResource ->
            if (userProfileResource != null) {
                when (userProfileResource) {
                    is Loading -> showProgress()
                    is Failure -> {
                        viewModel.userProfile.removeObservers(viewLifecycleOwner)
                        viewModel.userName = ""
                        binding.userName.setText("")
                        isUserNameInputEnabled = true
                        binding.userNameLayout.isEnabled = isUserNameInputEnabled
                        hideProgress()
                    }
                    is Success -> {
                        viewModel.userProfile.removeObservers(viewLifecycleOwner)
                        viewModel.userName = userProfileResource.data.name
                        binding.userName.setText(userProfileResource.data.name)
                        // With this false, validateInput no longer validates the name and
                        // hideProgress keeps the name layout disabled.
                        isUserNameInputEnabled = false
                        binding.userNameLayout.isEnabled = isUserNameInputEnabled
                        hideProgress()
                    }
                }
            } else {
                // A null resource allows name entry, but the field's text and enabled state are
                // left unchanged.
                isUserNameInputEnabled = true
                viewModel.userProfile.removeObservers(viewLifecycleOwner)
            }
        }
    }

    /**
     * Expects validateInput to have passed. A blank name throws even after showProgress has run,
     * which can happen when the locked profile name is empty.
     */
    fun startVerification() {
        showProgress()
        val userName = binding.userName.text?.toString()
        if (userName.isNullOrBlank()) {
            throw IllegalStateException("No userName set.")
        }
        val phoneNumber = binding.phoneNumberLayout.getPhoneNumber()
        val prefix = binding.phoneNumberLayout.prefix
        viewModel.userName = userName.trim()
        // The full number is prefix plus digits, e.g. "+91" and "9876543210" give "+919876543210".
        // On error, the attempt is tracked as not automatic and progress is hidden before the
        // error is shown.
        viewModel.verifyPhoneNumber(
            activity = requireActivity(),
            phoneNumber = "$prefix$phoneNumber",
            onOtpSignIn = ::navigateToOtp,
            onAutoSignIn = ::observeOnAutoSignIn,
            onError = {
                trackAuth(isNewUser = viewModel.isNewUser, isAutoSignIn = false)
                hideProgress()
                showError(it)
            },
        )
    }

    fun navigateToOtp() {
        hideProgress()
        navigation.navigateToPhoneOtpInput(findNavController())
    }

    /**
     * A null state keeps the spinner showing. Both Error and Success remove the observer, so each
     * result is handled once.
     */
    fun observeOnAutoSignIn() {
        viewModel.onSignInResult.observe(viewLifecycleOwner) { signInState ->
            when (signInState) {
                is PhoneSignInProgress -> {
                    showProgress()
                }
                is PhoneSignInError -> {
                    viewModel.onSignInResult.removeObservers(viewLifecycleOwner)
                    trackAuth(isNewUser = viewModel.isNewUser, isAutoSignIn = false)
                    when (signInState.error) {
                        PhoneSignInErrorType.UNKNOWN,
                        PhoneSignInErrorType.STORE_USER_FAILED,
                        -> {
                            hideProgress()
                            showToast(R.string.error_unexpected_try_again)
                        }
                        // An invalid OTP falls back to the manual OTP screen rather than showing a
                        // toast.
                        PhoneSignInErrorType.INVALID_OTP -> {
                            navigateToOtp()
                        }
                    }
                }
                is PhoneSignInSuccess -> {
                    viewModel.onSignInResult.removeObservers(viewLifecycleOwner)
                    trackAuth(isNewUser = viewModel.isNewUser, isAutoSignIn = true)
                    // Reports RESULT_OK to the caller of this activity before closing it.
                    requireActivity().apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                        doExitActivityTransition()
                    }
                }
                null -> {
                    // keep progress
                }
            }
        }
    }

    /**
     * UNKNOWN appears as a toast. Every other error is shown as an invalid hint under the phone
     * input.
     */
    fun showError(e: PhoneNumberVerificationError) {
        when (e) {
            PhoneNumberVerificationError.UNKNOWN -> {
                showToast(R.string.error_unexpected)
            }
            PhoneNumberVerificationError.INVALID_CREDENTIALS -> {
                binding.phoneNumberLayout.showPhoneInputInvalid(
                    hintInput = getString(R.string.sign_in_error_invalid_phone_credential)
                )
            }

            PhoneNumberVerificationError.TOO_MUCH_REQUESTS -> {
                binding.phoneNumberLayout.showPhoneInputInvalid(
                    hintInput = getString(R.string.sign_in_error_invalid_phone_request_exceeded)
                )
            }

            PhoneNumberVerificationError.GOOGLE_PLAY_OUTDATED -> {
                binding.phoneNumberLayout.showPhoneInputInvalid(
                    hintInput = getString(R.string.sign_in_error_invalid_phone_google_play_not_available)
                )
            }
        }
    }

    /**
     * The name result is set on its layout before the phone check, so both errors can appear at
     * once.
     */
    private fun validateInput(): Boolean {
        var userNameValid = true
        if (isUserNameInputEnabled) {
            val userNameValidationResult = UserNameValidator.validate(binding.userName.text?.toString() ?: "")
            userNameValid = userNameValidationResult == UserNameValidator.Result.VALID
            binding.userNameLayout.error = when (userNameValidationResult) {
                UserNameValidator.Result.VALID -> null
                UserNameValidator.Result.INVALID_TOO_MANY_DIGITS -> getString(R.string.sign_in_error_name_too_many_digits)
                UserNameValidator.Result.INVALID_EMPTY -> getString(R.string.sign_in_error_enter_name)
                UserNameValidator.Result.INVALID_NO_LETTERS -> getString(R.string.sign_in_error_name_no_letters)
                UserNameValidator.Result.INVALID_ILLEGAL_WORD -> getString(R.string.sign_in_error_name_illegal_word)
            }
        }
        val phoneNumberIsValid = validatePhoneNumber(binding.phoneNumberLayout.getPhoneNumber())
        if (!phoneNumberIsValid) {
            // Starts a delayed transition before the hint changes so the layout change is
            // animated.
            prepareTransition()
            binding.phoneNumberLayout.showPhoneInputInvalid(
                hintInput = getString(R.string.sign_in_error_phone_number)
            )
            return false
        }
        prepareTransition()
        // phoneNumberIsValid is always true at this point, so the result depends only on
        // userNameValid.
        return phoneNumberIsValid && userNameValid
    }

    /**
     * In alpha builds, +91 uses the India validator, +49 accepts any number of at least 10
     * characters, and any other prefix fails. In other builds, a number passes only when the
     * user's country is India; otherwise validation always fails.
     */
    fun validatePhoneNumber(phoneNumber: String?): Boolean {
        if (phoneNumber.isNullOrEmpty()) {
            return false
        }
        return if (isInternal()) {
            when (binding.phoneNumberLayout.prefix) {
                "+91" -> India.isValidPhoneNumber("+91$phoneNumber")
                "+49" -> phoneNumber.length >= 10
                else -> false
            }
        } else if (viewModel.isUserCountryIndia()) {
            India.isValidPhoneNumber("+91$phoneNumber")
        } else {
            false
        }
    }

    private fun prepareTransition() {
        TransitionManager.beginDelayedTransition(binding.root)
    }

    fun switchInternalCountryCode() {
        val oldPrefix: String = binding.phoneNumberLayout.prefix
        // The sample number matches the new prefix, e.g. switching to +49 fills an 11-character
        // number that passes the length check of 10 or more.
        binding.phoneNumberLayout.prefix = if (oldPrefix == "+91") "+49" else "+91"
        binding.phoneNumberLayout.setPhoneNumber(if (oldPrefix == "+91") "12345678912" else "8123456780")
        // A placeholder name is set only when the field is blank, so a typed name is kept.
        if (binding.userName.text.isNullOrBlank()) {
            binding.userName.setText("Test user")
        }
        Snackbar.make(
            /* view = */ binding.root,
            /* text = */ HtmlCompat.fromHtml(
            "Country code switched to <b>${binding.phoneNumberLayout.prefix}</b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        ),
            /* duration = */ Snackbar.LENGTH_SHORT
        ).show()

        // Saved so that presetFields can restore this prefix later.
        viewModel.debugInternalPhoneNumberPrefix = binding.phoneNumberLayout.prefix
    }

    /**
     * Also clears any valid or invalid hint on the phone input. INVISIBLE keeps the button's space
     * in the layout while the spinner shows.
     */
    private fun showProgress() {
        binding.phoneNumberLayout.showPhoneInputNormal()
        binding.phoneNumberLayout.isEnabled = false
        binding.userNameLayout.isEnabled = false
        binding.nextButton.isEnabled = false
        binding.nextButton.visibility = View.INVISIBLE
        binding.buttonProgress.visibility = View.VISIBLE
    }

    /**
     * The name layout follows isUserNameInputEnabled, so a name locked from the profile stays
     * disabled.
     */
    fun hideProgress() {
        binding.phoneNumberLayout.isEnabled = true
        binding.userNameLayout.isEnabled = isUserNameInputEnabled
        binding.nextButton.isEnabled = true
        binding.nextButton.visibility = View.VISIBLE
        binding.buttonProgress.visibility = View.GONE
    }

    /**
     * isNewUser chooses between a sign-up and a login event, both labelled with the method
     * "phone".
     */
    fun trackAuth(isNewUser: Boolean, isAutoSignIn: Boolean) {
        if (isNewUser) {
            analyticsService.onSignUp("phone", isAutoSignIn)
        } else {
            analyticsService.onLogin("phone", isAutoSignIn)
        }
    }

    companion object
}
