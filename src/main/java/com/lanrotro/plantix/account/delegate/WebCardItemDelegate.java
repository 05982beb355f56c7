/*
 * Shows two web page preview cards, news and blog, in one account list row, each driven by the
 * state of its own NetworkBoundResource. bindViewHolder passes each resource, with its view and
 * its click and retry callbacks, to ViewHolder.bind. That method maps the empty, loading, failure
 * and success states to the visibility of the card and of its progress, retry and content parts.
 * Clicks and retries go to the ActionListener captured when the holder is created.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.account.model.AccountItem;
import com.lanrotro.plantix.account.model.WebCardItem;
import com.lanrotro.plantix.account.ui.AccountWebView;
import com.lanrotro.plantix.account.ui.MovingViewHolder;
import com.lanrotro.plantix.domain.WebPagePreview;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.util.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class WebCardItemDelegate extends AbsDelegate {

    public final ActionListener actionListener;

    public WebCardItemDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        return item instanceof WebCardItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_web_card_item, parent, false);
        // The listener is handed to the holder so that bind can build its method references from
        // it.
        return new ViewHolder(card, actionListener);
    }

    @Override
    public void bindViewHolder(@NonNull AccountItem item, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull Set payloads) {
        WebCardItem webCardItem = (WebCardItem) item;
        ViewHolder holder = (ViewHolder) viewHolder;

        // The method references are created anew on each bind, so each card gets its own open and
        // retry callbacks.
        holder.bind(webCardItem.newsPageRes, holder.newsWebView, holder.actionListener::onNewsWebViewClicked, holder.actionListener::onRetryNews);
        holder.bind(webCardItem.blogPageRes, holder.blogWebView, holder.actionListener::onBlogWebViewClicked, holder.actionListener::onRetryBlog);
    }

    public static class ViewHolder extends MovingViewHolder {
        @BindView(R.id.home_card_web_view_1)
        public AccountWebView newsWebView;
        @BindView(R.id.home_card_web_view_2)
        public AccountWebView blogWebView;
        public final ActionListener actionListener;

        public ViewHolder(View itemView, ActionListener actionListener) {
            super(itemView);
            this.actionListener = actionListener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * The state checks run in order and the first match wins; a resource matching none of the
         * four throws. Views are recycled, so the visible result also depends on what the previous
         * bind left set.
         */
        public final void bind(@NonNull NetworkBoundResource<WebPagePreview> boundPagePreviewResource,
                          @NonNull AccountWebView webView,
                          @NonNull AccountWebView.OnWebViewClickListener onClickListener,
                          @NonNull AccountWebView.OnRetryClickListener onRetryClickListener) {
            if (boundPagePreviewResource.isEmpty()) {
                // No data set -> disable item
                webView.setVisibility(View.GONE);

            } else if (boundPagePreviewResource.isLoading()) {
                // Loading leaves the card's own visibility alone, so a card hidden by an earlier
                // empty state, or by a success with no URL, stays hidden while it loads.
                webView.hideContent();
                webView.retry.setVisibility(View.GONE);
                webView.progress.setVisibility(View.VISIBLE);

            } else if (boundPagePreviewResource.isFailure()) {
                webView.hideContent();
                webView.progress.setVisibility(View.GONE);
                webView.retry.setVisibility(View.VISIBLE);
                // The retry listener is set again on every failure bind, and each tap calls the
                // retry callback once more.
                webView.retry.setOnClickListener(v -> onRetryClickListener.onRetryClick());

            } else if (boundPagePreviewResource.isSuccess()) {
                WebPagePreview webPagePreview = boundPagePreviewResource.getData();
                // A success with no data or no URL hides the whole card, the same as an empty
                // resource.
                if (webPagePreview != null && webPagePreview.getUrl() != null) {
                    String url = webPagePreview.getUrl();
                    webView.setVisibility(View.VISIBLE);
                    webView.retry.setVisibility(View.GONE);
                    webView.setClickable(true);
                    // The URL captured at this bind is what a later click opens, until the next
                    // bind replaces the listener.
                    webView.setOnClickListener(v -> onClickListener.onWebViewClicked(url));

                    // Null site name and title become empty strings, so the isEmpty checks below
                    // never see null.
                    String siteName = webPagePreview.getSiteName() == null ? "" : webPagePreview.getSiteName();
                    String title = webPagePreview.getTitle() == null ? "" : webPagePreview.getTitle();
                    Date publishedTime = webPagePreview.getPublishedTime();

                    // Card title: site name and/or relative publish time
                    String cardTitleText = "";
                    if (!siteName.isEmpty()) {
                        // For example, site name "News" with a publish time gives "News  •  "
                        // followed by the relative time. A site name alone gives just "News". The
                        // relative time is measured against the clock at bind time and does not
                        // update until the row is bound again.
                        cardTitleText = publishedTime != null
                                ? siteName + "  \u2022  " + DateUtil.getFormattedRelative(webView.getContext(),
                                System.currentTimeMillis(), publishedTime.getTime())
                                : siteName;
                    } else if (publishedTime != null) {
                        // With no site name but a publish time, the title is only the relative
                        // time; the "" + turns the result into a String.
                        cardTitleText = "" + DateUtil.getFormattedRelative(webView.getContext(),
                                System.currentTimeMillis(), publishedTime.getTime());
                    }

                    TextView cardTitle = webView.cardTitle;
                    // An empty title hides the text view instead of leaving a blank line; this
                    // also covers the case with neither a name nor a time.
                    if (!cardTitleText.isEmpty()) {
                        cardTitle.setText(cardTitleText);
                        cardTitle.setVisibility(View.VISIBLE);
                    } else {
                        cardTitle.setVisibility(View.GONE);
                    }

                    TextView articleTitle = webView.articleTitle;
                    if (!title.isEmpty()) {
                        articleTitle.setText(title);
                        articleTitle.setVisibility(View.VISIBLE);
                    } else {
                        articleTitle.setVisibility(View.GONE);
                    }

                    webView.setImageOrHide(webView.siteFavIcon, webPagePreview.getFaviconUrl());
                    webView.setImageOrHide(webView.siteImage, webPagePreview.getImageUrl());
                    // The spinner left visible by an earlier loading state is hidden only on this
                    // success path.
                    webView.progress.setVisibility(View.GONE);
                } else {
                    webView.setVisibility(View.GONE);
                }
            } else {
                throw new IllegalStateException("Unknown resource state: " + boundPagePreviewResource);
            }
        }

        @Override
        public boolean shouldAnimateMove() {
            // This holder always returns true for shouldAnimateMove.
            return true;
        }
    }
}
