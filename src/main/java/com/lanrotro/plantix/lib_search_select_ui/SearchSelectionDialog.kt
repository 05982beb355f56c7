/*
 * Base class of the search-and-select dialogs. It sorts the rows, keeps one checked flag per
 * sorted row, and lists them in a RecyclerView using a row layout chosen by the subclass. As the
 * user types, it scrolls to the best match. Check changes go to the subclass through onRowChecked,
 * which may uncheck other rows and returns their positions so they can be redrawn. OK calls onOk
 * and then dismisses the dialog. rows and checked share one index space, so subclasses must index
 * both with sorted positions.
 */
package com.lanrotro.plantix.lib_search_select_ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.lib_search_select_ui.databinding.DialogSearchSelectionBinding
import java.util.Locale

/**
 * Full-screen dialog listing [items] with the selected ones first, then by text. Typing scrolls
 * to the row whose text holds the query earliest; OK reports through [onOk], cancel just closes.
 */
abstract class SearchSelectionDialog<T>(
    context: Context,
    title: String,
    items: List<Searchable<T>>,
    @LayoutRes private val rowLayout: Int,
) : AppCompatDialog(context) {

    /**
     * Sorted copy of the items. Adapter positions and indices into checked refer to it, not to the
     * caller's order.
     */
    protected val rows: List<Searchable<T>>
    protected val checked: BooleanArray
    private val binding: DialogSearchSelectionBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogSearchSelectionBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val resources = context.resources
        // Selected rows come first, because false sorts before true on the negated flag. Ties are
        // broken by case-insensitive text, so a selected "b" comes before an unselected "A".
        rows = items.sortedWith(compareBy<Searchable<T>> { !it.isSelected }
            .thenBy(String.CASE_INSENSITIVE_ORDER) { it.getText(resources) })
        // Starts from each row's isSelected and is updated afterwards by row taps and subclasses.
        checked = BooleanArray(rows.size) { rows[it].isSelected }
        binding.dialogListSearchTitle.text = title
        binding.dialogListSearchRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.dialogListSearchRecyclerView.adapter = RowsAdapter()
        binding.dialogListSearchEditText.doAfterTextChanged { text ->
            val query = text.toString().trim().lowercase(Locale.getDefault())
            // A query that is blank after trimming leaves the scroll position unchanged.
            if (query.isNotEmpty()) scrollTo(query)
        }
        binding.dialogSearchSelectionCancel.setOnClickListener { dismiss() }
        binding.dialogSearchSelectionOk.setOnClickListener {
            onOk()
            dismiss()
        }
    }

    /** The row at [position] was (un)checked; returns which rows changed besides it. */
    protected abstract fun onRowChecked(position: Int, isChecked: Boolean): List<Int>

    protected abstract fun onOk()

    private fun scrollTo(query: String) {
        val resources = context.resources
        // Picks the row whose text contains the query earliest. Ties go to the earlier row, and a
        // match at index 0 ends the search. For example, the query "an" against "Japan" (index 3)
        // and then "Andorra" (index 0) picks Andorra.
        var best = Int.MAX_VALUE
        var position = -1
        for ((i, row) in rows.withIndex()) {
            val index = row.getText(resources).lowercase(Locale.getDefault()).indexOf(query)
            // A value of -1, meaning no match, falls outside this range and is skipped.
            if (index in 0 until best) {
                best = index
                position = i
                if (index == 0) break
            }
        }
        // With no match, the list stays where it is. Otherwise the matched row is placed at the
        // top.
        if (position >= 0) {
            (binding.dialogListSearchRecyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, 0)
        }
    }

    override fun show() {
        super.show()
        // Makes the dialog window fill the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(rowLayout, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val button = holder.itemView as CompoundButton
            // The listener is removed before isChecked is set, so rebinding a recycled view does
            // not report a change for the row it showed before.
            button.setOnCheckedChangeListener(null)
            button.text = rows[position].getText(button.resources)
            button.isChecked = checked[position]
            button.setOnCheckedChangeListener { _, isChecked ->
                val pos = holder.bindingAdapterPosition
                // The position is read when the change happens, because the position captured at
                // bind time can be stale.
                checked[pos] = isChecked
                // Redraws the other rows the subclass changed, so their buttons show their new
                // checked flags.
                onRowChecked(pos, isChecked).forEach { notifyItemChanged(it) }
            }
        }
    }
}
