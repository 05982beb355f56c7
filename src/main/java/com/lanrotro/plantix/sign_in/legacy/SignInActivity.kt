package com.lanrotro.plantix.sign_in.legacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.sign_in.databinding.AuthenticationEmailLayoutBinding
import com.lanrotro.plantix.sign_in.R as SignInR

/**
 * The legacy sign-in with an e-mail link: the user enters the e-mail address that the link was
 * sent to and is signed in with the link; the screen closes once signed in.
 */
class SignInActivity : AppCompatActivity() {

    private lateinit var binding: AuthenticationEmailLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthenticationEmailLayoutBinding.bind(layoutInflater.inflate(SignInR.layout.authentication_email_layout, null))
        setContentView(binding.root)
        val link = intent.getStringExtra(KEY_LINK) ?: error("No link set.")
        val emailLayout = binding.signUpEmailLayout
        emailLayout.setSubmitButtonText(R.string.action_sign_in)
        emailLayout.setOnInputCallback { email -> email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches() }
        emailLayout.setOnSubmitCallback { email -> signIn(email, link) }
        binding.signUpEmailEmailInput.doAfterTextChanged { emailLayout.checkCurrentEmailInput(it?.toString()) }
        emailLayout.onShow()
    }

    private fun signIn(email: String, link: String) {
        val emailLayout = binding.signUpEmailLayout
        emailLayout.setInProgress(true)
        emailLayout.enableUserInputs(false)
        FirebaseAuth.getInstance().signInWithEmailLink(email, link).addOnCompleteListener(this) { task ->
            emailLayout.setInProgress(false)
            if (task.isSuccessful) {
                setResult(RESULT_OK)
                finish()
            } else {
                emailLayout.onError(task.exception?.message)
            }
        }
    }

    companion object {
        fun getIntent(context: Context, link: String): Intent {
            return Intent(context, SignInActivity::class.java).putExtra(KEY_LINK, link)
        }

        private const val KEY_LINK = "KEY_LINK"
    }
}
