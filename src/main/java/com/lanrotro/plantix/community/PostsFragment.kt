/*
 * Shows the community feed as one list under a toolbar and keeps it in step with PostsViewModel:
 * the rows are rebuilt from posts and filterHead on each result, and row actions come back through
 * the two listener interfaces this class implements. Voting and translating go to the ViewModel,
 * while opening, sharing, products and profiles start other screens. The filter screen is launched
 * for a result, and only a saved filter (RESULT_OK) reloads the feed. Between onResume and onPause
 * the forum's button is placed in the activity's MainFabContainer, if the activity has one.
 */
package com.lanrotro.plantix.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.community.adapter.OnCreatePostClickListener
import com.lanrotro.plantix.community.adapter.PostListActionListener
import com.lanrotro.plantix.community.databinding.FragmentPostsBinding
import com.lanrotro.plantix.community.databinding.MainFabForumBinding
import com.lanrotro.plantix.community.delegate.PostListItemDelegateFactory
import com.lanrotro.plantix.community.model.PostListCreatePostItem
import com.lanrotro.plantix.community.model.PostListEmptyItem
import com.lanrotro.plantix.community.model.PostListItem
import com.lanrotro.plantix.community.model.PostListNotReachableItem
import com.lanrotro.plantix.community.model.PostListPostItem
import com.lanrotro.plantix.community_user_ui.UserPopupDialog
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.mainscreen_ui.MainTabFragment
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainFabContainer
import com.lanrotro.plantix.navigation.CommunityNavigation
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The main screen's Community tab: the create-post card (and the forum's button in the main screen's
 * button place), the filter head, then the feed's posts (or the
 * empty or not-reachable row); a post opens its details, the filter head the filter screen, after whose
 * saving the feed loads again.
 */
@AndroidEntryPoint(MainTabFragment::class)
class PostsFragment : Hilt_PostsFragment(R.layout.fragment_posts), PostListActionListener, OnCreatePostClickListener {

    private val binding by viewBinding(FragmentPostsBinding::bind)
    /**
     * Scoped to this fragment. The ViewModel starts its first load in init, which runs when posts
     * is first read in onViewCreated.
     */
    private val viewModel: PostsViewModel by viewModels()

    @Inject
    lateinit var communityNavigation: CommunityNavigation

    @Inject
    lateinit var dukaanNavigation: DukaanNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Set in onViewCreated; sharePost looks up its post among this adapter's current rows.
     */
    private lateinit var adapter: ListDelegationAdapter<List<PostListItem>>

