/*
 * Debug activity whose two buttons each open a dark tooltip on one fixed anchor view in the
 * layout. The buttons differ only in the gravity they hand to showTooltip, TOP or BOTTOM, and each
 * tap builds and shows a new tooltip.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.R
import com.lanrotro.plantix.tooltip_ui.TooltipBox

/**
 * Shows a tooltip box above or below a static anchor.
 */
class DebugStaticTooltipBoxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_static_tooltip_box)
        val root = findViewById<View>(R.id.debug_static_tooltip_root)
        val anchor = findViewById<View>(R.id.debug_static_tooltip_anchor)
        findViewById<View>(R.id.debug_static_tooltip_above).setOnClickListener {
            showTooltip(root, anchor, TooltipBox.TooltipGravity.TOP)
        }
        findViewById<View>(R.id.debug_static_tooltip_below).setOnClickListener {
            showTooltip(root, anchor, TooltipBox.TooltipGravity.BOTTOM)
        }
    }

    /**
     * The message comes from the gravity's lowercased name, so TOP gives "Tooltip top"; the layout
     * root is passed to setStaticAnchor together with the anchor.
     */
    private fun showTooltip(root: View, anchor: View, gravity: TooltipBox.TooltipGravity) {
        TooltipBox.Builder(this, this)
            .asDarkTooltip()
            .setStaticAnchor(root, anchor)
            .setTooltipBoxParams(TooltipBox.TooltipBoxParams(tooltipGravity = gravity))
            .setMessage("Tooltip ${gravity.name.lowercase()}")
            .show()
    }
}
