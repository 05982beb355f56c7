/*
 * A collapsible "about product" section that shows a description text and an optional country of
 * origin, with a show more / show less button. bind fills both parts and, after layout, decides
 * whether the text exceeds six lines and so needs the button and an ellipsis. isExpanded switches
 * the text between unlimited lines and six lines. Clicks on the view or the button only report
 * through onExpandClicked, so the owner must set isExpanded itself. The binding exists only after
 * onFinishInflate, so bind and isExpanded must not be used before then.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.ondc.databinding.OndcProductDetailsAboutProductItemBinding
import com.lanrotro.plantix.res.R

class OndcProductDetailsAboutProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starts expanded, and each assignment reapplies button label and maxLines even when the value
     * is unchanged, which bind relies on.
     */
    var isExpanded: Boolean = true
        set(value) {
            field = value
            if (value) {
                expand()
            } else {
                collapse()
            }
        }
    /**
     * Receives this view so a shared handler can tell which item was clicked; nothing here toggles
     * isExpanded.
     */
    var onExpandClicked: (OndcProductDetailsAboutProductItemView) -> Unit = {}

    private lateinit var binding: OndcProductDetailsAboutProductItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = OndcProductDetailsAboutProductItemBinding.bind(this)
        if (isInEditMode) {
            bind(
                "Low to moderate numbers are usually not harmful to crops. Severe infestation can cause leaves and shoorts to curl, wilt or yellow and stunt plant growth.A general decline in plant vigor will be noticed. Aphids produce honeydew that can cause an additional infection by opportunistic fungi, indicated by the development of mold on the leaves.The honeydew also attracts ants. Even small numbers of aphids can transmit viruses from plant to plant in a persistent way.",
                "India",
            )
        }
        binding.showMoreButton.setOnClickListener {
            onExpandClicked(this)
        }
        setOnClickListener {
            onExpandClicked(this)
        }
    }

    /**
     * A blank text hides the text and button, and a null or blank country hides both country
     * views.
     */
    fun bind(text: String, countryOfOrigin: String?) {
        val hasCountryOfOrigin = !countryOfOrigin.isNullOrBlank()

        // The divider separates the two sections, so it appears only when both are shown.
        binding.productTagsDivider.isVisible = text.isNotBlank() && hasCountryOfOrigin
        binding.productCountryOfOriginText.text = countryOfOrigin
        binding.productCountryOfOriginTitle.isVisible = hasCountryOfOrigin
        binding.productCountryOfOriginText.isVisible = hasCountryOfOrigin
        if (text.isNotBlank()) {
            binding.aboutText.isVisible = true
            binding.showMoreButton.isVisible = false
            // Clearing the ellipsis and hiding the button resets state left from an earlier bind,
            // so the line count measured below comes from the full text.
            binding.aboutText.ellipsize = null
            binding.aboutText.text = text
            // The line count is only known once the text has been laid out.
            binding.aboutText.post {
                // For example, text laid out on 8 lines gives 8 > 6, so the button appears and the
                // text ends with an ellipsis, while 5 lines hide the button.
                val hasEllipsis = binding.aboutText.lineCount > COLLAPSED_MAX_LINES
                binding.showMoreButton.isVisible = hasEllipsis
                binding.showMoreButton.isEnabled = hasEllipsis
                if (hasEllipsis) {
                    binding.aboutText.ellipsize = TextUtils.TruncateAt.END
                }
                // Reassigning runs the setter again, so button label and maxLines match the
                // current state after the ellipsis is set.
                isExpanded = isExpanded
            }
        } else {
            binding.showMoreButton.isVisible = false
            binding.aboutText.isVisible = false
        }
    }

    private fun expand() {
        binding.showMoreButton.setText(R.string.action_show_less)
        binding.aboutText.maxLines = Int.MAX_VALUE
    }

    private fun collapse() {
        binding.showMoreButton.setText(R.string.action_show_more)
        binding.aboutText.maxLines = COLLAPSED_MAX_LINES
    }

    companion object {
        private const val COLLAPSED_MAX_LINES = 6
    }
}
