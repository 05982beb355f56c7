package com.lanrotro.plantix.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community.databinding.FragmentPostsBinding
import com.lanrotro.plantix.community.databinding.PostListCreatePostItemBinding
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.mainscreen_ui.MainTabFragment
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The main screen's Community tab: the create-post card, then the feed's posts; a post opens its details.
 */
@AndroidEntryPoint(MainTabFragment::class)
class PostsFragment : Hilt_PostsFragment(R.layout.fragment_posts) {

    private val binding by viewBinding(FragmentPostsBinding::bind)
    private val viewModel: PostsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionbar(binding.toolbar)
        val adapter = PostsAdapter()
        binding.fragmentPostsRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.fragmentPostsRecyclerview.adapter = adapter
        binding.fragmentPostsSwiperefresh.setOnRefreshListener { viewModel.load() }
        viewModel.posts.observe(viewLifecycleOwner) { result ->
            binding.fragmentPostsSwiperefresh.isRefreshing = result is Loading
            if (result is Success) adapter.posts = result.data
        }
    }

    override fun onFragmentReselected() {
        binding.fragmentPostsRecyclerview.scrollToPosition(0)
    }

    /** The create-post card, then one row per post: its title and text. */
    private inner class PostsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var posts: List<Post> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = posts.size + 1

        override fun getItemViewType(position: Int): Int = if (position == 0) CREATE_POST else POST

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == CREATE_POST) {
                val card = PostListCreatePostItemBinding.inflate(inflater, parent, false)
                val onClickListener = View.OnClickListener {
                    startActivity(ComposePostActivity.getStartIntent(requireContext(), NewPostArguments(CARD_TYPE)))
                }
                card.askCommunityButton.setOnClickListener(onClickListener)
                card.clickContent.setOnClickListener(onClickListener)
                return object : RecyclerView.ViewHolder(card.root) {}
            }
            return object : RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) return
            val post = posts[position - 1]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = post.title
            holder.itemView.findViewById<TextView>(android.R.id.text2).apply {
                text = post.text
                isVisible = post.text.isNotEmpty()
            }
            holder.itemView.setOnClickListener {
                startActivity(PostDetailsActivity.getStartIntent(requireContext(), post.key))
            }
        }
    }

    private companion object {
        const val CREATE_POST = 0
        const val POST = 1
        const val CARD_TYPE = "feed_card"
    }
}
