/*
 * Lists the ten example pages, each with the title shown for it and a factory that builds its
 * fragment. Because fragmentFactory is a constructor reference, each call returns a new fragment
 * instance rather than a shared one.
 */
package com.lanrotro.plantix.debug.material3

import androidx.fragment.app.Fragment
import com.lanrotro.plantix.debug.material3.examples.BottomNavigationFragment
import com.lanrotro.plantix.debug.material3.examples.ButtonsFragment
import com.lanrotro.plantix.debug.material3.examples.CardsFragment
import com.lanrotro.plantix.debug.material3.examples.ChipsFragment
import com.lanrotro.plantix.debug.material3.examples.ColorMapFragment
import com.lanrotro.plantix.debug.material3.examples.FabsFragment
import com.lanrotro.plantix.debug.material3.examples.OverlayComponentsFragment
import com.lanrotro.plantix.debug.material3.examples.SelectablesFragment
import com.lanrotro.plantix.debug.material3.examples.TabsFragment
import com.lanrotro.plantix.debug.material3.examples.TextFieldsFragment

/**
 * The Material 3 example pages listed by [Material3ComponentsTocFragment].
 */
enum class Material3ComponentsExample(val title: String, val fragmentFactory: () -> Fragment) {
    /**
     * A reference such as ::ColorMapFragment fits () -> Fragment only because the page has a
     * constructor with no arguments.
     */
    COLOR_MAP("Color map", ::ColorMapFragment),
    BUTTONS("Buttons", ::ButtonsFragment),
    FABS("FABs", ::FabsFragment),
    CARDS("Cards", ::CardsFragment),
    CHIPS("Chips", ::ChipsFragment),
    TEXT_FIELDS("Text fields", ::TextFieldsFragment),
    BOTTOM_NAVIGATION("Bottom navigation", ::BottomNavigationFragment),
    OVERLAY_COMPONENTS("Overlays", ::OverlayComponentsFragment),
    SELECTABLES("Selectables", ::SelectablesFragment),
    TABS("Tabs", ::TabsFragment),
}
