/*
 * Collects a product id, video link, thumbnail link, duration and optional product category in a
 * bottom sheet and returns them to the caller as a fragment result. The companion's show registers
 * a one-shot result listener and then opens the sheet, packing the initial values into arguments
 * under the same keys the result uses. onViewCreated copies those arguments into the fields, and
 * each text or category change re-runs updateButton, which gates the add button. publishVideo
 * builds the result bundle, posts it under REQUEST_ACTION and dismisses; the listener unpacks it
 * into onSetDone and removes itself.
 */
package com.lanrotro.plantix.debug.activities

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.plantix.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanrotro.plantix.databinding.DialogDebugDukaanVideoInputBinding
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.dukaan_ui.DukaanProductCategoryPresentation
import com.lanrotro.plantix.profit_calculator.databinding.ExpensesDropDownItemBinding
import com.lanrotro.plantix.ui.utils.viewBinding

class DebugDukaanVideoInputBottomSheet :
    BottomSheetDialogFragment(R.layout.dialog_debug_dukaan_video_input) {

    private val binding by viewBinding(
        DialogDebugDukaanVideoInputBinding::bind
    )

    /**
     * Category picked in the dropdown, or null when none is picked or it was cleared; publishVideo
     * reads it.
     */
    private var productCategory: DukaanProductCategory? = null

    init {
        // Runs in the constructor so the style is in place before onCreateDialog builds the
        // dialog.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            com.lanrotro.plantix.ui.R.style.M3_BottomSheetTheme_WithInput
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Tapping outside does not dismiss, so typed input is not lost by accident.
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                // The sheet container is looked up once the dialog is shown; if it is not found,
                // the behavior is left unchanged.
                val behavior = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let { BottomSheetBehavior.from(it) }
                behavior?.apply {
                    // Opens fully expanded and skips the collapsed state when dragged down, so the
                    // form is never half hidden.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        binding.apply {
            youtubeUrlInput.addTextChangedListener(
                afterTextChanged = {
                    updateButton()
                }
            )
            videoDuration.addTextChangedListener(
                afterTextChanged = {
                    updateButton()
                }
            )
            dukaanProductIdInput.setText(
                arguments.getString(KEY_RESULT_PRODUCT_ID)
            )
            youtubeUrlInput.setText(
                arguments.getString(KEY_RESULT_YOUTUBE_URL)
            )
            videoThumbnailInput.setText(
                arguments.getString(KEY_RESULT_THUMBNAIL_URL)
            )
            // The companion's show stores a missing duration as 0, so the field then reads "0" and
            // the button starts disabled.
            videoDuration.setText(
                "${arguments.getLong(KEY_RESULT_VIDEO_DURATION)}"
            )

            removeCategory.setOnClickListener {
                bindProductCategoryItem(null)
            }
            val items = createProductCategoryItems()
            productCategoryInput.setAdapter(ProductCategoriesAdapter(requireContext(), items))
            // A null or unknown category matches no item, so initialItem is null and the field
            // starts empty.
            val initialItem = items.firstOrNull {
                val category = arguments.getSerializable(KEY_RESULT_CATEGORY) as? DukaanProductCategory
                it.category == category
            }
            bindProductCategoryItem(initialItem)
            // The adapter item is cast back so the icon, text and productCategory all follow the
            // new pick.
            productCategoryInput.setOnItemClickListener { _, _, position, _ ->
                bindProductCategoryItem(productCategoryInput.adapter.getItem(position) as ProductCategoryItem)
                updateButton()
            }
            debugAddButton.setOnClickListener {
                publishVideo()
            }

            // Final check after every field is filled, since picking the initial category fires no
            // text listener.
            updateButton()
        }
    }

    /**
     * Enabled only with a non-blank URL and a duration that parses above zero: "30" enables, while
     * "0", "-5", "" or "abc" (null, treated as 0) disable; a category is not required.
     */
    private fun updateButton() {
        binding.debugAddButton.isEnabled = !binding.youtubeUrlInput.text.isNullOrBlank()
                && (binding.videoDuration.text.toString().toLongOrNull() ?: 0L) > 0L
    }

    private fun createProductCategoryItems(): List<ProductCategoryItem> {
        // One item per enum entry, in declaration order, showing the category key and the icon
        // from its presentation.
        return DukaanProductCategory.entries.map { category ->
            val categoryPresentation = DukaanProductCategoryPresentation.get(category)
            ProductCategoryItem(
                category = category,
                iconRes = categoryPresentation.iconRes,
                name = category.key
            )
        }
    }

    private fun bindProductCategoryItem(item: ProductCategoryItem?) {
        productCategory = item?.category

        // A null item clears the start icon as well as the category.
        binding.productCategoryInputLayout.startIconDrawable =
            item?.let { ContextCompat.getDrawable(requireContext(), it.iconRes) }

        // Passing false stops the text change from filtering the list and opening the dropdown.
        binding.productCategoryInput.setText(item?.category?.key, false)
        // Posted so the layout is measured again after the current pass, once the new start icon
        // is set.
        binding.productCategoryInputLayout.post {
            binding.productCategoryInputLayout.requestLayout()
        }
    }

    private fun publishVideo() {
        // Ignores a click that arrives after the sheet was detached, when parentFragmentManager
        // would throw.
        if (!isAdded) return
        val fragmentManager = parentFragmentManager
        val result = Bundle().apply {
            // This literal is the same string as KEY_RESULT_PRODUCT_ID, so the listener finds the
            // id under that key.
            putString("KEY_RESULT_PRODUCT_ID", "${binding.dukaanProductIdInput.text}")
            // error throws IllegalStateException; updateButton normally keeps the button disabled
            // while the URL or duration is unusable.
            putString(KEY_RESULT_YOUTUBE_URL, "${binding.youtubeUrlInput.text ?: error("Video url must not be null")}")
            putString(KEY_RESULT_THUMBNAIL_URL, "${binding.videoThumbnailInput.text}")
            // A null category is stored as well and reads back as null in the listener.
            putSerializable(KEY_RESULT_CATEGORY, productCategory)
            val length = binding.videoDuration.text.toString().toLongOrNull()?.takeIf { it > 0 } ?: error("Video duration must be greater 0.")
            putLong(KEY_RESULT_VIDEO_DURATION, length)
        }
        // Goes to the listener that the companion's show registered under the same request key.
        fragmentManager.setFragmentResult(REQUEST_ACTION, result)
        // Allows state loss so the dismiss does not fail if state was already saved.
        dismissAllowingStateLoss()
    }

    /**
     * Layout resource 0 is passed because getView inflates each row itself.
     */
    private class ProductCategoriesAdapter(context: Context, val items: List<ProductCategoryItem>) :
        ArrayAdapter<ProductCategoryItem>(context, 0, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            // Recycled rows are bound again instead of being inflated anew.
            val binding = if (convertView != null) {
                ExpensesDropDownItemBinding.bind(convertView)
            } else {
                ExpensesDropDownItemBinding.inflate(LayoutInflater.from(context))
            }
            binding.expensesIcon.setImageResource(item.iconRes)
            binding.expensesCategoryName.setText(item.name)
            return binding.root
        }

        override fun getItem(position: Int): ProductCategoryItem {
            // The backing list holds no nulls, so the !! holds for valid positions.
            return super.getItem(position)!!
        }
    }

    /**
     * Dropdown entry pairing a category with its icon and display text.
     */
    private class ProductCategoryItem(
        val category: DukaanProductCategory,
        @DrawableRes val iconRes: Int,
        val name: String
    ) {

        /**
         * ArrayAdapter's filtering and the text field use toString, so the category key is what
         * appears.
         */
        override fun toString(): String = name

        /**
         * Value equality over all three fields, matching hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductCategoryItem) return false

            if (category != other.category) return false
            if (iconRes != other.iconRes) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = category.hashCode()
            result = 31 * result + iconRes
            result = 31 * result + name.hashCode()
            return result
        }
    }

    /**
     * If a fragment with this non-null tag is already in the manager, nothing happens, so repeated
     * calls don't stack sheets.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag != null && isFragmentShownWithTag(manager, tag)) return
        return super.show(manager, tag)
    }

    companion object {
        /**
         * Used by both the arguments bundle and the result bundle, so initial values and results
         * share keys.
         */
        private const val KEY_RESULT_PRODUCT_ID = "KEY_RESULT_PRODUCT_ID"
        private const val KEY_RESULT_YOUTUBE_URL = "KEY_RESULT_YOUTUBE_URL"
        private const val KEY_RESULT_THUMBNAIL_URL = "KEY_RESULT_THUMBNAIL_URL"
        private const val KEY_RESULT_CATEGORY = "KEY_RESULT_CATEGORY"
        private const val KEY_RESULT_VIDEO_DURATION = "KEY_RESULT_VIDEO_DURATION"

        private const val REQUEST_ACTION = "REQUEST_ACTION"
        private const val TAG = "DebugDukaanVideoInputBottomSheet"

        private fun isFragmentShownWithTag(
            manager: FragmentManager,
            tag: String
        ): Boolean = manager.findFragmentByTag(tag) != null

        /**
         * Uses the activity as lifecycle owner, so the result listener fires only while the
         * activity is at least started and is dropped when it is destroyed.
         */
        fun show(
            activity: FragmentActivity,
            productId: String? = null,
            youtubeUrl: String? = null,
            thumbnailUrl: String? = null,
            videoDuration: Long? = null,
            category: DukaanProductCategory? = null,
            onSetDone: (productId: String?, videoUrl: String, thumbnailUrl: String?, category: DukaanProductCategory?, videoDuration: Long) -> Unit,
        ) = show(
            manager = activity.supportFragmentManager,
            owner = activity,
            productId = productId,
            youtubeUrl = youtubeUrl,
            thumbnailUrl = thumbnailUrl,
            videoDuration = videoDuration,
            category = category,
            onSetDone = onSetDone
        )

        private fun show(
            manager: FragmentManager,
            owner: LifecycleOwner,
            productId: String?,
            youtubeUrl: String?,
            thumbnailUrl: String?,
            videoDuration: Long?,
            category: DukaanProductCategory?,
            onSetDone: (productId: String?, videoUrl: String, thumbnailUrl: String?, category: DukaanProductCategory?, videoDuration: Long) -> Unit,
        ) {
            // Returning before registering keeps the first call's listener and callback when a
            // sheet is already open.
            if (manager.findFragmentByTag(TAG) != null) return
            manager.setFragmentResultListener(REQUEST_ACTION, owner) { requestKey, bundle ->
                if (REQUEST_ACTION == requestKey) {
                    // A blank product id or thumbnail becomes null, and a missing duration reads
                    // as 0.
                    onSetDone(
                        bundle.getString(KEY_RESULT_PRODUCT_ID)?.takeIf { it.isNotBlank() },
                        bundle.getString(KEY_RESULT_YOUTUBE_URL) ?: error("No video url set."),
                        bundle.getString(KEY_RESULT_THUMBNAIL_URL)?.takeIf { it.isNotBlank() },
                        bundle.getSerializable(KEY_RESULT_CATEGORY) as? DukaanProductCategory,
                        bundle.getLong(KEY_RESULT_VIDEO_DURATION, 0L),
                    )
                    // Clearing after the first result makes the callback fire at most once per
                    // show.
                    manager.clearFragmentResultListener(REQUEST_ACTION)
                }
            }
            DebugDukaanVideoInputBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(KEY_RESULT_PRODUCT_ID, productId)
                    putString(KEY_RESULT_YOUTUBE_URL, youtubeUrl)
                    putString(KEY_RESULT_THUMBNAIL_URL, thumbnailUrl)
                    putSerializable(KEY_RESULT_CATEGORY, category)
                    putLong(KEY_RESULT_VIDEO_DURATION, videoDuration ?: 0L)
                }
            }.show(manager, TAG)
        }
    }
}