    /**
     * Registered as a property so it exists before the fragment is created, as the result API
     * requires; a cancelled filter screen leaves the feed as it is.
     */
    private val changeFilter = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionbar(binding.toolbar)
        // One delegate per row kind; each row is drawn by the delegate that accepts its item type.
        adapter = ListDelegationAdapter<List<PostListItem>>(
            PostListItemDelegateFactory.createCreatePostItemDelegate(this),
            PostListItemDelegateFactory.createFilterHeadItemDelegate {
                changeFilter.launch(Intent(requireContext(), CommunityFilterActivity::class.java))
            },
            PostListItemDelegateFactory.createEmptyItemDelegate(),
            PostListItemDelegateFactory.createNotReachableItemDelegate(),
            PostListItemDelegateFactory.createPostItemDelegate(this),
            PostListItemDelegateFactory.createPostWithVideoItemDelegate(this),
            PostListItemDelegateFactory.createPostBlockedItemDelegate(this),
        )
        // Until the first result arrives, only the create-post card is shown.
        adapter.items = listOf(PostListCreatePostItem)
        binding.fragmentPostsRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.fragmentPostsRecyclerview.adapter = adapter
        binding.fragmentPostsSwiperefresh.setOnRefreshListener { viewModel.load() }
        // Example: a Success with three posts and a filter head gives five rows (card, head, three
        // posts). An empty Success before any head gives the card and the empty row. A Failure
        // gives the card, the head if set, and the not-reachable row.
        viewModel.posts.observe(viewLifecycleOwner) { result ->
            binding.fragmentPostsSwiperefresh.isRefreshing = result is Loading
            // Loading only turns the spinner on and returns, so the rows of the previous result
            // stay visible while reloading.
            val rows = when (result) {
                is Success -> result.data.ifEmpty { listOf(PostListEmptyItem) }
                is Failure -> listOf(PostListNotReachableItem)
                is Loading -> return@observe
            }
            adapter.items = listOf(PostListCreatePostItem) + listOfNotNull(viewModel.filterHead.value) + rows
            // The adapter does not diff, so every row is rebound on each result.
            adapter.notifyDataSetChanged()
        }
    }

    // While the tab is shown, the main screen's button place holds the forum's button, which opens a new post as the card does.
    override fun onResume() {
        super.onResume()
        // Without the container in the activity, no button is placed.
        val container = requireActivity().findViewById<MainFabContainer>(R.id.mainFabContainer) ?: return
        // Inflated unattached; bindFab puts it in place, tied to the view's lifecycle.
        val fab = MainFabForumBinding.inflate(layoutInflater, container, false).root
        fab.setOnClickListener { onCreatePostClicked(FAB_SOURCE) }
        container.bindFab(viewLifecycleOwner, fab)
    }

    override fun onPause() {
        super.onPause()
        // Passing null takes the forum's button out again when the tab leaves the foreground.
        requireActivity().findViewById<MainFabContainer>(R.id.mainFabContainer)?.bindFab(viewLifecycleOwner, null)
    }

    override fun onCreatePostClicked(cardType: String) {
        // cardType ends up in NewPostArguments: the card passes its own type, and the button
        // passes FAB_SOURCE.
        startActivity(ComposePostActivity.getStartIntent(requireContext(), NewPostArguments(cardType)))
    }

    override fun onOpenPost(view: View, postKey: String) {
        startActivity(PostDetailsActivity.getStartIntent(requireContext(), postKey))
    }

    /**
     * Rows observe with the view's lifecycle, so their observers end when the view is destroyed.
     */
    override fun requireFragmentLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    /**
     * The lambda handed to the popup opens the sign-in screen.
     */
    override fun onUserImageClick(userId: String) =
        UserPopupDialog.show(requireActivity(), userId) { communityNavigation.navigateToSignIn(requireActivity()) }

    override fun onVote(item: PostListPostItem, up: Boolean) = viewModel.vote(item, up)

    override fun translatePost(postKey: String) {
        // The returned LiveData emits only once a translation attempt ends, so switching back to
        // the original, or a missing row, shows no toast; false shows the generic network error.
        viewModel.translatePost(postKey).observe(viewLifecycleOwner) { translated ->
            if (!translated) Toast.makeText(requireContext(), R.string.error_generic_network, Toast.LENGTH_LONG).show()
        }
    }

    override fun sharePost(postKey: String) {
        // Looks the post up in the rows shown; first throws NoSuchElementException when no post
        // row has the key. "post_list" names this screen as the share source.
        val item = adapter.items!!.filterIsInstance<PostListPostItem>().first { it.post.key == postKey }
        (requireActivity() as AppCompatActivity).startPostShare(item.post, viewModel.language, item.userCountry, "post_list", analyticsService)
    }

    override fun onOpenProduct(productId: String) {
        startActivity(dukaanNavigation.getProductDetailsIntent(requireContext(), productId, PRODUCT_SOURCE))
    }

    /**
     * Video playback is not handled on this screen; the call does nothing.
     */
    override fun onPlayVideo(videoId: String) = Unit

    override fun onFragmentReselected() {
        // Reselecting the tab jumps back to the first row, the create-post card.
        binding.fragmentPostsRecyclerview.scrollToPosition(0)
    }

    private companion object {
        /**
         * Source names passed on to the product screen and the new-post screen.
         */
        const val PRODUCT_SOURCE = "community"
        const val FAB_SOURCE = "main_fab"
    }
}
