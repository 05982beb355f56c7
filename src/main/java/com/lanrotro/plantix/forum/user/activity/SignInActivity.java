/*
 * Presents a screen that switches between mail login and mail registration, and also offers Google
 * and Facebook sign-in through the base auth activity. submit checks the typed fields and calls
 * register or signIn, and each of those starts a FirebaseAuth task. A successful task builds a
 * PlantixAuth.Result and passes it to onSignInSuccess, which stores it in authInformation before
 * handing it to the base class. The overridden onUserCreated then returns that Result to the
 * caller as RESULT_OK and posts a sign-in event. Failures turn Firebase exception types into field
 * errors or toasts and dismiss the progress dialog.
 */
package com.lanrotro.plantix.forum.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;
import com.google.firebase.auth.FirebaseUser;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.answers.ForumAnswers;
import com.lanrotro.plantix.forum.backend.PlantixSigInErrorType;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.events.SignInOutEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.auth.AbstractAuthActivity;
import com.lanrotro.plantix.forum.firebase.user.auth.PlantixAuth;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.ui.PeatProgressDialog;
import com.lanrotro.plantix.util.Toaster;

public class SignInActivity extends AbstractAuthActivity {
    /**
     * The key is built from the class's simple name. onUserCreated writes the Result under it, and
     * fromResultIntent reads it back.
     */
    private static final String EXTRA_USER_INFO = SignInActivity.class.getSimpleName() + "_EXTRA_USER_INFO";
    private static final PLogger LOG = PLogger.forClass(SignInActivity.class);
    private TextInputLayout nameLayout;
    private EditText nameText;
    private TextInputLayout emailTextLayout;
    private EditText emailText;
    private TextInputLayout passwordTextFirstLayout;
    private EditText passwordTextFirst;
    private TextInputLayout passwordTextSecondLayout;
    private EditText passwordTextSecond;
    /**
     * False means login mode. switchMethod flips it, showMode applies it to the views, and submit
     * branches on it.
     */
    private boolean isRegister = false;
    private Button submitBtn;
    private TextView methodSwitchText;
    private View methodsBtnContent;
    private View skipBtn;
    private View googleBtn;
    private View facebookBtn;
    private TextView forgotPassword;
    private PeatProgressDialog progressDialog;
    /**
     * Set in onSignInSuccess and read in onUserCreated, so it stays null until a sign-in has
     * succeeded.
     */
    private PlantixAuth.Result authInformation;

