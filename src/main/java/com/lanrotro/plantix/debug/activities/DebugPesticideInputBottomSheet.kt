/*
 * Collects pesticide treatment values in a bottom sheet and returns them as a TreatmentDummy. The
 * companion show registers a one-shot fragment-result listener and opens the sheet, passing the
 * current value as its argument. onViewCreated prefills the inputs from that value. Choosing an
 * application method in bindApplicationMethodItem decides which dosage units bindDosageUnits
 * offers and whether dilution is required. The fields applicationMethod, dosageUnit and
 * isDilutionRequired are shared state: the binding methods write them, and updateButton and
 * publishPesticide read them. Each edit reruns updateButton, and publishPesticide posts the result
 * under REQUEST_ACTION and then dismisses the sheet.
 */
package com.lanrotro.plantix.debug.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.DialogDebugPesticideInputBinding
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.domain.plant_protection.DosageUnit
import com.lanrotro.plantix.plant_protection_product_ui.ApplicationMethodPresentation
import com.lanrotro.plantix.profit_calculator.databinding.ExpensesDropDownItemBinding
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.viewBinding

/**
 * Suppresses the lint check for literal text passed to setText, since the helper texts and
 * messages here are hard-coded English strings.
 */
@SuppressLint("SetTextI18n")
class DebugPesticideInputBottomSheet : BottomSheetDialogFragment(R.layout.dialog_debug_pesticide_input) {

    /**
     * View binding for the layout given to the constructor, created by the viewBinding delegate
     * from the generated bind function.
     */
    val binding by viewBinding(DialogDebugPesticideInputBinding::bind)
    /**
     * Replaced on every bindDosageUnits call and read only to build the dosage unit adapter.
     */
    private var dosageUnitItems: List<DosageUnitItem> = emptyList()
    /**
     * Starts true, so blank dilution fields block the button until a method that takes no dilution
     * is bound.
     */
    private var isDilutionRequired: Boolean = true
    /**
     * Null until a method is bound; updateButton keeps the button disabled and publishPesticide's
     * requireNotNull would throw while it is null.
     */
    private var applicationMethod: ApplicationMethod? = null
    /**
     * Set from a dropdown click or from a valid preset in bindDosageUnits, and cleared when a new
     * method's unit list doesn't contain the preset.
     */
    private var dosageUnit: DosageUnit? = null

    init {
        // No frame, with the sheet theme that has input styling.
        setStyle(STYLE_NO_FRAME, UiR.style.M3_BottomSheetTheme_WithInput)
    }

