/*
 * Full-width detail entry for one community post, paired with a CommunityText.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import androidx.annotation.Nullable;

import com.lanrotro.plantix.domain.RichPost;
import com.lanrotro.plantix.inapplink.view.CommunityText;

import java.util.Collection;

public class PathogenDetailsPostItem implements PathogenDetailItem {

    public final RichPost richPost;
    public final CommunityText communityText;

    public PathogenDetailsPostItem(RichPost richPost, CommunityText communityText) {
        this.richPost = richPost;
        this.communityText = communityText;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public boolean isSameItem(PathogenDetailItem item) {
        // Identity is the key from richPost.post.getKey(), so two entries with the same key match.
        // isSameContent always reports equal content.
        return item instanceof PathogenDetailsPostItem
                && richPost.post.getKey().equals(((PathogenDetailsPostItem) item).richPost.post.getKey());
    }

    @Override
    public boolean isSameContent(PathogenDetailItem item) {
        return true;
    }

    @Nullable
    @Override
    public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
        // Returns null rather than the empty list that several other entries return.
        return null;
    }
}
