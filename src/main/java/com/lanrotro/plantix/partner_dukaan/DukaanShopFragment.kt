/*
 * Shows one shop by observing the shop view model's shop data. Loading shows the progress view, a
 * failure opens the error dialog, and success binds the header and builds the pager's pages. The
 * products page looks up the same view model through its parent fragment, so both pages share it.
 * The chosen page is written to viewModel.currentScreen, so a re-created view opens on the same
 * page when that page still exists.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import coil.load
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * A shop (dukaan_navigation's dukaanShopFragment): its name and front image in the app bar, and its
 * pages, the products it offers and its details, switched by the tabs or the pages' buttons. A shop
 * without products shows its details alone.
 */
@AndroidEntryPoint(Fragment::class)
class DukaanShopFragment : Hilt_DukaanShopFragment(R.layout.fragment_dukaan_shop) {

    private val binding by viewBinding(DukaanShopBindingFunction.INSTANCE)
    private val viewModelOwner = lazy(LazyThreadSafetyMode.NONE, DukaanShopViewModelOwnerProvider(DukaanShopFragmentOwnerProducer(this)))
    internal val viewModel: DukaanShopViewModel by createViewModelLazy(
        DukaanShopViewModel::class,
        DukaanShopViewModelStoreProvider(viewModelOwner),
        DukaanShopCreationExtrasProvider(null, viewModelOwner),
        DukaanShopViewModelFactoryProvider(this, viewModelOwner),
    )
    /**
     * These are the pages in the pager, in display order. The list stays empty until the first
     * shop is bound, and showScreen ignores every screen until then.
     */
    private var screens: List<DukaanShopScreen> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shop is loaded only when there is no saved state, so re-creating the fragment from a
        // saved state does not start a second load.
        if (savedInstanceState == null) viewModel.loadShop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Swiping is disabled, so the page changes only through showScreen, called from the tabs
        // and from the pages' buttons.
        binding.viewPager.isUserInputEnabled = false
        binding.tabLayout.root.onShopTabClicked = DukaanShopProductsScreenAction(this)
        binding.tabLayout.root.onOverviewTabClicked = DukaanShopRetailerDetailsScreenAction(this)
        viewModel.shopData.observe(viewLifecycleOwner, DukaanShopObserver { value ->
            @Suppress("UNCHECKED_CAST")
            val resource = value as Resource<Pair<DukaanShopAndDistance, Boolean>>
            when (resource) {
                is Loading -> showLoading()
                is Failure -> showError(resource.failureType)
                is Success -> {
                    // The success data pairs the shop and its distance with whether the shop has
                    // products. Only the shop and that flag are used here.
                    val (shopAndDistance, hasProducts) = resource.data
                    bindShop(shopAndDistance.shop, hasProducts)
                    showContent()
                }
            }
        })
    }

    private fun bindShop(shop: DukaanShop, hasProducts: Boolean) {
        binding.headContent.shopName.text = shop.name
        binding.headContent.badge.root.isVisible = shop.isFromPartner
        val shopFront = shop.images.firstOrNull { it.imageType == DukaanShop.Image.Type.SHOP_FRONT }
        // The first image of type SHOP_FRONT is loaded at thumbnail size. The shop placeholder is
        // set both as the fallback and as the error image.
        binding.appbarIllustration.load(AdaptiveUrl(shopFront?.url).getUri(AdaptiveSize.THUMB)) {
            crossfade(enable = true)
            fallback(com.lanrotro.plantix.res.R.drawable.ic_agrishop_placeholder)
            error(com.lanrotro.plantix.res.R.drawable.ic_agrishop_placeholder)
        }
        // Without products there is only the details page, and no tabs to switch.
        screens = if (hasProducts) {
            DukaanShopScreen.entries.sortedWith(DukaanShopScreenPositionComparator<DukaanShopScreen>())
        } else {
            listOf(DukaanShopScreen.DETAILS)
        }
        binding.tabLayoutContainer.isVisible = hasProducts
        binding.tabLayout.root.isVisible = hasProducts
        // A new adapter is built on every bind, so the pager's pages always match screens.
        binding.viewPager.adapter = DukaanShopViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, screens)
        // The remembered page is restored only if it is among the pages. For example, a remembered
        // PRODUCTS for a shop now without products falls back to DETAILS. No animation is used
        // because this is a restore, not a user action.
        showScreen(if (viewModel.currentScreen in screens) viewModel.currentScreen else DukaanShopScreen.DETAILS, animate = false)
    }

    internal fun showProductsScreen() = showScreen(DukaanShopScreen.PRODUCTS, animate = true)

    internal fun showShopRetailerDetailsScreen() = showScreen(DukaanShopScreen.DETAILS, animate = true)

    private fun showScreen(screen: DukaanShopScreen, animate: Boolean) {
        // A screen that is not in the pager is ignored, leaving currentScreen, the pager and the
        // tabs unchanged. For example, PRODUCTS when screens is [DETAILS].
        val position = screens.indexOf(screen).takeIf { it >= 0 } ?: return
        // The screen is stored before paging, so bindShop can restore it after the view is
        // re-created.
        viewModel.currentScreen = screen
        binding.viewPager.setCurrentItem(position, animate)
        when (screen) {
            DukaanShopScreen.PRODUCTS -> binding.tabLayout.root.selectShopTab(animate)
            DukaanShopScreen.DETAILS -> binding.tabLayout.root.selectOverviewTab(animate)
        }
    }

    internal fun showLoading() {
        binding.content.isGone = true
        binding.viewPager.isGone = true
        binding.progress.isVisible = true
    }

    private fun showContent() {
        binding.content.isVisible = true
        binding.viewPager.isVisible = true
        binding.progress.isGone = true
    }

    private fun showError(failureType: FailureType) {
        // The dialog's button handling is passed to DukaanShopErrorAction along with the failure
        // type and this fragment.
        ErrorDialog.show(this, failureType, DukaanShopErrorAction(failureType, this))
    }
}
