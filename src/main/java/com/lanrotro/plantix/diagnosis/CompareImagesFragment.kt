/*
 * show creates the dialog and packs the pathogen images, the user's photo URI and the start index
 * into the fragment's arguments. onViewCreated reads them back, loads the photo, fills the pager
 * and links the indicator to it. onStart then stretches the dialog window over the screen. The
 * arguments are the dialog's only input, so a re-created dialog rebuilds the same content.
 */
package com.lanrotro.plantix.diagnosis

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import coil.load
import com.lanrotro.plantix.diagnosis.databinding.FragmentCompareImagesBinding
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.ui.utils.viewBinding

/**
 * The user's photo above the pathogen's images, to compare them; the pager starts at the image
 * that was tapped.
 */
class CompareImagesFragment : DialogFragment(R.layout.fragment_compare_images) {

    private val binding by viewBinding(FragmentCompareImagesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing image list throws IllegalStateException with "No images set.", while a missing
        // start index reads as 0, the first image.
        val images = checkNotNull(BundleCompat.getParcelableArrayList(args, ARG_IMAGES, FullScreenImage::class.java)) {
            "No images set."
        }
        binding.closeButton.setImageResource(com.lanrotro.plantix.res.R.drawable.ic_actionbar_close)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.userImage.load(BundleCompat.getParcelable(args, ARG_USER_IMAGE, Uri::class.java))
        // The start index chooses the pager page shown first.
        binding.pathogenImages.startLoading(images, args.getInt(ARG_START_INDEX))
        binding.indicator.attachToViewPager(binding.pathogenImages)
    }

    override fun onStart() {
        super.onStart()
        // The layout is set in onStart because the dialog's window exists by then; it is made to
        // fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private const val ARG_IMAGES = "images"
        private const val ARG_USER_IMAGE = "user_image"
        private const val ARG_START_INDEX = "start_index"

        /**
         * userImageIndex becomes the pager's start page in onViewCreated, and the tag names the
         * dialog in the fragment manager.
         */
        fun show(fragmentManager: FragmentManager, images: List<FullScreenImage>, userMadeImage: Uri, userImageIndex: Int) {
            CompareImagesFragment().apply {
                arguments = bundleOf(
                    ARG_IMAGES to ArrayList(images),
                    ARG_USER_IMAGE to userMadeImage,
                    ARG_START_INDEX to userImageIndex,
                )
            }.show(fragmentManager, "CompareImagesFragment")
        }
    }
}
