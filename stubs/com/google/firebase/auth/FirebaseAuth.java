// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here): an in-memory
// sign-in service. It signs in only when the program asks it to, keeps the accounts it made in memory and
// tells the registered AuthStateListeners about every change on the main thread. It also does the backend's
// part in the Realtime Database stand-in: a new account gets a new app user id (a random UUID, as the app's
// ids) under USER_AUTH/<authUid>, once; the app user gets its profile under USER_PROFILE/<userId> once the
// account signs in with a provider (at once, or when an anonymous account is linked).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.SignInInfo;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    /** Accounts by sign-in key (provider id + ":" + the provider's account id). */
    private final Map<String, zzn> accounts = new HashMap<>();
    /** Passwords of the e-mail accounts, by e-mail. */
    private final Map<String, String> passwords = new HashMap<>();
    /** The app user ids that the backend's part made, by account uid. */
    private final Map<String, String> appUserIds = new HashMap<>();
    private zzn currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener is told the current state once (on the main thread), then on every change. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
        notifyListeners();
    }

    @NonNull
    public Task<AuthResult> signInAnonymously() {
        zzn user = newUser(true);
        return signedIn(user, true);
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        synchronized (this) {
            FirebaseAuthException invalid = credential.check();
            if (invalid != null) {
                return Tasks.forException(invalid);
            }
            zzn user = accounts.get(credential.signInKey());
            boolean isNewUser = user == null;
            if (isNewUser) {
                user = newUser(false);
                user.zze.add(credential.toUserRecord());
                accounts.put(credential.signInKey(), user);
            }
            return signedIn(user, isNewUser);
        }
    }

    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        synchronized (this) {
            if (email.indexOf('@') <= 0) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            if (password.length() < 6) {
                return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more.", "Password should be at least 6 characters"));
            }
            AuthCredential credential = EmailCredential.of(email);
            if (accounts.containsKey(credential.signInKey())) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.", null));
            }
            passwords.put(email, password);
            zzn user = newUser(false);
            user.zze.add(credential.toUserRecord());
            accounts.put(credential.signInKey(), user);
            return signedIn(user, true);
        }
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        synchronized (this) {
            zzn user = accounts.get(EmailCredential.of(email).signInKey());
            if (user == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
            }
            if (!password.equals(passwords.get(email))) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid."));
            }
            return signedIn(user, false);
        }
    }

    /** A sign-in link is Firebase's e-mail action link: it carries mode=signIn and an oobCode. */
    public boolean isSignInWithEmailLink(@NonNull String link) {
        android.net.Uri uri = android.net.Uri.parse(link);
        return uri.isHierarchical() && "signIn".equals(uri.getQueryParameter("mode")) && uri.getQueryParameter("oobCode") != null;
    }

    /** A sign-in link signs in the e-mail's account (made on its first sign-in); any other link is refused. */
    @NonNull
    public Task<AuthResult> signInWithEmailLink(@NonNull String email, @NonNull String link) {
        if (!isSignInWithEmailLink(link)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_ACTION_CODE", "The sign-in link is invalid or has expired."));
        }
        return signInWithCredential(EmailCredential.of(email));
    }

    private synchronized zzn newUser(boolean anonymous) {
        zzn user = new zzn(UUID.randomUUID().toString().replace("-", ""), anonymous) {
            @NonNull
            @Override
            public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
                return link(this, credential);
            }
        };
        String userId = UUID.randomUUID().toString();
        appUserIds.put(user.getUid(), userId);
        if (!anonymous) {
            createProfile(userId);
        }
        FirebaseDatabase.getInstance().getReference().child("USER_AUTH").child(user.getUid()).setValue(userId);
        return user;
    }

    /** The backend's part for an app user that signs in with a provider: its (empty) profile. */
    private static void createProfile(String userId) {
        Map<String, Object> profile = new HashMap<>();
        profile.put("uid", userId);
        profile.put("registeredAt", System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference().child("USER_PROFILE").child(userId).setValue(profile);
    }

    /** Adds the credential's account to the (current) user; FirebaseUser.linkWithCredential lands here. */
    private Task<AuthResult> link(zzn user, AuthCredential credential) {
        synchronized (this) {
            FirebaseAuthException invalid = credential.check();
            if (invalid != null) {
                return Tasks.forException(invalid);
            }
            zzn owner = accounts.get(credential.signInKey());
            if (owner != null && owner != user) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                        "This credential is already associated with a different user account.", credential));
            }
            if (owner == null) {
                user.zze.add(credential.toUserRecord());
                accounts.put(credential.signInKey(), user);
            }
            if (user.anonymous) {
                createProfile(appUserIds.get(user.getUid()));
            }
            user.anonymous = false;
            return signedIn(user, false);
        }
    }

    private Task<AuthResult> signedIn(zzn user, boolean isNewUser) {
        synchronized (this) {
            currentUser = user;
        }
        notifyListeners();
        return Tasks.forResult(new zzh(user, new SignInInfo(isNewUser)));
    }

    private void notifyListeners() {
        mainHandler.post(() -> {
            for (AuthStateListener listener : listeners) {
                listener.onAuthStateChanged(this);
            }
        });
    }
}
