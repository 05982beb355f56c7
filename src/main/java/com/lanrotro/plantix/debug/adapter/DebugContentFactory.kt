package com.lanrotro.plantix.debug.adapter

import android.content.Context

/**
 * A titled section of a debug list.
 */
abstract class DebugContentFactory(val context: Context) {
    abstract fun getListHead(): String
    abstract fun getItemsBuilder(): DebugItemListBuilder
}
