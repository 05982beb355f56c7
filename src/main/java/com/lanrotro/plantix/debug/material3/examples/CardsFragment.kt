/*
 * Shows the cards layout and makes its selectable card toggle on click. onCreateView lets the
 * Fragment constructor inflate the layout, then names the root view after ARG_TRANSITION_NAME so a
 * container transform started elsewhere lands on it; with no arguments the root keeps no
 * transition name.
 */
package com.lanrotro.plantix.debug.material3.examples

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugM3CardsBinding
import com.lanrotro.plantix.ui.utils.viewBinding

class CardsFragment : Fragment(R.layout.fragment_debug_m3_cards) {
    private val binding: FragmentDebugM3CardsBinding by viewBinding(FragmentDebugM3CardsBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also { fragmentRoot ->
            arguments?.let { arguments ->
                ViewCompat.setTransitionName(fragmentRoot, arguments.getString("ARG_TRANSITION_NAME"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.selectableCard.setOnClickListener {
            // Each click inverts the current state, so taps alternate between checked and
            // unchecked.
            binding.selectableCard.isChecked = !binding.selectableCard.isChecked
        }
    }
}
