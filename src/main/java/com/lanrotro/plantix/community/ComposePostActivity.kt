/*
 * Composes, edits or deletes a community post. The view model supplies the launch arguments,
 * prefilled or edited text, the chosen media and the send and delete results; this activity only
 * renders them and forwards user input. Edit arguments hide media input and show the delete bar.
 * Diagnosis arguments show the crop tag. Sending stays disabled until the text is non-blank and
 * again while a send is loading. A successful new post opens its details, while a successful edit
 * just closes.
 */
package com.lanrotro.plantix.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.lanrotro.plantix.community.adapter.PostImagesAdapter
import com.lanrotro.plantix.community.databinding.ActivityComposePostBinding
import com.lanrotro.plantix.community.databinding.FragmentComposePostVideoUrlInputBinding
import com.lanrotro.plantix.community.ui.AddedCommentImage
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.image_ui.ImagePickerContract
import com.lanrotro.plantix.navigation.CommunityNavigation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.youtube_ui.YoutubeVideoLinkHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Writes a community post, a title and its text with a picture or a video link, and sends it; a new
 * post then opens in its details. A post about a diagnosed crop shows the crop it is tagged with and
 * starts with its photo and prefilled text; a post being edited can be deleted. Without a signed-in
 * user, sending opens the sign-in.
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
        // Edited posts keep their media, so the add media area appears only for new posts; the
        // crop tag appears only for a diagnosis template.
        binding.addMediaContainer.root.isVisible = arguments !is EditPostArguments
        binding.addMediaContainer.cropTagText.isVisible = arguments is DiagnosisTextTemplatePostArguments
        if (arguments is DiagnosisTextTemplatePostArguments) {
            binding.addMediaContainer.cropTagText.setText(CropPresentation[arguments.crop].nameRes)
        }
        bindMedia(binding)
        // The prefill fills the title and text, where the text comes with its replacements.
        viewModel.prefillText.observe(this) { prefill ->
            binding.postTitle.setText(prefill.title)
            binding.postText.setText(prefill.text, prefill.textReplacements)
        }
        // The lower bar is shown only for an edited post, and then it holds only the delete
        // button.
        binding.lowerButtonContainer.root.isVisible = arguments is EditPostArguments
        binding.lowerButtonContainer.sendButton.isVisible = false
        binding.lowerButtonContainer.deleteButton.isVisible = true
        binding.lowerButtonContainer.deleteButton.setOnClickListener {
            binding.sendPostProgress.isVisible = true
            // Progress stays visible until the delete result arrives. True closes the screen;
            // false shows a toast and keeps the editor open.
            viewModel.deletePost().observe(this) { deleted ->
                binding.sendPostProgress.isVisible = false
                if (deleted) finish() else Toast.makeText(this, R.string.compose_post_delete_failed, Toast.LENGTH_LONG).show()
            }
        }
        // A null post means the post being edited no longer exists, so the user is told and the
        // screen closes.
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
        // Only the text enables the button; an empty title is caught when the button is tapped.
        binding.postText.doAfterTextChanged { sendButton.isEnabled = !it.isNullOrBlank() }
        sendButton.setOnClickListener {
            // The tree's post rule (CreatePostActivity.isValidPost): a title, then a text, which the button waits for.
            if (binding.postTitle.text.toString().isBlank()) {
                Toast.makeText(this, R.string.post_create_error_add_title, Toast.LENGTH_LONG).show()
                binding.postTitle.requestFocus()
            } else if (!viewModel.send(binding.postTitle.text.toString().trim(), binding.postText.text.toString().trim(), binding.postText.textLinks)) {
                communityNavigation.navigateToSignIn(this)
            }
        }
        // Loading shows progress and blocks repeat sends. Success opens the new post's details
        // from the returned data, unless this was an edit. Failure shows a toast and enables the
        // button again.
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

    /**
     * The picture (from the gallery) or the video link (a YouTube link, asked in a dialog) the post
     * is sent with; one at a time, shown with its remove button in place of the add buttons.
     */
    private fun bindMedia(binding: ActivityComposePostBinding) {
        // Media area logic: the image adapter, the video view and the add and remove buttons all
        // follow the view model's imageUri and videoUrl.
        val imagesAdapter = PostImagesAdapter()
        binding.imagesView.setAdapter(imagesAdapter)
        binding.imagesView.bindExternalImagePagerIndicator(binding.imagesIndicator)
        // The picker is registered here because bindMedia runs during onCreate, before the
        // activity starts, which is when such registrations are allowed. A cancelled pick returns
        // null and leaves the current image.
        val pickImage = registerForActivityResult(ImagePickerContract()) { uri -> if (uri != null) viewModel.imageUri.value = uri }
        binding.addMediaContainer.addPicture.setOnClickListener { pickImage.launch(Unit) }
        binding.addMediaContainer.addVideo.setOnClickListener {
            // The dialog layout is inflated without a parent, because the dialog provides its own
            // container.
            val input = FragmentComposePostVideoUrlInputBinding.bind(layoutInflater.inflate(R.layout.fragment_compose_post_video_url_input, null))
            val dialog = AlertDialog.Builder(this).setView(input.root).show()
            input.okButton.isEnabled = false
            // OK becomes enabled only for a trimmed, valid YouTube link, so only such links reach
            // videoUrl.
            input.urlInput.doAfterTextChanged { input.okButton.isEnabled = YoutubeVideoLinkHelper.isValidYoutubeUrl(it.toString().trim()) }
            input.okButton.setOnClickListener {
                viewModel.videoUrl.value = input.urlInput.text.toString().trim()
                dialog.dismiss()
            }
            input.cancelButton.setOnClickListener { dialog.dismiss() }
        }
        // Both kinds of media are cleared, since the single remove button stands for whichever one
        // is shown.
        binding.removeMediaButton.setOnClickListener {
            viewModel.imageUri.value = null
            viewModel.videoUrl.value = null
        }
        // The video view observes the activity lifecycle, so it follows the activity's start,
        // pause and destroy.
        lifecycle.addObserver(binding.videoView)
        // Recomputes the whole media area from both values, so a change to either one redraws
        // everything. A video URL without a video id counts as no video. Once any media is shown,
        // the add buttons are hidden, which keeps it to one item at a time.
        val showMedia = {
            val imageUri = viewModel.imageUri.value
            val videoId = viewModel.videoUrl.value?.let(YoutubeVideoLinkHelper::getVideoId)
            imagesAdapter.setImages(listOfNotNull(imageUri?.let(::AddedCommentImage)))
            binding.imagesView.isVisible = imageUri != null
            binding.videoView.isVisible = videoId != null
            videoId?.let(binding.videoView::setVideoId)
            binding.removeMediaButton.isVisible = imageUri != null || videoId != null
            binding.addMediaContainer.addPicture.isVisible = !binding.removeMediaButton.isVisible
            binding.addMediaContainer.addVideo.isVisible = !binding.removeMediaButton.isVisible
        }
        // Both sources trigger the same redraw, so the area stays right whatever order they change
        // in.
        viewModel.imageUri.observe(this) { showMedia() }
        viewModel.videoUrl.observe(this) { showMedia() }
    }

    /**
     * Up closes the editor directly, without asking about unsent text.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * Extra key for the ComposePostArguments passed through getStartIntent.
         */
        const val EXTRA_ARGUMENTS = "compose_post_arguments"

        fun getStartIntent(context: Context, arguments: ComposePostArguments): Intent =
            Intent(context, ComposePostActivity::class.java).putExtra(EXTRA_ARGUMENTS, arguments)
    }
}
