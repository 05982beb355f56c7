/*
 * Shows the acknowledgement list in a frameless, full-screen dialog. The Hilt-provided view model
 * supplies the list through LiveData, and each emission builds a fresh adapter and sets it on the
 * recycler. The companion show call uses a fixed tag. The overridden show does nothing when a
 * fragment with that tag is already in the manager, so repeated calls do not stack dialogs.
 */
package com.lanrotro.plantix.social

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.social.databinding.DialogAcknowledgementBinding
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class AcknowledgementDialog : Hilt_AcknowledgementDialog(R.layout.dialog_acknowledgement) {

    val binding: DialogAcknowledgementBinding by viewBinding(DialogAcknowledgementBinding::bind)
    val viewModel: AcknowledgementViewModel by viewModels()

    /**
     * The style has to be set before the dialog is created, so it is applied at construction.
     */
    init {
        setStyle(STYLE_NO_FRAME, com.lanrotro.plantix.ui.R.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maximizeSize()

        // A fixed size lets the recycler skip a full relayout of itself when the adapter's
        // contents change.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.dialogClose.setOnClickListener {
            dismiss()
        }

        // Observe acknowledgements
        viewModel.acknowledgements.observe(viewLifecycleOwner) { acknowledgements ->
            val adapter = AcknowledgementAdapter(acknowledgements)
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Copies the current window attributes so only width and height change, then assigns them
     * back, because edits to the copy take effect only when they are set on the window.
     */
    private fun maximizeSize() {
        dialog?.window?.let { window ->
            val params = WindowManager.LayoutParams().apply {
                copyFrom(window.attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window.attributes = params
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (tag != null && isFragmentShownWithTag(manager, tag)) return
        super.show(manager, tag)
    }

    private fun isFragmentShownWithTag(manager: FragmentManager, tag: String): Boolean {
        return manager.findFragmentByTag(tag) != null
    }

    companion object {
        fun show(activity: FragmentActivity) {
            val acknowledgementDialog = AcknowledgementDialog()
            val fragmentManager = activity.supportFragmentManager
            acknowledgementDialog.show(fragmentManager, "AcknowledgementDialog")
        }
    }
}
