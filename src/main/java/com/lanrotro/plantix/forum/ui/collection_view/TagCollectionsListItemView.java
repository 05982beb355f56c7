package com.lanrotro.plantix.forum.ui.collection_view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;

/**
 * Item view used in an {@link TagCollectionsListAdapter}
 */
public class TagCollectionsListItemView extends LinearLayout{
    private ImageView followIndicator;
    private TextView itemText;

    /** Creates a TagCollectionsListItemView with given Context.<br>
     * Should not be normally used.
     * Use {@link #TagCollectionsListItemView(Context, AttributeSet)} instead.
     */
    public TagCollectionsListItemView(Context context) {
        this(context, null, 0);
    }

    public TagCollectionsListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCollectionsListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // The indicator and text views are looked up only once inflation has finished. Setters
        // called earlier find null fields.
        super.onFinishInflate();

        followIndicator = (ImageView) findViewById(R.id.followitem_indicator);
        itemText = (TextView) findViewById(R.id.followitem_text);
    }

    /** Sets the Text of the Item.
     * @param text String that should be displayed
     */
    public void setText(String text) {
        itemText.setText(text);
    }

    /** Sets the selection of the view
     */
    public void setIsFollowing(boolean selected) {
        super.setSelected(selected);
    }

    /** Sets the Indicator image for the view.
     * @param res drawable or resource id from drawable vault
     */
    private void setIndicator(@DrawableRes int res) {
        followIndicator.setImageResource(res);
    }

    /** Sets the indicator image.
     * @param hasRemove Set true if a "remove" should be showed
     */
    public void setHasRemoveIndicator(boolean hasRemove) {
        if(hasRemove) {
            setIndicator(R.drawable.vec_post_tags_tag_unfollow);
        } else {
            setIndicator(R.drawable.vec_post_tags_tag_follow);
        }
    }

}
