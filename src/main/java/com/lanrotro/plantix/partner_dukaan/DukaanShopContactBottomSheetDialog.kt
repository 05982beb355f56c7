/*
 * Shows a bottom sheet with a shop's contact details and lets the user reach the owner through the
 * phone dialer or WhatsApp. Shop data arrives from the contact view model's live data as Failure,
 * Loading or Success. These switch between an error dialog, a progress indicator and the bound
 * content. A second view model is tied to the host activity's lifecycle while this view exists,
 * and after a successful contact attempt it signals when to open a feedback sheet. The companion's
 * show functions attach the dialog with parcelable arguments, and only when no sheet with the same
 * tag is already present.
 */
package com.lanrotro.plantix.partner_dukaan

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentShopContactBinding
import com.lanrotro.plantix.share.ShareIntentHelper
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.R as UiR

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class DukaanShopContactBottomSheetDialog : Hilt_DukaanShopContactBottomSheetDialog() {

    /**
     * Scoped to this fragment; it supplies the shop resource, productName, retry and contact
     * tracking.
     */
    val viewModel: DukaanShopContactViewModel by viewModels()
    /**
     * Also fragment-scoped, but it is registered as an observer of the activity's lifecycle
     * between onViewCreated and onDestroyView.
     */
    val feedbackViewModel: DukaanShopContactFeedbackViewModel by viewModels()
    /**
     * Bound to the view inflated in onCreateView, so it is only usable while that view exists.
     */
    val binding by viewBinding(FragmentShopContactBinding::bind)

    init {
        // Set in init so the style is already in place when onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, UiR.style.M3_BottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            // Open the sheet fully expanded, without a collapsed state.
            dialog.setOnShowListener {
                // The sheet container is looked up only once the dialog is shown, when its content
                // is in place; the null check leaves the default behavior if it is absent.
                val bottomSheet =
                    dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shop_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener {
            // dismissAllowingStateLoss avoids an IllegalStateException if the host state has
            // already been saved.
            dismissAllowingStateLoss()
        }

        // Registered on the activity, not the view lifecycle, so the feedback view model gets the
        // activity's events; the matching removal in onDestroyView stops the activity from holding
        // it after this view is gone.
        requireActivity().lifecycle.addObserver(feedbackViewModel)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched without a view.
        viewModel.shopLiveData.observe(viewLifecycleOwner) { shopResource ->
            when (shopResource) {
                is Failure -> {
                    showError(shopResource.failureType)
                }

                is Loading -> {
                    showLoading()
                }

                is Success -> {
                    // The shop is bound before the content is revealed, so it never appears with
                    // stale or empty fields.
                    bindShop(shopResource.data)
                    showContent()
                }
            }
        }

        // Only a true value opens the feedback sheet, and the view model's sendFeedback receives
        // the user's answer.
        feedbackViewModel.showFeedback.observe(viewLifecycleOwner) { showFeedback ->
            if (showFeedback) {
                DukaanShopContactFeedback.showBottomSheet(
                    this@DukaanShopContactBottomSheetDialog,
                    feedbackViewModel::sendFeedback
                )
            }
        }
    }


    fun bindShop(shopAndDistance: DukaanShopAndDistance) {
        val shop = shopAndDistance.shop
        // The first image of each type wins; a missing one passes a null url into AdaptiveUrl, and
        // the placeholder drawables cover a load with no data or a failed one.
        val shopFrontImage = shop.images.firstOrNull { image ->
            image.imageType == DukaanShop.Image.Type.SHOP_FRONT
        }
        val shopImageUrl = AdaptiveUrl(shopFrontImage?.url)
        val ownerImage = shop.images.firstOrNull { image ->
            image.imageType == DukaanShop.Image.Type.SHOP_OWNER
        }

        // Bind shop
        binding.shopContent.shopName.text = shop.name
        binding.shopContent.shopImage.load(shopImageUrl.getUri(AdaptiveSize.THUMB)) {
            crossfade(true)
            fallback(ResR.drawable.ic_agrishop_placeholder)
            error(ResR.drawable.ic_agrishop_placeholder)
        }
        val distanceText = getDistanceText(shopAndDistance)
        if (distanceText != null) {
            binding.shopContent.distanceToShop.text = distanceText
            binding.shopContent.distanceToShop.isVisible = true
        } else {
            // isGone also frees the row's layout space, unlike making it invisible.
            binding.shopContent.distanceToShop.isGone = true
        }
        binding.shopContent.badge.root.isVisible = shop.isFromPartner

        // Bind owner
        val ownerName = shop.ownerName
        // The owner block and its divider appear only for a non-blank owner name, and they are
        // hidden together.
        if (!ownerName.isNullOrBlank()) {
            val ownerImageUrl = AdaptiveUrl(ownerImage?.url)
            binding.ownerContent.root.isVisible = true
            binding.ownerContentDivider.isVisible = true
            binding.ownerContent.ownerName.text = shop.ownerName
            binding.ownerContent.ownerImage.load(ownerImageUrl.getUri(AdaptiveSize.THUMB)) {
                crossfade(true)
                fallback(R.drawable.owner_image_placeholder)
                transformations(CircleCropTransformation())
            }
        } else {
            binding.ownerContent.root.isGone = true
            binding.ownerContentDivider.isGone = true
        }

        // Bind action buttons
        binding.whatsAppContactButton.setOnClickListener {
            contactShop(shop.ownerPhoneNumber, true)
        }
        binding.callContactButton.setOnClickListener {
            contactShop(shop.ownerPhoneNumber, false)
        }
    }

    fun contactShop(phoneNumber: String?, contactViaWhatsApp: Boolean) {
        // The attempt is recorded before trying, whether or not an app opens; feedback is
        // triggered only when one did. For example, with WhatsApp missing, openedChat is false, a
        // toast shows and no feedback follows.
        viewModel.onContactShop(contactViaWhatsApp)
        val success =
            if (contactViaWhatsApp) contactByWhatsApp(phoneNumber) else contactByCall(phoneNumber)
        if (success) {
            feedbackViewModel.onContactingShop()
        }
    }

    private fun showError(failureType: FailureType) {
        ErrorDialog.show(this, failureType) { action ->
            when (action) {
                // FATAL closes the sheet and RETRY asks the view model to reload, which should
                // emit Loading and then a new result.
                ErrorDialog.Action.BUTTON_CLICK -> when (failureType) {
                    FailureType.FATAL -> {
                        dismissAllowingStateLoss()
                    }

                    FailureType.RETRY -> {
                        viewModel.retry()
                    }
                }

                // Back press always closes the sheet, whatever the failure type.
                ErrorDialog.Action.BACK_PRESS -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun showLoading() {
        binding.content.isGone = true
        binding.progress.isVisible = true
    }

    private fun showContent() {
        binding.content.isVisible = true
        binding.progress.isGone = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver in onViewCreated; without it each destroyed view would leave
        // the view model attached to the activity.
        requireActivity().lifecycle.removeObserver(feedbackViewModel)
    }

    @VisibleForTesting
    fun contactByCall(phoneNumber: String?): Boolean {
        return try {
            val intent = Intent()
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)
            true
        } catch (actNotFoundException: ActivityNotFoundException) {
            Timber.e(actNotFoundException)
            showToast(ResR.string.error_generic_no_application)
            false
        }
    }

    @VisibleForTesting
    fun contactByWhatsApp(phoneNumber: String?): Boolean {
        val productTitle = viewModel.productName
        // A product name chooses the product-specific greeting; otherwise the generic text is
        // sent.
        val initialText = if (productTitle != null) {
            getString(ResR.string.dukaan_retailer_contact_text, productTitle)
        } else {
            getString(ResR.string.dukaan_retailer_contact_default_text)
        }
        val openedChat = ShareIntentHelper.openWhatsAppConversation(
            requireContext(),
            phoneNumber,
            initialText
        )
        if (!openedChat) {
            showToast(ResR.string.error_generic_no_application)
        }
        return openedChat
    }

    @VisibleForTesting
    fun getDistanceText(shopAndDistance: DukaanShopAndDistance): CharSequence? {
        val distanceInKm = shopAndDistance.distanceInKm
        val villageName = shopAndDistance.shop.village
        // Distance and non-blank village give the formatted distance combined with the village;
        // distance alone gives just the distance, the village alone gives its name, and neither
        // gives null, which bindShop turns into a hidden row. For example, distanceInKm 3.2 with a
        // blank village takes the second branch.
        return if (distanceInKm != null && villageName != null && villageName.isNotBlank()) {
            val formattedDistance = getString(ResR.string.sade_retailer_distance, distanceInKm, getString(ResR.string.unit_short_kilometre))
            getString(ResR.string.dukaan_distance_village, formattedDistance, villageName)
        } else if (distanceInKm != null) {
            getString(ResR.string.sade_retailer_distance, distanceInKm, getString(ResR.string.unit_short_kilometre))
        } else if (villageName != null && villageName.isNotBlank()) {
            villageName
        } else {
            null
        }
    }

    companion object {
        private const val KEY_CONTACT_ARGUMENTS = "KEY_CONTACT_ARGUMENTS"
        private const val FRAGMENT_TAG = "contact_fragment"

        /**
         * Uses the child fragment manager so the sheet is owned by, and removed with, the parent
         * fragment.
         */
        fun show(parentFragment: Fragment, contactArguments: DukaanContactBottomSheetArguments) {
            show(parentFragment.childFragmentManager, contactArguments)
        }

        fun show(parentFragmentManager: FragmentManager, contactArguments: DukaanContactBottomSheetArguments) {
            // The tag check stops double taps from stacking sheets; showNow commits at once, so a
            // second call immediately finds the first.
            if (parentFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
                val contactFragment = DukaanShopContactBottomSheetDialog()
                contactFragment.arguments = Bundle().apply {
                    putParcelable(KEY_CONTACT_ARGUMENTS, contactArguments)
                }
                contactFragment.showNow(parentFragmentManager, FRAGMENT_TAG)
            }
        }
    }
}
