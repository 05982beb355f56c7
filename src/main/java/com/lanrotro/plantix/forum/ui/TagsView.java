/*
 * Shows a post's tags as one sorted, comma-separated line behind a tag icon, and can swap that
 * line for a white error message on an accent-coloured background. The outer layout holds two
 * children: the tag row, and an error row placed below it. Each mode method makes one of them
 * visible and animates the shared ColorDrawable background to that mode's colour. A click while
 * the error row is on screen first returns to edit mode, then passes the click to the listener
 * given through setOnClick. Tag text flows from setTags into the inner row, which filters, sorts
 * and joins the names.
 */
package com.lanrotro.plantix.forum.ui;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TagsView extends RelativeLayout {
    private static final PLogger LOG = PLogger.forClass(TagsView.class);
    /**
     * The id lets the error row be laid out BELOW the tag row by the RelativeLayout rule. It is
     * the hash of a fixed string, so it holds the same value on every run.
     */
    private static final int INNER_VIEW_ID = "INNER_VIEW_ID".hashCode();
    private final InnerTagsView innerTagsView;
    private final InnerErrorView errorView;
    /**
     * Kept as a field so animateBackground can read its current colour and animate its "color"
     * property in place instead of replacing the drawable.
     */
    private final ColorDrawable background;
    /**
     * Last started background animation, kept so the next mode change can cancel it first.
     */
    private Animator bgAnimator;
    /**
     * Listener given by callers; the view's own click listener stays set and forwards to this one.
     */
    private OnClickListener onClick;

    public TagsView(Context context) {
        this(context, null, 0);
    }

    public TagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        innerTagsView = new InnerTagsView(context, attrs, defStyleAttr);
        innerTagsView.setId(INNER_VIEW_ID);
        ViewGroup.LayoutParams lpInnerView = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(innerTagsView, lpInnerView);

        errorView = new InnerErrorView(context, attrs, defStyleAttr);
        // Starts hidden, so a new view shows the tag row until changeToErrorMode is called.
        errorView.setVisibility(GONE);
        LayoutParams lpErrorView = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpErrorView.addRule(BELOW, INNER_VIEW_ID);
        addView(errorView, lpErrorView);

        // Callers register through setOnClick, since setOnClickListener would replace this handler
        // and the switch from error to edit mode with it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only while the error row and all its ancestors are visible, so
                // in normal or edit mode a click only reaches the caller's listener.
                if (errorView.isShown()) {
                    changeToEditMode();
                }
                if (onClick != null) {
                    onClick.onClick(v);
                }
            }
        });

        // Starts grey, the same colour that edit, normal and empty modes animate to.
        background = new ColorDrawable(getResources().getColor(R.color.grey_light));
        setBackgroundDrawable(background);
    }

    public void animateBackground(@ColorInt int color) {
        // Cancelling first stops two animators from writing to the same drawable. The new one
        // starts from whatever colour the cancelled one reached, so a quick mode change blends
        // from that midpoint instead of jumping.
        if (bgAnimator != null && bgAnimator.isRunning()) {
            bgAnimator.cancel();
        }
        // ArgbEvaluator interpolates each colour channel separately, and the "color" name binds to
        // ColorDrawable's getColor and setColor.
        bgAnimator = ObjectAnimator.ofObject(background, "color", new ArgbEvaluator(), background.getColor(), color);
        bgAnimator.start();
    }

    public void changeToErrorMode(String errorText) {
        animateBackground(getResources().getColor(R.color.accent));
        // The tag row is hidden, not cleared, so its text comes back unchanged when a later mode
        // makes it visible again.
        innerTagsView.setVisibility(GONE);
        errorView.setErrorText(errorText);
        errorView.setVisibility(VISIBLE);
    }

    public void changeToEditMode() {
        animateBackground(getResources().getColor(R.color.grey_light));
        errorView.setVisibility(GONE);
        innerTagsView.setVisibility(VISIBLE);
        // Edit mode differs from normal mode only in the tag row's icon; both reset the error row
        // and the background the same way.
        innerTagsView.changeToEditMode();
    }

    public void changeToNormalMode() {
        animateBackground(getResources().getColor(R.color.grey_light));
        errorView.setVisibility(GONE);
        innerTagsView.setVisibility(VISIBLE);
        innerTagsView.changeToNormalMode();
    }

    /**
     * Shows the add-tags hint in place of any tag names; onEmptyContent itself makes the tag row
     * visible.
     */
    public void prepareAsEmptyContent() {
        animateBackground(getResources().getColor(R.color.grey_light));
        errorView.setVisibility(GONE);
        innerTagsView.onEmptyContent();
    }

    /**
     * null leaves the current text as it is, an empty collection shows the hint, and anything else
     * shows the joined names.
     */
    public void setTags(Collection<Tag> tags) {
        innerTagsView.setTags(tags);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // isInEditMode is true in the layout editor preview, where the view shows the empty hint
        // so it has visible content.
        if (isInEditMode()) {
            prepareAsEmptyContent();
        }
    }

    public void setOnClick(OnClickListener onClick) {
        this.onClick = onClick;
    }

    /**
     * Error row: a 28dp icon followed by white text that takes the remaining width.
     */
    private class InnerErrorView extends LinearLayout {
        private AppCompatImageView icon;
        private TextView tagsTextView;

        public InnerErrorView(Context context) {
            this(context, null, 0);
        }

        public InnerErrorView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public InnerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            icon = new AppCompatImageView(context);
            icon.setImageResource(R.drawable.vec_post_tags_tag_unfollow);
            int size = getResources().getDimensionPixelSize(R.dimen.d_28dp);
            int iconRightMargin = getResources().getDimensionPixelSize(R.dimen.d_8dp);
            LayoutParams iconLp = new LayoutParams(size, size);
            iconLp.rightMargin = iconRightMargin;
            addView(icon, iconLp);

            tagsTextView = new TextView(context);
            tagsTextView.setTextColor(getResources().getColor(R.color.white));
            // Zero width with weight 1 makes the text fill whatever space the icon and its margin
            // leave, so long text wraps instead of pushing the icon out.
            LayoutParams textLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            textLp.gravity = Gravity.CENTER_VERTICAL;
            addView(tagsTextView, textLp);
        }

        public void setErrorText(String errorString) {
            tagsTextView.setText(errorString);
        }
    }

    /**
     * Tag row: a 24dp icon, switched between the edit and normal drawables, and a text holding
     * either the tag names or the add-tags hint.
     */
    private class InnerTagsView extends LinearLayout {

        private AppCompatImageView icon;
        private TextView tagsTextView;

        public InnerTagsView(Context context) {
            this(context, null, 0);
        }

        public InnerTagsView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public InnerTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            icon = new AppCompatImageView(context);
            icon.setImageResource(R.drawable.vec_post_tags_tag);
            int size = getResources().getDimensionPixelSize(R.dimen.d_24dp);
            int iconRightMargin = getResources().getDimensionPixelSize(R.dimen.d_8dp);
            LayoutParams iconLp = new LayoutParams(size, size);
            iconLp.rightMargin = iconRightMargin;
            addView(icon, iconLp);

            tagsTextView = new TextView(context);
            LayoutParams textLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            textLp.gravity = Gravity.CENTER_VERTICAL;
            addView(tagsTextView, textLp);
        }

        public void changeToEditMode() {
            icon.setImageResource(R.drawable.vec_post_tags_tag_follow);
        }

        public void changeToNormalMode() {
            icon.setImageResource(R.drawable.vec_post_tags_tag);
        }

        public void onEmptyContent() {
            // Visibility is set through the outer view's field, which refers to this same row, so
            // a call from prepareAsEmptyContent also undoes the GONE left by error mode.
            TagsView.this.innerTagsView.setVisibility(VISIBLE);
            tagsTextView.setText(getContext().getString(R.string.post_create_hint_add_tags));
        }

        private void setText(String text) {
            tagsTextView.setText(text);
        }

        public void setTags(Collection<Tag> tags) {
            if (tags != null) {
                if (!tags.isEmpty()) {
                    setText(createTagsString(tags));
                } else {
                    onEmptyContent();
                }
            }
        }

        /**
         * Tags whose isEmpty is true are logged and dropped. The rest are sorted
         * case-insensitively by translated name and joined with ", " between names, with none
         * after the last. For example, Rice, apple and Banana give "apple, Banana, Rice". If every
         * tag is dropped, the result is an empty string, and that is shown as is rather than as
         * the hint.
         */
        private String createTagsString(Collection<Tag> tags) {
            List<Tag> sorted = new ArrayList<>();
            for (Tag tag : tags) {
                if (tag.isEmpty()) {
                    LOG.e("Tag with key: " + tag.getKey() + " isEmpty!");
                } else {
                    sorted.add(tag);
                }
            }
            Collections.sort(sorted, new Comparator<Tag>() {
                @Override
                public int compare(Tag o1, Tag o2) {
                    int result = 0;
                    // A pair in which either translated name is null compares as equal;
                    // Collections.sort is stable, so such a pair keeps its input order.
                    if (o1 != null && o2 != null) {
                        String t1Name = o1.getTranslatedName();
                        String t2Name = o2.getTranslatedName();
                        if (t1Name != null && t2Name != null) {
                            result = t1Name.compareToIgnoreCase(t2Name);
                        }
                    }
                    return result;
                }
            });

            final int size = sorted.size();
            int counter = 0;
            StringBuilder builder = new StringBuilder();
            for (Tag tag : sorted) {
                builder.append(tag.getTranslatedName());
                // Only the last index, size - 1, gets no separator.
                if (counter < size - 1) {
                    builder.append(", ");
                }
                counter++;
            }

            return builder.toString();
        }
    }
}
