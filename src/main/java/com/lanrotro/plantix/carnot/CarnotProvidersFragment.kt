/*
 * Shows a list of providers under a collapsing app bar, with optional marketing banners in that
 * bar. It observes the activity-scoped view model's uiState and switches the progress bar, the
 * list and an error container for each Failure, Loading or Success result. The error container is
 * inflated from a stub on first use and cached until the view is destroyed. Banner binding also
 * changes the collapsing toolbar's scroll flags: an empty banner list collapses and locks the bar,
 * a non-empty one expands it and lets it scroll. While scrolling, the banners fade as the bar
 * collapses.
 */
package com.lanrotro.plantix.carnot

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.AppBarLayout
import com.lanrotro.plantix.carnot.adapter.CarnotProvidersItemsAdapter
import com.lanrotro.plantix.carnot.databinding.FragmentCarnotProvidersBinding
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.carnot.CarnotBanner
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.navigation.CarnotNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.R.color
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint(Fragment::class)
class CarnotProvidersFragment : Hilt_CarnotProvidersFragment(R.layout.fragment_carnot_providers) {

    val binding by viewBinding(FragmentCarnotProvidersBinding::bind)
    /**
     * Scoped to the hosting activity, so state survives view recreation and is shared with
     * anything else in that activity using the same view model.
     */
    private val viewModel: CarnotProvidersViewModel by activityViewModels()
    /**
     * Holds the view inflated from errorStub; null until the first error, and reset in
     * onDestroyView because it belongs to the destroyed view hierarchy.
     */
    private var errorContainer: ErrorContainer? = null
    private val interpolator = DecelerateInterpolator()
    /**
     * A row click opens shop details using both the provider id and its location id.
     */
    private val adapter = CarnotProvidersItemsAdapter { provider ->
        navigation.navigateToShopDetails(findMainNavController(), provider.id, provider.locationId)
    }

    @Inject
    lateinit var navigation: CarnotNavigation

    fun onBannerClicked(banner: CarnotBanner) {
        // A toast is shown only when openCustomTab returns false.
        if (!CustomTabsHelper.openCustomTab(requireContext(), Uri.parse(banner.targetUrl))) {
            showToast(string.error_generic_no_application)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails with ClassCastException if the host is not an AppCompatActivity.
        with(requireActivity() as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setHomeButtonEnabled(true)
        }

        binding.content.adapter = adapter
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(requireContext(), color.m3_outline_variant),
                dividerHeight = 0.5f.dpToPx,
                dividerPadding = 16.dpToPx,
                // Divider only below items of view type 1 that have a following item
                shouldDrawDivider = { _, viewType, nextViewType ->
                    viewType == 1 && nextViewType != null
                }
            )
        )

        binding.appbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange.toFloat()
            // The guard avoids dividing by zero when the bar cannot scroll, as happens after
            // disableMarketingBannersContent sets SCROLL_FLAG_NO_SCROLL.
            if (totalScrollRange > 0f) {
                // The fraction is 1 when fully expanded and 0 when collapsed; with range 200 and
                // offset -50 it is 0.75, and the default decelerate curve 1-(1-t)^2 gives an alpha
                // of 0.9375.
                val scrollFraction = 1 - (abs(verticalOffset.toFloat()) / totalScrollRange)
                binding.marketingBannersView.alpha = interpolator.getInterpolation(scrollFraction)
            }
        }
        binding.marketingBannersView.onBannerClicked = ::onBannerClicked

        // Tied to viewLifecycleOwner so no updates reach the binding after the view is gone.
        viewModel.uiState.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Failure -> showError(res.failureType)
                is Loading -> showLoading()
                is Success -> {
                    val uiState = res.data
                    bindMarketingBanners(uiState.marketingBanners)
                    adapter.updateItems(uiState.providerUiItems)
                    showContent()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the next view inflate a fresh container from its own stub.
        errorContainer = null
    }

    fun bindMarketingBanners(bannerList: List<CarnotBanner>) {
        // With an empty list the banner area is hidden and the toolbar locked, not just left
        // blank.
        if (bannerList.isNotEmpty()) {
            enableMarketingBannersContent()
            binding.marketingBannersView.bindBanners(bannerList)
        } else {
            disableMarketingBannersContent()
        }
    }

    private fun showContent() {
        binding.progress.isGone = true
        errorContainer?.isGone = true
        binding.content.isVisible = true
    }

    private fun showLoading() {
        // Banners are hidden while loading so a stale, expanded bar does not show over the
        // progress bar.
        disableMarketingBannersContent()
        binding.content.isGone = true
        errorContainer?.isGone = true
        binding.progress.isVisible = true
    }

    private fun showError(failureType: FailureType) {
        disableMarketingBannersContent()
        binding.content.isGone = true
        binding.progress.isGone = true
        // The click handler is replaced on each error, so the button acts on the latest failure
        // type: FATAL leaves the screen, RETRY asks the view model to load again.
        inflateErrorContainer().apply {
            bindError(failureType)
            setOnButtonClicked {
                when (failureType) {
                    FailureType.FATAL -> requireActivity().onBackPressedDispatcher.onBackPressed()
                    FailureType.RETRY -> viewModel.retry()
                }
            }
        }.isVisible = true
    }

    fun disableMarketingBannersContent() {
        binding.appbarLayout.setExpanded(false)
        binding.marketingBannersView.isGone = true
        binding.collapsingToolbar.apply {
            val layoutParams = layoutParams as AppBarLayout.LayoutParams
            layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            // The params are reassigned because changing the flags in place would not request a
            // new layout.
            this.layoutParams = layoutParams
        }
    }

    fun enableMarketingBannersContent() {
        binding.appbarLayout.setExpanded(true)
        binding.marketingBannersView.isVisible = true
        binding.collapsingToolbar.apply {
            val layoutParams = layoutParams as AppBarLayout.LayoutParams
            layoutParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            this.layoutParams = layoutParams
        }
    }

    private fun inflateErrorContainer(): ErrorContainer {
        // ViewStub.inflate works once, since the stub removes itself, so the cached container must
        // be reused afterwards.
        return errorContainer ?: binding.errorStub.inflate().let {
            (it as ErrorContainer).also { errorContainer = it }
        }
    }
}
