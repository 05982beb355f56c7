/*
 * Base activity that runs sign-in and turns an authenticated account into a stored app profile,
 * which it hands to subclasses through onUserCreated. onCreate builds the user manager and the
 * mail, Google and Facebook strategies, then checks for an existing profile. Without one, it waits
 * for the first Firebase auth state and, if a user is signed in, builds a RawUser from it.
 * Subclasses start a new sign-in with signInWith, strategies report back through this activity's
 * SignInListener methods, and activity results go to the strategy whose request code matches.
 * Successful paths end in storePlantixUser, which signs out again if storing fails.
 */
package com.lanrotro.plantix.forum.firebase.user.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.crash.FirebaseCrash;
import com.lanrotro.plantix.activities.BaseActivity;
import com.lanrotro.plantix.forum.answers.ForumAnswers;
import com.lanrotro.plantix.forum.backend.PlantixSigInErrorType;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.firebase.user.RawUser;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstract activity that deals with the SignIn-Process.
 * It offers the available SignIn methods and passes activity results
 * to the SignIn method that issued the request.
 */
public abstract class AbstractAuthActivity extends BaseActivity implements PlantixAuth.SignInListener
{
    private static final PLogger LOG = PLogger.forClass(AbstractAuthActivity.class);
    /**
     * Null until onCreate runs initAuth, so nothing that reads it may run before onCreate.
     */
    private              IUserManager          userManager;
    private              FirebaseAuth         mAuth      = FirebaseAuth.getInstance();
    /**
     * Filled once in onCreate; its order is the order in which type and request-code lookups try
     * the strategies.
     */
    private              List<PlantixAuth.Strategy> signIns    = new ArrayList<>();


    /**
     * Subclasses should check this before calling signInWith, which throws for a type that has no
     * strategy.
     */
    protected boolean isSignInAvailable(PlantixAuth.Strategy.Type type)
    {
        LOG.t("isSinInAvailable()");
        for(PlantixAuth.Strategy method : signIns)
        {
            if(method.getType().equals(type))
            {
                LOG.d("signIn available for "+type);
                return true;
            }
        }
        LOG.d("signIn NOT available for "+type);
        return false;
    }

    /**
     * Only the first strategy of the given type runs, and this activity serves as both its host
     * and its listener.
     */
    protected void signInWith(PlantixAuth.Strategy.Type forType)
    {
        LOG.t("signInWith() "+forType);
        for(PlantixAuth.Strategy method : signIns)
        {
            if(method.getType().equals(forType))
            {
                method.execute(this, this);
                return;
            }
        }
        throw new SignInMethodNotAvailableException(forType);
    }

    protected boolean isSignedIn()
    {
        LOG.t("isSignedIn()");
        // Reflects only the Firebase session, not whether a stored app profile exists.
        return mAuth.getCurrentUser() != null;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LOG.t("onCreate()");
        // initAuth must come first because checkExistingUser reads userManager.
        initAuth();
        checkExistingUser();
    }


    private void checkExistingUser()
    {
        LOG.t("checkExistingUser()");
        // A stored profile takes precedence. If loading it fails, the code falls back to the
        // Firebase auth state and reports the error.
        if(userManager.hasProfile())
        {
            LOG.i("Found profile in user manager");
            userManager.getProfile(new IUserManager.UserOperationListener()
            {
                @Override public void onSuccess(UserProfile user)
                {
                    onUserCreated(user);
                }

                @Override public void onFailure(@NonNull Exception e)
                {
                    checkAuthState();
                    FirebaseCrash.report(e);
                }
            });
        }
        else
        {
            checkAuthState();
        }
    }

