/*
 * A card for a web page preview with a title, favicon, image, header, progress indicator and retry
 * button. Callers put it in a loading state with showProgress, which hides the content and the
 * retry button. They show images through setImageOrHide, which loads a URL or hides the view. The
 * two nested interfaces let callers receive a link click or a retry request.
 */
package com.lanrotro.plantix.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.beldarix.GartenBank.preview.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class AccountWebView extends ConstraintLayout {

    @BindView(R.id.web_view_articleTitle)
    public TextView articleTitle;
    @BindView(R.id.web_view_favIcon)
    public AppCompatImageView siteFavIcon;
    @BindView(R.id.web_view_image)
    public AppCompatImageView siteImage;
    @BindView(R.id.web_view_head)
    public TextView cardTitle;
    @BindView(R.id.web_view_progress)
    public View progress;
    @BindView(R.id.web_view_retry)
    public AppCompatButton retry;

    public AccountWebView(Context context) {
        this(context, null);
    }

    public AccountWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.account_web_view_template, this);
        ButterKnife.bind(this, this);
    }

    /**
     * hideContent runs first, so while loading only the progress indicator shows and the card
     * takes no clicks.
     */
    public void showProgress() {
        hideContent();

        retry.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
    }

    @SuppressLint("CheckResult")
    public final void setImageOrHide(ImageView imageView, String imageUrl) {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.get().load(imageUrl)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageView.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            // Wraps the failure with the URL in its message, records it with
                            // Crashlytics, then hides the view so no empty image area is left.
                            IllegalStateException ex = new IllegalStateException("Could not load image for url '" + imageUrl + "'", e);
                            FirebaseCrashlytics.getInstance().recordException(ex);
                            imageView.setVisibility(GONE);
                        }
                    });
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * Hides the four content views but not progress or retry, and removes click handling.
     * setClickable(false) is needed as well, because clearing the listener alone does not make the
     * view unclickable.
     */
    public final void hideContent() {
        articleTitle.setVisibility(GONE);
        siteFavIcon.setVisibility(GONE);
        siteImage.setVisibility(GONE);
        cardTitle.setVisibility(GONE);
        setOnClickListener(null);
        setClickable(false);
    }

    public interface OnWebViewClickListener {
        /**
         * Receives the link string belonging to the clicked card.
         */
        void onWebViewClicked(String link);
    }

    public interface OnRetryClickListener {
        void onRetryClicked();
    }
}
