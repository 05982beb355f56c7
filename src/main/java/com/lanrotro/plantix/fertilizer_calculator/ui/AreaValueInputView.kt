/*
 * A compound view for entering a field area or a tree count, with a text field between minus and
 * plus buttons that keep stepping while held. Typed text, button steps and setAreaSize all end in
 * areaSize, clamped to 0..MAX_AREA, and each change is reported through onAreaChanged.
 * setInputTypeToTrees and setInputTypeToArea switch between whole numbers stepped by 1 and
 * one-decimal values stepped by 0.5. Both buttons share one repeating runnable, started by a long
 * press and stopped when the finger lifts or the touch is cancelled.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerAreaInputViewBinding
import com.lanrotro.plantix.ui.utils.hideKeyboard

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

class AreaValueInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        FertilizerAreaInputViewBinding.inflate(LayoutInflater.from(context), this)
    private var autoIncrease: Boolean = false
    private var autoDecrease: Boolean = false
    /**
     * Always kept within 0..MAX_AREA by parseValue; callers can read it, but only this view writes
     * it.
     */
    var areaSize: Double = 0.0
        private set
    private var isTrees: Boolean = false

    init {
        clipToPadding = false
        val filters = arrayOf(
            DecimalDigitsInputFilter(1),
            InputFilter.LengthFilter(8)
        )
        binding.areaInputEditText.filters = filters

        binding.areaInputIncreaseBtn.setOnClickListener {
            increaseArea()
        }
        binding.areaInputIncreaseBtn.setOnLongClickListener {
            autoIncrease = true
            // Auto-repeat starts after 50 ms; the touch listener below stops it.
            postDelayed(incrementRunnable, 50)
            // Returning false leaves the long press unconsumed, so the framework still delivers a
            // click on release, adding one more step.
            return@setOnLongClickListener false
        }

        binding.areaInputIncreaseBtn.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (autoIncrease) {
                        removeCallbacks(incrementRunnable)
                        autoIncrease = false
                    }
                }
            }
            // Returning false lets the button's own press, click and long-press handling continue.
            return@setOnTouchListener false
        }

        binding.areaInputDecreaseBtn.setOnClickListener {
            decreaseArea()
        }
        binding.areaInputDecreaseBtn.setOnLongClickListener {
            autoDecrease = true
            postDelayed(incrementRunnable, 50)
            return@setOnLongClickListener false
        }

        binding.areaInputDecreaseBtn.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (autoDecrease) {
                        removeCallbacks(incrementRunnable)
                        autoDecrease = false
                    }
                }
            }
            return@setOnTouchListener false
        }

        binding.areaInputEditText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Blank or non-numeric text counts as 0.0.
                val areaValue = (view.text.toString()
                    .toDoubleOrNull() ?: 0.0)
                setAreaSize(areaValue)
                view.hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.areaInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Typing updates areaSize live: "12.5" gives 12.5, an empty field gives 0.0, and
                // anything above MAX_AREA is cut to 999999.0.
                areaSize = parseValue((editable?.toString()?.toDoubleOrNull() ?: 0.0))
                invokeListener()
            }
        })
    }


    fun setInputTypeToTrees() {
        if (!isTrees) {
            isTrees = true

            // Tree mode drops the decimal filter and accepts digits only, up to six characters.
            binding.areaInputEditText.filters = arrayOf(
                InputFilter.LengthFilter(6)
            )
            binding.areaInputEditText.inputType = InputType.TYPE_CLASS_NUMBER

            binding.pesticideDetailsCalculatorInfoText.isGone = true
        }
    }

    fun setInputTypeToArea() {
        if (isTrees) {
            isTrees = false
            val filters = arrayOf(
                DecimalDigitsInputFilter(1),
                InputFilter.LengthFilter(8)
            )
            binding.areaInputEditText.filters = filters
            binding.areaInputEditText.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

            binding.pesticideDetailsCalculatorInfoText.isGone = false
        }
    }

    fun setLabel(@StringRes labelRes: Int) {
        binding.areaInputUnitLabel.text = context.getString(labelRes)
    }

    /**
     * Serves both buttons: each run steps in whichever direction's flag is set and reposts itself
     * 50 ms later, so repetition ends once the touch listener clears the flag and removes the
     * callbacks.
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

    /**
     * Clamps into 0..MAX_AREA; for example, -3.0 becomes 0.0 and 1200000.0 becomes 999999.0.
     */
    fun parseValue(value: Double): Double = min(
        MAX_AREA,
        max(0.0, value)
    )

    fun invokeListener() {
        onAreaChanged.invoke(areaSize)
    }

    fun increaseArea() {
        // Trees step by one and areas by half a unit; the rounding happens in AreaSizeHelper.
        val step: Double = if (isTrees) {
            1.0
        } else {
            0.5
        }
        setAreaSize(AreaSizeHelper.increaseArea(areaSize, step))
    }

    fun decreaseArea() {
        val step: Double = if (isTrees) {
            1.0
        } else {
            0.5
        }
        setAreaSize(AreaSizeHelper.decreaseArea(areaSize, step))
    }

    fun setAreaSize(areaSize: Double?) {
        // Null clears the field and resets the value to zero.
        if (areaSize == null) {
            this.areaSize = 0.0
            binding.areaInputEditText.text = null
        } else {
            this.areaSize = parseValue(areaSize)

            // Trees show the truncated whole number (12.7 shows as "12") and areas show one
            // decimal (2.34 shows as "2.3"). Locale.US keeps a dot so afterTextChanged can parse
            // the text back. Each setText also runs afterTextChanged, which reparses the shown
            // text into areaSize and calls the listener.
            if (isTrees) {
                binding.areaInputEditText.setText(
                    String.format(
                        Locale.US, "%d",
                        this.areaSize.toInt()
                    )
                )
            } else {
                binding.areaInputEditText.setText(
                    String.format(
                        Locale.US, "%.1f",
                        this.areaSize
                    )
                )
            }

            val text: Editable? = binding.areaInputEditText.text
            if (text != null) {
                // Moves the cursor to the end of the new text.
                binding.areaInputEditText.setSelection(text.length)
            }
        }
        invokeListener()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.areaInputEditText.isEnabled = enabled
        binding.areaInputDecreaseBtn.isEnabled = enabled
        binding.areaInputIncreaseBtn.isEnabled = enabled
        // Half opacity marks the disabled state.
        this@AreaValueInputView.alpha = when {
            enabled -> 1.0f
            else -> 0.5f
        }
    }

    /**
     * Receives every new areaSize; the default does nothing.
     */
    var onAreaChanged: (Double) -> Unit = {}

    companion object {
        private const val MAX_AREA = 999999.0
    }
}
