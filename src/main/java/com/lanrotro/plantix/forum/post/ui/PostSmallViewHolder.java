/*
 * Binds one post into a compact feed row showing its thumbnail, title, text, relative time, vote
 * counts, tags and author. The thumbnail path depends on the shared loadedUrlCache. A URL seen
 * before is loaded at once. A new URL first shows a placeholder, then loads after a one-second
 * delay, but only if the holder still shows that URL when the delay ends. Clicking the row opens
 * the post details, and clicking the author area opens the author's popup.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.backend.user.UserProfileMeta;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.activities.PostDetailsActivity;
import com.lanrotro.plantix.forum.post.data.SuitableTime;
import com.lanrotro.plantix.forum.ui.AppCompatCircleImageView;
import com.lanrotro.plantix.forum.ui.TagsView;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseInAppTextView;
import com.lanrotro.plantix.forum.user.dialog.UserPopupDialog;
import com.lanrotro.plantix.remote_config.ab_tests.ExperimentFeedOrder;
import com.lanrotro.plantix.util.SoftCache;
import com.lanrotro.plantix.util.TimeValue;

import java.util.List;
import java.util.Locale;

public class PostSmallViewHolder extends PostViewHolder {
    private static final PLogger LOG = PLogger.forClass(PostSmallViewHolder.class);
    /**
     * Shared by all holders, this is keyed and valued by thumbnail URL. A hit only means a delayed
     * load for that URL has already run once.
     */
    public static SoftCache<String, String> loadedUrlCache = new SoftCache<>();
    private final TextView userName;
    private final TextView userLocation;
    private final View userContent;
    private final AppCompatCircleImageView imageView;
    private final TextView title;
    private final DiseaseInAppTextView text;
    private final TextView timeTextView;
    private final PostStatesView states;
    private final TagsView tagsView;
    /**
     * Holds the URL of the post currently bound. Delayed loads compare against it to detect that a
     * recycled holder has moved on.
     */
    private String currentThumb;
    /**
     * Resolved once per holder so it can be reused on every bind without looking it up again.
     */
    private Drawable placeholder;

    public static PostViewHolder createFor(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_small_item, parent, false);
        return new PostSmallViewHolder(view);
    }

    private PostSmallViewHolder(View itemView) {
        super(itemView);
        userName = itemView.findViewById(R.id.post_item_small_user_name);
        userLocation = itemView.findViewById(R.id.post_item_small_user_location);
        userContent = itemView.findViewById(R.id.post_item_small_user_content);
        imageView = itemView.findViewById(R.id.post_item_small_image);
        title = itemView.findViewById(R.id.post_item_small_title);
        text = itemView.findViewById(R.id.post_item_small_text);
        timeTextView = itemView.findViewById(R.id.post_item_small_dateTime);
        tagsView = itemView.findViewById(R.id.post_item_small_tags);
        states = itemView.findViewById(R.id.post_small_item_states);

        text.setLinkyfied(false);
        imageView.setFillColorResource(R.color.grey_light);
        placeholder = ContextCompat.getDrawable(itemView.getContext(), R.drawable.vec_image_placeholder);
    }

    @Override
    public int type() {
        // Every holder of this class reports type 0.
        return 0;
    }

    @Override
    public void bindPost(RichPost richPost) {
        final Post post = richPost.getPost();
        String urlThumb = post.getImageUrlThumb();
        if (urlThumb == null || urlThumb.isEmpty()) {
            // Clearing currentThumb here makes any pending delayed load for the previous post skip
            // itself.
            imageView.setVisibility(View.GONE);
            currentThumb = null;
        } else {
            imageView.setVisibility(View.VISIBLE);
            currentThumb = urlThumb;
            if (loadedUrlCache.getFromCache(urlThumb) != null) {
                // For a URL already loaded once, this loads immediately and skips the delay.
                imageView.loadResized(currentThumb)
                        .placeHolder(R.drawable.vec_image_placeholder)
                        .run();
            } else {
                imageView.setImageDrawable(placeholder);
                loadThumb(urlThumb);
            }
        }

        title.setText(post.getTitle());
        text.setUnconvertedText(post.getText());

        SuitableTime suitableTime = new SuitableTime(post.getCreatedAt());
        timeTextView.setText(suitableTime.getSuitableAsString());

        states.bindPost(richPost);

        loadTags(richPost);

        final UserProfileMeta profile = richPost.getProfileMeta();
        loadUserContent(profile);

        // A new listener is set on each bind, replacing the old one. It captures the current post,
        // so a recycled row never opens the previous post.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExperimentFeedOrder experimentFeedOrder = new ExperimentFeedOrder();
                // Reports whether the post came from the global feed before opening the details
                // screen for the post key.
                experimentFeedOrder.sendPostDetailsOpenedEvent(post.getParentFeedType().equals(FeedType.GLOBAL));
                PostDetailsActivity.show(v.getContext(), post.getKey());
            }
        });
    }


    /**
     * Loading waits one second so rows that scroll past quickly never start loading. For example,
     * if a holder is bound to URL A and then rebound to B within the second, the runnable for A
     * sees currentThumb equal to B and only logs. The URL is cached only after an actual load
     * request.
     */
    private void loadThumb(@Nullable final String thumb) {
        if (thumb != null) {
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The visibility check also covers a rebind to a post without a thumbnail,
                    // where the image view is GONE.
                    if (thumb.equals(currentThumb) && imageView.getVisibility() == View.VISIBLE) {
                        imageView.loadResized(currentThumb)
                                .placeHolder(R.drawable.vec_image_placeholder)
                                .run();
                        loadedUrlCache.storeToCache(currentThumb , currentThumb);
                    }else {
                        LOG.d("Won't load thumb, new thumb already attached.");
                    }

                }
            }, TimeValue.ONE_SEC.get());
        }
    }

    private void loadTags(RichPost richPost) {
        List<Tag> tags = richPost.getTags();
        // This expects getTags to return a list, which may be empty, because isEmpty is called on
        // it directly.
        if (!tags.isEmpty()) {
            tagsView.setTags(tags);
            tagsView.setVisibility(View.VISIBLE);
        } else {
            tagsView.setVisibility(View.GONE);
        }
    }

    private void loadUserContent(final UserProfileMeta profile) {
        userName.setText(profile.getName());
        final IUserManager user = IUserManager.Factory.create();
        final String mySelectedLocale = user.getSelectedLanguage();
        // The country name is shown in the viewer's selected language, not the author's. For
        // example, an author locale of ("de", "DE") viewed with "en" gives "Germany".
        Locale userViewLocale = new Locale(mySelectedLocale);
        Locale userLocale = new Locale(profile.getLanguage(), profile.getCountry());
        userLocation.setText(userLocale.getDisplayCountry(userViewLocale));

        userContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPopupDialog.showFor(v.getContext(), profile);
            }
        });
    }
}
