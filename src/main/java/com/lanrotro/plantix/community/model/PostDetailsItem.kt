/*
 * The row type for the post details list, combining identity and content diffing with
 * PostDetailsChanges payload generation.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.delegate.PostDetailsChanges
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface PostDetailsItem : SimpleDiffCallback.DiffComparable<PostDetailsItem>,
    PayloadDiffCallback.PayloadGenerator<PostDetailsItem, PostDetailsChanges>
