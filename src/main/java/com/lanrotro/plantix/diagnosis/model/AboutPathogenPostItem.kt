/*
 * Community post row of type 8. It uses the default type-only identity, and its content counts as
 * equal when the post keys match.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.RichPost
import com.lanrotro.plantix.inapplink.view.CommunityText

data class AboutPathogenPostItem(
        val richPost: RichPost,
        val communityText: CommunityText,
) : AboutPathogenItem {
    override val type: Int
        get() = 8

    override fun isSameContent(o: AboutPathogenItem?): Boolean {
        // communityText is not compared, so a changed text with the same post key reads as
        // unchanged.
        return o is AboutPathogenPostItem
                && richPost.post.key == o.richPost.post.key
    }
}
