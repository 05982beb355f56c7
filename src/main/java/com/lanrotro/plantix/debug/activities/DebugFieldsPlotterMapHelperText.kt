/*
 * Builds the styled help text that explains the coordinate and field-array input formats for a
 * map-plotting debug screen. get() joins four sections in a fixed order, separated by blank lines,
 * and each append method writes into the builder the caller passes, so a section can also be used
 * alone. Text pieces are wrapped by four span helpers. Titles use a text appearance style.
 * Coordinate, code and label pieces all use a monospace font on the same background and differ
 * only in text color. The four colors are read from the context the first time they are used and
 * are then cached for the life of the instance.
 */
package com.lanrotro.plantix.debug.activities

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan

import androidx.core.content.ContextCompat

import com.lanrotro.plantix.ui.R

/**
 * The context is kept for the lazy color lookups and for the title text appearance, so it must
 * still be usable when get() or a helper first runs.
 */
class DebugFieldsPlotterMapHelperText(private val context: Context) {

    /**
     * All three monospace helpers share this background, so brackets, coordinates and separators
     * next to each other look like one block of code.
     */
    val helperTextCodeBackgroundColor by lazy {
        ContextCompat.getColor(context, R.color.m3_surface_container)
    }

    val helperTextCodeColor by lazy {
        ContextCompat.getColor(context, R.color.m3_on_surface_variant)
    }

    /**
     * Colors only the coordinate content inside brackets, which sets values apart from the bracket
     * and comma punctuation styled by helperTextCodeColor.
     */
    val helperTextLatLngColor by lazy {
        ContextCompat.getColor(context, R.color.m3_tertiary)
    }

    /**
     * Used only for the "###" separator between a label and its field array.
     */
    val helperTextLabelColor by lazy {
        ContextCompat.getColor(context, R.color.m3_highlight)
    }

    /**
     * Each call builds a new builder. The blank-line separators are appended as plain text, so
     * none of the section spans extends across them.
     */
    fun get(): SpannableStringBuilder = SpannableStringBuilder().apply {
        appendLatLngFormat(this)
        append("\n\n")
        appendSingleFieldArrayFormat(this)
        append("\n\n")
        appendMultipleFieldsArrayFormat(this)
        append("\n\n")
        appendFieldLabelFormat(this)
    }

    fun appendLatLngFormat(builder: SpannableStringBuilder) {
        builder.append(helperTextTitleString("Supported format of "))
        builder.append(helperTextLatLngString("lat,lng"))
        builder.append(helperTextTitleString(" values:\n"))
        // The three-argument append sets the BulletSpan, with flags 0, over just this appended
        // piece. The piece ends in a newline, so the next bullet starts its own paragraph.
        builder.append(
            helperTextLatLngString("23.327919° N, 75.245551° E\n"),
            BulletSpan(15),
            0
        )
        // This second example has no trailing newline; in get() the following "\n\n" ends the
        // paragraph. The two bullets show the same point with degree and hemisphere suffixes and
        // as plain decimals.
        builder.append(
            helperTextLatLngString("23.327919, 75.245551"),
            BulletSpan(15),
            0
        )
    }

