/*
 * Runs the diagnosis camera screen. onCreate builds the camera and wires the buttons, onStart
 * starts the camera once camera permission is held, and onStop stops it. A capture is previewed
 * and sent to CameraViewModel on accept; a gallery pick is first copied by the view model, then
 * sent. The view model's cameraExecutionInfo state then switches the screen between capture,
 * upload animation, error toasts, photo feedback and navigation to the matching result screen. The
 * flash mode is kept in the view model and cycled by the flash button.
 */
package com.lanrotro.plantix.diagnosis_camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanrotro.plantix.camera.Camera
import com.lanrotro.plantix.camera.CameraPresenter
import com.lanrotro.plantix.camera.CapturedImage
import com.lanrotro.plantix.camera.fotoapparat.FotoapparatCamera
import com.lanrotro.plantix.diagnosis_camera.databinding.ActivityCameraBinding
import com.lanrotro.plantix.diagnosis_camera.databinding.FragmentCameraFeedbackBinding
import com.lanrotro.plantix.domain.diagnosis.CropDetected
import com.lanrotro.plantix.domain.diagnosis.CropGroupDetected
import com.lanrotro.plantix.domain.diagnosis.ObjectDetected
import com.lanrotro.plantix.domain.diagnosis.PathogenDetected
import com.lanrotro.plantix.domain.diagnosis.QualityIssueDetected
import com.lanrotro.plantix.navigation.CameraNavigation
import com.lanrotro.plantix.res.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Takes a photo of a plant (or picks one from the gallery), stores it and sends it for diagnosis.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CameraActivity : Hilt_CameraActivity(), CameraPresenter {

    /**
     * Injected by Hilt and used only to open the result screen for a diagnosis.
     */
    @Inject
    lateinit var navigation: CameraNavigation

    private val viewModel: CameraViewModel by viewModels()
    private lateinit var binding: ActivityCameraBinding
    /**
     * Set in onCreate; onStart, onStop, the permission callback and the capture paths all rely on
     * onCreate having run first.
     */
    private lateinit var camera: Camera
    /**
     * Set by the capture callback and cleared by showCapture, so accepting before a capture has
     * arrived does nothing.
     */
    private var capturedImage: CapturedImage? = null

    /**
     * Read from the view model so the camera starts with the mode last saved by switchFlashMode.
     */
    override val defaultFlashMode: Int
        get() = viewModel.flashMode

    /**
     * Any camera failure is logged, shown as a toast, and closes the screen.
     */
    override val failureListener = CameraPresenter.FailureListener { e ->
        Timber.e(e)
        Toast.makeText(this, R.string.lbl_camera_unavailable, Toast.LENGTH_LONG).show()
        finish()
    }

    override val previewAvailableListener = CameraPresenter.PreviewAvailableListener { preview ->
        binding.cameraPreviewContainer.setPreview(preview)
    }

    /**
     * Registered as a field because activity result launchers must be registered before the
     * activity starts. If permission is denied, the screen closes.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) camera.start() else finish()
        }

    /**
     * The uri is null when the picker is cancelled, and the pick is then ignored.
     */
    private val galleryPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onGalleryImagePicked(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        camera = FotoapparatCamera(this)

        binding.cameraCloseButton.setOnClickListener { finish() }
        binding.cameraHelpButton.setOnClickListener { PhotoGuidelineDialog.show(this) }
        binding.cameraGalleryButton.setOnClickListener { galleryPicker.launch("image/*") }
        binding.cameraFlashButton.setOnClickListener { switchFlashMode() }
        // Sets the icon from the saved mode so it is correct before the first tap.
        setFlashModeIcon(viewModel.flashMode)
        binding.cameraCaptureButton.setOnCaptureClickListener { captureImage() }
        binding.cameraCaptureButton.setOnAcceptClickListener { acceptImage() }

        // All later screen changes come from this observer, including error, offline and result
        // handling.
        viewModel.cameraExecutionInfo.observe(this) { onCameraExecutionInfo(it) }

        // The view model decides whether the guideline is due, and onPhotoGuidelineShown records
        // that it was shown.
        if (viewModel.showPhotoGuideline()) {
            PhotoGuidelineDialog.show(this)
            viewModel.onPhotoGuidelineShown()
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start because permission can be revoked while the screen is stopped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            camera.start()
        } else {
            cameraPermissionRequest.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onStop() {
        camera.stop()
        super.onStop()
    }

    private fun captureImage() {
        // Shows progress until the image arrives; the callback then switches the button to accept.
        binding.cameraCaptureButton.showProgress(false)
        camera.captureImage { image ->
            capturedImage = image
            binding.cameraResultImage.setImageBitmap(image.previewBitmap)
            binding.cameraResultImage.visibility = View.VISIBLE
            binding.cameraCaptureButton.showAccept()
        }
    }

    private fun acceptImage() {
        capturedImage?.let { viewModel.startImageUploadCamera(it) }
    }

    private fun onGalleryImagePicked(uri: Uri) {
        // Each pick observes its own copy result. A null result means the copy failed, so the
        // toast appears and nothing is uploaded.
        viewModel.copyImageToAppGalleryDirectory(uri).observe(this) { galleryImage ->
            if (galleryImage != null) {
                binding.cameraResultImage.setImageURI(galleryImage.uri)
                viewModel.startImageUploadGallery(galleryImage)
            } else {
                Toast.makeText(this, R.string.error_generic_loading_gallery_image, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * null idle, 0 storing, -1 storing failed, 1 diagnosis started, -2 offline or failed, 2 result.
     */
    private fun onCameraExecutionInfo(info: CameraExecutionInfo?) {
        // States 0 and 1 share the upload animation. After state -1, the view model is reset so
        // the user can try again.
        when (info?.state) {
            null -> showCapture()
            0, 1 -> showUploadAnimation()
            -1 -> {
                Toast.makeText(this, R.string.diagnosis_upload_error_failed, Toast.LENGTH_LONG).show()
                viewModel.reset()
            }
            -2 -> {
                // The image stays queued and is diagnosed once the upload runs.
                Toast.makeText(this, R.string.user_offline, Toast.LENGTH_LONG).show()
                finish()
            }
            2 -> {
                // The animation is stopped before leaving or showing feedback, so it doesn't keep
                // running behind the dialog.
                binding.cameraUploadAnimation.stop()
                onDiagnosisResult(info)
            }
        }
    }

    private fun onDiagnosisResult(info: CameraExecutionInfo) {
        Timber.i("Diagnosis result: ${info.result}")
        // The three detection results navigate and then finish. Quality issues and detected
        // objects return early so the screen stays open behind the feedback dialog, and any other
        // result just finishes.
        when (val result = info.result) {
            is CropGroupDetected -> navigation.navigateToCropGroupDetected(this, result.imageId)
            is CropDetected -> navigation.navigateToCropDetected(this, result.imageId)
            is PathogenDetected -> navigation.navigateToDiagnosisOverview(this, result.imageId)
            is QualityIssueDetected -> return showPhotoFeedback(result.exampleImageUrl)
            // An object detection comes with no example image, so the example and its label are
            // hidden.
            ObjectDetected -> return showPhotoFeedback(null)
            else -> Unit
        }
        finish()
    }

    /**
     * A photo the diagnosis can't use: a good example (where the answer has one) beside the user's photo; the user takes
     * another picture or leaves the camera.
     */
    private fun showPhotoFeedback(exampleImageUrl: String?) {
        val dialog = BottomSheetDialog(this)
        val feedback = FragmentCameraFeedbackBinding.bind(
            layoutInflater.inflate(com.lanrotro.plantix.diagnosis_camera.R.layout.fragment_camera_feedback, null)
        )
        // The example image and its label are hidden together when there is no url.
        feedback.feedbackFirstExampleImage.isVisible = exampleImageUrl != null
        feedback.feedbackFirstExampleImageLabel.isVisible = exampleImageUrl != null
        feedback.feedbackFirstExampleImage.load(exampleImageUrl)
        // Reuses whatever the result image shows: the captured preview bitmap or the copied
        // gallery image.
        feedback.feedbackSecondExampleImage.setImageDrawable(binding.cameraResultImage.drawable)
        feedback.feedbackButtonTop.setOnClickListener { dialog.dismiss(); finish() }
        feedback.feedbackButtonBottom.setOnClickListener { dialog.dismiss(); viewModel.reset() }
        // Not cancelable, so the user must choose between leaving and taking another photo.
        dialog.setCancelable(false)
        dialog.setContentView(feedback.root)
        dialog.show()
    }

    private fun showCapture() {
        // Dropping the old capture makes a stray accept during the next capture a no-op.
        capturedImage = null
        binding.cameraUploadAnimation.stop()
        binding.cameraUploadAnimationBackground.visibility = View.GONE
        binding.cameraResultImage.visibility = View.GONE
        binding.cameraCaptureButton.showCapture()
    }

    private fun showUploadAnimation() {
        // Hiding the button blocks a second capture or accept while the upload runs.
        binding.cameraCaptureButton.hide()
        binding.cameraResultImage.visibility = View.VISIBLE
        binding.cameraUploadAnimationBackground.visibility = View.VISIBLE
        binding.cameraUploadAnimation.start()
    }

    /**
     * Flash modes cycle auto (0), on (1), off (2).
     */
    private fun switchFlashMode() {
        // For example, off (2) gives (2 + 1) % 3 = 0, which is auto.
        val next = (viewModel.flashMode + 1) % 3
        // The mode is saved before the camera is updated, so defaultFlashMode matches after
        // recreation.
        viewModel.saveFlashMode(next)
        setFlashModeIcon(next)
        camera.updateFlashMode(next)
    }

    private fun setFlashModeIcon(flashMode: Int) {
        binding.cameraFlashButton.setImageResource(
            when (flashMode) {
                // The else branch covers 2 and any other value.
                0 -> R.drawable.cam_flash_auto_icn
                1 -> R.drawable.cam_flash_fill_flash_icn
                else -> R.drawable.cam_flash_off_icn
            }
        )
    }

    companion object {
        private const val EXTRA_SOURCE = "source"

        /**
         * Starts the camera with the given source stored as a string extra under EXTRA_SOURCE.
         */
        fun getStartIntent(context: Context, source: String): Intent =
            Intent(context, CameraActivity::class.java).putExtra(EXTRA_SOURCE, source)
    }
}
