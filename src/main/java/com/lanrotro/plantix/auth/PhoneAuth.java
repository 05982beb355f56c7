/*
 * Carries out one phone sign-in at a time. verifyPhoneNumber saves the activity, credentials and
 * listener in public fields and starts Firebase verification. Firebase then either verifies the
 * number itself, passing a credential to signIn, or sends a code whose verification id is kept for
 * verifyCode. On success signIn also starts storing the user with the saved location, and passes
 * that result to the listener through withoutData. A second verifyPhoneNumber call overwrites the
 * fields, so later callbacks reach the newest listener.
 */
package com.lanrotro.plantix.auth;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.internal.SignInInfo;
import com.google.firebase.auth.internal.zzh;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.location.LocationStorage;

import java.util.concurrent.TimeUnit;

/**
 * Phone-number sign-in over Firebase Authentication (here its stand-in in stubs/): sends the SMS
 * code, signs in with the code that arrives (or that the user types, see verifyCode) and stores
 * the Plantix user under the given name.
 */
public class PhoneAuth {

    /**
     * The name is what signIn stores for the user, and the number is passed to Firebase unchanged.
     */
    public static class UserCredentials {
        public final String name;
        public final String number;

        public UserCredentials(String name, String number) {
            this.name = name;
            this.number = number;
        }
    }

    public interface PhoneAuthListener {
        void onVerificationStarted();

        void onVerificationCancelled(@NonNull PlantixAuth.Result result);

        /**
         * Success is reported as soon as the Firebase sign-in succeeds. storeUserResponse then
         * carries the separate outcome of storing the user, as loading, success, error or empty.
         */
        void onVerificationSuccess(@NonNull PlantixAuth.Result result, @NonNull LiveData<NetworkBoundResource<Void>> storeUserResponse);

        /**
         * Used both when Firebase cannot verify the number and when signing in with the credential
         * fails. errorMessage is the exception's message, or null when the failed task has no
         * exception.
         */
        void onVerificationFailed(@NonNull PlantixAuth.Strategy.Type authStrategyUsed, @Nullable String errorMessage);
    }

    public final CaughtExceptionHandler exceptionHandler;
    public AppCompatActivity activity;
    public UserCredentials userCredentials;
    public PhoneAuthListener listener;
    /**
     * Set only in onCodeSent, so verifyCode can check a typed code only after that callback has
     * run.
     */
    public String verificationId;

    public PhoneAuth(@NonNull CaughtExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    public void verifyPhoneNumber(@NonNull AppCompatActivity activity, @NonNull UserCredentials userCredentials, @NonNull PhoneAuthListener listener) {
        this.activity = activity;
        this.userCredentials = userCredentials;
        this.listener = listener;
        // Firebase waits up to 60 seconds for automatic retrieval of the code, and the
        // verification is tied to the given activity.
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(userCredentials.number)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(activity)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                        // The number was verified without a typed code, so sign-in goes straight
                        // on without verifyCode.
                        signIn(credential);
                    }

                    @Override
                    public void onVerificationFailed(@NonNull FirebaseException exception) {
                        // The failure goes to the exception handler as well as to the listener.
                        exceptionHandler.report(exception);
                        listener.onVerificationFailed(PlantixAuth.Strategy.Type.PHONE, exception.getMessage());
                    }

                    @Override
                    public void onCodeSent(@NonNull String id, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                        // Only the id is kept; the resend token is not stored.
                        verificationId = id;
                        listener.onVerificationStarted();
                    }
                })
                .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Signs in with the code from the SMS that verifyPhoneNumber had sent.
     */
    public void verifyCode(@NonNull String code) {
        // Builds the credential from the stored id and the typed code, then follows the same
        // signIn path as automatic verification.
        signIn(PhoneAuthProvider.getCredential(verificationId == null ? "" : verificationId, code));
    }

    public final void signIn(PhoneAuthCredential credential) {
        // The current user is read before sign-in, because afterwards it is the signed-in user. No
        // user, or an anonymous one, counts as new, but this guess is used only when the result
        // has no sign-in info.
        FirebaseUser userBefore = FirebaseAuth.getInstance().getCurrentUser();
        boolean isNewUser = userBefore == null || userBefore.isAnonymous();
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Exception e = task.getException();
                listener.onVerificationFailed(PlantixAuth.Strategy.Type.PHONE, e == null ? null : e.getMessage());
                return;
            }
            // The result is cast to zzh to read its zzb. When zzb is present, its zzd becomes
            // isNewUser; otherwise the guess from before sign-in is used.
            SignInInfo signInInfo = ((zzh) task.getResult()).zzb;
            PlantixAuth.Result result = new PlantixAuth.Result(task.getResult().getUser().getUid(),
                    signInInfo != null ? signInInfo.zzd : isNewUser,
                    PlantixAuth.Strategy.Type.PHONE, userCredentials.name);
            LocationStorage locationStorage = new LocationStorage(activity.getApplicationContext());
            // With no saved location, LocationStorage's dummy location is sent instead, together
            // with the stored admin area.
            Location location = locationStorage.getLocation();
            LiveData<NetworkBoundResource<Void>> storeUserResponse = Transformations.map(
                    InjectorUtils.getUserRepo().storePlantixUser(userCredentials.name,
                            location != null ? location : LocationStorage.getLocationDummy(), locationStorage.getAdminArea()),
                    PhoneAuth::withoutData);
            listener.onVerificationSuccess(result, storeUserResponse);
        });
    }

    /**
     * Keeps a resource's state but drops its data, checking success, failure and empty in that
     * order; any other state becomes loading. For example, a successful resource holding a user
     * becomes success(null).
     */
    public static NetworkBoundResource<Void> withoutData(NetworkBoundResource<?> resource) {
        if (resource.isSuccess()) {
            return NetworkBoundResource.success(null);
        } else if (resource.isFailure()) {
            return NetworkBoundResource.error(resource.getThrowable());
        } else if (resource.isEmpty()) {
            return NetworkBoundResource.empty();
        }
        return NetworkBoundResource.loading();
    }
}
