/*
 * Renders a forum status placeholder (maintenance, empty, unreachable or update required) in place
 * of forum content, and hides itself otherwise. Each public show method leads to one private
 * render method. That method clears the children, inflates a template, fills its image and texts
 * from the matching StateType constants, and makes the view visible. showFor derives the state
 * from a ForumVersion through StateType.collectType, while showForEmpty and showForNotReachable
 * pick a state directly. The only shared state is the pull-to-refresh listener, which
 * showForNotReachable must store before renderNotReachable reads it.
 */
package com.lanrotro.plantix.forum.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.ForumVersion;

import timber.log.Timber;

public class ForumStateView extends RelativeLayout {
    /**
     * Held from showForNotReachable until the first pull gesture, then cleared, so each retry
     * needs a fresh showForNotReachable call.
     */
    private SwipeRefreshLayout.OnRefreshListener notReachableRefreshListener;

    public ForumStateView(Context context) {
        this(context, null);
    }

    public ForumStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden and only a render method makes it visible, so an inflated but unused
        // instance takes no layout space.
        setVisibility(GONE);
    }

    public void showForEmpty() {
        renderEmpty();
    }

    public void showForNotReachable(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // Stored before rendering because renderNotReachable wires the pull gesture only when this
        // field is non-null at that moment.
        notReachableRefreshListener = onRefreshListener;
        renderNotReachable();
    }

    public void showFor(final ForumVersion forumVersion) {
        // The availability check runs first, so it takes priority over the support and maintenance
        // flags read by collectType.
        if(forumVersion.isForumAvailable()) {
            Timber.w("Forum is available, so we don't need to show this view!");
            dismiss();
            return;
        }

        // collectType yields only NOT_SUPPORTED, MAINTENANCE or NONE, so this path never renders
        // the empty or unreachable states; those come from the dedicated show methods.
        final StateType stateType = StateType.collectType(forumVersion);
        if(stateType != StateType.NONE) {
            renderForState(stateType, forumVersion);
        } else {
            dismiss();
        }
    }

    private void renderForState(StateType stateType, ForumVersion forumVersion) {
        switch (stateType) {
            case MAINTENANCE:
                renderMaintenance(forumVersion);
                break;
            case EMPTY:
                renderEmpty();
                break;
            case NOT_REACHABLE:
                renderNotReachable();
                break;
            case NOT_SUPPORTED:
                renderNotSupported(forumVersion);
            default:
        }
    }

    private void renderNotSupported(final ForumVersion forumVersion) {
        // Each renderer clears children first because View.inflate with this as root appends the
        // template, so switching states without clearing would stack layouts and findViewById
        // could return views from the older template.
        removeAllViews();
        View.inflate(getContext(), R.layout.forum_update_template, this);
        View linkBtn = findViewById(R.id.forum_update_template_btn);
        // Without a usable download URL the button is hidden rather than left doing nothing.
        if(forumVersion.getDownloadUrl() != null && !forumVersion.getDownloadUrl().isEmpty()) {
            linkBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = forumVersion.getDownloadUrl();
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(browserIntent);
                }
            });
        } else {
            linkBtn.setVisibility(GONE);
        }


        setVisibility(VISIBLE);
    }

    /**
     * The suppression covers the format call below that inserts the until value into a resource
     * string.
     */
    @SuppressLint("StringFormatInvalid")
    private void renderMaintenance(ForumVersion forumVersion) {
        removeAllViews();
        View.inflate(getContext(), R.layout.forum_state_default_template, this);
        AppCompatImageView backgroundImageView = (AppCompatImageView) findViewById(R.id.forum_state_default_template_image);
        TextView headTextView = (TextView) findViewById(R.id.forum_state_default_template_head);
        TextView additionalTextView = (TextView) findViewById(R.id.forum_state_default_template_additionalInfo);
        TextView untilTextView = (TextView) findViewById(R.id.forum_state_default_template_untilInfo);

        // Image and head text come straight from the enum, because this template also carries the
        // until field, which loadAsDefault does not fill.
        backgroundImageView.setImageResource(StateType.MAINTENANCE.imageRes);
        headTextView.setText(StateType.MAINTENANCE.headTextRes);

        // Server-supplied info takes priority, and when it is empty the state's default string is
        // used instead.
        String additionalText = collectAdditionalText(StateType.MAINTENANCE, forumVersion.getAdditionalInfo());
        String untilText = forumVersion.getMaintenanceUntil();
        // An empty string leaves the template's own text in place instead of blanking the field.
        if(!additionalText.isEmpty()) {
            additionalTextView.setText(additionalText);
        }

        if(!untilText.isEmpty()) {
            // untilText becomes the format argument of forum_in_maintenance_until.
            untilTextView.setText(getResources().getString(R.string.forum_in_maintenance_until, untilText));
        }

        setVisibility(VISIBLE);
    }

    private void renderEmpty() {
        removeAllViews();
        loadAsDefault(StateType.EMPTY.imageRes, StateType.EMPTY.headTextRes, StateType.EMPTY.defaultAdditionalTextRes);
        setVisibility(VISIBLE);
    }

    /**
     * Shared by the empty and unreachable states, this fills all three template slots from
     * resources, and the caller must already have cleared the children.
     */
    private void loadAsDefault(int imageRes, int headTextRes, int defaultAdditionalTextRes) {
        View.inflate(getContext(), R.layout.forum_state_default_template, this);
        AppCompatImageView backgroundImageView = (AppCompatImageView) findViewById(R.id.forum_state_default_template_image);
        TextView headTextView = (TextView) findViewById(R.id.forum_state_default_template_head);
        TextView additionalTextView = (TextView) findViewById(R.id.forum_state_default_template_additionalInfo);

        backgroundImageView.setImageResource(imageRes);
        headTextView.setText(headTextRes);
        additionalTextView.setText(defaultAdditionalTextRes);
    }

    private void renderNotReachable() {
        removeAllViews();
        loadAsDefault(StateType.NOT_REACHABLE.imageRes, StateType.NOT_REACHABLE.headTextRes, StateType.NOT_REACHABLE.defaultAdditionalTextRes);

        final SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        // The empty full-size child gives the SwipeRefreshLayout a target for the pull gesture.
        swipeRefreshLayout.addView(new View(getContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the template at full size, so it is the topmost child and a downward pull
        // anywhere on the view triggers refresh.
        super.addView(swipeRefreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if(notReachableRefreshListener != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Re-checked because the field is cleared after the first refresh, so a second
                    // pull only stops the spinner.
                    if(notReachableRefreshListener != null) {
                        notReachableRefreshListener.onRefresh();
                    }
                    // Stops the indicator right after the callback returns, so it never stays
                    // spinning.
                    swipeRefreshLayout.setRefreshing(false);
                    notReachableRefreshListener = null;
                }
            });
        }

        setVisibility(VISIBLE);
    }

    /**
     * Example: MAINTENANCE with empty info returns the forum_in_maintenance_additional_text
     * string. NONE with empty info returns "" since its resource is -1. Non-empty input comes back
     * unchanged.
     */
    private String collectAdditionalText(StateType stateType, String additionalInfoByForumVersion) {
        if(additionalInfoByForumVersion.isEmpty()) {
            int textRes = stateType.defaultAdditionalTextRes;
            if(textRes != StateType.RES_NOT_DEFINED) {
                additionalInfoByForumVersion = getResources().getString(textRes);
            } else {
                additionalInfoByForumVersion = "";
            }
        }
        return additionalInfoByForumVersion;
    }

    public void dismiss() {
        Timber.d("Dismiss");
        // Hides only when attached to a window; on a detached view the call just logs and the
        // visibility stays as it was.
        if(ViewCompat.isAttachedToWindow(this)) {
            this.setVisibility(GONE);
        }
    }


    /**
     * Pairs each state with its head text, default additional text and image resources, in that
     * constructor order.
     */
    public enum StateType {
        /**
         * Every resource is -1, matching RES_NOT_DEFINED; showFor filters NONE out before
         * renderForState is reached.
         */
        NONE(-1, -1, -1),
        MAINTENANCE(R.string.forum_in_maintenance, R.string.forum_in_maintenance_additional_text, R.drawable.vec_post_empty_maintenance),
        NOT_REACHABLE(R.string.forum_not_reachable, R.string.forum_not_reachable_additional_text, R.drawable.vec_post_empty_maintenance),
        NOT_SUPPORTED(R.string.forum_please_update, R.string.forum_please_update_additional_text, R.drawable.vec_post_empty_update),
        EMPTY(R.string.forum_is_empty, R.string.forum_is_empty_additional_text, R.drawable.vec_post_empty);

        private final static int RES_NOT_DEFINED = -1;

        @StringRes
        private final int headTextRes;
        @StringRes
        private final int defaultAdditionalTextRes;
        @DrawableRes
        private final int imageRes;

        StateType(@StringRes int headTextRes, @StringRes int defaultAdditionalTextRes, @DrawableRes int imageRes) {
            this.headTextRes = headTextRes;
            this.defaultAdditionalTextRes = defaultAdditionalTextRes;
            this.imageRes = imageRes;
        }

        /**
         * Support is checked before maintenance: an unsupported version in maintenance maps to
         * NOT_SUPPORTED, a supported one in maintenance maps to MAINTENANCE, and anything else
         * maps to NONE.
         */
        public static StateType collectType(ForumVersion forumVersion) {
            return !forumVersion.isSupported() ? NOT_SUPPORTED : forumVersion.isInMaintenance() ? MAINTENANCE : NONE;
        }
    }
}
