/*
 * Lists thirty text rows in a RecyclerView, each showing a dark tooltip box anchored to that row
 * within the list when tapped. The adapter is an anonymous class with a single plain TextView
 * holder type. Rows are created with 16 dp padding, and each bind gives them their label and a
 * click listener for the position they now show.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.databinding.DebugRecylcerViewTooltipBoxesBinding
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * A list whose rows show a tooltip box pointing at the tapped row.
 */
class DebugRecyclerViewTooltipBoxActivity : AppCompatActivity() {

    lateinit var binding: DebugRecylcerViewTooltipBoxesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DebugRecylcerViewTooltipBoxesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = "Recycler view tooltips"
        binding.bottom.text = "Tap a row to show its tooltip."
        // The layout manager must be set for the list to lay out any rows.
        binding.content.layoutManager = LinearLayoutManager(this)
        binding.content.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Fixed count; nothing here changes the rows after setup.
            override fun getItemCount() = ITEM_COUNT

            // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; its
            // item view is the TextView itself.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                TextView(parent.context).apply {
                    // dpToPx converts 16 density-independent units to pixels for this screen, used
                    // on all four sides.
                    val padding = 16.dpToPx.toInt()
                    setPadding(padding, padding, padding, padding)
                }
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The cast holds because onCreateViewHolder always creates a TextView.
                val row = holder.itemView as TextView
                row.text = "Row $position"
                // The listener is set again on every bind, so a recycled row shows the tooltip of
                // the position it now holds, not the one it was created for.
                row.setOnClickListener {
                    // The activity is passed for both builder arguments, and the static anchor
                    // takes the list and the tapped row; the tooltip text repeats the row's
                    // position.
                    TooltipBox.Builder(this@DebugRecyclerViewTooltipBoxActivity, this@DebugRecyclerViewTooltipBoxActivity)
                        .asDarkTooltip()
                        .setStaticAnchor(binding.content, row)
                        .setMessage("Tooltip of row $position")
                        .show()
                }
            }
        }
    }

    private companion object {
        const val ITEM_COUNT = 30
    }
}
