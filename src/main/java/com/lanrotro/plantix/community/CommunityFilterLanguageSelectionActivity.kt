/*
 * Lets the user pick languages for a community filter and returns the picks to the caller as an
 * activity result. A caller builds the launch intent with getStartIntent. Toggles in the list add
 * or remove locales in the view model, and its languageItems LiveData refills the adapter.
 * Search-box text narrows that list through filterLanguage. The done item puts the view model's
 * selectedLanguages into a RESULT_OK intent before closing, back press sets RESULT_CANCELED, and
 * the home button closes without setting a result.
 */
package com.lanrotro.plantix.community

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.lanrotro.plantix.community.adapter.CommunityLanguageFilterAdapter
import com.lanrotro.plantix.community.databinding.ActivityFilterSelectLanguageBinding
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.ui.view.ActionbarSearchBoxM3
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(ActionBarActivityM3::class)
class CommunityFilterLanguageSelectionActivity :
    Hilt_CommunityFilterLanguageSelectionActivity(),
    ActionbarSearchBoxM3.QueryListener {

    companion object {
        /**
         * Both keys are built from the fully qualified class name, so they cannot clash with other
         * extras in the same intent.
         */
        val RESULT_SELECTIONS = CommunityFilterLanguageSelectionActivity::class.java.name + ".RESULT_SELECTIONS"
        val EXTRA_PRE_SELECT = CommunityFilterLanguageSelectionActivity::class.java.name + ".EXTRA_PRE_SELECT"

        fun getStartIntent(context: Context, preSelect: List<Locale>): Intent {
            return Intent(context, CommunityFilterLanguageSelectionActivity::class.java).apply {
                // The list is copied into an ArrayList so it can be stored as a Serializable
                // extra, since List has no putExtra overload.
                putExtra(EXTRA_PRE_SELECT, ArrayList(preSelect))
            }
        }
    }

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    private lateinit var binding: ActivityFilterSelectLanguageBinding

    private val viewModel: CommunityFilterLanguageSelectionViewModel by viewModels()
    /**
     * The selection lives in the view model rather than the adapter. The adapter only reports each
     * toggle: true adds the locale and false removes it.
     */
    private val adapter = CommunityLanguageFilterAdapter { locale, selected ->
        if (selected) {
            viewModel.addLanguage(locale)
        } else {
            viewModel.removeLanguage(locale)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        binding = ActivityFilterSelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Back press always reports RESULT_CANCELED, so the caller drops any toggles unless done
        // was tapped first.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(RESULT_CANCELED)
                    navigateBack()
                }
            }
        )

        binding.searchBox.setQueryListener(this)

        binding.content.layoutManager = LinearLayoutManager(this)
        binding.content.adapter = adapter

        // The activity is the lifecycle owner, so list updates reach the adapter only while the
        // screen is started.
        viewModel.languageItems.observe(this) { items ->
            adapter.updateItems(items)
        }

        val isRtl = resources.getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl)
        uxCamTracking.setScreenTag(isRtl, CommunityFilterLanguageSelectionActivity::class.java.simpleName)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_community_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The done item uses a custom action view whose button does not fire the menu item by itself.
     * Its click is routed into onOptionsItemSelected, the same path as a plain menu tap. If the
     * action view or button is missing, the item is left untouched.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val doneButtonItem = menu.findItem(R.id.action_done_button)
        val actionView = doneButtonItem.actionView
        if (actionView != null) {
            val actionButton = actionView.findViewById<MaterialButton>(R.id.button)
            if (actionButton != null) {
                actionButton.text = doneButtonItem.title
                actionButton.setOnClickListener {
                    onOptionsItemSelected(doneButtonItem)
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen without calling setResult, so the caller sees whatever result was
        // set before, or RESULT_CANCELED if none was.
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        if (item.itemId == R.id.action_done_button) {
            finishForResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The result must be set before finishing, because a result set after finish is not delivered.
     */
    private fun finishForResult() {
        setActivityResult()
        navigateBack()
    }

    private fun setActivityResult() {
        val resultIntent = Intent()
        resultIntent.putExtra(RESULT_SELECTIONS, ArrayList(viewModel.selectedLanguages))
        setResult(Activity.RESULT_OK, resultIntent)
    }

    override fun onSendQuery(searchBox: TextInputEditText, query: CharSequence?) {
        // A null query is passed to the view model as an empty string.
        val queryText = query?.toString() ?: ""
        viewModel.filterLanguage(queryText)
        searchBox.hideKeyboard()
        searchBox.clearFocus()
    }

    override fun afterQueryChanged(searchBox: TextInputEditText, query: CharSequence?) {
        if (query != null) {
            viewModel.filterLanguage(query.toString())
            // The scroll is posted to the next animation frame, so it runs after this callback
            // returns rather than in the middle of the list update.
            binding.content.postOnAnimation {
                binding.content.smoothScrollToPosition(0)
            }
        }
    }

    override fun onStopQuerying(searchBox: TextInputEditText) {
        // Not used in this activity
    }

    private fun navigateBack() {
        supportFinishAfterTransition()
        doExitActivityTransition()
    }

}
