/*
 * Shows a list of images full screen in a dialog, with a swipeable pager, a toolbar for the title,
 * a caption and a position indicator. Callers go through the companion `show` or `createFragment`,
 * which put the images, the start index and an optional animation center into the arguments
 * bundle. `onViewCreated` reads these back, prefers a saved page position, attaches the pager
 * listeners and slides the pager from the tapped view's center to the screen center.
 * `handleImageChange` refreshes the texts for each page, and the flags it sets decide what
 * `onImageTap` can hide or show.
 */
package com.lanrotro.plantix.image_ui

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener
import com.lanrotro.plantix.image_ui.databinding.FragmentFullscreenImageBinding
import com.lanrotro.plantix.ui.utils.onApplyWindowTopInsets
import com.lanrotro.plantix.ui.utils.viewBinding
import kotlinx.parcelize.Parcelize
import java.util.Locale

class FullscreenImageFragment : DialogFragment(R.layout.fragment_fullscreen_image) {

    private lateinit var fullScreenImages: ArrayList<FullScreenImage>
    private var currentSelection = 0
    private var presentsMultipleImages = false
    private var hasTitle = false
    private var hasCaption = false
    /**
     * Kept across page changes, so a caption on the next page follows the current hidden or shown
     * state.
     */
    private var isTextsShown = true
    /**
     * The block passed to viewBinding clears the three pager listeners that onViewCreated
     * installs, so the pager keeps no references to this fragment.
     */
    private val binding by viewBinding(FragmentFullscreenImageBinding::bind) {
        imagePager.apply {
            onSelectionChangedListener = null
            onTapListener = null
            onOutsidePhotoTapListener = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Base_Theme_FullscreenImageFragmentStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Throws IllegalStateException if the images were never put in the arguments.
        fullScreenImages = checkNotNull(
            BundleCompat.getParcelableArrayList(
                args,
                ARG_IMAGES,
                FullScreenImage::class.java
            )
        ) { "No images set." }
        // A saved position wins over the preselected one, so the same page stays open after the
        // fragment is recreated.
        currentSelection = if (savedInstanceState != null && savedInstanceState.containsKey(
                SAVE_STATE_IMG_POSITION
            )
        ) {
            savedInstanceState.getInt(SAVE_STATE_IMG_POSITION, 0)
        } else {
            args.getInt(ARG_PRE_SELECT_POSITION, 0)
        }
        // The position indicator appears only for two or more images.
        presentsMultipleImages = fullScreenImages.size > 1
        if (presentsMultipleImages) {
            binding.imagePositionIndicator.isVisible = true
        } else {
            binding.imagePositionIndicator.isGone = true
        }
        binding.toolbar.setNavigationIcon(com.lanrotro.plantix.res.R.drawable.ic_actionbar_close)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // Fills the texts for the starting image directly, because the selection listener is
        // attached only after this call.
        handleImageChange(currentSelection, fullScreenImages.size)
        binding.imagePager.apply {
            onSelectionChangedListener = object : OnSelectionChangedListener {
                override fun onChanged(position: Int, totalCount: Int) {
                    handleImageChange(position, totalCount)
                }
            }
            onTapListener = object : OnImageTapListener {
                override fun onImageTap() {
                    this@FullscreenImageFragment.onImageTap()
                }
            }
            // Tapping outside the photo closes the dialog.
            onOutsidePhotoTapListener = OnOutsidePhotoTapListener { dismiss() }
        }

        // Keep the content below the status bar.
        view.onApplyWindowTopInsets(false) { top ->
            binding.root.setPadding(0, top, 0, 0)
        }
        // The pager is offset before loading starts, so the image first appears at the tapped
        // view's center.
        preTranslateImagePager(
            BundleCompat.getParcelable(
                args, ARG_ANIMATION_ARGUMENTS, AnimationArguments::class.java
            )
        )
        binding.imagePager.startLoading(fullScreenImages, currentSelection)
        // Only animates when an offset was applied, easing the pager back to the screen center.
        if (shouldCenterImagePager()) {
            ViewCompat.animate(binding.imagePager).translationX(0f).translationY(0f)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the pager's current page, which onViewCreated reads back on recreation.
        outState.putInt(SAVE_STATE_IMG_POSITION, binding.imagePager.currentItem)
    }

    override fun onStart() {
        super.onStart()
        // The window size and the status bar color are set here because the dialog window exists
        // by onStart.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            statusBarColor =
                ContextCompat.getColor(requireContext(), R.color.alpha_black_background)
        }
    }

    /**
     * The offset is the tapped center minus the display center. For example, a center at (200,
     * 300) on a 1080x1920 display gives a translation of (-340, -660).
     */
    private fun preTranslateImagePager(animationArguments: AnimationArguments?) {
        if (animationArguments != null) {
            val window = dialog?.window
            if (window != null) {
                // From Android R, the size is taken from the window metrics bounds; older versions
                // use the deprecated display size.
                val displaySize: Point = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = window.windowManager.currentWindowMetrics
                    Point(windowMetrics.bounds.width(), windowMetrics.bounds.height())
                } else {
                    Point().apply {
                        @Suppress("DEPRECATION")
                        window.windowManager.defaultDisplay?.getSize(this)
                    }
                }
                val displayCenterX = displaySize.x / 2f
                val displayCenterY = displaySize.y / 2f
                val translationX = animationArguments.centerX - displayCenterX
                val translationY = animationArguments.centerY - displayCenterY

                binding.imagePager.translationX = translationX
                binding.imagePager.translationY = translationY
            }
        }
    }