    /**
     * Builds the Material bottom sheet dialog and adjusts its behaviour once it is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A tap outside the sheet doesn't cancel it, so only publishPesticide or a back press
            // closes it.
            setCanceledOnTouchOutside(false)
            // The sheet container only exists once the dialog is shown, so its behaviour is looked
            // up in the show listener.
            setOnShowListener {
                findViewById<View>(MaterialR.id.design_bottom_sheet)?.also { bottomSheet ->
                    val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    // Skipping the collapsed state opens the sheet fully expanded with all inputs
                    // visible. A downward drag then hides the sheet rather than collapsing it.
                    sheetBehavior.skipCollapsed = true
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * Prefills and wires every input. The order matters, because the setText calls run before the
     * text watchers are attached and so trigger no update.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // applicationMethod and dosageUnit are still null here, so this disables the button before
        // any field is filled.
        updateButton()
        // The argument may be null when show was called with no current value. In that case every
        // input takes the default on its line below.
        val treatmentDummy = BundleCompat.getParcelable<DebugPesticideCalculatorActivity.TreatmentDummy>(
            requireArguments(),
            KEY_RESULT_TREATMENT,
            DebugPesticideCalculatorActivity.TreatmentDummy::class.java
        )

        // All layouts start disabled. bindApplicationMethodItem enables them only for a method
        // that has entries in applicationMethodDosages, so with no preset method they stay
        // disabled until one is picked.
        binding.minDilutionInputLayout.isEnabled = false
        binding.maxDilutionInputLayout.isEnabled = false
        binding.minDosageInputLayout.isEnabled = false
        binding.maxDosageInputLayout.isEnabled = false
        binding.minTreatmentCountInputLayout.isEnabled = false
        binding.maxTreatmentCountInputLayout.isEnabled = false
        binding.minTreatmentIntervalDaysInputLayout.isEnabled = false
        binding.maxTreatmentIntervalDaysInputLayout.isEnabled = false
        binding.preHarvestIntervalsInputLayout.isEnabled = false

        binding.minDilutionInput.setText(treatmentDummy?.dilutionMin?.toString() ?: "")
        binding.maxDilutionInput.setText(treatmentDummy?.dilutionMax?.toString() ?: "")
        // Dosage defaults to "0.00" so it already parses. The other numeric fields default to
        // empty and must be typed before the button enables.
        binding.minDosageInput.setText(treatmentDummy?.dosageMin?.toString() ?: "0.00")
        binding.maxDosageInput.setText(treatmentDummy?.dosageMax?.toString() ?: "0.00")
        binding.minTreatmentIntervalDaysInput.setText(treatmentDummy?.treatmentIntervalDaysMin?.toString() ?: "")
        binding.maxTreatmentIntervalDaysInput.setText(treatmentDummy?.treatmentIntervalDaysMax?.toString() ?: "")
        binding.minTreatmentCountInput.setText(treatmentDummy?.treatmentCountMin?.toString() ?: "")
        binding.maxTreatmentCountInput.setText(treatmentDummy?.treatmentCountMax?.toString() ?: "")
        binding.preHarvestIntervalsInput.setText(treatmentDummy?.preHarvestInterval?.toString() ?: "")
        binding.debugSetPesticideButton.setOnClickListener {
            publishPesticide()
        }

        // One item per ApplicationMethod entry, in enum order, with its icon from
        // ApplicationMethodPresentation.
        val applicationMethodItems = createPesticideApplicationMethodItems()
        binding.applicationMethodInput.setAdapter(PesticideApplicationMethodsAdapter(requireContext(), applicationMethodItems))

        // Restores the preset method and unit. If there is no argument, no item's type equals
        // null, so null is bound and the field asks for a method.
        bindApplicationMethodItem(applicationMethodItems.firstOrNull { it.type == treatmentDummy?.applicationMethod }, treatmentDummy?.dosageUnit)
        // A click rebinds with no preset unit. Single-unit methods fall back to their first unit;
        // for the others the unit is cleared and must be picked again.
        binding.applicationMethodInput.setOnItemClickListener { _, _, position, _ ->
            val applicationMethodItem = binding.applicationMethodInput.adapter.getItem(position) as PesticideApplicationMethodItem
            bindApplicationMethodItem(applicationMethodItem)
            updateButton()
        }
        // The safe cast leaves dosageUnit null if the adapter ever returns another item type,
        // which keeps the button disabled.
        binding.dosageUnitInput.setOnItemClickListener { _, _, position, _ ->
            dosageUnit = (binding.dosageUnitInput.adapter.getItem(position) as? DosageUnitItem)?.dosageUnit
            updateButton()
        }

        // Each of these watchers reruns the enable check after every edit; beforeTextChanged and
        // onTextChanged are no-ops.
        binding.minDilutionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })
        binding.maxDilutionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })
        binding.minDosageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })
        binding.maxDosageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })
        binding.minTreatmentIntervalDaysInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })
        binding.maxTreatmentIntervalDaysInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })
        binding.minTreatmentCountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })
        binding.maxTreatmentCountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })
        binding.preHarvestIntervalsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })
        // Recomputes the button state once every prefill and the method binding have run, because
        // the earlier setText calls happened before any watcher existed.
        updateButton()
    }

    /**
     * Recomputes the enabled state from the current field texts and selections. It is called after
     * every change.
     */
    private fun updateButton() {
        // The button is enabled only when a method and a unit are chosen and every required field
        // holds a parsable number. This is what keeps the parsing in publishPesticide from failing.
        var isEnabled = applicationMethod != null && dosageUnit != null
        isEnabled = isEnabled && "${binding.minDosageInput.text}".toDoubleOrNull() != null
        isEnabled = isEnabled && "${binding.maxDosageInput.text}".toDoubleOrNull() != null
        isEnabled = isEnabled && "${binding.minTreatmentIntervalDaysInput.text}".toIntOrNull() != null
        isEnabled = isEnabled && "${binding.maxTreatmentIntervalDaysInput.text}".toIntOrNull() != null
        isEnabled = isEnabled && "${binding.minTreatmentCountInput.text}".toIntOrNull() != null
        isEnabled = isEnabled && "${binding.maxTreatmentCountInput.text}".toIntOrNull() != null
        isEnabled = isEnabled && "${binding.preHarvestIntervalsInput.text}".toIntOrNull() != null
        // Dilution is only checked for non-blank text, not parsed. For example, with DUSTING
        // bound, blank dilution passes, and publishPesticide sends 0.0 for each bound.
        isEnabled = isEnabled && (!isDilutionRequired
                || (binding.minDilutionInput.text.isNullOrBlank().not()
                && binding.maxDilutionInput.text.isNullOrBlank().not()))

        binding.debugSetPesticideButton.isEnabled = isEnabled
    }

