/*
 * Sealed base for post-list rows, so every row supports identity and content comparison plus
 * change-payload generation for list diffing.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.adapter.PostListChanges
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface PostListItem
    : SimpleDiffCallback.DiffComparable<PostListItem>, PayloadDiffCallback.PayloadGenerator<PostListItem, PostListChanges>