    /**
     * The listener removes itself on its first callback, so it handles one auth state only. When
     * no user is signed in, nothing happens and the activity waits for an explicit sign-in.
     */
    private void checkAuthState()
    {
        mAuth.addAuthStateListener(new FirebaseAuth.AuthStateListener()
        {
            @Override public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth)
            {
                firebaseAuth.removeAuthStateListener(this);
                FirebaseUser fUser = firebaseAuth.getCurrentUser();
                if(fUser != null)
                {
                    LOG.i("Firebase already contains a user, connect to storage and finish!");
                    RawUser rawUser = null;
                    // When the top-level provider ID maps to UNKNOWN, the first non-null entry in
                    // the provider data supplies the type, UID, name, email and photo instead.
                    boolean providerKnown = !PlantixAuth.Strategy.Type.fromProviderId(fUser.getProviderId()).equals(PlantixAuth.Strategy.Type.UNKNOWN);
                    if(!providerKnown && !fUser.getProviderData().isEmpty())
                    {
                        for(UserInfo userInfo : fUser.getProviderData())
                        {
                            if(userInfo != null)
                            {
                                FirebaseException.printAndReport("Using other provider data, because current is firebase: "+userInfo.getProviderId() +" , " +userInfo);
                                PlantixAuth.Strategy.Type type = PlantixAuth.Strategy.Type.fromProviderId(userInfo.getProviderId());
                                rawUser = new RawUser(type, userInfo.getUid(), getUserNameFromUserInfo(userInfo), userInfo.getEmail());
                                rawUser.setPhotoUri(userInfo.getPhotoUrl());
                                break;
                            }
                            // Reached only for a null entry: it is reported and the loop moves on
                            // to the next one.
                            FirebaseException.printAndReport("Tried using other provider data, because current is firebase, but userInfo is null!");
                        }
                    }
                    // Covers three cases: a known provider, empty provider data, or provider data
                    // that held only null entries.
                    if(rawUser == null)
                    {
                        rawUser = getRawUserFromFUser(fUser);
                    }
                    // now we can try to store the plantix user
                    storePlantixUser(rawUser);
                }
            }
        });

    }

    @NonNull
    private RawUser getRawUserFromFUser(FirebaseUser fUser)
    {
        PlantixAuth.Strategy.Type type = PlantixAuth.Strategy.Type.fromProviderId(fUser.getProviderId());
        RawUser rawUser;
        rawUser = new RawUser(type, fUser.getUid(), getUserNameFromUserInfo(fUser), fUser.getEmail());
        rawUser.setPhotoUri(fUser.getPhotoUrl());
        return rawUser;
    }

    /**
     * Falls back in order: display name, then the part of the email before the first '@' (for
     * example "alex@host" gives "alex"), then "New user". The last case is also reported as an
     * error.
     */
    protected String getUserNameFromUserInfo( UserInfo user )
    {
        LOG.t("getUserNameFromUserInfo()");
        String displayName = user.getDisplayName();
        if (displayName == null || displayName.isEmpty())
        {
            String mail = user.getEmail();
            // The '@' check keeps substring from receiving -1 when the email has no '@'.
            if (mail != null && !mail.isEmpty() && mail.indexOf('@') >= 0)
            {
                displayName = mail.substring(0, mail.indexOf('@'));
            }
            else
            {
                FirebaseCrash.report(new IllegalArgumentException("Could not gather name from UserInfo: " + user));
                displayName = "New user";
            }
        }
        return displayName;
    }

    private void initAuth()
    {
        LOG.t("initAuth()");
        userManager = IUserManager.Factory.create();
        initSignInMethods();
    }


    /**
     * The order of these calls sets the order in which lookups try the strategies.
     */
    private void initSignInMethods()
    {
        LOG.t("initSignInMethods()");
        addSignInMethod(PlantixAuth.Factory.create(PlantixAuth.Strategy.Type.MAIL, this));
        addSignInMethod(PlantixAuth.Factory.create(PlantixAuth.Strategy.Type.GOOGLE, this));
        addSignInMethod(PlantixAuth.Factory.create(PlantixAuth.Strategy.Type.FACEBOOK, this));
    }

    private void addSignInMethod( PlantixAuth.Strategy method )
    {
        LOG.d("addSignInMethod( "+method.getType().name()+")");
        signIns.add(method);
    }

    /**
     * The login is recorded for analytics as soon as storePlantixUser returns, without waiting to
     * see whether storing later succeeds.
     */
    @Override public void onSignInSuccess(PlantixAuth.Result authInformation)
    {
        LOG.t("onSignInSuccess()");
        RawUser user = RawUser.fromAuthResult(authInformation);
        storePlantixUser(user);
        ForumAnswers.User.loginSuccess(authInformation.getProvider());
    }


    private void storePlantixUser(final RawUser user)
    {
        LOG.t("storePlantixUser()");
        userManager.storePlantixUser(user, new IUserManager.UserOperationListener()
        {
            @Override public void onSuccess(UserProfile user)
            {
                LOG.t("storePlantixUser.onSuccess");
                onUserCreated(user);
            }

            // Rolls back by signing out through the user manager. The failure is then reported
            // with the provider of the outer RawUser, because the onSuccess parameter only shadows
            // that name there, and with the exception message and a StoreUser type.
            @Override public void onFailure(@NonNull Exception e)
            {
                // must rollback
                LOG.t("storePlantixUser.onFailure() called. Rolling back and signOut again");
                userManager.signOut();
                onSignInFailed(user.getProvider(), false, e.getMessage(), PlantixSigInErrorType.StoreUser );
            }
        });
    }




    /**
     * Every strategy gets tearDown, whether or not it was ever executed.
     */
    @Override protected void onDestroy()
    {
        super.onDestroy();
        LOG.t("onDestroy()");
        // tear down every sign in method
        for(PlantixAuth.Strategy method : signIns)
        {
            LOG.d("tearing down "+method.getType());
            method.tearDown();
        }
    }

    /**
     * @param requestCode an int, with which a sign in method can identify itself the Activity-Result
     * @param resultCode the result code of the sign in activity
     * @param data the data from the sign in method.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the first strategy that claims the request code handles the result. Codes no
        // strategy claims are handled by super alone.
        super.onActivityResult(requestCode, resultCode, data);
        LOG.t("onActivityResult()");
        // we have to check if this is the login result from any of our sign ins.
        for(PlantixAuth.Strategy method : signIns)
        {
            if(method.isRequest(requestCode))
            {
                LOG.d("activity result is of type: "+method.getType());
                method.handleRequest(resultCode, data, this);
                break;
            }
        }
    }

    /**
     * Called with the loaded profile on create, or with the stored profile after a sign-in.
     */
    protected abstract void onUserCreated( UserProfile user);


    /**
     * Thrown by signInWith. Its private constructor means only this class creates it, and it is
     * unchecked because it extends IllegalArgumentException.
     */
    public static class SignInMethodNotAvailableException extends IllegalArgumentException
    {
        private SignInMethodNotAvailableException( PlantixAuth.Strategy.Type missingType)
        {
            super("SignIn not available: "+missingType+". Did you forget to call #isSignInAvailable ?");
        }
    }
}
