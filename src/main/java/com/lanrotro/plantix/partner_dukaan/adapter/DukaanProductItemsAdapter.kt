/*
 * Builds a product's details screen from a list of typed rows, and each row class is bound by its
 * own delegate. The plant protection rows' delegates come from a factory and are added last. Every
 * constructor callback is wired into the delegate whose views fire it; listeners are set once per
 * created holder and read the holder's current item when they fire. The screen hands new lists to
 * updateItems, which diffs them against the shown list. The lead form's item is written to as the
 * user types, so that same item carries the input to onSubmitLeadClicked.
 */
package com.lanrotro.plantix.partner_dukaan.adapter

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.dukaan_ui.DukaanProductCategoryPresentation
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanInlineErrorItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductAdvertisementItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductHeadBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductLeadInputFormBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductNearbyShopsHeadItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductProductsFinderItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductShopItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductShopsLoadingItemBinding
import com.lanrotro.plantix.partner_dukaan.delegate.DukaanProductPPPItemsDelegateFactory
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductAdvertisementItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductLeadFormItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductNearbyShopsHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductNoShopsAvailableItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopsLoadErrorItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopsLoadingItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPCropPathogenItem
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

/**
 * The rows of a product's details screen: the product's head, a lead product's lead form, then the shops nearby that have it or, where none
 * has, the products finder's row; a plant protection product's rows; the ad. Each callback defaults to a no-op.
 */
