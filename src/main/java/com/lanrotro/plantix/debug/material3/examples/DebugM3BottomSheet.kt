/*
 * Shows a bottom sheet dialog whose layout is inflated by hand in onCreateView. Its two debug
 * actions are wired in onViewCreated, once the view that the binding reads from exists, and both
 * actions only close the sheet.
 */
package com.lanrotro.plantix.debug.material3.examples

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugM3BottomSheetBinding
import com.lanrotro.plantix.ui.utils.viewBinding

class DebugM3BottomSheet : BottomSheetDialogFragment() {
    private val binding: FragmentDebugM3BottomSheetBinding by viewBinding(FragmentDebugM3BottomSheetBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_debug_m3_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.debugAction1.setOnClickListener {
            // dismissAllowingStateLoss closes the sheet even after the host has saved its state,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        binding.debugAction2.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {

    }
}
