/*
 * A numeric input widget that pairs an edit text with plus and minus buttons, keeps a clamped
 * value in areaSize and reports changes through onAreaChanged. Typing re-parses and clamps the
 * text on every edit. The buttons, the Done action and setAreaSize all rewrite the text, and that
 * rewrite fires the text watcher, so one such call reports the value more than once. It starts in
 * decimal mode (one fraction digit, 0.5 steps) and can switch to whole numbers (step 1). Holding a
 * button repeats the step every 50 ms until the finger lifts or the touch is cancelled.
 */
package com.lanrotro.plantix.fertilizer_ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.fertilizer_ui.databinding.FertilizerValueInputViewBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.ui.view.DecimalDigitsInputFilter
import com.lanrotro.plantix.unit_ui.UnitValueStepHelper
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class FertilizerValueInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = FertilizerValueInputViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Both buttons share this runnable. It re-posts itself every 50 ms while its flag stays set,
     * so a single removeCallbacks on release stops the pending repeat.
     */
    private val incrementRunnable = object : Runnable {
        override fun run() {
            if (autoIncrease) {
                increaseArea()
                postDelayed(this, 50)
            }
            if (autoDecrease) {
                decreaseArea()
                postDelayed(this, 50)
            }
        }
    }

    private var isTrees = false
    private var autoIncrease = false
    private var autoDecrease = false

    /**
     * Kept within 0 to 999999 by parseValue. Outside code can only change it through setAreaSize
     * or the buttons.
     */
    var areaSize: Double = 0.0
        private set

    var onAreaChanged: (value: Double) -> Unit = {}

    init {
        clipToPadding = false

        // The default is area mode: at most one digit after the decimal point and eight characters
        // in total.
        binding.valueInputEditText.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(maxDigits = 1),
            LengthFilter(8)
        )

        binding.valueInputIncreaseBtn.setOnClickListener {
            increaseArea()
        }
        binding.valueInputIncreaseBtn.setOnLongClickListener {
            autoIncrease = true
            postDelayed(incrementRunnable, 50)
            false
        }
        // This listener returns false so the button still handles its own click and long click. It
        // only ends the repeat on ACTION_UP or ACTION_CANCEL.
        binding.valueInputIncreaseBtn.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                if (autoIncrease) {
                    removeCallbacks(incrementRunnable)
                    autoIncrease = false
                }
            }
            false
        }

        binding.valueInputDecreaseBtn.setOnClickListener {
            decreaseArea()
        }
        binding.valueInputDecreaseBtn.setOnLongClickListener {
            autoDecrease = true
            postDelayed(incrementRunnable, 50)
            false
        }
        binding.valueInputDecreaseBtn.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                if (autoDecrease) {
                    removeCallbacks(incrementRunnable)
                    autoDecrease = false
                }
            }
            false
        }

        binding.valueInputEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Empty or unparsable text counts as 0.0. setAreaSize then writes the formatted
                // form back, so "3" becomes "3.0" in area mode.
                val value = v.text.toString().toDoubleOrNull() ?: 0.0
                setAreaSize(value)
                v.hideKeyboard()
                true
            } else {
                false
            }
        }
        binding.valueInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                // This only parses and clamps; it never rewrites the text. An empty field gives
                // 0.0, and "-" also fails to parse and gives 0.0.
                val value = editable?.toString()?.toDoubleOrNull() ?: 0.0
                areaSize = parseValue(value)
                invokeListener()
            }
        })
    }

    fun setInputTypeToTrees() {
        if (!isTrees) {
            isTrees = true
            // Trees mode drops the decimal filter and allows six characters, which is just enough
            // for 999999, the upper bound in parseValue.
            binding.valueInputEditText.filters = arrayOf<InputFilter>(
                LengthFilter(6)
            )
            binding.valueInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            setLabel(R.string.unit_tree)
        }
    }

    fun setInputTypeToArea() {
        if (isTrees) {
            isTrees = false
            binding.valueInputEditText.filters = arrayOf<InputFilter>(
                DecimalDigitsInputFilter(maxDigits = 1),
                LengthFilter(8)
            )
            binding.valueInputEditText.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    fun setLabel(@StringRes label: Int) {
        binding.valueInputUnitLabel.text = context.getString(label)
    }

    /**
     * Clamps to the range 0 to 999999, so -3 becomes 0.0 and 1234567 becomes 999999.0.
     */
    private fun parseValue(value: Double) = min(999999.0, max(0.0, value)).toDouble()

    fun invokeListener() {
        onAreaChanged.invoke(areaSize)
    }

    fun increaseArea() {
        // UnitValueStepHelper computes the next value from the mode's step, and setAreaSize then
        // clamps it and shows it.
        val value = if (isTrees) 1.0 else 0.5
        setAreaSize(UnitValueStepHelper.increaseArea(areaSize, value))
    }

    fun decreaseArea() {
        val value = if (isTrees) 1.0 else 0.5
        setAreaSize(UnitValueStepHelper.decreaseArea(areaSize, value))
    }

    fun setAreaSize(value: Double?) {
        if (value == null) {
            areaSize = 0.0
            binding.valueInputEditText.setText("")
        } else {
            areaSize = parseValue(value)
            if (isTrees) {
                binding.valueInputEditText.setText(
                    String.format(
                        Locale.US,
                        "%d",
                        areaSize.toInt()
                    )
                )
            } else {
                binding.valueInputEditText.setText(String.format(Locale.US, "%.1f", areaSize))
            }

            binding.valueInputEditText.text?.let {
                binding.valueInputEditText.setSelection(it.length)
            }
        }
        invokeListener()
    }

    /**
     * Disabling also disables the text field and both buttons, and dims the whole view to half
     * alpha.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.valueInputEditText.isEnabled = enabled
        binding.valueInputDecreaseBtn.isEnabled = enabled
        binding.valueInputIncreaseBtn.isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
    }
}
