/*
 * Collects debug list items in call order, and each call returns the builder so calls chain. Plain
 * items get ids from the running item count. addListContent nests another builder's items under a
 * level-1 head and records a contents entry that targets that head's id. build puts all contents
 * entries before all items.
 */
package com.lanrotro.plantix.debug.adapter

import android.view.View
import com.lanrotro.plantix.debug.model.DebugButtonItem
import com.lanrotro.plantix.debug.model.DebugContentsItem
import com.lanrotro.plantix.debug.model.DebugDividerItem
import com.lanrotro.plantix.debug.model.DebugHeadItem
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.debug.model.DebugSpaceItem
import com.lanrotro.plantix.debug.model.DebugSwitchItem
import com.lanrotro.plantix.debug.model.DebugTextItem

/**
 * Builds a debug list; the sections added by addListContent are listed first as contents that
 * lead to them.
 */
class DebugItemListBuilder {
    private val items = ArrayList<DebugItem>()
    private val contents = ArrayList<DebugItem>()

    /**
     * The id reflects how many items exist now, so the fourth item added gets item_3.
     */
    private fun nextId() = "item_${items.size}"

    /**
     * The third argument is the head level: 0, 1 or 2.
     */
    fun addHead1(text: CharSequence) = add(DebugHeadItem(nextId(), text, 0))
    fun addHead2(text: CharSequence) = add(DebugHeadItem(nextId(), text, 1))
    fun addHead3(text: CharSequence) = add(DebugHeadItem(nextId(), text, 2))

    fun addText(text: CharSequence, linkify: Boolean = false) = add(DebugTextItem(nextId(), text, false, linkify))

    fun addHideableText(text: CharSequence) = add(DebugTextItem(nextId(), text, true))

    fun addButton(text: CharSequence, clickListener: (View) -> Unit) =
        add(DebugButtonItem(nextId(), text, View.OnClickListener { clickListener(it) }))

    fun addButton(label: String, clickListener: (View) -> Unit) = addButton(text = label, clickListener = clickListener)

    fun addSwitch(text: CharSequence, isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) =
        add(DebugSwitchItem(nextId(), text, isChecked, onCheckChanged))

    fun addSpace(size: Int = 1) = add(DebugSpaceItem(nextId(), size))

    /**
     * The same divider object is added each time, without a new id.
     */
    fun addDivider() = add(DebugDividerItem)

    fun addDynamicDebugItem(factory: (String) -> DebugItem) = add(factory(nextId()))

    fun addListContent(factory: DebugContentFactory): DebugItemListBuilder {
        val headId = nextId()
        // getListHead is called twice, once for the contents entry and once for the head. A head
        // taken as item_5 makes the contents id contents_item_5.
        contents.add(DebugContentsItem("contents_$headId", factory.getListHead(), headId))
        add(DebugHeadItem(headId, factory.getListHead(), 1))
        items.addAll(factory.getItemsBuilder().build())
        return this
    }

    fun build(): List<DebugItem> = contents + items

    private fun add(item: DebugItem): DebugItemListBuilder {
        items.add(item)
        return this
    }
}