    /**
     * In the template, the last pair repeats lat1,lng1, so the outline returns to its start point.
     */
    fun appendSingleFieldArrayFormat(builder: SpannableStringBuilder) {
        builder.append(helperTextTitleString("Single field array format:\n"))
        builder.append("Imports a single field.\n\n")
        // Every array is built the same way: "[[" opens it, "],[" sits between pairs and "]]"
        // closes it, all in code style, with each pair in coordinate color.
        builder.append(helperTextCodeString("[["))
            .append(helperTextLatLngString("lat1,lng1"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("lat2,lng2"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("lat3,lng3"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("lat1,lng1"))
            .append(helperTextCodeString("]]"))
        builder.append("\n\n")
        builder.append("E.g.\n")
        // The example has five points. The fifth (23.327919° N, 75.245551° E) equals the first,
        // which matches the closed outline in the template.
        builder.append(helperTextCodeString("[["))
            .append(helperTextLatLngString("23.327919° N, 75.245551° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.329359° N, 75.24621° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.329278° N, 75.24644° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.328524° N, 75.246148° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.327919° N, 75.245551° E"))
            .append(helperTextCodeString("]]"))
    }

    fun appendMultipleFieldsArrayFormat(builder: SpannableStringBuilder) {
        builder.append(helperTextTitleString("Multiple fields array format:\n"))
        // The Kotlin text " \\n " shows the two characters backslash and n, not a line break.
        builder.append("To imports multiple fields at once separate all single field arrays with line breaks, e.g.")
            .append(helperTextCodeString(" \\n "))
            .append(".\n\n")
        builder.append(helperTextCodeString("[["))
            .append(helperTextLatLngString("lat1,lng1"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("lat2,lng2"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("lat3,lng3"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("lat1,lng1"))
            .append(helperTextCodeString("]]\n"))
            .append(helperTextCodeString("\\n\n"))
            .append(helperTextCodeString("[["))
            .append(helperTextLatLngString("lat1,lng1"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("lat2,lng2"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("lat3,lng3"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("lat1,lng1"))
            .append(helperTextCodeString("]]"))
        builder.append("\n\n")
        builder.append("E.g.\n")
        // The first field uses plain decimals and the second uses degree and hemisphere suffixes.
        // Each has four points, with the last equal to the first.
        builder.append(helperTextCodeString("[["))
            .append(helperTextLatLngString("23.327919, 75.245551"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.329359, 75.24621"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.329278, 75.24644"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.327919, 75.245551"))
            .append(helperTextCodeString("]]\n"))
            .append(helperTextCodeString("\\n\n"))
            .append(helperTextCodeString("[["))
            .append(helperTextLatLngString("21.565436° N, 82.294154° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("21.565368° N, 82.29415° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("21.565368° N, 82.294108° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("21.565436° N, 82.294154° E"))
            .append(helperTextCodeString("]]"))
    }

    fun appendFieldLabelFormat(builder: SpannableStringBuilder) {
        builder.append(helperTextTitleString("Adding labels to fields:\n"))
        // In these two templates the whole array is one code-styled string, so it gets no
        // coordinate coloring, unlike the earlier templates.
        builder.append("To add a label text to the front of the a field array or at the end like:\n")
            .append(helperTextCodeString("label_text"))
            .append(helperTextLabelString("###"))
            .append(helperTextCodeString("[[lat1,lng1], [...]]"))
            .append("\n")
            .append("or\n")
            .append(helperTextCodeString("[[lat1,lng1], [...]]"))
            .append(helperTextLabelString("###"))
            .append(helperTextCodeString("label_text"))
        builder.append("\n\n")
        builder.append("E.g.\n")
        // The label comes before the "###" separator here.
        builder.append(helperTextCodeString("Field1 of user x"))
            .append(helperTextLabelString("###"))
            .append(helperTextCodeString("[["))
            .append(helperTextLatLngString("23.327919° N, 75.245551° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.329359° N, 75.24621° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.329278° N, 75.24644° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.328524° N, 75.246148° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.327919° N, 75.245551° E"))
            .append(helperTextCodeString("]]"))
        builder.append("\n\n")
        builder.append("E.g. Multiple fields\n")
        // The first field carries its label in front and the second carries it at the end, joined
        // by the literal backslash-n line.
        builder.append(helperTextCodeString("Field1 of user x"))
            .append(helperTextLabelString("###"))
            .append(helperTextCodeString("[["))
            .append(helperTextLatLngString("23.327919, 75.245551"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.329359, 75.24621"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.329278, 75.24644"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("23.327919, 75.245551"))
            .append(helperTextCodeString("]]\n"))
            .append(helperTextCodeString("\\n\n"))
            .append(helperTextCodeString("[["))
            .append(helperTextLatLngString("21.565436° N, 82.294154° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("21.565368° N, 82.29415° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("21.565368° N, 82.294108° E"))
            .append(helperTextCodeString("],["))
            .append(helperTextLatLngString("21.565436° N, 82.294154° E"))
            .append(helperTextCodeString("]]"))
            .append(helperTextLabelString("###"))
            .append(helperTextCodeString("Field2 of user y"))
        builder.append("\n\n")
        // This sentence closes the whole text and has no trailing newline.
        builder.append("Labels are shown at the marker pins on click.")
    }

    /**
     * A new SpannableString and new span objects are created on every call. Setting an already
     * attached span object in SpannableStringBuilder moves it instead of copying it, so shared
     * span instances would collapse onto the last appended piece.
     */
    fun helperTextLatLngString(text: String): CharSequence {
        return SpannableString(text).apply {
            setSpan(TypefaceSpan("monospace"), 0, length, 0)
            setSpan(
                BackgroundColorSpan(helperTextCodeBackgroundColor),
                0,
                length,
                0
            )
            setSpan(
                ForegroundColorSpan(helperTextLatLngColor),
                0,
                length,
                0
            )
        }
    }

    /**
     * Same spans as helperTextLatLngString except for the text color.
     */
    fun helperTextCodeString(text: String): CharSequence {
        return SpannableString(text).apply {
            setSpan(TypefaceSpan("monospace"), 0, length, 0)
            setSpan(
                BackgroundColorSpan(helperTextCodeBackgroundColor),
                0,
                length,
                0
            )
            setSpan(ForegroundColorSpan(helperTextCodeColor), 0, length, 0)
        }
    }

    /**
     * Same monospace font and background as the other code helpers, with the label color as text
     * color.
     */
    fun helperTextLabelString(text: String): CharSequence {
        return SpannableString(text).apply {
            setSpan(TypefaceSpan("monospace"), 0, length, 0)
            setSpan(
                BackgroundColorSpan(helperTextCodeBackgroundColor),
                0,
                length,
                0
            )
            setSpan(ForegroundColorSpan(helperTextLabelColor), 0, length, 0)
        }
    }

    /**
     * Only the TextAppearanceSpan is applied, so titles get no background. Their size, weight and
     * color come from the referenced style.
     */
    fun helperTextTitleString(text: String): CharSequence {
        return SpannableString(text).apply {
            setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.M3_TextAppearance_TitleSmall_Medium
                ),
                0,
                length,
                0
            )
        }
    }
}
