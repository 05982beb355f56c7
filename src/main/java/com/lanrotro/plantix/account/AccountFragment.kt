/*
 * Shows the account screen as a RecyclerView list of cards and reacts to the actions on those
 * cards. onCreate creates the view model, onCreateView sets up the list and its move animator, and
 * onViewCreated starts observing listLiveData, so onBindPage runs only after the lateinit animator
 * exists. Each new page is diffed against the adapter's current items and applied as fine-grained
 * updates. Survey, rating and sharing actions update the view model's LiveData flags and store the
 * choice through the repository cast to AccountInfoRepositoryImpl. Blog, news and rating actions
 * are tracked with Firebase and open a custom tab or the Play Store.
 */
package com.lanrotro.plantix.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.PeatPreferences
import com.lanrotro.plantix.account.adapter.AccountItemsAdapter
import com.lanrotro.plantix.account.delegate.ActionListener
import com.lanrotro.plantix.account.ui.MoveViewHolderAnimator
import com.lanrotro.plantix.base.MainScreenFragment
import com.lanrotro.plantix.deeplink.AppShareTask
import com.lanrotro.plantix.deeplink.ShareLinkStateChangeListener
import com.lanrotro.plantix.repositories.AccountInfoRepositoryImpl
import com.lanrotro.plantix.repositories.UserRepositoryImpl
import com.lanrotro.plantix.tracking.Firebase
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.util.ABTestUtils
import com.lanrotro.plantix.util.Toaster

class AccountFragment : MainScreenFragment(), ActionListener, ShareLinkStateChangeListener {
    var tabPosition = 0

    @BindView
    lateinit var recyclerView: RecyclerView
    var unbinder: Unbinder? = null
    lateinit var viewModel: AccountViewModel

