/*
 * Renders a link-preview card from a template inflated into itself, and switches it between three
 * states: progress, retry and content. bind fills the header, title, favicon and image from a
 * WebPreview, hides any part that is blank or fails to load, and makes the whole card open the URL
 * on click. showProgress and showRetry both hide the content and drop the card's click handling.
 * The retry button switches back to progress before calling its callback, so the caller must
 * follow up with bind or showRetry to leave that state.
 */
package com.lanrotro.plantix.community_account.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.RoundedCornersTransformation
import com.lanrotro.plantix.community_account.databinding.AccountWebViewTemplateBinding
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.web_preview.WebPreview
import java.util.Date

class AccountWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: AccountWebViewTemplateBinding

    init {
        // Passing this as the parent attaches the template's views straight into this layout, so
        // no separate addView is needed.
        binding = AccountWebViewTemplateBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * A null or empty URL hides the view at once. Otherwise its visibility is left unchanged until
     * Coil reports back: success shows it and error hides it, while start and cancel do nothing.
     */
    fun setImageOrHide(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            imageView.visibility = GONE
        } else {
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .apply {
                    crossfade(true)
                    // The 4 dp corner radius is converted to pixels for the device's density.
                    transformations(RoundedCornersTransformation(4.dpToPx))
                    listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {}

                        override fun onCancel(request: ImageRequest) {}

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            imageView.visibility = GONE
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            imageView.visibility = VISIBLE
                        }
                    })
                }
                .build()

            imageLoader.enqueue(request)
        }
    }

    /**
     * The retry view is hidden first and the progress view last, so the filled content is in place
     * by the time the spinner goes. A null title or site name becomes "", which setTextOrHide then
     * hides.
     */
    fun bind(webUrl: String, page: WebPreview, onWebViewClicked: (String) -> Unit) {
        binding.webViewRetry.visibility = GONE
        // The click handler on the whole card stays in place until hideContent clears it.
        setOnClickListener { onWebViewClicked(webUrl) }
        val title = page.title ?: ""
        val siteName = page.siteName ?: ""
        setTextOrHide(createHeader(siteName, page.date), binding.webViewHead)
        setTextOrHide(title, binding.webViewArticleTitle)
        setImageOrHide(binding.webViewFavIcon, page.favIconUrl)
        setImageOrHide(binding.webViewImage, page.imageUrl)
        binding.webViewProgress.visibility = GONE
    }

    fun setTextOrHide(text: String, view: TextView) {
        if (text.isNotBlank()) {
            view.text = text
            view.visibility = VISIBLE
        } else {
            view.visibility = GONE
        }
    }

    /**
     * With site "Example" and a date, this gives "Example  •  " followed by the relative time,
     * with two spaces on each side of the dot. A site alone gives the name, a date alone gives the
     * relative time, and neither gives "". The time is measured against the clock at call time and
     * does not refresh.
     */
    fun createHeader(siteName: String, date: Date?): String = when {
        siteName.isNotBlank() && date != null -> {
            "${siteName}  •  ${DateHelper.getFormattedRelative(context, System.currentTimeMillis(), date.time)}"
        }
        siteName.isNotBlank() -> {
            siteName
        }
        date != null -> {
            DateHelper.getFormattedRelative(context, System.currentTimeMillis(), date.time)
        }
        else -> {
            ""
        }
    }

    /**
     * Each call replaces the retry listener, so only the latest callback runs.
     */
    fun showRetry(onRetryClicked: () -> Unit) {
        hideContent()
        binding.webViewProgress.visibility = GONE
        binding.webViewRetry.visibility = VISIBLE
        binding.webViewRetry.setOnClickListener {
            // Progress is shown before the callback, so the card leaves the retry state even if
            // the callback rebinds synchronously.
            showProgress()
            onRetryClicked()
        }
    }

    fun showProgress() {
        hideContent()
        binding.webViewRetry.visibility = GONE
        binding.webViewProgress.visibility = VISIBLE
    }

    private fun hideContent() {
        binding.webViewArticleTitle.visibility = GONE
        binding.webViewFavIcon.visibility = GONE
        binding.webViewImage.visibility = GONE
        binding.webViewHead.visibility = GONE
        setOnClickListener(null)
        // setOnClickListener marks a view clickable even when given null, so clickability is reset
        // afterwards.
        isClickable = false
    }

    companion object
}
