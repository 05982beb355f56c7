/*
 * Shows Material 3 text field samples on a debug screen: the base class inflates the layout given
 * to the constructor, onCreateView sets a transition name from the arguments, and onViewCreated
 * sets an error message, fills two drop-downs with four entries each, and keeps the root's bottom
 * margin equal to the keyboard inset.
 */
package com.lanrotro.plantix.debug.material3.examples

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugM3TextFieldsBinding
import com.lanrotro.plantix.ui.utils.viewBinding

class TextFieldsFragment : Fragment(R.layout.fragment_debug_m3_text_fields) {

    val binding by viewBinding(FragmentDebugM3TextFieldsBinding::bind)
    /**
     * The transition name is set only when arguments exist; a missing key yields null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
        arguments?.let { args ->
            ViewCompat.setTransitionName(view, args.getString(ARG_TRANSITION_NAME))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,  savedInstanceState)
        binding.errorTextField.error = "Example error text."

        // Exposed drop-down menus
        binding.debugDropDown.setSimpleItems(Array(4) { "Item ${it + 1}" })
        binding.debugDropDownFilled.setSimpleItems(Array(4) { "Item ${it + 1}" })

        // Keep the content above the keyboard by using the IME inset as bottom margin.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsetsCompat ->
            val bottomPadding = if (windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                0
            }
            // The cast needs margin layout params from the parent; assigning them back triggers a
            // new layout pass.
            binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = bottomPadding
            }
            // Returning the insets unconsumed lets child views still receive them.
            windowInsetsCompat
        }
    }

    companion object {
        private const val ARG_TRANSITION_NAME = "ARG_TRANSITION_NAME"

    }
}
