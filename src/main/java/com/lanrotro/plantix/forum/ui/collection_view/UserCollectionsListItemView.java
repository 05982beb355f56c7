package com.lanrotro.plantix.forum.ui.collection_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.ui.AppCompatCircleImageView;
import com.squareup.picasso.Picasso;

/**
 * Item view used in an {@link UserCollectionsListAdapter}
 */
public class UserCollectionsListItemView extends RelativeLayout {

    private ImageView followIndicator;
    private AppCompatCircleImageView userImage;
    private TextView userName, userLocation;
    private View progress;

    /** Creates a UserCollectionsListItemView with given Context.<br>
     * Should not be normally used.
     * Use {@link #UserCollectionsListItemView(Context, AttributeSet)} instead.
     */
    public UserCollectionsListItemView(Context context) {
        this(context, null, 0);
    }

    public UserCollectionsListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCollectionsListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Child views are looked up only after inflation. Setters called before this point find
        // null fields.
        super.onFinishInflate();

        followIndicator = (ImageView) findViewById(R.id.followitem_user_indicator);
        userImage = (AppCompatCircleImageView) findViewById(R.id.followitem_user_image);
        userName = (TextView) findViewById(R.id.followitem_user_name);
        userLocation = (TextView) findViewById(R.id.followitem_user_location);
        progress = findViewById(R.id.followitem_user_progress);
    }

    /** Load the Image to the given Cirlce-ImageView.
     */
    public void setUserImage(String url) {
        // A null or empty url shows the default image without starting a load. Otherwise the
        // default image is the placeholder while Picasso loads the url.
        if(url != null && !url.isEmpty()) {
            Drawable placeholder = ContextCompat.getDrawable(getContext(), R.drawable.vec_post_userimage_default);
            Picasso.get().load(url).placeholder(placeholder).into(userImage);
        } else {
            Picasso.get().cancelRequest(userImage);
            userImage.setImageResource(R.drawable.vec_post_userimage_default);
        }
    }

    /**
     * Setter for the name
     * @param text String of the name
     */
    public void setUserName(String text) {
        userName.setText(text);
    }

    /** Sets the location of the user
     */
    public void setUserLocation(String text) {
        userLocation.setText(text);
    }

    /** Sets the selection of the view
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if(selected) {
            setIndicator(R.drawable.vec_user_following_isolated);
        } else {
            setIndicator(R.drawable.vec_user_follow_isolated);
        }
    }

    /** Show if the user is loading (unfollowing/following)
     */
    public void setLoading(boolean loading) {
        // GONE instead of INVISIBLE, so the hidden progress view takes no layout space.
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Sets the Indicator image for the view.
     * @param res drawable or resource id from drawable vault
     */
    private void setIndicator(@DrawableRes int res) {
        followIndicator.setImageResource(res);
    }

}
