package com.lanrotro.plantix.sade;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.auth.PhoneAuth;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.community.UserProfile;
import com.lanrotro.plantix.domain.community.UserProfileRepository;
import com.lanrotro.plantix.domain.community.UserRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;

/**
 * Runs phone-number sign-up and publishes each step as a SignUpResult on signUpLiveData.
 * signInWithPhone starts PhoneAuth verification and maps its callbacks: cancel and failure post
 * directly, while success attaches the store-user response as a source. onStoreUserResult then
 * turns the final state of that response into success or failure and detaches it. All posting uses
 * setValue, so these calls must run on the main thread. The Factory gives PhoneAuth and this
 * ViewModel the same exception handler.
 */
public class SignUpWithUserPhoneNumberViewModel extends ViewModel {

    public final MediatorLiveData<SignUpResult> signUpLiveData;
    public final UserRepository userRepository;
    public final UserProfileRepository profileRepository;
    public final PhoneAuth phoneAuth;
    public final CaughtExceptionHandler exceptionHandler;

    private SignUpWithUserPhoneNumberViewModel(
            @NonNull UserRepository userRepository,
            @NonNull UserProfileRepository profileRepository,
            @NonNull PhoneAuth phoneAuth,
            @NonNull CaughtExceptionHandler exceptionHandler) {
        this.signUpLiveData = new MediatorLiveData<>();
        this.userRepository = userRepository;
        this.profileRepository = profileRepository;
        this.phoneAuth = phoneAuth;
        this.exceptionHandler = exceptionHandler;
    }

    public void signInWithPhone(@NonNull AppCompatActivity activity, @NonNull String userName, @NonNull String phoneNumber) {
        // Posted before verification starts so observers react at once; onVerificationStarted
        // posts the same state again.
        signUpLiveData.setValue(new SignUpResult(SignUpResult.STATE_IN_PROGRESS, null));
        phoneAuth.verifyPhoneNumber(activity, new PhoneAuth.UserCredentials(userName, phoneNumber), new PhoneAuth.PhoneAuthListener() {
            @Override
            public void onVerificationStarted() {
                signUpLiveData.setValue(new SignUpResult(SignUpResult.STATE_IN_PROGRESS, null));
            }

            @Override
            public void onVerificationCancelled(@NonNull PlantixAuth.Result result) {
                SignUpResult signUpResult = new SignUpResult(SignUpResult.STATE_CANCEL, null);
                signUpLiveData.setValue(signUpResult);
            }

            @Override
            public void onVerificationSuccess(@NonNull PlantixAuth.Result result, @NonNull LiveData<NetworkBoundResource<Void>> storeUserResponse) {
                // The mediator forwards the response only while signUpLiveData has active
                // observers, so the result is handled only while the UI is observing.
                signUpLiveData.addSource(storeUserResponse, networkBoundResource -> {
                    onStoreUserResult(result, storeUserResponse, networkBoundResource);
                });
            }

            @Override
            public void onVerificationFailed(@NonNull PlantixAuth.Strategy.Type authStrategyUsed, @Nullable String errorMessage) {
                // A verification failure is never treated as a cancel. It keeps the error message
                // and logs a failed sign-up to analytics.
                onFailure(authStrategyUsed, false, errorMessage, true);
            }
        });
    }

    @Nullable
    static String userNameOf(NetworkBoundResource<UserProfile> networkBoundResource) {
        if (networkBoundResource == null || networkBoundResource.isLoading()) {
            return null;
        } else if (networkBoundResource.isSuccess()) {
            UserProfile userProfile = networkBoundResource.getData();
            return userProfile.getName();
        }
        return "";
    }

    /**
     * isCancel picks CANCEL without a message over FAIL with the reason. scheduleStateChange only
     * controls the analytics call; the result is posted either way.
     */
    public final void onFailure(@NonNull PlantixAuth.Strategy.Type authStrategy, boolean isCancel, @Nullable String reason, boolean scheduleStateChange) {
        SignUpResult result = isCancel ? new SignUpResult(SignUpResult.STATE_CANCEL, null) : new SignUpResult(SignUpResult.STATE_FAIL, reason);
        if (scheduleStateChange) {
            UnifiedAnalytics.onSignUp(authStrategy.methodId, false);
        }
        signUpLiveData.setValue(result);
    }

    public void onStoreUserResult(PlantixAuth.Result result, LiveData<NetworkBoundResource<Void>> storeUserResponse, NetworkBoundResource<Void> networkBoundResource) {
        // Null and loading emissions are ignored and the source stays attached, so the next
        // emission is handled.
        if (networkBoundResource == null || networkBoundResource.isLoading()) {
            return;
        } else if (networkBoundResource.isSuccess()) {
            UnifiedAnalytics.onSignUp(result.getProvider().methodId, true);
            SignUpResult signUpResult = new SignUpResult(SignUpResult.STATE_SUCCESS, null);
            signUpLiveData.setValue(signUpResult);
        }
        // An empty response signs the user out and then throws from inside the observer callback.
        if (networkBoundResource.isEmpty()) {
            ((UserRepositoryImpl) userRepository).signOut();
            throw new IllegalStateException("Store plantix user returned empty state.");
        } else if (networkBoundResource.isFailure()) {
            exceptionHandler.report(networkBoundResource.getThrowable());
            ((UserRepositoryImpl) userRepository).signOut();
            onFailure(result.getProvider(), false, null, true);
        }
        // Detaching stops later emissions of the same response from posting a second result.
        signUpLiveData.removeSource(storeUserResponse);
    }

    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(SignUpWithUserPhoneNumberViewModel.class)) {
                UserRepository userRepository = InjectorUtils.getUserRepo();
                UserProfileRepository profileRepository = InjectorUtils.getProfileRepo();
                // This single handler instance goes to both PhoneAuth and the ViewModel.
                CaughtExceptionHandlerImpl exceptionHandler = new CaughtExceptionHandlerImpl();
                PhoneAuth phoneAuth = new PhoneAuth(exceptionHandler);
                return (T) new SignUpWithUserPhoneNumberViewModel(
                        userRepository,
                        profileRepository,
                        phoneAuth,
                        exceptionHandler
                );
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
