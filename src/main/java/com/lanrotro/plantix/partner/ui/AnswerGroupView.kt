/*
 * Builds a vertical single-choice list of AnswerItemView rows. Each row added by addAnswer reports
 * user checks back here; the group forwards the checked id to its listener and unchecks every
 * other row. checkAnswer and uncheckAll write AnswerItemView.isChecked, which suppresses row
 * callbacks, so programmatic changes neither notify the listener nor cascade to other rows.
 */
package com.lanrotro.plantix.partner.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.children
import com.lanrotro.plantix.ui.utils.dpToPx

class AnswerGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private var onCheckedChanged: ((Int) -> Unit) = {}

    fun setOnCheckedChanged(listener: (Int) -> Unit) {
        onCheckedChanged = listener
    }

    init {
        orientation = VERTICAL
    }

    fun addAnswer(@StringRes text: Int, @IdRes idRes: Int) {
        val itemView = AnswerItemView(context).apply {
            id = idRes
            this.text = text
            // Fires only for unsuppressed changes, checked or unchecked; when row 5 becomes
            // checked the listener receives 5, and in either case every row except 5 is cleared.
            onCheckChanged = { id, isChecked ->
                if (isChecked) {
                    onCheckedChanged.invoke(id)
                }
                uncheckAll(exceptId = id)
            }
        }
        addView(itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = 16.dpToPx.toInt()
        })
    }

    fun checkAnswer(id: Int) {
        findViewById<AnswerItemView>(id).isChecked = true
    }

    fun uncheckAll(exceptId: Int) {
        children.filter { it is AnswerItemView && it.id != exceptId }.forEach {
            (it as AnswerItemView).isChecked = false
        }
    }
}
