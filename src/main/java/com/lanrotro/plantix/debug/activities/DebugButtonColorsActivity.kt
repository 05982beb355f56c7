/*
 * Shows a debug screen of material buttons where clicking any button flips the enabled state of
 * every button, so both enabled and disabled colors can be compared.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import com.lanrotro.plantix.databinding.ActivityDebugButtonsBinding

class DebugButtonColorsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDebugButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Collects only the direct MaterialButton children of the three containers; buttons nested
        // deeper in those containers are not included.
        val allButtons = mutableListOf<MaterialButton>().apply {
            addAll(binding.buttonsContent.children.filterIsInstance<MaterialButton>())
            addAll(binding.buttonsContentWhiteOne.children.filterIsInstance<MaterialButton>())
            addAll(binding.buttonsContentWhiteTwo.children.filterIsInstance<MaterialButton>())
        }
        allButtons.forEach { button ->
            button.setOnClickListener {
                // Each button is inverted on its own, so buttons that started in different states
                // remain opposite to each other after a click.
                allButtons.forEach {
                    it.isEnabled = !it.isEnabled
                }
            }
        }
    }
}
