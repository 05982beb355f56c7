/*
 * Callbacks a post row of the feed calls on its screen; rows also get the activity and a lifecycle
 * owner from it.
 */
package com.lanrotro.plantix.community.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.plantix.community.model.PostListPostItem

/** What a post row of the community feed hands to its screen. */
interface PostListActionListener {
    fun onOpenPost(view: View, postKey: String)
    fun onUserImageClick(userId: String)
    fun onVote(item: PostListPostItem, up: Boolean)
    fun translatePost(postKey: String)
    fun sharePost(postKey: String)
    fun onOpenProduct(productId: String)
    fun onPlayVideo(videoId: String)
    /**
     * Matches Fragment's requireActivity, so a fragment implements it without extra code.
     */
    fun requireActivity(): FragmentActivity
    fun requireFragmentLifecycleOwner(): LifecycleOwner
}
