/*
 * Builds AdapterDelegates-4 delegates that each render one DebugItem subtype as a RecyclerView
 * row, so an adapter over DebugItem can mix switches, buttons, headings, dividers, spacers and
 * text. Each factory pairs an `is` check on the item with a view built in code, or inflated
 * through view binding for the switch, and a bind block that copies item fields onto that view.
 * User actions flow back out through callbacks held by the items or passed into the factory
 * functions (onContentsClicked, copyText). Text rows keep their collapsed or expanded state in the
 * item's isHidden field, so a toggle survives recycling and rebinding.
 */
package com.lanrotro.plantix.debug.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.databinding.DebugSwitchBinding
import com.lanrotro.plantix.debug.model.DebugButtonItem
import com.lanrotro.plantix.debug.model.DebugContentsItem
import com.lanrotro.plantix.debug.model.DebugDividerItem
import com.lanrotro.plantix.debug.model.DebugHeadItem
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.debug.model.DebugSpaceItem
import com.lanrotro.plantix.debug.model.DebugSwitchItem
import com.lanrotro.plantix.debug.model.DebugTextItem
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

object DebugItemDelegateFactory {

    fun createSwitchDelegate() = adapterDelegateViewBinding<DebugSwitchItem, DebugItem, DebugSwitchBinding>(
        viewBinding = { layoutInflater, root -> DebugSwitchBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is DebugSwitchItem },
        block = {
            bind {
                // Suppress check callbacks while the current state is bound
                var ignoreCheckChange = true
                binding.root.apply {
                    thumbIconTintList = ContextCompat.getColorStateList(context, com.lanrotro.plantix.R.color.debug_switch_tint)
                    // The listener is replaced on every bind, so a recycled switch only ever
                    // reports to the item it is bound to now. Because the flag is still true while
                    // isChecked is assigned below, restoring the stored state does not call
                    // onCheckChanged.
                    setOnCheckedChangeListener { _, checked ->
                        if (!ignoreCheckChange) {
                            item.onCheckChanged(checked)
                        }
                    }
                    text = item.text
                    isChecked = item.isChecked
                    // From here on, only toggles made by the user reach item.onCheckChanged. Each
                    // bind captures its own flag.
                    ignoreCheckChange = false
                }
            }
        }
    )

    fun createContentsButtonDelegate(onContentsClicked: (String) -> Unit) = adapterDelegate<DebugContentsItem, DebugItem>(
        layout = 0,
        on = { item, _, _ -> item is DebugContentsItem },
        layoutInflater = { parent, _ ->
            TextView(parent.context, null).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                TextViewCompat.setTextAppearance(this, R.style.M3_TextAppearance_TitleSmall_Medium)
                setTextColor(ContextCompat.getColorStateList(context, R.color.m3_button_primary_tint))
                setPadding(0, 4.dpToPx.toInt(), 0, 4.dpToPx.toInt())
                // Set after the text appearance so that this 16sp size overrides the size the
                // style gives.
                textSize = 16f
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
        },
        block = {
            bind {
                (itemView as TextView).apply {
                    text = SpannableStringBuilder().apply {
                        // The BulletSpan has a 16 px gap and covers the whole appended text, which
                        // draws a bullet before each contents entry.
                        append(item.text, BulletSpan(16), 0)
                    }
                    setOnClickListener {
                        // Passes the item's targetId to the callback given to the factory.
                        onContentsClicked(item.targetId)
                    }
                }
            }
        }
    )

    fun createButtonDelegate() = adapterDelegate<DebugButtonItem, DebugItem>(
        layout = 0,
        on = { item, _, _ -> item is DebugButtonItem },
        layoutInflater = { parent, _ ->
            MaterialButton(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                backgroundTintList = ContextCompat.getColorStateList(parent.context, R.color.m3_button_primary_tint)
            }
        },
        block = {
            bind {
                (itemView as MaterialButton).apply {
                    text = item.text
                    // The item's own listener is installed on each bind and replaces the one from
                    // the previous item shown in this recycled button.
                    setOnClickListener(item.onClickListener)
                }
            }
        }
    )

