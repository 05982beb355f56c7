/*
 * Edits a non-negative area value with a text field and increase and decrease buttons, keeping the
 * value in areaSize clamped to 0..999999. setAreaSize writes values to the field with one decimal.
 * Every text change, typed or set in code, is parsed back, clamped, stored and reported through
 * onAreaSizeChanged. Holding a button repeats its click every 50 ms until the finger is lifted or
 * the gesture is cancelled.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppCalculatorValueInputViewBinding
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.unit_ui.UnitValueStepHelper
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class PlantProtectionProductValueInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val binding = PppCalculatorValueInputViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    var onAreaSizeChanged: (Double) -> Unit = {}
    var stepSize: Double = 0.5
    /**
     * Stays null until setAreaSize or a text change sets it; the buttons do nothing while it is
     * null.
     */
    private var areaSize: Double? = null
    /**
     * Uses a fixed US locale, so a dot is read as the decimal separator whatever the device
     * language, matching the US formatting in setAreaSize.
     */
    private val numberParser = NumberFormat.getInstance(Locale.US)
    private var autoIncrease = false
    private var autoDecrease = false
    /**
     * Reposts itself every 50 ms while a flag is set; the touch listeners clear the flag and
     * remove the callbacks to stop the loop.
     */
    private val autoChangeValueRunnable: Runnable = object : Runnable {
        override fun run() {
            if (autoIncrease) {
                binding.increaseButton.performClick()
                postDelayed(this, 50)
            }
            if (autoDecrease) {
                binding.decreaseButton.performClick()
                postDelayed(this, 50)
            }
        }
    }

    init {
        clipToPadding = false
        binding.input.apply {
            // LengthFilter caps input at 8 characters, for example "999999.0".
            filters = arrayOf(
                DecimalDigitsInputFilter(1),
                InputFilter.LengthFilter(8)
            )
        }
        binding.increaseButton.setOnClickListener {
            areaSize?.let { setAreaSize(UnitValueStepHelper.increaseArea(it, stepSize)) }
        }
        binding.increaseButton.setOnLongClickListener {
            autoIncrease = true
            postDelayed(autoChangeValueRunnable, 50)
            return@setOnLongClickListener false
        }
        binding.increaseButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (autoIncrease) {
                    removeCallbacks(autoChangeValueRunnable)
                    autoIncrease = false
                }
            }
            // Returning false lets the button still handle the event, so clicks and long presses
            // keep working alongside this stop check.
            return@setOnTouchListener false
        }

        binding.decreaseButton.setOnClickListener {
            areaSize?.let { setAreaSize(UnitValueStepHelper.decreaseArea(it, stepSize)) }
        }
        binding.decreaseButton.setOnLongClickListener {
            autoDecrease = true
            postDelayed(autoChangeValueRunnable, 50)
            return@setOnLongClickListener false
        }
        binding.decreaseButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (autoDecrease) {
                    removeCallbacks(autoChangeValueRunnable)
                    autoDecrease = false
                }
            }
            return@setOnTouchListener false
        }
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done parses the current text, reformats it through setAreaSize and closes the
                // keyboard; returning true consumes the action, and other actions fall through.
                setAreaSize(binding.input.text.toDouble())
                binding.input.hideKeyboard()
                true
            } else {
                false
            }
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // An empty field is stored as 0.0 rather than null, so the buttons work again after
            // the user clears the input.
            override fun afterTextChanged(s: Editable?) {
                areaSize = parseValue(s.toDouble()).also {
                    onAreaSizeChanged(it)
                }
            }
        })
    }

    fun setLabel(@StringRes labelRes: Int) {
        setLabel(context.getString(labelRes))
    }

    fun setLabel(label: CharSequence) {
        binding.unitLabel.text = label
    }

    /**
     * Null empties the field, after which the text watcher stores 0.0 and reports it. Otherwise
     * the value is clamped and written with one decimal, and the watcher then stores the parsed
     * text, so 2.46 ends up stored as 2.5 and -1.0 as 0.0; the cursor is then moved to the end of
     * the text.
     */
    fun setAreaSize(areaSize: Double?) {
        if (areaSize == null) {
            this.areaSize = areaSize
            binding.input.setText("")
        } else {
            parseValue(areaSize).also {
                this.areaSize = it
                binding.input.setText(String.format(Locale.US, "%.1f", it))
                binding.input.text?.let { text ->
                    val textCursor = text.length
                    binding.input.setSelection(textCursor)
                }
                onAreaSizeChanged(it)
            }
        }
    }

    /**
     * Clamps, for example -3.0 to 0.0 and 1500000.0 to 999999.0; the upper bound keeps the
     * formatted text within the eight-character length filter.
     */
    private fun parseValue(value: Double) = value.coerceAtLeast(0.0).coerceAtMost(999_999.0)

    /**
     * Returns 0.0 while no value has been set.
     */
    fun getAreaSize(): Double {
        return areaSize ?: 0.0
    }

    /**
     * Null, empty or unparseable text gives 0.0; NumberFormat.parse reads only the leading number,
     * so "12x" gives 12.0.
     */
    private fun CharSequence?.toDouble(): Double {
        var formattedNumber = 0.0
        try {
            val parsedNumber = this?.toString()
            if (!parsedNumber.isNullOrEmpty()) {
                formattedNumber = numberParser.parse(this.toString())?.toDouble() ?: 0.0
            }
        } catch (ex: ParseException) {
            // ignored
        }
        return formattedNumber
    }

    companion object
}
