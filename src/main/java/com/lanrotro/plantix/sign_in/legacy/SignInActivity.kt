package com.lanrotro.plantix.sign_in.legacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.domain.common.NetworkBoundResource.Status
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.sign_in.databinding.AuthenticationEmailLayoutBinding
import com.lanrotro.plantix.sign_in.R as SignInR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The legacy sign-in with an e-mail link: the user enters the e-mail address that the link was
 * sent to and is signed in with the link; then the app's user is stored as after the phone sign-in
 * (UserRepository.storePlantixUser), and the screen closes once that is done.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SignInActivity : Hilt_SignInActivity() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var locationStorage: LocationStorage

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
            if (task.isSuccessful) {
                storeUser()
            } else {
                emailLayout.setInProgress(false)
                emailLayout.onError(task.exception?.message)
            }
        }
    }

    /** No name is entered here: the user's name comes from the account (its e-mail address). */
    private fun storeUser() {
        val location = locationStorage.location ?: LocationStorage.getLocationDummy()
        userRepository.storePlantixUser(null, location, locationStorage.adminArea).observe(this) { result ->
            when (result.state) {
                Status.SUCCESS -> {
                    setResult(RESULT_OK)
                    finish()
                }
                Status.ERROR, Status.EMPTY -> {
                    binding.signUpEmailLayout.setInProgress(false)
                    binding.signUpEmailLayout.onError(result.throwable?.message)
                }
                else -> Unit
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