class DukaanProductItemsAdapter(
    onLikeClicked: (DukaanProductHeadItem) -> Unit = {},
    onSubmitLeadClicked: (DukaanProductLeadFormItem) -> Unit = {},
    onContactShopClicked: (DukaanProductShopItem) -> Unit = {},
    onFindProductClicked: () -> Unit = {},
    onRetryLoadShops: () -> Unit = {},
    onSelectCrop: (DukaanProductPPPCropPathogenItem) -> Unit = {},
    onSelectPathogen: (DukaanProductPPPCropPathogenItem) -> Unit = {},
    onOpenCalculatorClicked: (PPPDosageCalculatorContent.TreatmentInput) -> Unit = {},
    onPreHarvestInfoIconClicked: (View) -> Unit = {},
    onRetryLoadApplicationInstructions: () -> Unit = {},
    onWeatherSprayTimeClicked: () -> Unit = {},
    onToggleSafetyInstructions: () -> Unit = {},
) : ListDelegationAdapter<List<DukaanProductItem>>() {

    init {
        items = emptyList()
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductHeadItem, DukaanProductItem, DukaanProductHeadBinding>(
                { layoutInflater, parent -> DukaanProductHeadBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The whole head item is passed on, so the receiver sees the like count and like
                // state as bound.
                binding.likeButton.root.setOnClickListener { onLikeClicked(item) }
                bind {
                    binding.productName.text = item.productName
                    // A null or blank localized name hides its line.
                    binding.productNameLocalized.isVisible = !item.productNameLocalized.isNullOrBlank()
                    binding.productNameLocalized.text = item.productNameLocalized
                    // The brand goes into a format string that is then read as HTML in compact
                    // mode, so markup in the string resource shows as styling. The category line
                    // below is built the same way.
                    binding.productCompany.text = HtmlCompat.fromHtml(
                        getString(R.string.dukaan_by_brand, item.productCompany), HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    // The category's name comes from its presentation's string resource and is
                    // resolved here before it goes into the format.
                    val categoryName = getString(DukaanProductCategoryPresentation.get(item.category).nameRes)
                    binding.productCategory.text = HtmlCompat.fromHtml(
                        getString(R.string.dukaan_product_category, categoryName), HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    // The count is shown as its plain number, so 12 becomes "12" with no grouping.
                    binding.likeButton.root.setCountText(item.likeCount.toString())
                    // hasVoted shows whether the user already liked the product.
                    binding.likeButton.root.hasVoted = item.isLikedByUser
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductLeadFormItem, DukaanProductItem, DukaanProductLeadInputFormBinding>(
                { layoutInflater, parent -> DukaanProductLeadInputFormBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The typed name and number are kept in the form's item.
                binding.leadFormNameInput.doAfterTextChanged { item.userName = it?.toString() }
                binding.leadFormPhoneInput.doAfterTextChanged { item.userPhoneNumber = it?.toString() }
                // Submitting passes the same item that the watchers fill, so the callback reads
                // the typed name and number from it.
                binding.leadFormSubmitButton.setOnClickListener { onSubmitLeadClicked(item) }
                bind {
                    // Only one of the two contents shows: the input while the lead is open, and
                    // the confirmation once it is submitted.
                    binding.leadInputContent.isVisible = !item.isSubmitted
                    binding.leadSubmittedContent.isVisible = item.isSubmitted
                    // setText also fires the watchers above, which write the shown text back into
                    // the item just bound, so the item holds what the fields display.
                    binding.leadFormNameInput.setText(item.userName)
                    binding.leadFormPhoneInput.setText(item.userPhoneNumber)
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductNearbyShopsHeadItem, DukaanProductItem, DukaanProductNearbyShopsHeadItemBinding>(
                { layoutInflater, parent -> DukaanProductNearbyShopsHeadItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The head's text shows only when the item asks for the contact-shops text.
                bind { binding.headText.isVisible = item.showContactShopsText }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductNoShopsAvailableItem, DukaanProductItem, DukaanProductProductsFinderItemBinding>(
                { layoutInflater, parent -> DukaanProductProductsFinderItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                // This row has nothing to bind, and only its button does anything.
                binding.productFinderButton.setOnClickListener { onFindProductClicked() }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductShopItem, DukaanProductItem, DukaanProductShopItemBinding>(
                { layoutInflater, parent -> DukaanProductShopItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The contact callback gets the whole shop row item.
                binding.contactButton.setOnClickListener { onContactShopClicked(item) }
                bind {
                    binding.shopName.text = item.shopDetails.shop.name
                    // As on the home tab, a missing distance hides the line and sets its text to
                    // null. Otherwise the distance and the short kilometre unit fill the format.
                    binding.distanceToShop.isVisible = item.shopDetails.distanceInKm != null
                    binding.distanceToShop.text = item.shopDetails.distanceInKm?.let {
                        getString(R.string.sade_retailer_distance, it, getString(R.string.unit_short_kilometre))
                    }
                }
            }
        )
        // This is only the layout, and nothing changes while the shops load.
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductShopsLoadingItem, DukaanProductItem, DukaanProductShopsLoadingItemBinding>(
                { layoutInflater, parent -> DukaanProductShopsLoadingItemBinding.inflate(layoutInflater, parent, false) }
            ) {}
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductShopsLoadErrorItem, DukaanProductItem, DukaanInlineErrorItemBinding>(
                { layoutInflater, parent -> DukaanInlineErrorItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The retry listener is set once, and whether the button shows is decided on each
                // bind below.
                binding.button.setOnClickListener { onRetryLoadShops() }
                // Only a load that may succeed another time offers its retry.
                bind { binding.button.isVisible = item.failureType == FailureType.RETRY }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductAdvertisementItem, DukaanProductItem, DukaanProductAdvertisementItemBinding>(
                { layoutInflater, parent -> DukaanProductAdvertisementItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The ad row's root view takes the ad item directly.
                bind { binding.root.bindAd(item.adItem) }
            }
        )
        // The plant protection rows' delegates are added in this order, and each gets only the
        // callbacks its row fires; for example, the calculator row gets both the calculator
        // callback and the pre-harvest info callback.
        with(DukaanProductPPPItemsDelegateFactory) {
            listOf(
                createActiveIngredientsHeadDelegate(),
                createCropPathogenItemDelegate(onSelectCrop, onSelectPathogen),
                createSelectCropPathogenHintItemDelegate(),
                createLoadingItemDelegate(),
                createApplicationInstructionsHeadItemDelegate(),
                createCalculatorItemDelegate(onOpenCalculatorClicked, onPreHarvestInfoIconClicked),
                createApplicationMethodItemDelegate(),
                createWeatherInstructionsItemDelegate(onWeatherSprayTimeClicked),
                createApplicationInstructionsErrorItemDelegate(onRetryLoadApplicationInstructions),
                createDosageWarnHintDelegate(),
                createToxicityDelegate(),
                createSafetyInstructionsTitleDelegate(),
                createSafetyInstructionsStepDelegate(),
                createSafetyInstructionsButtonDelegate(onToggleSafetyInstructions),
            ).forEach { delegatesManager.addDelegate(it) }
        }
    }

    fun updateItems(newItems: List<DukaanProductItem>) {
        // This keeps the same order as the other adapters: diff the shown list against the new
        // one, replace items, then dispatch, so the holders bound again read the new list.
        val result = DiffUtil.calculateDiff(PayloadDiffCallback.Default(items, newItems))
        items = newItems
        result.dispatchUpdatesTo(this)
    }
}
