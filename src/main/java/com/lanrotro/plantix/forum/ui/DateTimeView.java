/*
 * Builds a single row of calendar icon, date text, clock icon and time text, filled from a
 * SuitableTime through setTime. Optional XML attributes, read by index, set the icon size (64
 * pixels by default), a color filter for both icons and a text appearance for both texts. The two
 * icons share one size; the clock icon is spaced 8dp from the date text, and each text sits 4dp
 * from its icon. In a layout editor preview the row shows the current time.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.post.data.SuitableTime;

public class DateTimeView extends LinearLayout {

    private final TextView dateTextView;
    private final TextView timeTextView;

    public DateTimeView(Context context) {
        this(context, null);
    }

    public DateTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        AppCompatImageView dateIconImageView = new AppCompatImageView(context);
        AppCompatImageView timeIconImageView = new AppCompatImageView(context);
        dateIconImageView.setImageResource(R.drawable.vec_post_timestamp_calendar);
        timeIconImageView.setImageResource(R.drawable.vec_post_timestamp_clock);

        dateTextView = new TextView(context);
        timeTextView = new TextView(context);
        int iconSize = 64;

        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateTimeView);
            if(typedArray.hasValue(0)) {
                iconSize = typedArray.getDimensionPixelSize(0, iconSize);
            }
            // Both icons get the same tint; without this attribute they keep their drawables' own
            // colors.
            if(typedArray.hasValue(1)) {
                int iconTint = typedArray.getColor(1, Color.TRANSPARENT);
                dateIconImageView.setColorFilter(iconTint);
                timeIconImageView.setColorFilter(iconTint);
            }

            if(typedArray.hasValue(2)) {
                setCountTextStyle(typedArray.getResourceId(2, -1));
            }

            typedArray.recycle();
        }

        // Children are added in display order, because the horizontal layout places them left to
        // right in the order they were added.
        LayoutParams dateIconLp = new LayoutParams(iconSize, iconSize);
        addView(dateIconImageView, dateIconLp);

        LayoutParams dateTextLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dateTextLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.d_4dp);
        addView(dateTextView, dateTextLp);

        LayoutParams timeIconLp = new LayoutParams(iconSize, iconSize);
        timeIconLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.d_8dp);
        addView(timeIconImageView, timeIconLp);

        LayoutParams timeTextLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeTextLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.d_4dp);
        addView(timeTextView, timeTextLp);
    }

    /**
     * Only ids above zero are applied, so the -1 fallback leaves both texts with their default
     * appearance.
     */
    private void setCountTextStyle(@StyleRes int styleRes) {
        if(styleRes > 0) {
            dateTextView.setTextAppearance(getContext(), styleRes);
            timeTextView.setTextAppearance(getContext(), styleRes);
        }
    }

    /**
     * Date and time both come from the same SuitableTime, so they describe one instant;
     * suitableTime must not be null.
     */
    public void setTime(SuitableTime suitableTime) {
        dateTextView.setText(suitableTime.getDateString());
        timeTextView.setText(suitableTime.getTimeString());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // isInEditMode is true only in a layout tool preview, where a value from the current clock
        // fills the texts as sample data.
        if(isInEditMode()) {
            setTime(new SuitableTime(System.currentTimeMillis()));
        }
    }
}
