/*
 * Supplies the Android Context that graphics use in initialize to resolve colours, fonts and other
 * resources.
 */
package com.lanrotro.plantix.fields.ui

import android.content.Context

interface GraphicRenderer {
    val context: Context
}
