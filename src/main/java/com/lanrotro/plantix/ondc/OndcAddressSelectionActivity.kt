/*
 * Shows a list of addresses for the user to pick from, edit or extend, and confirms the choice.
 * The adapter's callbacks send a selection to the view model and send edit or add requests to the
 * injected navigation. The screen starts in a loading state and switches to the list when the view
 * model's addresses LiveData emits. Confirm stores the selection and closes the screen through the
 * same exit path used by system back and the toolbar home button.
 */
package com.lanrotro.plantix.ondc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.adapter.OndcAddressSelectionItemsAdapter
import com.lanrotro.plantix.ondc.databinding.ActivityOndcAddressSelectionBinding
import com.lanrotro.plantix.ondc.ui.OndcBottomBackgroundDecorator
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class OndcAddressSelectionActivity : Hilt_OndcAddressSelectionActivity() {

    private lateinit var binding: ActivityOndcAddressSelectionBinding
    private val viewModel: OndcAddressSelectionViewModel by viewModels()

    @Inject
    lateinit var navigation: OndcNavigation

    /**
     * Built at construction, before injection and onCreate, but the lambdas read viewModel and
     * navigation only when an item event fires, which needs the list to be shown.
     */
    private val adapter = OndcAddressSelectionItemsAdapter(
        onSelectAddress = {
            viewModel.onAddressSelected(it)
        },
        onEditAddressClicked = { position ->
            navigation.navigateToEditAddressInput(this@OndcAddressSelectionActivity, position)
        },
        onAddAddressClicked = {
            navigation.navigateToAddNewAddress(this@OndcAddressSelectionActivity)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // Routes system back through navigateBack so it also runs the exit transition instead of
        // plain finishing.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        binding = ActivityOndcAddressSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.content.adapter = adapter
        binding.content.addItemDecoration(OndcBottomBackgroundDecorator(this))

        binding.buttonContainer.confirmButton.setOnClickListener {
            // Stores the selection before finishing, so it is persisted before the screen closes.
            viewModel.storeAddressSelection()
            navigateBack()
        }
        showLoading()
        // Each emission replaces the list and calls showContent again; on later emissions
        // translationY is already 0, so the container does not move.
        viewModel.addresses.observe(this@OndcAddressSelectionActivity) {
            adapter.updateItems(it)
            showContent()
        }
    }

    private fun showContent() {
        binding.progress.isVisible = false
        binding.content.isVisible = true
        showButtonContainer()
    }

    private fun showLoading() {
        binding.content.isVisible = false
        // Invisible rather than gone keeps the container in layout.
        binding.buttonContainer.root.isInvisible = true
        // Move the button container below the screen once the layout is measured.
        binding.buttonContainer.root.post {
            binding.buttonContainer.root.translationY =
                binding.root.measuredHeight.toFloat()
        }
        binding.progress.isVisible = true
    }

    private fun showButtonContainer() {
        binding.buttonContainer.root.isVisible = true
        // Posted after showLoading's own post on the same view, so it runs after the container has
        // been moved off-screen and slides it up from there.
        binding.buttonContainer.root.post {
            binding.buttonContainer.root.animate().translationY(0f).start()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun navigateBack() {
        supportFinishAfterTransition()
        doExitActivityTransition()
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, OndcAddressSelectionActivity::class.java)
        }
    }
}
