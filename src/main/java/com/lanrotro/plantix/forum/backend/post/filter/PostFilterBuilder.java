/*
 * Creates the IPostFilter for a PostFilterType and configures it through chained setters. The
 * constructor picks the implementation once: Cropwise gets a CropwisePostFilter, and the other
 * types get a PostFilter carrying that type. Each setter forwards to that one instance and returns
 * the builder, and build hands back the same instance.
 */
package com.lanrotro.plantix.forum.backend.post.filter;

import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

public class PostFilterBuilder {
    private static final PLogger LOG = PLogger.forClass(PostFilterBuilder.class);

    private PostFilter filter;

    public PostFilterBuilder(PostFilterType filterType) {
        filter = new PostFilter();

        // A null type is reported and replaced by Newest instead of failing.
        if (filterType == null) {
            filterType = PostFilterType.Newest;
            FirebaseException.printAndReport(new IllegalStateException("PostFilterBuilder type called with null PostFilterType!"));
        }

        switch (filterType) {
            case Cropwise:
                filter = new CropwisePostFilter();
                break;
            case Unanswered:
            case Hottest:
            case User_Content:
            case Closest:
            case Newest:
            case Following:
                filter = new PostFilter(filterType);
                break;
            default:
                FirebaseException.printAndReport("No Filter-Implementation for filterType: " + filterType);
                filter = new PostFilter();
        }
    }

    public PostFilterBuilder setFeed(FeedType feed) {
        this.filter.setFeedType(feed);
        return this;
    }

    public PostFilterBuilder setListener(OnLoadCompleteListener<IPostFilter> listener) {
        this.filter.setListener(listener);
        return this;
    }

    public PostFilterBuilder setPageSize(int pageSize) {
        this.filter.setPageSize(pageSize);
        return this;
    }

    public PostFilterBuilder setUserProfile(UserProfile forProfile) {
        this.filter.setUserProfile(forProfile);
        return this;
    }

    public PostFilterBuilder setUser(String userId) {
        this.filter.setUserId(userId);
        return this;
    }

    /**
     * No copy is made, so repeated build calls return the same filter, and setters used afterwards
     * still change it.
     */
    public IPostFilter build() {
        LOG.t("getFilterFor() with ", this);

        return this.filter;
    }

    @Override
    public String toString() {
        return "PostFilterBuild building: " + filter.toString();
    }
}
