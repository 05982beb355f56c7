/*
 * An expandable text block that cuts a description to six lines and offers a show more/less
 * button. The binding is created in onFinishInflate, so bindText and setExpanded work only after
 * the view has been inflated from XML. The button only calls onExpandClicked, and the caller must
 * answer by calling setExpanded, since the view never flips its own state.
 */
package com.lanrotro.plantix.carnot.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.carnot.databinding.CarnotProviderDescriptionViewBinding
import com.lanrotro.plantix.res.R

internal class CarnotProviderDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: CarnotProviderDescriptionViewBinding

    private var isExpanded: Boolean = true
    var onExpandClicked: () -> Unit = { }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CarnotProviderDescriptionViewBinding.bind(this)
        binding.collapseButton.setOnClickListener {
            onExpandClicked()
        }
        if (isInEditMode) {
            bindText("Low to moderate numbers are usually not harmful to crops. Severe infestation can cause leaves and shoorts to curl, wilt or yellow and stunt plant growth.A general decline in plant vigor will be noticed. Aphids produce honeydew that can cause an additional infection by opportunistic fungi, indicated by the development of mold on the leaves.The honeydew also attracts ants. Even small numbers of aphids can transmit viruses from plant to plant in a persistent way.")
        }
    }

    /**
     * Defaults to collapsed. The button and the ellipsis are reset first, so short text bound
     * after long text doesn't keep a stale button. Line count is known only after layout, hence
     * the posted check: for example, nine lines reveal the button, while six leave it hidden.
     */
    fun bindText(text: String, isExpanded: Boolean = false) {
        binding.collapseButton.isVisible = false
        binding.text.ellipsize = null
        binding.text.text = text
        setExpanded(isExpanded)
        binding.text.post {
            if (binding.text.lineCount > 6) {
                binding.collapseButton.isEnabled = true
                binding.collapseButton.isVisible = true
                binding.text.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Switches the line limit and the button label together, so the two always match the chosen
     * state.
     */
    fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
        if (isExpanded) {
            expand()
        } else {
            collapse()
        }
    }


    private fun expand() {
        binding.text.maxLines = Int.MAX_VALUE
        binding.collapseButton.setText(R.string.action_show_less)
    }

    private fun collapse() {
        // The same six-line limit as the threshold in bindText, so the button appears only when
        // collapsing actually hides text.
        binding.text.maxLines = 6
        binding.collapseButton.setText(R.string.action_show_more)
    }

    companion object
}