    /**
     * True only when preTranslateImagePager moved the pager, meaning animation arguments were
     * given and the tapped center differs from the display center.
     */
    private fun shouldCenterImagePager(): Boolean {
        return binding.imagePager.translationX != 0f || binding.imagePager.translationY != 0f
    }

    /**
     * The position indexes fullScreenImages directly, so a position outside the list throws.
     */
    private fun handleImageChange(position: Int, imageCount: Int) {
        currentSelection = position
        val currentImage = fullScreenImages[currentSelection]
        val caption = currentImage.caption
        val title = currentImage.title
        hasTitle = title.isNotBlank()
        hasCaption = caption.isNotBlank()
        // A blank title is replaced by a single space rather than left empty.
        binding.toolbar.title = if (hasTitle) title else " "
        if (hasCaption) {
            binding.imageCaption.text = caption
            // Visibility changes only when it differs from the shared text state.
            if (binding.imageCaption.isVisible != isTextsShown) {
                // Follow the current show / hide state of the texts
                binding.imageCaption.isVisible = isTextsShown
            }
        } else if (binding.imageCaption.isVisible) {
            // Shown but no caption -> Hide.
            binding.imageCaption.isVisible = false
        }
        if (presentsMultipleImages) {
            // The shown number is 1-based, so position 0 of 3 images reads "1/3".
            binding.imagePositionIndicator.text = String.format(
                Locale.getDefault(), "%d/%d", currentSelection + 1, imageCount
            )
        }
    }

    private fun onImageTap() {
        // Tapping does nothing when the current image has neither a title nor a caption.
        if (!hasActiveHeadElements()) {
            // No texts to hide / show
            return
        }
        if (isTextsShown) {
            isTextsShown = false
            binding.toolbar.isGone = true
            // The caption is toggled only when the current image has one, so an absent caption
            // stays hidden.
            if (hasCaption) {
                binding.imageCaption.isGone = true
            }
        } else {
            isTextsShown = true
            binding.toolbar.isVisible = true
            if (hasCaption) {
                binding.imageCaption.isVisible = true
            }
        }
    }

    private fun hasActiveHeadElements(): Boolean {
        return hasCaption || hasTitle
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag always shows the dialog. Otherwise it is skipped while the manager already
        // holds a fragment with that tag, which blocks a second dialog from repeated taps.
        if (tag == null || !isFragmentShownWithTag(manager, tag)) {
            super.show(manager, tag)
        }
    }

    @Parcelize
    data class AnimationArguments(val centerX: Int, val centerY: Int) : Parcelable

    companion object {
        private const val ARG_IMAGES = "ARG_IMAGES"
        private const val ARG_PRE_SELECT_POSITION = "ARG_PRE_SELECT_POSITION"
        private const val ARG_ANIMATION_ARGUMENTS = "ARG_ANIMATION_ARGUMENTS"
        /**
         * The key is prefixed with the class name.
         */
        private val SAVE_STATE_IMG_POSITION = "${FullscreenImageFragment::class.java.name}.SAVE_STATE_IMG_POSITION"

        /**
         * The images are copied into an ArrayList for the bundle. A null animationArguments means
         * no slide-in.
         */
        fun createFragment(
            targets: Collection<FullScreenImage>,
            preSelect: Int,
            animationArguments: AnimationArguments?
        ): DialogFragment {
            val args = Bundle().apply {
                putParcelableArrayList(ARG_IMAGES, ArrayList(targets))
                putInt(ARG_PRE_SELECT_POSITION, preSelect)
                putParcelable(ARG_ANIMATION_ARGUMENTS, animationArguments)
            }
            return FullscreenImageFragment().apply {
                arguments = args
            }
        }

        @JvmStatic
        @JvmOverloads
        fun show(
            activity: FragmentActivity, images: Collection<FullScreenImage>,
            preSelect: Int = 0, animation: AnimationArguments? = null
        ) {
            show(activity.supportFragmentManager, images, preSelect, animation)
        }

        fun show(
            fragment: Fragment, images: Collection<FullScreenImage>,
            preSelect: Int = 0, animation: AnimationArguments? = null
        ) {
            show(fragment.childFragmentManager, images, preSelect, animation)
        }

        private fun show(
            fragmentManager: FragmentManager, images: Collection<FullScreenImage>,
            preSelect: Int, animation: AnimationArguments?
        ) {
            // A fixed tag is used, so the duplicate check in the overridden show applies to every
            // call.
            createFragment(images, preSelect, animation).show(fragmentManager, "FullscreenImageFragment")
        }


        /**
         * Uses the center of the view's visible rectangle in global screen coordinates, which
         * matches the display-based center used in preTranslateImagePager.
         */
        fun createAnimationArgsByView(view: View): AnimationArguments {
            val locationOnScreen = Rect()
            view.getGlobalVisibleRect(locationOnScreen)
            return AnimationArguments(locationOnScreen.centerX(), locationOnScreen.centerY())
        }

        fun isFragmentShownWithTag(manager: FragmentManager, tag: String): Boolean {
            return manager.findFragmentByTag(tag) != null
        }
    }
}