    /**
     * Created with the fragment rather than the view, so the adapter and its items outlive
     * onDestroyView; after the view is recreated, the first diff runs against the items shown
     * before.
     */
    var accountItemsAdapter: AccountItemsAdapter = AccountItemsAdapter(this)
    lateinit var moveViewHolderAnimator: MoveViewHolderAnimator
    /**
     * True only between onShareLinkCreationStart and either onShareLinkCreationFinished or
     * onShareLinkCreationError; onShareClicked ignores taps while it is set.
     */
    var isSharing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment's own viewModelStore, so the same AccountViewModel is returned
        // after a configuration change.
        viewModel = ViewModelProvider(viewModelStore, AccountViewModel.Factory()).get(AccountViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_account, container, false)
        unbinder = ButterKnife.bind(this, view)
        moveViewHolderAnimator = MoveViewHolderAnimator(resources)
        recyclerView.adapter = accountItemsAdapter
        recyclerView.layoutManager = NpaLinearLayoutManager(requireContext())
        recyclerView.itemAnimator = moveViewHolderAnimator
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives this view, so it is detached here to keep the destroyed
        // RecyclerView from staying registered with it.
        recyclerView.adapter = null
        unbinder?.unbind()
    }

    fun onBindPage(data: AccountViewModel.AccountPageData?) {
        data?.apply {
            // For example, if lastPages holds tabs 0 and 1, adding tab 2 makes three entries, and
            // the oldest, 0, is dropped, leaving 1 and 2.
            moveViewHolderAnimator.lastPages.add(currentTab)
            // Only the two most recent pages are kept for the move animation
            if (moveViewHolderAnimator.lastPages.size > 2) {
                moveViewHolderAnimator.lastPages.removeFirst()
            }
            // The diff must be calculated while the adapter still holds the old items; clearing
            // first would compare the new list against an empty or already replaced one.
            val result = DiffUtil.calculateDiff(PayloadDiffCallback.Default(accountItemsAdapter.items, screenItems))
            accountItemsAdapter.items.clear()
            accountItemsAdapter.items.addAll(screenItems)
            // Dispatching after the items are swapped lets the adapter bind the new data at the
            // positions the diff reports.
            result.dispatchUpdatesTo(AdapterListUpdateCallback(accountItemsAdapter))
        }
    }

    /**
     * Dismissing a survey and opening one both record its URL as the last done survey, in the
     * LiveData and in the stored preference.
     */
    override fun onDismissSurveyClicked(surveyUrl: String) {
        viewModel.lastDoneSurveyLiveData.value = surveyUrl
        ((viewModel.accountInfoRepository as AccountInfoRepositoryImpl).surveyLastDoneUrlPref as PeatPreferences.PreferenceImpl<String>).set(surveyUrl)
    }

    override fun onOpenBlogUrl(url: String) {
        Firebase.track("home_card_web_article", Bundle().apply {
            // Only the first 100 characters are sent, so a 250-character URL is logged as its
            // first 100.
            putString("url", url.take(100))
        })
        ABTestUtils.TabsColoring.openCustomTab(requireContext(), url)
    }

    override fun onOpenNewsUrl(url: String) {
        Firebase.track("home_card_web_article", Bundle().apply {
            putString("url", url.take(100))
        })
        ABTestUtils.TabsColoring.openCustomTab(requireContext(), url)
    }

    override fun onOpenSurveyClicked(surveyUrl: String) {
        viewModel.lastDoneSurveyLiveData.value = surveyUrl
        ((viewModel.accountInfoRepository as AccountInfoRepositoryImpl).surveyLastDoneUrlPref as PeatPreferences.PreferenceImpl<String>).set(surveyUrl)
        ABTestUtils.TabsColoring.openCustomTab(requireContext(), surveyUrl)
    }

    /**
     * Opening the store passes true to setRateDismissed, while the close and later actions pass
     * false.
     */
    override fun onRateAppClicked() {
        viewModel.showRateLiveData.value = false
        (viewModel.accountInfoRepository as AccountInfoRepositoryImpl).setRateDismissed(true)
        Firebase.track("profile_open_rate", null)
        ABTestUtils.TabsColoring.goToPlayStore(requireContext())
    }

    override fun onRateClosedClicked() {
        Firebase.track("profile_close_rate", null)
        viewModel.showRateLiveData.value = false
        (viewModel.accountInfoRepository as AccountInfoRepositoryImpl).setRateDismissed(false)
    }

    override fun onRateLaterClicked() {
        Firebase.track("profile_rate_later", null)
        viewModel.showRateLiveData.value = false
        (viewModel.accountInfoRepository as AccountInfoRepositoryImpl).setRateDismissed(false)
    }

    override fun onShareClicked() {
        if(isSharing) return
        Firebase.track("profile_share_app", null)
        val country = (viewModel.userRepository as UserRepositoryImpl).getUserCountry()
        val language = (viewModel.userRepository as UserRepositoryImpl).getUserLanguage()
        AppShareTask(country, language, "banner-home").share(requireActivity(), this)
    }

    override fun onShareClosedClicked() {
        viewModel.showShareLiveData.value = false
        (viewModel.accountInfoRepository as AccountInfoRepositoryImpl).setShareDismissed(false)
    }

    override fun onShareLaterClicked() {
        viewModel.showShareLiveData.value = false
        (viewModel.accountInfoRepository as AccountInfoRepositoryImpl).setShareDismissed(false)
    }

    override fun onShareLinkCreationError() {
        isSharing = false
        Toaster.showLongText(R.string.error_generic_network)
    }

    /**
     * A created link hides the share card and passes true to setShareDismissed; closing or
     * postponing the card passes false instead.
     */
    override fun onShareLinkCreationFinished() {
        isSharing = false
        viewModel.showShareLiveData.value = false
        (viewModel.accountInfoRepository as AccountInfoRepositoryImpl).setShareDismissed(true)
    }

    override fun onShareLinkCreationStart() {
        isSharing = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, bundle: Bundle?) {
        // Observing with viewLifecycleOwner stops updates at onDestroyView, so onBindPage never
        // touches a destroyed view; the red dot preference is then cleared to false each time the
        // view is created.
        viewModel.listLiveData.observe(viewLifecycleOwner, this::onBindPage)
        ((viewModel.accountInfoRepository as AccountInfoRepositoryImpl).showRedDotPref as PeatPreferences.PreferenceImpl<Boolean>).set(false)
    }

    override fun reloadBlogPreview() {
        (viewModel.accountInfoRepository as AccountInfoRepositoryImpl).apply {
            // Setting the LiveData to the remote value dispatches it to observers again, even when
            // the value has not changed.
            blogUrlLiveData.value = remoteBlogUrl.value
        }
    }

    override fun reloadNewsPreview() {
        (viewModel.accountInfoRepository as AccountInfoRepositoryImpl).apply {
            newsUrlLiveData.value = remoteNewsUrl.value
        }
    }
}
