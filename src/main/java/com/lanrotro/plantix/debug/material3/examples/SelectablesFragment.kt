package com.lanrotro.plantix.debug.material3.examples

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugM3SelectablesBinding
import com.lanrotro.plantix.ui.utils.viewBinding

/**
 * Check boxes, whose parent box checks or clears its four children and shows their mixed state,
 * and a group of radio buttons.
 */
class SelectablesFragment : Fragment(R.layout.fragment_debug_m3_selectables) {
    private val binding: FragmentDebugM3SelectablesBinding by viewBinding(FragmentDebugM3SelectablesBinding::bind)

    /**
     * Names the root after the tapped tile so the container transform ends on it. Without
     * arguments the root stays unnamed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also { fragmentRoot ->
            arguments?.let { arguments ->
                ViewCompat.setTransitionName(fragmentRoot, arguments.getString("ARG_TRANSITION_NAME"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val children = listOf(binding.checkboxChild1, binding.checkboxChild2, binding.checkboxChild3, binding.checkboxChild4)
        binding.checkboxParent.setOnClickListener {
            val checked = binding.checkboxParent.checkedState == MaterialCheckBox.STATE_CHECKED
            children.forEach { it.isChecked = checked }
        }
        children.forEach { child ->
            child.setOnCheckedChangeListener { _, _ ->
                binding.checkboxParent.checkedState = when (children.count { it.isChecked }) {
                    0 -> MaterialCheckBox.STATE_UNCHECKED
                    children.size -> MaterialCheckBox.STATE_CHECKED
                    else -> MaterialCheckBox.STATE_INDETERMINATE
                }
            }
        }
    }
}
