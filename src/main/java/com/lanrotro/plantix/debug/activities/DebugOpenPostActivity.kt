/*
 * Opens the post details screen for the post key typed into a text field when the button is
 * tapped.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.R
import com.lanrotro.plantix.community.PostDetailsActivity

/**
 * Opens the post whose key is typed in.
 */
class DebugOpenPostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_open_post)
        val keyInput = findViewById<EditText>(R.id.debug_open_post_key)
        findViewById<android.view.View>(R.id.debug_open_post_button).setOnClickListener {
            // Trimmed so spaces around a pasted key do not become part of it.
            val postKey = keyInput.text.toString().trim()
            // Empty or whitespace-only input does nothing.
            if (postKey.isNotEmpty()) {
                startActivity(PostDetailsActivity.getStartIntent(this, postKey))
            }
        }
    }
}
