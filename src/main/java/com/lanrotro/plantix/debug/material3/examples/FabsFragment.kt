/*
 * A Material 3 debug screen that shows groups of floating action buttons and lets the user animate
 * and toggle them. Tapping any FAB in a group spins every FAB in that group. Each per-group button
 * toggles that group's visibility. Two shared buttons hide or show, and shrink or extend, the
 * extended FABs from both containers together. The button labels are updated on each click to name
 * the next action.
 */
package com.lanrotro.plantix.debug.material3.examples

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugM3FabsBinding
import com.lanrotro.plantix.ui.utils.viewBinding

class FabsFragment : Fragment(R.layout.fragment_debug_m3_fabs) {

    /**
     * Bound to the inflated layout, so it is only read from onViewCreated onwards.
     */
    val binding by viewBinding(FragmentDebugM3FabsBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass inflates the layout given in the constructor; when arguments exist, the
        // root view takes the transition name stored under "ARG_TRANSITION_NAME".
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            arguments?.let {
                ViewCompat.setTransitionName(this, it.getString("ARG_TRANSITION_NAME"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both containers are merged into one list so the hide and shrink buttons treat all
        // extended FABs as one set; the list is a snapshot of the children at this point.
        val extendedFabs = listOf(
            *binding.extFabs1.children.filterIsInstance<ExtendedFloatingActionButton>().toList()
                .toTypedArray(),
            *binding.extFabs2.children.filterIsInstance<ExtendedFloatingActionButton>().toList()
                .toTypedArray(),
        )
        val primaryFabs = binding.fabsPrimary.children
            .filterIsInstance<FloatingActionButton>().toList()
        val secondaryFabs = binding.fabsSecondary.children
            .filterIsInstance<FloatingActionButton>().toList()
        val tertiaryFabs = binding.fabsTertiary.children
            .filterIsInstance<FloatingActionButton>().toList()
        val surfaceFabs = binding.fabsSurface.children
            .filterIsInstance<FloatingActionButton>().toList()

        // Each listener captures its own group's list, so tapping one FAB rotates all its siblings
        // in that group.
        primaryFabs.forEach { it.setOnClickListener { rotateButtons(primaryFabs) } }
        secondaryFabs.forEach { it.setOnClickListener { rotateButtons(secondaryFabs) } }
        tertiaryFabs.forEach { it.setOnClickListener { rotateButtons(tertiaryFabs) } }
        surfaceFabs.forEach { it.setOnClickListener { rotateButtons(surfaceFabs) } }

        binding.hideFabsPrimaryButton.setOnClickListener {
            // Unlike the lists above, the children are read again on every click, from a lazy
            // sequence.
            val fabs =
                binding.fabsPrimary.children.filterIsInstance<FloatingActionButton>()
            toggleFabs(fabs, it as MaterialButton)
        }

        binding.hideFabsSecondaryButton.setOnClickListener {
            val fabs =
                binding.fabsSecondary.children.filterIsInstance<FloatingActionButton>()
            toggleFabs(fabs, it as MaterialButton)
        }

        binding.hideFabsTertiaryButton.setOnClickListener {
            val fabs =
                binding.fabsTertiary.children.filterIsInstance<FloatingActionButton>()
            toggleFabs(fabs, it as MaterialButton)
        }

        binding.hideFabsSurfaceButton.setOnClickListener {
            val fabs =
                binding.fabsSurface.children.filterIsInstance<FloatingActionButton>()
            toggleFabs(fabs, it as MaterialButton)
        }

        binding.hideExtFabsButton.setOnClickListener {
            // Hide all if any is currently shown, otherwise show all.
            val hide = extendedFabs.any { it.isShown }
            // The label names the next action, so after hiding it reads "Show".
            binding.hideExtFabsButton.text = if (hide) "Show" else "Hide"
            extendedFabs.forEach { view ->
                view.post {
                    if (hide) {
                        view.hide()
                    } else {
                        view.show()
                    }
                }
            }
        }

        binding.shrinkExtFabsButton.setOnClickListener {
            // Shrink all if any is currently extended, otherwise extend all.
            val shrink = extendedFabs.any { it.isExtended }
            // Example: if one of three extended FABs is still extended, all three shrink and the
            // label becomes "Extend".
            binding.shrinkExtFabsButton.text = if (shrink) "Extend" else "Shrink"
            extendedFabs.forEach {
                if (shrink) it.shrink() else it.extend()
            }
        }
    }

    fun rotateButtons(buttons: List<View>) {
        buttons.forEach { button ->
            button.postOnAnimation {
                // Resetting to 0 makes each tap a full turn; after the first spin the rotation
                // rests at 360, so animating to 360 again would not move.
                button.rotation = 0f
                // Runs on a hardware layer for one second, easing in and out.
                ViewCompat.animate(button)
                    .rotation(360f)
                    .withLayer()
                    .setDuration(1000)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }
        }
    }

    fun toggleFabs(
        sequence: Sequence<FloatingActionButton>,
        button: MaterialButton,
    ) {
        // Example: with two FABs visible and one hidden, show is true, so all are shown and the
        // label reads "Hide"; the sequence is walked twice, once here and once below.
        val show = sequence.any { !it.isShown }
        button.text = if (show) "Hide" else "Show"
        sequence.forEach { fab ->
            fab.post {
                if (show) {
                    fab.show()
                } else {
                    fab.hide()
                }
            }
        }
    }
}