    fun createDividerDelegate() = adapterDelegate<DebugDividerItem, DebugItem>(
        layout = 0,
        on = { item, _, _ -> item is DebugDividerItem },
        layoutInflater = { parent, _ ->
            View(parent.context).apply {
                // Height and margins are raw pixels, not dp: a 3 px line with 32 px above and
                // below. The bind block is empty because nothing depends on the item.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    3
                ).apply {
                    bottomMargin = 32
                    topMargin = 32
                }
                setBackgroundColor(Color.BLACK)
            }
        },
        block = {
        }
    )

    fun createHeadDelegate() = adapterDelegate<DebugHeadItem, DebugItem>(
        layout = 0,
        on = { item, _, _ -> item is DebugHeadItem },
        layoutInflater = { parent, _ ->
            TextView(parent.context).apply {
                setPadding(16, 16, 16, 0)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        },
        block = {
            bind {
                (itemView as TextView).apply {
                    // Maps headStyle to a size in sp: 0 gives 24, 1 gives 20, 2 gives 16, and any
                    // other value, negatives included, gives 14.
                    textSize = when (item.headStyle) {
                        0 -> 24f
                        1 -> 20f
                        2 -> 16f
                        else -> 14f
                    }
                    setTextColor(Color.BLACK)
                    typeface = Typeface.MONOSPACE
                    text = item.text
                    background = null
                }
            }
        }
    )

    fun createSpaceDelegate() = adapterDelegate<DebugSpaceItem, DebugItem>(
        layout = 0,
        on = { item, _, _ -> item is DebugSpaceItem },
        layoutInflater = { parent, _ ->
            View(parent.context).apply {
                // Starts at zero size. The bind step sets the real height.
                layoutParams = ViewGroup.LayoutParams(0, 0)
            }
        },
        block = {
            bind {
                itemView.apply {
                    // Assigning layoutParams back to the view triggers a relayout, so the new
                    // height takes effect. For example, size 2 gives 64 px. The width stays 0.
                    layoutParams = layoutParams.apply {
                        height = 32 * item.size
                    }
                }
            }
        }
    )

    fun createTextDelegate(copyText: (String) -> Unit) = adapterDelegate<DebugTextItem, DebugItem>(
        layout = 0,
        on = { item, _, _ -> item is DebugTextItem },
        layoutInflater = { parent, _ ->
            TextView(parent.context).apply {
                setPadding(16, 16, 16, 0)
                typeface = Typeface.MONOSPACE
                textSize = 16f
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        },
        block = {
            val textView = itemView as TextView
            bind {
                if (item.isHidable) {
                    // Hidable text is drawn through updateTextVisibility. A tap flips isHidden on
                    // the item itself and redraws, so the state persists when the row is rebound.
                    updateTextVisibility(textView, this, item)
                    textView.setOnClickListener {
                        item.isHidden = !item.isHidden
                        updateTextVisibility(textView, this, item)
                    }
                } else {
                    textView.background = null
                    textView.text = item.text
                    // Clears any toggle listener left over from a hidable item that used this
                    // recycled view before.
                    textView.setOnClickListener(null)
                }
                textView.apply {
                    // LinkMovementMethod makes clickable spans in the text respond to taps. It is
                    // reset to null otherwise, so that a recycled view does not keep it.
                    movementMethod = if (item.linkify) LinkMovementMethod.getInstance() else null
                    setOnLongClickListener {
                        // Copies the text as currently shown, so a collapsed row yields the
                        // shortened text with its "..." and "(More)" suffix. Returning true
                        // consumes the long press.
                        copyText(text.toString())
                        return@setOnLongClickListener true
                    }
                }
            }
        }
    )

    /**
     * Keeps the first min(20, length - 1) characters. A 50-character text keeps 20 characters and
     * a 10-character text keeps 9. Then it adds "..." and a styled "(More)" marker. With
     * SPAN_EXCLUSIVE_EXCLUSIVE the style covers only the marker.
     */
    private fun AdapterDelegateViewHolder<out DebugTextItem>.hiddenText(contents: CharSequence) = SpannableStringBuilder(
        contents.subSequence(0, 20.coerceAtMost(contents.length - 1))
    ).apply {
        append("...")
        append(
            "  (More)",
            TextAppearanceSpan(context, R.style.M3_Button_TextButton_Small),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Shows the whole text, followed by a "(Less)" marker styled like the "(More)" marker in
     * hiddenText.
     */
    private fun AdapterDelegateViewHolder<out DebugTextItem>.fullText(contents: CharSequence) = SpannableStringBuilder(contents).apply {
        append(
            "  (Less)",
            TextAppearanceSpan(context, R.style.M3_Button_TextButton_Small),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Chooses the collapsed or full rendering from the item's isHidden flag. It is called both on
     * bind and after each tap, so the shown text always matches the stored state.
     */
    private fun updateTextVisibility(textView: TextView, adapterDelegate: AdapterDelegateViewHolder<out DebugTextItem>, textItem: DebugTextItem) {
        if (textItem.isHidden) {
            textView.text = adapterDelegate.hiddenText(textItem.text)
        } else {
            textView.text = adapterDelegate.fullText(textItem.text)
        }
    }
}
