/*
 * Renders a pesticide card: the name and type setters write straight into the bound labels, and
 * the card's colors switch between two theme palettes depending on whether the product is
 * biological. The binding is created only in onFinishInflate, so the name and type setters and
 * setBiological work only after the layout has been inflated from XML.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PesticideViewBinding
import com.lanrotro.plantix.ui.R.color

class PesticideView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Bound to this view's own children rather than inflated, so the XML layout must already
     * contain them.
     */
    private lateinit var binding: PesticideViewBinding
    private var biological: Boolean = false

    /**
     * Stores the value and mirrors it into the label; null leaves the label empty.
     */
    var name: String? = null
        set(value) {
            field = value
            binding.name.text = value
        }

    var type: String? = null
        set(value) {
            field = value
            binding.type.text = value
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PesticideViewBinding.bind(this)
    }

    /**
     * Recolors the card, the icon and both labels in one pass; each choice uses the tertiary
     * palette when biological and the surface palette otherwise. The background must be a
     * LayerDrawable, and only its layer with id background is tinted, and only when that layer is
     * a GradientDrawable.
     */
    fun setBiological(isBiological: Boolean) {
        biological = isBiological
        (background as LayerDrawable).findDrawableByLayerId(R.id.background)
            .let { it as? GradientDrawable }
            ?.setColor(
                ContextCompat.getColor(context,
                    if (isBiological) {
                        color.m3_tertiary_container
                    } else {
                        color.m3_surface_container
                    }
                )
            )
        binding.icon.apply {
            backgroundTintList = ContextCompat.getColorStateList(context,
                if (isBiological) {
                    color.m3_tertiary_fixed_dim
                } else {
                    color.m3_surface_dim
                }
            )
            imageTintList = ContextCompat.getColorStateList(context,
                if (isBiological) {
                    color.m3_on_tertiary_fixed_variant
                } else {
                    color.m3_on_surface
                }
            )
        }
        binding.type.setTextColor(
            ContextCompat.getColor(context,
                if (isBiological) {
                    color.m3_on_tertiary_container
                } else {
                    color.m3_on_surface_variant
                }
            )
        )
        binding.name.setTextColor(
            ContextCompat.getColor(context,
                if (isBiological) {
                    color.m3_on_tertiary_container
                } else {
                    color.m3_on_surface
                }
            )
        )
    }
}
