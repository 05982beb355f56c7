/*
 * Renders the account list's web card, which has two preview slots, news and blog. Each slot's
 * Resource goes through one shared bind routine. A null resource hides the slot, loading shows a
 * progress state, and failure shows a retry button wired to the matching reload callback. Success
 * shows the preview when it has a url. Opening a URL and retrying go to the listener through
 * separate news and blog methods.
 */
package com.lanrotro.plantix.community_account.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community_account.databinding.AccountWebCardItemBinding
import com.lanrotro.plantix.community_account.model.AccountItem
import com.lanrotro.plantix.community_account.model.WebCardItem
import com.lanrotro.plantix.community_account.ui.AccountWebView
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.web_preview.WebPreview

internal class WebCardItemDelegate(
    val actionListener: ActionListener,
) : AbsDelegate<WebCardItem, WebCardItemDelegate.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = AccountWebCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(
        item: WebCardItem,
        viewHolder: ViewHolder,
        payloads: MutableSet<Int>,
    ) {
        viewHolder.bindNewsView(item.newsWebPreview)
        viewHolder.bindBlogView(item.blogWebPreview)
    }

    override fun isForViewType(item: AccountItem, items: List<AccountItem>, position: Int): Boolean {
        return item is WebCardItem
    }

    /**
     * The class is declared inner so the slot helpers can reach the delegate's actionListener.
     */
    inner class ViewHolder(val binding: AccountWebCardItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindNewsView(resource: Resource<WebPreview?>?) {
            bind(resource, binding.homeCardWebView1, { url -> actionListener.onOpenNewsUrl(url) }) {
                actionListener.reloadNewsPreview()
            }
        }

        fun bindBlogView(resource: Resource<WebPreview?>?) {
            bind(resource, binding.homeCardWebView2,{ url -> actionListener.onOpenBlogUrl(url) }) {
                actionListener.reloadBlogPreview()
            }
        }

        fun bind(
            resource: Resource<WebPreview?>?,
            homeCardView: AccountWebView,
            onOpenUrl: (String) -> Unit,
            onRetry: () -> Unit
        ) {
            // A null resource hides the slot entirely.
            if (resource == null) {
                homeCardView.visibility = View.GONE
            } else when (resource) {
                is Loading<*> -> homeCardView.showProgress()
                is Failure -> homeCardView.showRetry(onRetry)
                is Success<*> -> bindAccountWebView(homeCardView, resource.data as WebPreview?, onOpenUrl)
            }
        }

        fun bindAccountWebView(
            homeCardView: AccountWebView,
            preview: WebPreview?,
            onOpenUrl: (String) -> Unit
        ) {
            // A preview is shown only when it has a url. The url is passed to the view's bind
            // together with the whole preview and the open callback.
            if (preview?.url != null) {
                homeCardView.visibility = View.VISIBLE
                homeCardView.bind(preview.url, preview, onOpenUrl)
            } else {
                homeCardView.visibility = View.GONE
            }
        }
    }
}
