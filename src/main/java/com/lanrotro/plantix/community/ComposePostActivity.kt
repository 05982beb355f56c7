package com.lanrotro.plantix.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.lanrotro.plantix.community.databinding.ActivityComposePostBinding
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.navigation.CommunityNavigation
import com.lanrotro.plantix.res.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Writes a community post, a title and its text, and sends it; a new post then opens in its details.
 * A post about a diagnosed crop shows the crop it is tagged with. Without a signed-in user, sending
 * opens the sign-in.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ComposePostActivity : Hilt_ComposePostActivity() {

    @Inject
    lateinit var communityNavigation: CommunityNavigation

    private val viewModel: ComposePostViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityComposePostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val arguments = viewModel.arguments
        binding.addMediaContainer.root.isVisible = arguments is DiagnosisTextTemplatePostArguments
        if (arguments is DiagnosisTextTemplatePostArguments) {
            binding.addMediaContainer.cropTagText.setText(CropPresentation[arguments.crop].nameRes)
        }
        viewModel.editedPost.observe(this) { post ->
            if (post == null) {
                Toast.makeText(this, R.string.post_details_deleted_toast, Toast.LENGTH_LONG).show()
                finish()
            } else {
                binding.postTitle.setText(post.title)
                binding.postText.setText(post.text, post.textLinks)
            }
        }

        val sendButton = binding.upperButtonContainer.sendButton
        sendButton.isEnabled = false
        binding.postText.doAfterTextChanged { sendButton.isEnabled = !it.isNullOrBlank() }
        sendButton.setOnClickListener {
            if (!viewModel.send(binding.postTitle.text.toString().trim(), binding.postText.text.toString().trim())) {
                communityNavigation.navigateToSignIn(this)
            }
        }
        viewModel.sent.observe(this) { result ->
            binding.sendPostProgress.isVisible = result is Loading
            sendButton.isEnabled = result !is Loading
            when (result) {
                is Success -> {
                    if (arguments !is EditPostArguments) startActivity(PostDetailsActivity.getStartIntent(this, result.data))
                    finish()
                }
                is Failure -> Toast.makeText(this, R.string.compose_post_send_failed, Toast.LENGTH_LONG).show()
                is Loading -> Unit
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_ARGUMENTS = "compose_post_arguments"

        fun getStartIntent(context: Context, arguments: ComposePostArguments): Intent =
            Intent(context, ComposePostActivity::class.java).putExtra(EXTRA_ARGUMENTS, arguments)
    }
}
