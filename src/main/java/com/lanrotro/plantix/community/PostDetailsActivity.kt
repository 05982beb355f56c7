package com.lanrotro.plantix.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community.adapter.PostImagesAdapter
import com.lanrotro.plantix.community.databinding.ActivityPostDetailsBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.res.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * A community post: its title and images at the top, then its text and its comments. A post that
 * can't be had (deleted, or not stored and not reachable) closes the screen with a toast.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PostDetailsActivity : Hilt_PostDetailsActivity() {

    private val viewModel: PostDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPostDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.activityPostDetailsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val imagesAdapter = PostImagesAdapter()
        binding.activityPostDetailsTitleImage.setAdapter(imagesAdapter)
        binding.activityPostDetailsTitleImage.bindExternalImagePagerIndicator(binding.imagesIndicator)
        val contentAdapter = ContentAdapter()
        binding.activityPostDetailsContent.layoutManager = LinearLayoutManager(this)
        binding.activityPostDetailsContent.adapter = contentAdapter

        viewModel.postWithComments.observe(this) { result ->
            binding.loadPostProgress.isVisible = result is Loading
            when (result) {
                is Success -> {
                    val (post, comments) = result.data
                    binding.activityPostDetailsCollapsingToolbar.title = post.title
                    binding.activityPostDetailsTitleImage.isVisible = post.images.isNotEmpty()
                    imagesAdapter.setImages(post.images)
                    contentAdapter.rows = listOf(post.title to post.text) + comments.map { it.text to "" }
                }
                is Failure -> {
                    Toast.makeText(this, R.string.post_details_deleted_toast, Toast.LENGTH_LONG).show()
                    finish()
                }
                is Loading -> Unit
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The post's title and text, then one row per comment text. */
    private class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Pair<String, String>> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = rows[position].first
            holder.itemView.findViewById<TextView>(android.R.id.text2).apply {
                text = rows[position].second
                isVisible = rows[position].second.isNotEmpty()
            }
        }
    }

    companion object {
        const val EXTRA_POST_KEY = "post_key"
        const val EXTRA_COMMENT_KEY = "comment_key"

        @JvmStatic
        @JvmOverloads
        fun getStartIntent(context: Context, postKey: String, commentKey: String? = null): Intent =
            Intent(context, PostDetailsActivity::class.java)
                .putExtra(EXTRA_POST_KEY, postKey)
                .putExtra(EXTRA_COMMENT_KEY, commentKey)
    }
}
