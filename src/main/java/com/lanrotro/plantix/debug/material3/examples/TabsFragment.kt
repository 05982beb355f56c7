package com.lanrotro.plantix.debug.material3.examples

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugM3TabsBinding
import com.lanrotro.plantix.ui.utils.viewBinding

/** A tab bar of the theme with three tabs. */
class TabsFragment : Fragment(R.layout.fragment_debug_m3_tabs) {
    private val binding: FragmentDebugM3TabsBinding by viewBinding(FragmentDebugM3TabsBinding::bind)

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
        listOf("Tab 1", "Tab 2", "Tab 3").forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it)) }
    }
}