    /**
     * Starts the screen without waiting for a result. A non-Activity context such as the
     * application context cannot start an activity without FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK also
     * empties that task, so the sign-in screen becomes its only activity.
     */
    public static void showAndForget(Context context) {
        LOG.t("showAndForget()");
        Intent i = new Intent(context, SignInActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(i);
    }

    /**
     * The caller receives the outcome in onActivityResult under requestCode and can pass the data
     * intent to fromResultIntent.
     */
    public static void showForResult(Activity activity, int requestCode) {
        LOG.t("showForResult()");
        Intent i = new Intent(activity, SignInActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    @Nullable
    public static PlantixAuth.Result fromResultIntent(Intent intent) {
        LOG.t("fromResultIntent()");
        Bundle extras = intent.getExtras();
        return (extras != null && extras.containsKey(EXTRA_USER_INFO))
                ? (PlantixAuth.Result) extras.getSerializable(EXTRA_USER_INFO) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.t("onCreate()");
        setContentView(R.layout.activity_signin);

        progressDialog = PeatProgressDialog.create(this);
        // The user cannot dismiss the dialog while an auth task runs. In this class it is
        // dismissed in the failure callbacks and in onSignInFailed.
        progressDialog.setCancelable(false);

        initViews();
    }

    /**
     * Keeps the sign-in's Result for the result intent of onUserCreated.
     */
    @Override
    public void onSignInSuccess(PlantixAuth.Result authInformation) {
        this.authInformation = authInformation;
        super.onSignInSuccess(authInformation);
    }

    /**
     * The result is set before finish() so the caller receives RESULT_OK with the sign-in's
     * Result, which fromResultIntent reads. The sign-in event is posted afterwards.
     */
    @Override
    protected void onUserCreated(UserProfile user) {
        LOG.t("onUserCreated()");
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_USER_INFO, authInformation));
        finish();
        SignInOutEvent.signIn();
    }

    private void initViews() {
        LOG.t("initViews()");
        methodsBtnContent = findViewById(R.id.sigin_methods_btnContent);
        skipBtn = findViewById(R.id.sign_in_skip);
        googleBtn = findViewById(R.id.sign_in_with_google);
        facebookBtn = findViewById(R.id.signin_with_facebook);

        nameLayout = ((TextInputLayout) findViewById(R.id.signin_mail_nameLayout));
        nameText = ((EditText) findViewById(R.id.signin_mail_name));

        emailTextLayout = ((TextInputLayout) findViewById(R.id.signin_mail_mailLayout));
        emailText = ((EditText) findViewById(R.id.signin_mail_mailtext));

        passwordTextFirstLayout = ((TextInputLayout) findViewById(R.id.signin_mail_passwordFirstLayout));
        passwordTextFirst = ((EditText) findViewById(R.id.signin_mail_password_first));

        passwordTextSecondLayout = ((TextInputLayout) findViewById(R.id.signin_mail_passwordSecondLayout));
        passwordTextSecond = ((EditText) findViewById(R.id.signin_mail_password_second));

        forgotPassword = (TextView) findViewById(R.id.signin_forgot_pass);

        methodSwitchText = ((TextView) findViewById(R.id.signin_mail_method_switch));
        methodSwitchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMethod();
            }
        });

        submitBtn = ((Button) findViewById(R.id.signin_mail_submit));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        // Skip goes through onBackPressed, so it ends the screen the same way as the back key.
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initSignInButton hides either button when its strategy is not available.
        initSignInButton(googleBtn, PlantixAuth.Strategy.Type.GOOGLE);
        initSignInButton(facebookBtn, PlantixAuth.Strategy.Type.FACEBOOK);

        // Applies the initial login mode and clears any field errors before the user interacts.
        showMode(isRegister);
    }

    private void switchMethod() {
        LOG.t("switchMethod()");
        isRegister = !isRegister;
        showMode(isRegister);
    }

    /**
     * The parameter shadows the field, and every caller passes the field. Register mode shows the
     * name and confirmation fields and hides the forgot-password link and the social buttons.
     * Login mode does the reverse. Errors are cleared first so that one mode's messages do not
     * remain in the other.
     */
    private void showMode(boolean isRegister) {
        nameLayout.setErrorEnabled(false);
        passwordTextFirstLayout.setErrorEnabled(false);
        passwordTextSecondLayout.setErrorEnabled(false);
        emailTextLayout.setErrorEnabled(false);

        if (isRegister) {
            LOG.d("change ui to register");
            nameLayout.setVisibility(View.VISIBLE);
            passwordTextSecondLayout.setVisibility(View.VISIBLE);
            forgotPassword.setVisibility(View.GONE);
            methodsBtnContent.setVisibility(View.GONE);

            submitBtn.setText(R.string.register);
            methodSwitchText.setText(R.string.sign_in_use_existing_account);
        } else {
            LOG.d("change ui to login");
            nameLayout.setVisibility(View.GONE);
            passwordTextSecondLayout.setVisibility(View.GONE);
            forgotPassword.setVisibility(View.VISIBLE);
            methodsBtnContent.setVisibility(View.VISIBLE);

            submitBtn.setText(R.string.login);
            methodSwitchText.setText(R.string.sign_in_register_here);
        }
    }

    /**
     * All four fields are read and trimmed, and errors are cleared. The checks then run in order
     * and stop at the first failing field, so only one error shows at a time. Example: registering
     * with name "Ana" and an empty mail marks only the mail field. Passwords are trimmed too, so "
     * abc" and "abc " match and "abc" is sent.
     */
    private void submit() {
        String name = nameText.getText().toString().trim();
        String mail = emailText.getText().toString().trim();
        String passwordFirst = passwordTextFirst.getText().toString().trim();
        String passwordSecond = passwordTextSecond.getText().toString().trim();
        nameLayout.setErrorEnabled(false);
        passwordTextFirstLayout.setErrorEnabled(false);
        passwordTextSecondLayout.setErrorEnabled(false);
        emailTextLayout.setErrorEnabled(false);

        if (isRegister) {
            LOG.d("submit registration");
            if (name.isEmpty()) {
                nameLayout.setError(getString(R.string.sign_in_error_enterName));
            } else if (mail.isEmpty()) {
                emailTextLayout.setError(getString(R.string.sign_in_error_enterMail));
            } else if (passwordFirst.isEmpty()) {
                passwordTextFirstLayout.setError(getString(R.string.sign_in_error_enterPassword));
            } else if (passwordSecond.isEmpty()) {
                // An empty confirmation gets the same message as a mismatched one.
                passwordTextSecondLayout.setError(getString(R.string.sign_in_error_wrongPasswordConfirm));
            } else if (!passwordFirst.equals(passwordSecond)) {
                passwordTextSecondLayout.setError(getString(R.string.sign_in_error_wrongPasswordConfirm));
            } else {
                // The try only catches exceptions thrown while starting the task. A failed task
                // reports through its failure listener instead.
                try {
                    register(mail, passwordFirst, name);
                } catch (Exception e) {
                    FirebaseException.printAndReport(e);
                    Toaster.showUnexpectedError(true);
                }
            }
        } else {
            LOG.d("submit login");
            if (mail.isEmpty()) {
                emailTextLayout.setError(getString(R.string.sign_in_error_enterMail));
            } else if (passwordFirst.isEmpty()) {
                passwordTextFirstLayout.setError(getString(R.string.sign_in_error_enterPassword));
            } else {
                try {
                    signIn(mail, passwordFirst);
                } catch (Exception e) {
                    FirebaseException.printAndReport(e);
                    Toaster.showUnexpectedError(true);
                }
            }
        }
    }

    /**
     * The progress dialog stays open on success; this method dismisses it only on failure. On
     * success the Result uses type MAIL, the new account's uid, the name as typed and the mail,
     * and it continues through onSignInSuccess.
     */
    public void register(final String email, String password, final String name) {
        LOG.t("register()");
        progressDialog.show();
        nameLayout.setErrorEnabled(false);
        passwordTextFirstLayout.setErrorEnabled(false);
        passwordTextSecondLayout.setErrorEnabled(false);
        emailTextLayout.setErrorEnabled(false);
        FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(email, password)
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        LOG.d("onSuccess()");
                        PlantixAuth.Strategy.Type type = PlantixAuth.Strategy.Type.MAIL;
                        PlantixAuth.Result information = new PlantixAuth.Result(type,
                                authResult.getUser().getUid(), name, email);
                        onSignInSuccess(information);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                progressDialog.dismiss();
                // A weak password marks both password fields, because both hold the same value at
                // this point.
                if (e instanceof FirebaseAuthWeakPasswordException) {
                    passwordTextFirstLayout.setError(getString(R.string.sign_in_error_strongerPassword));
                    passwordTextSecondLayout.setError(getString(R.string.sign_in_error_strongerPassword));
                } else if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    emailTextLayout.setError(getString(R.string.sign_in_error_invalidMail));
                } else if (e instanceof FirebaseAuthUserCollisionException) {
                    emailTextLayout.setError(getString(R.string.sign_in_error_takenMail));
                } else {
                    // Any other exception falls back to a generic toast.
                    Toaster.showLongText(R.string.unexpected_error);
                }
            }
        });
    }

    /**
     * Login mode has no name field, so the name in the Result comes from the inherited
     * getUserNameFromUserInfo applied to the Firebase user.
     */
    private void signIn(final String email, String password) {
        LOG.t("signIn()");
        progressDialog.show();
        FirebaseAuth.getInstance()
                .signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        LOG.i("login success");
                        FirebaseUser fUser = authResult.getUser();
                        LOG.i("Provider id mail: " + fUser.getProviderId());
                        PlantixAuth.Strategy.Type type = PlantixAuth.Strategy.Type.MAIL;
                        PlantixAuth.Result information = new PlantixAuth.Result(type,
                                fUser.getUid(), getUserNameFromUserInfo(fUser), email);
                        onSignInSuccess(information);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        progressDialog.dismiss();
                        // An unknown user gets both a toast and a mail field error. A wrong
                        // password marks only the password field.
                        if (e instanceof FirebaseAuthInvalidUserException) {
                            Toaster.showLongText(R.string.sign_in_error_wrongMail);
                            emailTextLayout.setError(getString(R.string.sign_in_error_wrongMail));
                        } else if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            passwordTextFirstLayout.setError(getString(R.string.sign_in_error_wrongPassword));
                        } else {
                            Toaster.showLongText(R.string.unexpected_error_try_again);
                        }
                    }
                });
    }

    /**
     * Reached from the back key and from the skip button. It sets RESULT_CANCELED with no data, so
     * no Result is attached.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LOG.t("onBackPressed()");
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Failure callback for the strategy-based sign-ins. A toast appears only when the user did not
     * cancel. The buttons disabled in initSignInButton's click handler are enabled again, the
     * dialog is dismissed, and the failure is reported with its type and errorType.
     */
    @Override
    public void onSignInFailed(PlantixAuth.Strategy.Type type, boolean wasCanceled,
                               String errorMessageForUser, PlantixSigInErrorType errorType) {
        LOG.w("onSignInFailed() for method: " + type + ", was canceled: " + wasCanceled);
        if (!wasCanceled) {
            Toast.makeText(this, errorMessageForUser, Toast.LENGTH_LONG).show();
        }
        enableSignInButtons(true);
        progressDialog.dismiss();
        ForumAnswers.User.loginFailed(type, errorType);
    }

    private void initSignInButton(View signInButton, final PlantixAuth.Strategy.Type forType) {
        LOG.t("initSignInButton() for type: " + forType);
        // isSignInAvailable comes from the base class. When it returns false the button is hidden
        // and gets no click listener.
        if (isSignInAvailable(forType)) {
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Showing progress and disabling the buttons blocks a second sign-in until
                    // onSignInFailed enables them again.
                    progressDialog.show();
                    signInWith(forType);
                    enableSignInButtons(false);
                }
            });
        } else {
            signInButton.setVisibility(View.GONE);
        }
    }

    /**
     * Affects the Google, Facebook and submit buttons only. The skip button and the mode switch
     * stay usable.
     */
    private void enableSignInButtons(boolean enable) {
        LOG.t("enableSignInButtons()");
        googleBtn.setEnabled(enable);
        facebookBtn.setEnabled(enable);
        submitBtn.setEnabled(enable);
    }
}
