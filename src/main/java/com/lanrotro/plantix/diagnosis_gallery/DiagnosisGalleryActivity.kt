/*
 * Lists the user's diagnosis images and lets them open, retry or delete them. The activity
 * observes three LiveData streams from the view model. The item list switches between the list and
 * the empty screen. The delete-mode flag swaps the toolbar actions. The undo flag shows or
 * dismisses a snackbar. The adapter gets callbacks into showDeleteDialog, openDiagnosis and a
 * debug dialog. Deleting needs a confirmation dialog, and the view model can then reverse it from
 * the snackbar's undo action.
 */
package com.lanrotro.plantix.diagnosis_gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.diagnosis_gallery.adapter.DiagnosisGalleryAdapter
import com.lanrotro.plantix.diagnosis_gallery.databinding.ActivityDiagnosisGalleryBinding
import com.lanrotro.plantix.diagnosis_gallery.dialog.DebugGalleryImageDialog
import com.lanrotro.plantix.diagnosis_gallery.models.DiagnosisGalleryItem
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.navigation.DiagnosisGalleryNavigation
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.recycler_view.DividerItemDecoration
import com.lanrotro.plantix.ui.utils.asInfoBar
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class DiagnosisGalleryActivity : Hilt_DiagnosisGalleryActivity() {

    @Inject
    lateinit var navigation: DiagnosisGalleryNavigation

    @Inject
    lateinit var uxCam: UXCamTracking
    private lateinit var binding: ActivityDiagnosisGalleryBinding
    val viewModel: DiagnosisGalleryViewModel by viewModels()
    /**
     * Built during field initialisation, before onCreate. Each callback only runs on a later tap.
     * The third callback opens a debug dialog for the tapped image.
     */
    private val adapter = DiagnosisGalleryAdapter(::showDeleteDialog, ::openDiagnosis, { image ->
        DebugGalleryImageDialog(this, image).show()
    })

    /**
     * Keeps the last undo snackbar so that a false undo flag can dismiss it. It is null until the
     * flag is first true.
     */
    private var snackbar: Snackbar? = null
    /**
     * The view model is only asked to delete after the user confirms. The cancel button has a null
     * listener, so it just closes the dialog.
     */
    fun showDeleteDialog(imageId: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle(ResR.string.diagnosis_gallery_delete_image_message)
            .setPositiveButton(ResR.string.action_delete) { _, _ ->
                viewModel.deleteDiagnosisImage(imageId)
            }
            .setNegativeButton(ResR.string.action_cancel, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()

        // Back presses go through navigateBack, so the exit transition runs just as it does for
        // the toolbar home button. The callback is enabled as soon as it is added.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        // binding is assigned before the observers below are registered, because each observer
        // reads it.
        binding = ActivityDiagnosisGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.content.layoutManager = LinearLayoutManager(this)
        binding.content.adapter = adapter

        // Separates rows with a line in the outline-variant colour, inset by 32dp.
        binding.content.addItemDecoration(
            DividerItemDecoration(
                ContextCompat.getColor(this, UiR.color.m3_outline_variant),
                padding = 32.dpToPx
            )
        )

        viewModel.galleryItemsLiveData.observe(this, ::onBindData)
        // invalidateOptionsMenu makes onPrepareOptionsMenu read the new flag and swap the delete
        // and stop-delete actions.
        viewModel.deleteModeActive.observe(this) { deleteModeActive ->
            invalidateOptionsMenu()
            // Leave room at the end of the toolbar for the stop-delete action button
            val margin = if (deleteModeActive) 8.dpToPx.toInt() else 0
            binding.toolbar.updatePaddingRelative(end = margin)
        }
        // Every true value builds a new indefinite snackbar and overwrites the field. It stays up
        // until a false value arrives. Its undo action asks the view model to cancel the pending
        // delete.
        viewModel.showUndoDeleteImageSnackBar.observe(this) { show ->
            if (show) {
                snackbar = Snackbar.make(binding.root, ResR.string.diagnosis_gallery_image_success_deleted, Snackbar.LENGTH_INDEFINITE)
                    .setAction(ResR.string.action_undo) {
                        viewModel.cancelDeleteDiagnosisImage()
                    }
                    .asInfoBar()
                snackbar?.show()
            } else {
                snackbar?.dismiss()
            }
        }

        // Tags this screen for UXCam by its class name, passing the RTL resource flag along.
        uxCam.setScreenTag(resources.getBoolean(UiR.bool.is_rtl), DiagnosisGalleryActivity::class.java.simpleName)
    }

    private fun navigateBack() {
        // Finishes with the activity transition, then applies the shared exit transition.
        finishAfterTransition()
        doExitActivityTransition()
    }

    /**
     * An empty list leaves the adapter untouched and only swaps visibility. For example, going
     * from 3 items to 0 keeps the 3 old rows in the adapter but hides the list and shows the empty
     * screen.
     */
    fun onBindData(diagnosisGalleryItems: List<DiagnosisGalleryItem>) {
        val isEmpty = diagnosisGalleryItems.isEmpty()
        if (!isEmpty) adapter.update(diagnosisGalleryItems)
        binding.content.isVisible = !isEmpty
        binding.emptyScreen.root.isVisible = isEmpty
    }

    /**
     * Both crop results and a pathogen result open their screen by image id. An image still
     * syncing only shows a toast. A failed sync restarts the upload instead of navigating.
     */
    fun openDiagnosis(diagnosisImageGallery: DiagnosisImageGallery) {
        val imageId = diagnosisImageGallery.imageId
        when (diagnosisImageGallery) {
            is DiagnosisImageGallery.CropGroupDetected -> navigation.navigateToCropGroupDetected(this, imageId)
            is DiagnosisImageGallery.CropDetected -> navigation.navigateToCropDetected(this, imageId)
            is DiagnosisImageGallery.ImageInSync -> showToast(ResR.string.my_images_pending)
            is DiagnosisImageGallery.ImageSyncFailed -> viewModel.startImageUpload(imageId)
            is DiagnosisImageGallery.PathogenDetected -> navigation.navigateToDiagnosisOverview(this, imageId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_diagnosis_gallery, menu)
        // setOptionalIconsVisible is only reachable on appcompat's MenuBuilder, so the type check
        // guards it. It makes icons show next to overflow entries.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Comparing with false and true keeps both actions hidden while deleteModeActive has no
        // value yet (null).
        menu.findItem(R.id.action_delete).isVisible = viewModel.deleteModeActive.value == false
        menu.findItem(R.id.action_delete_stop).apply {
            isVisible = viewModel.deleteModeActive.value == true
            if (isVisible) {
                // The stop action uses a custom action view, so clicks on its button are forwarded
                // to onOptionsItemSelected with this item. The listener is set again every time
                // the menu is prepared while the action is visible.
                actionView?.findViewById<MaterialButton>(R.id.button)?.setOnClickListener {
                    onOptionsItemSelected(this)
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returns true for the three ids handled here and passes any other id to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                viewModel.enableDeleteMode(true)
                return true
            }

            R.id.action_delete_stop -> {
                viewModel.enableDeleteMode(false)
                return true
            }

            // The toolbar's up arrow leaves the screen the same way as a back press.
            android.R.id.home -> {
                navigateBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The intent carries no extras, so the gallery always opens with the view model's own
         * data.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, DiagnosisGalleryActivity::class.java)
        }
    }
}
