/*
 * Drives phone-number sign-in: it asks Firebase to verify a number, receives the verification id
 * and resend token through StateCallbacks, turns an OTP or an auto-retrieved credential into a
 * sign-in or a link to the current user, and then stores the user. Progress, errors and success go
 * through one StateFlow exposed as onSignInResult, while the screen's own lambdas hear about a
 * sent code, an auto sign-in and verification errors. phoneNumber, verificationId and resendToken
 * are shared state: a code must have been sent before startSignInWithOtp or resendOtp can run, and
 * changing the number clears them. A one-second ticker publishes the remaining wait before a code
 * may be resent.
 */
package com.lanrotro.plantix.sign_in

import android.app.Activity
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.FirebaseApiNotAvailableException
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.internal.zzh
import com.lanrotro.plantix.core.community.UserNameHelper
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.account.usecase.LinkUserPhoneNumberUseCase
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.asResourceFlow
import com.lanrotro.plantix.domain.common.NetworkBoundResource.Status
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.location.LocationStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * profileRepository is used only in init, so it is not kept as a property.
 */
@HiltViewModel
class PhoneSignInViewModel @Inject constructor(
    profileRepository: UserProfileRepository,
    private val getUserId: GetUserIdUseCase,
    private val userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val firebaseAuth: FirebaseAuth,
    private val locationStorage: LocationStorage,
    private val linkUserPhoneNumber: LinkUserPhoneNumberUseCase,
) : ViewModel() {

    /**
     * Setting a different number clears the resend token and verification id and stops the resend
     * countdown, so a code or token from the old number is never used for the new one. Setting the
     * same number keeps them.
     */
    internal var phoneNumber: String? = null
        set(value) {
            if (field != value) {
                resendToken = null
                verificationId = null
                cancelOtpDelay()
            }
            field = value
        }
    /**
     * Null means no attempt is running or a new verification has just started. Other values are
     * the progress, error or success of the current sign-in.
     */
    private val signInResultStateFlow = MutableStateFlow<PhoneSignInState?>(null)
    internal val onSignInResult = signInResultStateFlow.asLiveData(viewModelScope.coroutineContext)
    internal var userName: String? = null
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    private var verificationId: String? = null
    /**
     * Starts true and is rewritten by startUserSignIn and linkWithPhone, so it describes only the
     * latest attempt.
     */
    internal var isNewUser = true
        private set
    internal var debugInternalPhoneNumberPrefix: String? = null

    /**
     * Evaluated once at construction, so a sign-in completed later in this ViewModel neither
     * changes it nor loads the profile.
     */
    internal val isSignedIn: Boolean = userRepository.authenticationState is SignedIn
    private val userProfileStateFlow: MutableStateFlow<Resource<UserProfile>?> = MutableStateFlow(null)

    internal val userProfile: LiveData<Resource<UserProfile>?> =
        userProfileStateFlow.asLiveData(viewModelScope.coroutineContext)

    private var otpTickerJob: Job? = null
    private var otpTicker: ReceiveChannel<Unit>? = null
    /**
     * Epoch millis, rounded down to a whole second, at which resend becomes allowed, or -1 when no
     * countdown runs.
     */
    private var otpReEnableTimeInFuture = -1L
    /**
     * Remaining wait in whole-second millis; 0 means resend is allowed.
     */
    private val _resendOtpDelay = MutableLiveData<Long>()
    internal val resendOtpDelay: LiveData<Long> = _resendOtpDelay

    init {
        // Only a signed-in user has a profile to load; otherwise the state flow stays at null.
        viewModelScope.launch {
            val resourceFlow = if (isSignedIn) {
                profileRepository.getProfile(getUserId())
                    .asResourceFlow()
            } else {
                flowOf(null)
            }
            resourceFlow.collect { userProfileStateFlow.emit(it) }
        }
    }

    /**
     * Also false when no country is stored.
     */
    internal fun isUserCountryIndia() = "IN" == userSettingsRepository.country

    @MainThread
    internal fun verifyPhoneNumber(
        activity: Activity,
        phoneNumber: String,
        onOtpSignIn: () -> Unit,
        onAutoSignIn: () -> Unit,
        onError: (error: PhoneNumberVerificationError) -> Unit,
    ) {
        // Assigning first means a new number drops the old token, so the token read next is null
        // for a new number and the previous one when the same number is verified again.
        this.phoneNumber = phoneNumber
        startPhoneNumberVerification(
            activity = activity,
            phoneNumber = phoneNumber,
            token = resendToken,
            onOtpSignIn = onOtpSignIn,
            onAutoSignIn = onAutoSignIn,
            onError = onError,
        )
    }

    @MainThread
    internal fun startSignInWithOtp(otpCode: String) {
        viewModelScope.launch {
            val verificationId = this@PhoneSignInViewModel.verificationId
            // verificationId is set only by onCodeSent, so calling this before a code is sent, or
            // after the number changed, throws inside the launched coroutine.
            require(!verificationId.isNullOrBlank()) { "No verificationId set." }
            val credential = PhoneAuthProvider.getCredential(verificationId, otpCode)
            startUserSignIn(credential)
        }
    }

    internal fun resendOtp(
        activity: Activity,
        onOtpReSent: () -> Unit,
        onAutoSignIn: () -> Unit,
        onVerificationError: (error: PhoneNumberVerificationError) -> Unit
    ) {
        // Both requireNotNull checks run before anything is launched, so resending without an
        // earlier onCodeSent throws at the call site.
        startPhoneNumberVerification(
            activity = activity,
            phoneNumber = requireNotNull(phoneNumber) { "No phoneNumber set." },
            token = requireNotNull(resendToken) { "No resendToken set." },
            onOtpSignIn = onOtpReSent,
            onAutoSignIn = onAutoSignIn,
            onError = onVerificationError
        )
    }

    fun startPhoneNumberVerification(
        activity: Activity,
        phoneNumber: String,
        token: PhoneAuthProvider.ForceResendingToken?,
        onOtpSignIn: () -> Unit,
        onAutoSignIn: () -> Unit,
        onError: (error: PhoneNumberVerificationError) -> Unit,
    ) {
        this.phoneNumber = phoneNumber
        viewModelScope.launch {
            // Clears the previous result so observers do not act on the outcome of an earlier
            // attempt.
            signInResultStateFlow.emit(null)
            val options = PhoneAuthOptions.newBuilder(firebaseAuth)
                .setActivity(activity)
                .setPhoneNumber(phoneNumber)
                .setTimeout(0L, TimeUnit.SECONDS)
                .setCallbacks(
                    StateCallbacks(
                        onOtpSignIn = onOtpSignIn,
                        onAutoSignIn = onAutoSignIn,
                        onError = onError
                    )
                )
            // Passing the token from the last onCodeSent asks Firebase to send a new code for the
            // same number.
            if (token != null) {
                options.setForceResendingToken(token)
            }
            PhoneAuthProvider.verifyPhoneNumber(options.build())
        }
    }

    suspend fun startUserSignIn(credential: PhoneAuthCredential) {
        // Failures inside signIn and linkWithPhone are emitted through onAuthError and make them
        // return null, which ends this method. A cancellation returns null with no emission,
        // leaving the state at progress.
        signInResultStateFlow.emit(PhoneSignInProgress)
        val onAuthError: suspend (PhoneSignInErrorType) -> Unit = { errorType ->
            signInResultStateFlow.emit(PhoneSignInError(errorType))
        }
        val currentUser = this.firebaseAuth.currentUser
        val authResult =
            if (currentUser == null) {
                // With no current user the flag is read from the sign-in result via zzh as it
                // stands. If sign-in fails, the flag stays true, but the method returns before it
                // matters.
                isNewUser = true
                signIn(credential = credential, onError = onAuthError)?.also { isNewUser = (it as zzh).zzb.zzd }
            } else {
                // Linking to an anonymous user counts as a new user; a user with a permanent
                // account does not.
                isNewUser = currentUser.isAnonymous
                linkWithPhone(currentUser = currentUser, credential = credential, onError = onAuthError)
            }
        authResult ?: return

        val onStoreError: suspend (PhoneSignInErrorType) -> Unit = {
            signInResultStateFlow.emit(PhoneSignInError(it))
        }
        val onSuccess: suspend () -> Unit = {
            // The signed-in number is linked to the account in the background.
            linkUserPhoneNumber()
            signInResultStateFlow.emit(PhoneSignInSuccess)
        }
        // Runs only after authentication succeeded, so a store failure emits STORE_USER_FAILED
        // even though the user is already signed in with Firebase.
        storeUser(
            authResult = authResult,
            onError = onStoreError,
            onSuccess = onSuccess
        )
    }

    /**
     * Attaches the phone credential to the existing user. If the number already belongs to another
     * account, isNewUser becomes false and that account is signed in with the updated credential
     * when Firebase supplies one, otherwise with the original. An invalid or missing code maps to
     * INVALID_OTP, and any other exception to UNKNOWN. Each failure calls onError and returns
     * null, except cancellation, which only logs.
     */
    suspend fun linkWithPhone(
        currentUser: FirebaseUser,
        credential: PhoneAuthCredential,
        onError: suspend (error: PhoneSignInErrorType) -> Unit,
    ): AuthResult? = try {
        currentUser.linkWithCredential(credential).await()
    } catch (e: FirebaseAuthUserCollisionException) {
        isNewUser = false
        signIn(e.updatedCredential ?: credential, onError)
    } catch (e: CancellationException) {
        Timber.w(e)
        null
    } catch (e: FirebaseAuthInvalidCredentialsException) {
        val errorType =
            if (e.errorCode == "ERROR_INVALID_VERIFICATION_CODE" || e.errorCode == "ERROR_MISSING_VERIFICATION_CODE") {
                PhoneSignInErrorType.INVALID_OTP
            } else {
                PhoneSignInErrorType.UNKNOWN
            }
        onError(errorType)
        null
    } catch (e: Exception) {
        Timber.e(e)
        onError(PhoneSignInErrorType.UNKNOWN)
        null
    }

    /**
     * On a collision it retries with the updated credential, recursing only while Firebase keeps
     * supplying one, and reports UNKNOWN when it does not. Error mapping and null results match
     * linkWithPhone.
     */
    suspend fun signIn(
        credential: AuthCredential,
        onError: suspend (error: PhoneSignInErrorType) -> Unit,
    ): AuthResult? = try {
        firebaseAuth.signInWithCredential(credential).await()
    } catch (e: CancellationException) {
        Timber.w(e)
        null
    } catch (e: FirebaseAuthUserCollisionException) {
        when (val updatedCredential = e.updatedCredential) {
            null -> {
                onError(PhoneSignInErrorType.UNKNOWN)
                null
            }

            else -> signIn(updatedCredential, onError)
        }
    } catch (e: FirebaseAuthInvalidCredentialsException) {
        val errorType =
            if (e.errorCode == "ERROR_INVALID_VERIFICATION_CODE" || e.errorCode == "ERROR_MISSING_VERIFICATION_CODE") {
                PhoneSignInErrorType.INVALID_OTP
            } else {
                PhoneSignInErrorType.UNKNOWN
            }
        onError(errorType)
        null
    } catch (e: Exception) {
        Timber.e(e)
        onError(PhoneSignInErrorType.UNKNOWN)
        null
    }

    private suspend fun storeUser(
        authResult: AuthResult,
        onError: suspend (error: PhoneSignInErrorType) -> Unit,
        onSuccess: suspend () -> Unit
    ) {
        // Both checks throw before anything is stored, so the screen must set userName before the
        // OTP or auto sign-in completes.
        requireNotNull(authResult.user) { "AuthResult does not contain a user." }
        val userName = requireNotNull(userName) { "No username set." }
        val processedUserName = UserNameHelper.capitalizeName(userName)
        // With no stored location, a dummy location is sent instead.
        val storeUserResult = userRepository.storePlantixUser(
            processedUserName,
            locationStorage.location ?: LocationStorage.getLocationDummy(),
            locationStorage.getAdminArea()
        )
        // Each emission is handled in turn: loading is skipped, an empty or error result reports
        // STORE_USER_FAILED, and success runs onSuccess. A null state throws.
        storeUserResult
            .asFlow()
            .collect {
                when (it.state) {
                    null -> throw IllegalStateException("Unable to handle null state.")

                    Status.LOADING -> {
                        // Ignore...
                    }

                    Status.EMPTY, Status.ERROR -> {
                        if (it.state == Status.ERROR) {
                            when {
                                // Network failures are logged as warnings, and anything else as
                                // errors.
                                it.throwable is IOException -> {
                                    Timber.w(it.throwable)
                                }

                                else -> {
                                    Timber.e(it.throwable)
                                }
                            }
                        } else {
                            Timber.e(IllegalStateException("Storing plantix user returned empty state."))
                        }
                        onError(PhoneSignInErrorType.STORE_USER_FAILED)
                    }

                    Status.SUCCESS -> {
                        onSuccess()
                    }
                }
            }
    }

    /**
     * Bridges Firebase's verification callbacks to the caller's lambdas, running each inside
     * viewModelScope.
     */
    inner class StateCallbacks(
        val onOtpSignIn: () -> Unit,
        val onAutoSignIn: () -> Unit,
        val onError: (error: PhoneNumberVerificationError) -> Unit,
    ) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
            viewModelScope.launch {
                // onAutoSignIn runs only after startUserSignIn has returned, whether it succeeded
                // or emitted an error.
                startUserSignIn(phoneAuthCredential)
                onAutoSignIn()
            }
        }

        override fun onVerificationFailed(e: FirebaseException) {
            Timber.e(e)
            viewModelScope.launch {
                // Maps the Firebase failure to the error kinds the screen shows; unmatched types
                // become UNKNOWN.
                val error = when (e) {
                    is FirebaseAuthInvalidCredentialsException -> PhoneNumberVerificationError.INVALID_CREDENTIALS
                    is FirebaseTooManyRequestsException -> PhoneNumberVerificationError.TOO_MUCH_REQUESTS
                    is FirebaseApiNotAvailableException -> PhoneNumberVerificationError.GOOGLE_PLAY_OUTDATED
                    else -> PhoneNumberVerificationError.UNKNOWN
                }
                onError(error)
            }
        }

        override fun onCodeSent(
            verifyId: String,
            forceResendingToken: PhoneAuthProvider.ForceResendingToken
        ) {
            viewModelScope.launch {
                // The token and id are stored before onOtpSignIn, so the code screen can submit a
                // code or resend at once.
                resendToken = forceResendingToken
                verificationId = verifyId
                startOtpDelay()
                onOtpSignIn()
            }
        }

        override fun onCodeAutoRetrievalTimeOut(verifyId: String) {
            // Ignore...
        }
    }

    /**
     * Restarts the countdown, cancelling any earlier ticker first so repeated sends never run two.
     * Example: at 12,345 ms now, the target is 22,345 rounded down to 22,000. The first tick comes
     * at once and publishes 22,000 − 12,345 = 9,655, rounded down to 9,000. When the target is
     * reached, 0 is published, the target is reset to -1, and the job cancels itself.
     */
    fun startOtpDelay() {
        otpTickerJob?.cancel()
        otpTicker?.cancel()
        otpTickerJob = viewModelScope.launch {
            // The ticker uses this job's context, so _resendOtpDelay.value is set on
            // viewModelScope's main dispatcher, which setValue requires.
            otpTicker = ticker(delayMillis = 1000L, initialDelayMillis = 0L, context = coroutineContext)
            otpReEnableTimeInFuture =
                (System.currentTimeMillis() + OTP_RESEND_DELAY_MILLIS) / 1000L * 1000L
            for (tick in otpTicker!!) {
                val timeInFuture = System.currentTimeMillis()
                if (otpReEnableTimeInFuture <= timeInFuture) {
                    _resendOtpDelay.value = 0L
                    otpReEnableTimeInFuture = -1L
                    otpTicker?.cancel()
                    this.cancel()
                } else {
                    val delay = (otpReEnableTimeInFuture - timeInFuture) / 1000L * 1000L
                    _resendOtpDelay.value = delay
                }
            }
        }
    }

    /**
     * Unlike the natural end of the countdown, this publishes 0 at once, so resend is allowed
     * right after the number changes. It sets the LiveData value directly, so every caller, the
     * phoneNumber setter included, must be on the main thread.
     */
    fun cancelOtpDelay() {
        otpTickerJob?.cancel()
        otpTicker?.cancel()
        otpReEnableTimeInFuture = -1L
        _resendOtpDelay.value = 0L
    }

    companion object {
        /**
         * Ten seconds between a sent code and the next allowed resend.
         */
        private val OTP_RESEND_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
