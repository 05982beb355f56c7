/*
 * Displays debug drawer items in a RecyclerView by handing each item type to its own delegate.
 * Category and section headers expand or collapse by inserting or removing their content right
 * after themselves. Every change builds a new list from itemList and passes it to updateList,
 * which diffs it against the current contents so only the changed rows are updated. Graphics
 * buttons are wired straight to the given overlay so they can check, add and remove graphics.
 */
package com.lanrotro.plantix.debug_drawer.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.lanrotro.plantix.debug_drawer.DebugGraphicsOverlay
import com.lanrotro.plantix.debug_drawer.delegate.DebugDrawerDelegateFactory
import com.lanrotro.plantix.debug_drawer.model.DebugCategoryItem
import com.lanrotro.plantix.debug_drawer.model.DebugDrawerItem
import com.lanrotro.plantix.debug_drawer.model.DebugSectionItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

internal class DebugDrawerOverlayMenuAdapter(debugGraphicsOverlay: DebugGraphicsOverlay) : AbsDelegationAdapter<List<DebugDrawerItem>>() {

    /**
     * Backing list shared with the base adapter through items; only updateList clears and refills
     * it.
     */
    private val itemList = mutableListOf<DebugDrawerItem>()

    init {
        items = itemList
        delegatesManager.addDelegate(DebugDrawerDelegateFactory.createHead())
        delegatesManager.addDelegate(DebugDrawerDelegateFactory.createSubHead())
        delegatesManager.addDelegate(DebugDrawerDelegateFactory.createText())
        delegatesManager.addDelegate(DebugDrawerDelegateFactory.createSpace())
        delegatesManager.addDelegate(DebugDrawerDelegateFactory.createDivider())
        delegatesManager.addDelegate(DebugDrawerDelegateFactory.createNormalButton())
        delegatesManager.addDelegate(DebugDrawerDelegateFactory.createTextButton())
        // The isCollapsed callback reports true when every content item of the category is already
        // present in the list.
        delegatesManager.addDelegate(
                DebugDrawerDelegateFactory.createCategory(
                        isCollapsed = { contains(it.categoryContent) },
                        expandCategory = this@DebugDrawerOverlayMenuAdapter::addCategoryContent,
                        collapseCategory = this@DebugDrawerOverlayMenuAdapter::removeCategoryContent,
                )
        )
        delegatesManager.addDelegate(
                DebugDrawerDelegateFactory.createSection(
                        isCollapsed = { contains(it.sectionContent) },
                        expandSection = this@DebugDrawerOverlayMenuAdapter::addSectionContent,
                        collapseSection = this@DebugDrawerOverlayMenuAdapter::removeSectionContent,
                )
        )
        delegatesManager.addDelegate(
                DebugDrawerDelegateFactory.createGraphicsButton(
                        containsGraphic = debugGraphicsOverlay::containsGraphic,
                        addGraphic = debugGraphicsOverlay::addGraphic,
                        removeGraphic = debugGraphicsOverlay::removeGraphic,
                )
        )
    }

    /**
     * Counted from itemList so the count matches the list the last diff was dispatched against.
     */
    override fun getItemCount(): Int = itemList.size

    fun updateList(items: List<DebugDrawerItem>) {
        // The diff has to be computed before itemList is cleared, because the callback reads
        // itemList as the old list.
        val diffResult = DiffUtil.calculateDiff(SimpleDiffCallback.Default(old = itemList, new = items))
        itemList.clear()
        itemList.addAll(items)
        // Dispatched after the swap so the notified positions refer to the new contents.
        diffResult.dispatchUpdatesTo(this)
    }

    fun contains(collection: Collection<DebugDrawerItem>): Boolean = itemList.containsAll(collection)

    fun removeSectionContent(section: DebugSectionItem) {
        // Uses the recursive collection so collapsing also hides the rows of any nested headers
        // that were expanded inside this one.
        removeContent(getContentToRemove(section.sectionContent))
    }

    fun removeCategoryContent(category: DebugCategoryItem) {
        removeContent(getContentToRemove(category.categoryContent))
    }

    fun addCategoryContent(category: DebugCategoryItem) {
        addContent(
                followItem = category,
                contentList = category.categoryContent,
        )
    }

    fun addSectionContent(section: DebugSectionItem) {
        addContent(
                followItem = section,
                contentList = section.sectionContent,
        )
    }

    fun addContent(followItem: DebugDrawerItem, contentList: Collection<DebugDrawerItem>) {
        val newList = mutableListOf<DebugDrawerItem>()
                .apply {
                    addAll(itemList)
                    // Inserts directly after the header: with [A, S, B] and S holding [x, y], the
                    // result is [A, S, x, y, B]. If followItem is not in the list, indexOf gives
                    // -1 and the content goes to the front.
                    addAll(indexOf(followItem) + 1, contentList)
                }
        updateList(newList)
    }

    fun removeContent(contentToRemove: Collection<DebugDrawerItem>) {
        val newList = mutableListOf<DebugDrawerItem>()
                .apply {
                    addAll(itemList)
                    // removeAll drops every element equal to any item in contentToRemove,
                    // including equal items elsewhere in the list.
                    removeAll(contentToRemove)
                }
        updateList(newList)
    }

    // Collects the given items plus, recursively, the content of nested categories and sections.
    fun getContentToRemove(sectionContent: Collection<DebugDrawerItem>): MutableList<DebugDrawerItem> {
        // Each item is added before its nested content, so content [c, K], where category K holds
        // [d], yields [c, K, d].
        val contentToRemove = mutableListOf<DebugDrawerItem>()
        sectionContent.forEach { item ->
            contentToRemove.add(item)
            when (item) {
                is DebugCategoryItem -> contentToRemove.addAll(getContentToRemove(item.categoryContent))
                is DebugSectionItem -> contentToRemove.addAll(getContentToRemove(item.sectionContent))
            }
        }
        return contentToRemove
    }
}
