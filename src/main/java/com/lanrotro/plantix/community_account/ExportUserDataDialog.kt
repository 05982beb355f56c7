/*
 * A dialog fragment laid out from dialog_export_user_data. Its send button passes the trimmed
 * address to ExportUserDataViewModel. It then closes the dialog once the request's result arrives,
 * showing a toast first when the result is false.
 */
package com.lanrotro.plantix.community_account

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.lanrotro.plantix.community_account.databinding.DialogExportUserDataBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.community_account.R as AccountR
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks for an e-mail address and requests an export of the user's data to it.
 */
@AndroidEntryPoint(DialogFragment::class)
internal class ExportUserDataDialog : Hilt_ExportUserDataDialog(AccountR.layout.dialog_export_user_data) {

    private val binding by viewBinding(DialogExportUserDataBinding::bind)
    private val viewModel: ExportUserDataViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.sendRequestBtn.setOnClickListener {
            // Null text becomes an empty string, so the view model always receives a string,
            // possibly empty.
            val email = binding.emailInput.text?.toString()?.trim().orEmpty()
            // Blocks a second request while one is pending; it is not turned back on, because any
            // result closes the dialog.
            binding.sendRequestBtn.isEnabled = false
            // Observed with the view's lifecycle, so a result that arrives after the view is
            // destroyed is not delivered.
            viewModel.requestAccountDataExport(email).observe(viewLifecycleOwner) { requested ->
                if (!requested) {
                    Toast.makeText(requireContext(), R.string.error_generic_profile_update_failed, Toast.LENGTH_LONG).show()
                }
                dismiss()
            }
        }
    }

    companion object {
        fun show(activity: AppCompatActivity) {
            // Added to the activity's fragment manager under the tag "EXPORT_USER_DATA".
            ExportUserDataDialog().show(activity.supportFragmentManager, "EXPORT_USER_DATA")
        }
    }
}
