/*
 * Debug screen whose button reads the tag spans the input field holds. It prints one line per
 * TagSpan, or a single placeholder line when there are none.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.R
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.TagSpan
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteTagEditText

/**
 * Lists the tags (replacements) of the text typed into the tag input: their text, range, type and id.
 */
class DebugTokenizationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_tokenization)
        val input = findViewById<AutoCompleteTagEditText>(R.id.debug_tokenization_input)
        val result = findViewById<TextView>(R.id.debug_tokenization_result)
        findViewById<View>(R.id.debug_tokenization_show_replacements).setOnClickListener {
            // A null text ends the click without changing the result.
            val text = input.text ?: return@setOnClickListener
            // Each span gives a line such as "name [4, 9] type x, id y", where the brackets hold
            // the span's start and end offsets in the text.
            val replacements = text.getSpans(0, text.length, TagSpan::class.java).map { span ->
                "${span.text} [${text.getSpanStart(span)}, ${text.getSpanEnd(span)}] type ${span.itemType}, id ${span.itemId}"
            }
            result.text = replacements.ifEmpty { listOf("No replacements.") }.joinToString("\n")
        }
    }
}
