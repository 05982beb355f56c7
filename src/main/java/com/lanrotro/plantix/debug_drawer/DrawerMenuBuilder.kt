/*
 * Collects debug drawer entries into one flat list through a builder DSL, where each call appends
 * an item to items in call order. category and section run their lambda against a fresh child
 * builder and wrap that builder's items in a header item. By default they also append those items
 * right after the header, so the flat list holds each header followed by its content.
 */
package com.lanrotro.plantix.debug_drawer

import android.view.View
import com.lanrotro.plantix.debug_drawer.graphics.DebugGridOverlayGraphic
import com.lanrotro.plantix.debug_drawer.model.DebugAddOverlayGraphicButtonItem
import com.lanrotro.plantix.debug_drawer.model.DebugButtonItem
import com.lanrotro.plantix.debug_drawer.model.DebugCategoryItem
import com.lanrotro.plantix.debug_drawer.model.DebugDrawerItem
import com.lanrotro.plantix.debug_drawer.model.DebugSectionItem
import com.lanrotro.plantix.debug_drawer.model.DebugSpaceItem
import com.lanrotro.plantix.debug_drawer.model.DebugTextItem

class DrawerMenuBuilder(private val level: Int = 0) {

    /**
     * Holds every item added so far, in call order; nested content that was included appears
     * inline after its header.
     */
    internal val items = mutableListOf<DebugDrawerItem>()

    fun text(text: CharSequence): DebugTextItem {
        val debugDrawerTextItem = DebugTextItem(text)
        items.add(debugDrawerTextItem)
        return debugDrawerTextItem
    }

    fun button(name: String, isEnabled: Boolean = true, listener: View.OnClickListener? = null): DebugButtonItem {
        val buttonItem = DebugButtonItem(name, isEnabled, DebugButtonItem.DebugButtonStyle.NORMAL, listener)
        items.add(buttonItem)
        return buttonItem
    }

    fun space(height: Int = 16) {
        items.add(DebugSpaceItem(height))
    }

    fun gridOverlayButton() = apply {
        items.add(DebugAddOverlayGraphicButtonItem("GridOverlay", DebugGridOverlayGraphic))
    }

    /**
     * The child builder is created with the default level 0 rather than this builder's level, so
     * any section declared inside a category starts counting from zero.
     */
    fun category(name: CharSequence, includeContent: Boolean = true, contentItems: DrawerMenuBuilder.() -> Unit = {}) {
        val builder = DrawerMenuBuilder()
        contentItems(builder)
        val builtItems = builder.items
        items.add(DebugCategoryItem(name = name, categoryContent = builtItems))
        if (includeContent) {
            items.addAll(builtItems)
        }
    }

    fun section(name: CharSequence, includeContent: Boolean = true, sectionItems: DrawerMenuBuilder.() -> Unit = {}): DebugSectionItem {
        // Children are built one level deeper, while the header itself keeps this builder's level;
        // for example, a top-level section gets level 0 and sections inside it get level 1.
        val builder = DrawerMenuBuilder(level + 1)
        sectionItems(builder)

        val builtItems = builder.items
        val sectionItem = DebugSectionItem(name, level, builtItems)

        items.add(sectionItem)
        // With includeContent false, only the header is added and its content lives solely inside
        // the section item, to be shown later by expanding it.
        if (includeContent) {
            items.addAll(sectionItem.sectionContent)
        }
        return sectionItem
    }
}
