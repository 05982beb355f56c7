/*
 * Shows the user's order history as a paged list and switches the screen between four states that
 * replace one another: a loading spinner, the list, an empty layout and an error container. Paging
 * data from the view model goes to a paging adapter, which is wrapped with loading header and
 * footer adapters. The adapter's refresh load state decides which state is shown. The empty and
 * error views come from view stubs that are inflated on first use and kept in nullable fields, so
 * the show methods hide them with safe calls even when they were never inflated. Back presses, the
 * toolbar home item and a fatal error's button all finish the activity with an exit transition.
 */
package com.lanrotro.plantix.ondc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.ondc.usecase.issue.IsIssueHistoryAccessEnabledUseCase
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.adapter.OndcOrderHistoryItemsPagingAdapter
import com.lanrotro.plantix.ondc.adapter.OndcPageLoadingAdapter
import com.lanrotro.plantix.ondc.databinding.ActivityOndcOrderHistoryBinding
import com.lanrotro.plantix.ondc.databinding.OndcOrderHistoryEmptyLayoutBinding
import com.lanrotro.plantix.ondc.page_source.PageResourceFailure
import com.lanrotro.plantix.ui.recycler_view.DistanceItemDecoration
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy

@AndroidEntryPoint(AppCompatActivity::class)
class OndcOrderHistoryActivity : Hilt_OndcOrderHistoryActivity() {

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, OndcOrderHistoryActivity::class.java)
        }
    }

    private val viewModel: OndcOrderHistoryViewModel by viewModels()
    private lateinit var binding: ActivityOndcOrderHistoryBinding

    /**
     * Stays null until an error is first shown; getErrorContainer inflates the stub once and
     * reuses that view afterwards.
     */
    private var errorContainer: ErrorContainer? = null
    /**
     * Follows the same lazy rule as errorContainer, for the empty-state stub.
     */
    private var emptyLayoutBinding: OndcOrderHistoryEmptyLayoutBinding? = null

    @Inject
    lateinit var navigation: OndcNavigation

    @Inject
    lateinit var isIssueHistoryEnabled: IsIssueHistoryAccessEnabledUseCase

    /**
     * The callback reads the injected navigation only when a row is clicked, which is after Hilt
     * has injected the field in super.onCreate.
     */
    private val historyOrderPagingAdapter = OndcOrderHistoryItemsPagingAdapter(
        onOpenOrderDetailsClicked = {
            navigation.navigateToOrderDetails(
                context = this,
                orderId = it.orderId
            )
        }
    )
    /**
     * The RecyclerView shows this concatenated adapter, not the paging adapter itself; the header
     * and footer show prepend and append load states. setIsolateViewTypes(false) lets the
     * sub-adapters share view type ids.
     */
    private val adapter = historyOrderPagingAdapter.withLoadStateHeaderAndFooter(
        config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build(),
        header = OndcPageLoadingAdapter(0),
        footer = OndcPageLoadingAdapter(0)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        doEnterActivityTransition()

        // Sends the system back press through navigateBack so it plays the same exit transition.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }

        binding = ActivityOndcOrderHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        binding.ordersList.adapter = adapter
        // Spacing applies only when the concatenated adapter has more than one item, and that
        // count includes any visible load-state header or footer rows.
        binding.ordersList.addItemDecoration(
            DistanceItemDecoration(
                dpDistance = 16.dpToPx.toInt(),
                isRelevant = { _, _ ->
                    adapter.itemCount > 1
                },
            )
        )
        // Turns the swipe indicator off at once instead of tying it to loading; any later feedback
        // comes from the refresh state observed in observePaging.
        binding.content.setOnRefreshListener {
            binding.content.isRefreshing = false
            viewModel.refresh()
        }

        // Passing the activity lifecycle lets each new PagingData replace the previous one, and
        // collection stops when the lifecycle is destroyed.
        viewModel.pageItems.observe(this) { items ->
            historyOrderPagingAdapter.submitData(lifecycle, items)
        }
        observePaging()
    }

    private fun observePaging() {
        // Keying on refresh ignores updates that change only prepend or append states, so loading
        // the next page does not switch the whole screen.
        historyOrderPagingAdapter
            .loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .asLiveData(lifecycleScope.coroutineContext)
            .observe(this) { currentLoadState ->
                when (val refresh = currentLoadState.refresh) {
                    is LoadState.Error -> {
                        // Errors that are not PageResourceFailure fall back to FATAL, whose button
                        // closes the screen instead of retrying.
                        val failureType = (refresh.error as? PageResourceFailure)
                            ?.failureType ?: FailureType.FATAL
                        showError(failureType)
                    }

                    is LoadState.Loading -> {
                        showLoading()
                    }

                    is LoadState.NotLoading -> {
                        val itemCount = historyOrderPagingAdapter.itemCount

                        // Uses the paging adapter's count, which leaves out header and footer
                        // rows; for example, a finished refresh with zero orders shows the empty
                        // layout.
                        if (itemCount < 1) {
                            showEmpty()
                        } else {
                            showContent()
                        }
                    }
                }
            }
    }

    private fun showEmpty() {
        binding.content.isGone = true
        binding.progress.isGone = true
        errorContainer?.isGone = true

        // Sets the listener on every call, and each call replaces the previous listener.
        getEmptyLayoutBinding().apply {
            placeOrderButton.setOnClickListener {
                navigation.navigateToHome(this@OndcOrderHistoryActivity)
            }
            root.isVisible = true
        }
    }

    private fun showError(errorType: FailureType) {
        binding.content.isGone = true
        binding.progress.isGone = true
        emptyLayoutBinding?.root?.isGone = true

        // Keeps the container in the field so the other show methods can hide it later.
        errorContainer = getErrorContainer()
        errorContainer!!.apply {
            bindError(errorType)
            setOnButtonClicked {
                when (errorType) {
                    FailureType.FATAL -> navigateBack()
                    // Asks the paging adapter to retry the failed load; that load's new states
                    // then come back through observePaging.
                    FailureType.RETRY -> historyOrderPagingAdapter.retry()
                }
            }
            isVisible = true
        }
    }

    private fun showContent() {
        binding.progress.isGone = true
        binding.content.isVisible = true

        errorContainer?.isGone = true
        emptyLayoutBinding?.root?.isGone = true
    }

    private fun showLoading() {
        binding.content.isGone = true
        binding.progress.isVisible = true

        errorContainer?.isGone = true
        emptyLayoutBinding?.root?.isGone = true
    }

    private fun navigateBack() {
        finish()
        doExitActivityTransition()
    }

    /**
     * ViewStub.inflate works only once, so the result is cached. The cast requires the stub's
     * inflated root to be an ErrorContainer.
     */
    private fun getErrorContainer(): ErrorContainer {
        if (errorContainer == null) {
            val errorStub = binding.errorStub.inflate()
            errorContainer = errorStub as ErrorContainer
        }
        return errorContainer!!
    }

    private fun getEmptyLayoutBinding(): OndcOrderHistoryEmptyLayoutBinding {
        if (emptyLayoutBinding == null) {
            emptyLayoutBinding = OndcOrderHistoryEmptyLayoutBinding.bind(
                binding.emptyStub.inflate()
            )
        }
        return emptyLayoutBinding!!
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ondc_order_history, menu)
        // The issue-history item is visible only when the injected use case returns true, and this
        // is checked each time the menu is created.
        menu.findItem(R.id.action_open_issue_history).isVisible = isIssueHistoryEnabled()
        // MenuBuilder is AppCompat's concrete menu; the type check guards the call that lets
        // overflow items show their icons.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the id of the toolbar's up button.
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        } else if (item.itemId == R.id.action_open_issue_history) {
            navigation.navigateToIssueHistory(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
