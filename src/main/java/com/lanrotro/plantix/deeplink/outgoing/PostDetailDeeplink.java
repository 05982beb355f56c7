/*
 * Share link for a forum post. Besides the post key, it writes the localized title and the main
 * picture's high-scale URL into the link parameters, while the post text serves as the media
 * description.
 */
package com.lanrotro.plantix.deeplink.outgoing;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.deeplink.DeeplinkScreen;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.backend.pictures.PostPictures;
import com.lanrotro.plantix.forum.backend.post.RichPost;

public class PostDetailDeeplink extends Deeplink {
    private static final String PARAM_POST_ID = "post_id";
    private static final String PARAM_POST_TITLE = "post_title";
    private static final String PARAM_POST_IMG = "post_img";

    private final RichPost post;

    public static PostDetailDeeplink getInstance(RichPost post) {
        return new PostDetailDeeplink(post);
    }

    public PostDetailDeeplink(RichPost post) {
        this.post = post;
        addParam(PARAM_POST_ID, String.valueOf(post.getPost().getKey()));
        // These calls read post, so they must stay after the field assignment. share adds the same
        // image URL again under the base class's image key.
        addParam(PARAM_POST_TITLE, getMediaTitle());
        addParam(PARAM_POST_IMG, getMediaImageURL());
    }

    @Override
    DeeplinkScreen getScreen() {
        return DeeplinkScreen.POST_DETAIL;
    }

    @Override
    String getMediaTitle() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_post_view_title);
    }

    @Override
    String getMediaDescription() {
        return post.getPost().getText();
    }

    @Override
    String getMediaImageURL() {
        // Empty when the post has no main picture or that picture has no HIGH-scale URL, so
        // callers never receive null.
        String url = "";
        PostPictures pictures = post.getPictures();
        Image img = pictures.getMainPicture();
        if (img != null) {
            url = img.getURLFor(Scale.HIGH);
            if (url == null) {
                url = "";
            }
        }
        return url;
    }
}