    /**
     * Installs the unit list for the chosen method and selects preset only if the list contains
     * it. isAllowedOnly switches the helper text to say that the preset is the only unit allowed.
     */
    fun bindDosageUnits(
        preset: DosageUnit?,
        dosageUnits: List<DosageUnit>,
        isAllowedOnly: Boolean
    ) {
        // For example, a preset ML_PER_DILUTION with the SEED_TREATMENT list clears dosageUnit, so
        // the user must choose a seed unit before the button enables.
        dosageUnit = preset?.takeIf { dosageUnits.contains(it) }
        dosageUnitItems = dosageUnits.map(::DosageUnitItem)
        binding.dosageUnitInput.setAdapter(DosageUnitsAdapter(requireContext(), dosageUnitItems))
        // Recomputes the same membership test as dosageUnit above, so it equals dosageUnit after
        // this call.
        val presetInItems = if (preset != null && dosageUnits.contains(preset)) {
            preset
        } else {
            null
        }
        // Passing false to AutoCompleteTextView.setText writes the text without filtering, so the
        // dropdown still lists every unit.
        binding.dosageUnitInput.setText(presetInItems?.key, false)
        // The helper text is set on a later frame. The isAdded check skips it if the sheet was
        // removed before the runnable ran.
        binding.dosageUnitInput.post {
            if (!isAdded) return@post
            // The markup renders the unit key in bold italic through HtmlCompat's legacy mode.
            binding.dosageUnitInputLayout.helperText = if (presetInItems != null) {
                val helperText = if (isAllowedOnly) {
                    "Selected application method only supports <b><i>${presetInItems.key}</i></b>."
                } else {
                    "Select dosage unit."
                }
                HtmlCompat.fromHtml(helperText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                "Select dosage unit."
            }
        }
    }

    /**
     * Called from the button listener, which updateButton enables only when every parse below
     * succeeds.
     */
    fun publishPesticide() {
        // parentFragmentManager throws when the fragment is not attached, so a detached sheet
        // publishes nothing.
        if (!isAdded) return
        val result = Bundle()
        // The same key names the input argument and the result entry, so the companion listener
        // reads it back with the key it used to pass the current value in.
        result.putParcelable(
            KEY_RESULT_TREATMENT,
            DebugPesticideCalculatorActivity.TreatmentDummy(
                applicationMethod = requireNotNull(applicationMethod),
                dosageUnit = requireNotNull(dosageUnit),
                dosageMin = "${binding.minDosageInput.text}".toDouble(),
                dosageMax = "${binding.maxDosageInput.text}".toDouble(),
                dilutionMin = "${binding.minDilutionInput.text}".toDoubleOrNull() ?: 0.0,
                dilutionMax = "${binding.maxDilutionInput.text}".toDoubleOrNull() ?: 0.0,
                treatmentIntervalDaysMin = "${binding.minTreatmentIntervalDaysInput.text}".toInt(),
                treatmentIntervalDaysMax = "${binding.maxTreatmentIntervalDaysInput.text}".toInt(),
                preHarvestInterval = "${binding.preHarvestIntervalsInput.text}".toInt(),
                treatmentCountMin = "${binding.minTreatmentCountInput.text}".toInt(),
                treatmentCountMax = "${binding.maxTreatmentCountInput.text}".toInt(),
            )
        )
        // This is the manager the sheet was shown with, on which the companion show registered the
        // listener for REQUEST_ACTION.
        parentFragmentManager.setFragmentResult(
            REQUEST_ACTION,
            result
        )
        // Dismisses even after the host saved its state, instead of throwing.
        this.dismissAllowingStateLoss()
    }

    /**
     * The type's key serves as the display name, and it is also what bindApplicationMethodItem
     * writes into the field.
     */
    fun createPesticideApplicationMethodItems(): List<PesticideApplicationMethodItem> {
        return ApplicationMethod.entries.map { type ->
            val presentation = ApplicationMethodPresentation[type]
            PesticideApplicationMethodItem(
                type = type,
                iconRes = presentation.iconRes,
                name = type.key
            )
        }
    }

    /**
     * Records the method, updates the field, icon and helper text, and then, per method, binds
     * dosage units and enables fields. preset is applied only on the initial call from
     * onViewCreated.
     */
    fun bindApplicationMethodItem(applicationMethodItem: PesticideApplicationMethodItem?, preset: DosageUnit? = null) {
        // Assigned before any early return, so updateButton sees the new method even when no units
        // are bound for it.
        applicationMethod = applicationMethodItem?.type
        binding.applicationMethodInputLayout.startIconDrawable = applicationMethodItem?.let {
            ContextCompat.getDrawable(requireContext(), it.iconRes)
        }
        // false keeps the dropdown unfiltered, as in bindDosageUnits.
        binding.applicationMethodInput.setText(applicationMethodItem?.type?.key, false)
        // Re-lays out the field on the next frame, after its start icon and text have changed.
        binding.applicationMethodInputLayout.post {
            binding.applicationMethodInputLayout.requestLayout()
        }
        // The prompt shows only while no method is chosen.
        binding.applicationMethodInputLayout.helperText = if (applicationMethod == null) {
            "Select application method to continue."
        } else {
            null
        }
        // Nothing more to bind without known dosage units for the method.
        val possibleDosageUnits = applicationMethodDosages[applicationMethod]
        if (possibleDosageUnits == null) return
        when (applicationMethodItem?.type) {
            null -> {
                isDilutionRequired = true
                binding.minDilutionInputLayout.isEnabled = false
                binding.maxDilutionInputLayout.isEnabled = false
                binding.minDosageInputLayout.isEnabled = false
                binding.maxDosageInputLayout.isEnabled = false
                binding.minTreatmentCountInputLayout.isEnabled = true
                binding.maxTreatmentCountInputLayout.isEnabled = true
                binding.minTreatmentIntervalDaysInputLayout.isEnabled = true
                binding.maxTreatmentIntervalDaysInputLayout.isEnabled = true
                binding.preHarvestIntervalsInputLayout.isEnabled = false
            }

            // Methods that take dilution: the preset is kept only if allowed, and blank dilution
            // fields block the button.
            ApplicationMethod.SOIL_DRENCH,
            ApplicationMethod.FOLIAR_SPRAY,
            ApplicationMethod.SEED_TREATMENT -> {
                // isAllowedOnly is false because these methods list several units. The helper text
                // then just asks for a selection.
                bindDosageUnits(preset, possibleDosageUnits, false)
                isDilutionRequired = true
                binding.minDilutionInputLayout.isEnabled = true
                binding.maxDilutionInputLayout.isEnabled = true
                binding.minDilutionInputLayout.helperText = null
                binding.maxDilutionInputLayout.helperText = null
                binding.minDosageInputLayout.isEnabled = true
                binding.maxDosageInputLayout.isEnabled = true
                binding.minTreatmentCountInputLayout.isEnabled = true
                binding.maxTreatmentCountInputLayout.isEnabled = true
                binding.minTreatmentIntervalDaysInputLayout.isEnabled = true
                binding.maxTreatmentIntervalDaysInputLayout.isEnabled = true
                binding.preHarvestIntervalsInputLayout.isEnabled = true
            }

            // Methods without dilution: the dilution fields are disabled and dropped from
            // updateButton's check.
            ApplicationMethod.DUSTING,
            ApplicationMethod.SOIL_APPLICATION -> {
                // Both methods list only GRAM_PER_HECTARE, so with no preset first() selects it
                // automatically. A preset from another method's list is cleared by bindDosageUnits
                // instead.
                bindDosageUnits(preset ?: possibleDosageUnits.first(), possibleDosageUnits, true)
                isDilutionRequired = false
                binding.minDilutionInputLayout.isEnabled = false
                binding.maxDilutionInputLayout.isEnabled = false
                binding.minDilutionInputLayout.helperText = "No supported for application method."
                binding.maxDilutionInputLayout.helperText = "No supported for application method."
                binding.minDosageInputLayout.isEnabled = true
                binding.maxDosageInputLayout.isEnabled = true
                binding.minTreatmentCountInputLayout.isEnabled = true
                binding.maxTreatmentCountInputLayout.isEnabled = true
                binding.minTreatmentIntervalDaysInputLayout.isEnabled = true
                binding.maxTreatmentIntervalDaysInputLayout.isEnabled = true
                binding.preHarvestIntervalsInputLayout.isEnabled = true
            }
        }
    }

    /**
     * Returns without showing when a fragment with the same tag is already in the manager, so a
     * second call adds no second sheet.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag != null && isFragmentShownWithTag(manager, tag)) return
        super.show(manager, tag)
    }

    /**
     * Dropdown row for one application method.
     */
    data class PesticideApplicationMethodItem(
        val type: ApplicationMethod,
        @DrawableRes val iconRes: Int,
        val name: String
    ) {
        /**
         * AutoCompleteTextView writes the chosen item's toString into the field, so the field
         * shows the method key.
         */
        override fun toString(): String {
            return name
        }
    }

    /**
     * Resource id 0 is never inflated, because getView builds its own row.
     */
    class PesticideApplicationMethodsAdapter(
        context: Context,
        private val items: List<PesticideApplicationMethodItem>
    ) : ArrayAdapter<PesticideApplicationMethodItem>(context, 0, items) {
        /**
         * Reuses a recycled row by binding it, otherwise inflates a new row with no parent. Each
         * row gets the method's icon and name.
         */
        override fun getView(position: Int, reuseView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            val view = when (reuseView) {
                null -> ExpensesDropDownItemBinding.inflate(LayoutInflater.from(context))
                else -> ExpensesDropDownItemBinding.bind(reuseView)
            }
            view.expensesIcon.setImageResource(item.iconRes)
            view.expensesCategoryName.setText(item.name)
            return view.root
        }

        /**
         * Narrows the platform's nullable result; throws NullPointerException if the position
         * holds no item.
         */
        override fun getItem(position: Int): PesticideApplicationMethodItem {
            return super.getItem(position)!!
        }
    }

    /**
     * Dropdown row for one dosage unit; toString supplies the unit key written into the field on
     * selection.
     */
    data class DosageUnitItem(
        val dosageUnit: DosageUnit
    ) {
        override fun toString(): String {
            return dosageUnit.key
        }
    }

    class DosageUnitsAdapter(
        context: Context,
        val items: List<DosageUnitItem>
    ) : ArrayAdapter<DosageUnitItem>(context, 0, items) {

        override fun getItem(position: Int): DosageUnitItem {
            return super.getItem(position)!!
        }

        /**
         * Same row layout as the method adapter, but only the name is set and the icon keeps
         * whatever the layout or a recycled row holds.
         */
        override fun getView(position: Int, reuseView: View?, parent: ViewGroup): View {
            val item: DosageUnitItem = getItem(position)
            val view: ExpensesDropDownItemBinding = when (reuseView) {
                null -> ExpensesDropDownItemBinding.inflate(LayoutInflater.from(context))
                else -> ExpensesDropDownItemBinding.bind(reuseView)
            }
            view.expensesCategoryName.setText(item.dosageUnit.key)
            return view.root
        }
    }

    companion object {

        /**
         * Uses the activity's supportFragmentManager, with the activity as the listener's
         * lifecycle owner.
         */
        fun show(
            activity: FragmentActivity,
            currentValue: DebugPesticideCalculatorActivity.TreatmentDummy?,
            onSetPesticide: (DebugPesticideCalculatorActivity.TreatmentDummy) -> Unit
        ) {
            show(activity.supportFragmentManager, activity, currentValue, onSetPesticide)
        }

        /**
         * Registers a listener for the result, then shows a new sheet that carries the current
         * value. If a sheet with the tag is already present, it does neither.
         */
        fun show(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            currentValue: DebugPesticideCalculatorActivity.TreatmentDummy?,
            onChanged: (DebugPesticideCalculatorActivity.TreatmentDummy) -> Unit
        ) {
            if (!isFragmentShownWithTag(fragmentManager, TAG_PESTICIDE_INPUT_BOTTOM_SHEET)) {
                // AndroidX delivers the result only while lifecycleOwner is at least started, and
                // drops the listener when it is destroyed.
                fragmentManager.setFragmentResultListener(
                    REQUEST_ACTION,
                    lifecycleOwner
                ) { requestKey, result ->
                    if (REQUEST_ACTION == requestKey) {
                        // A result without a treatment invokes nothing, but the listener is still
                        // cleared below.
                        BundleCompat.getParcelable(
                            result,
                            KEY_RESULT_TREATMENT,
                            DebugPesticideCalculatorActivity.TreatmentDummy::class.java
                        )?.let {
                            onChanged.invoke(it)
                        }
                        // Clearing after the first result makes the listener one-shot; a later
                        // show call registers it again.
                        fragmentManager.clearFragmentResultListener(REQUEST_ACTION)
                    }
                }
                val sheet = DebugPesticideInputBottomSheet()
                val bundle = Bundle()
                // A null currentValue is stored as-is, and onViewCreated then falls back to the
                // defaults.
                bundle.putParcelable(KEY_RESULT_TREATMENT, currentValue)
                sheet.arguments = bundle
                sheet.show(fragmentManager, TAG_PESTICIDE_INPUT_BOTTOM_SHEET)
            }
        }

        /**
         * Used both for the duplicate check and as the fragment tag passed to show.
         */
        private const val TAG_PESTICIDE_INPUT_BOTTOM_SHEET = "DebugPesticideInputDialog"
        /**
         * Key shared by setFragmentResult in publishPesticide and the listener in show.
         */
        private const val REQUEST_ACTION = "REQUEST_ACTION"
        private const val KEY_RESULT_TREATMENT = "KEY_RESULT_TREATMENT"

        /**
         * Allowed units per method, in display order. The first entry is the default for the
         * single-unit methods. A method missing here makes bindApplicationMethodItem stop after
         * recording it, leaving the other fields as they were.
         */
        private val applicationMethodDosages = mapOf(
            ApplicationMethod.FOLIAR_SPRAY to listOf(
                DosageUnit.GRAM_PER_HECTARE,
                DosageUnit.ML_PER_HECTARE,
                DosageUnit.GRAM_PER_DILUTION,
                DosageUnit.ML_PER_DILUTION,
            ),
            ApplicationMethod.SOIL_DRENCH to listOf(
                DosageUnit.GRAM_PER_HECTARE,
                DosageUnit.ML_PER_HECTARE,
                DosageUnit.GRAM_PER_DILUTION,
                DosageUnit.ML_PER_DILUTION
            ),
            ApplicationMethod.SOIL_APPLICATION to listOf(DosageUnit.GRAM_PER_HECTARE),
            ApplicationMethod.SEED_TREATMENT to listOf(
                DosageUnit.GRAM_PER_KILO_GRAM_SEED,
                DosageUnit.ML_PER_KILO_GRAM_SEED
            ),
            ApplicationMethod.DUSTING to listOf(DosageUnit.GRAM_PER_HECTARE)
        )

        /**
         * True whenever any fragment in the manager carries the tag, whether or not it is visible.
         */
        fun isFragmentShownWithTag(fragmentManager: FragmentManager, tag: String): Boolean {
            return fragmentManager.findFragmentByTag(tag) != null
        }
    }

}
