/*
 * A quantity stepper that lets the user type an order amount or change it with decrease and
 * increase buttons, kept within a min and max bound. The text of amountInput is the only stored
 * amount; orderAmountValue parses it again on each read. Every change, whether typed, from a
 * button or from bindOrderCount, goes through the TextWatcher. The watcher refreshes the button
 * states and either rewrites an out-of-range value or reports the amount through onAmountChanged.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.ondc.databinding.OndcOrderAmountInputViewBinding
import java.util.Locale

class OndcOrderAmountInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = OndcOrderAmountInputViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives only in-range amounts, and never while the text is empty or not a number.
     */
    var onAmountChanged: (Int) -> Unit = { _ -> }
    /**
     * These defaults hold until bindOrderCount replaces them; coerceIn throws if the min is
     * greater than the max.
     */
    private var minOrderCount = 1
    private var maxOrderCount = 9999
    private var isBinding: Boolean = false

    /**
     * Null for empty text, for non-digits, and for numbers beyond the Int range, because
     * toIntOrNull returns null in those cases.
     */
    private val orderAmountValue: Int?
        get() = binding.amountInput.text?.toString()?.toIntOrNull()

    init {
        // The text is set before the watcher is added, so this first value fires no callback.
        binding.amountInput.setText("1")
        binding.amountInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing to do
            }

            override fun afterTextChanged(editable: Editable?) {
                // On empty or unparsable text the buttons keep their previous state.
                orderAmountValue?.let {
                    binding.decreaseButton.isEnabled = isEnabled && it > minOrderCount
                    binding.increaseButton.isEnabled = isEnabled && it < maxOrderCount
                }
                if (!isBinding) {
                    orderAmountValue?.let { amountBefore ->
                        val amountChecked = amountBefore.coerceIn(minOrderCount, maxOrderCount)
                        // With a max of 10, typing 25 writes "10", which runs the watcher again,
                        // so onAmountChanged(10) fires once and 25 is never reported.
                        if (amountBefore != amountChecked) {
                            setOrderAmount(amountChecked)
                        } else {
                            onAmountChanged.invoke(amountChecked)
                        }
                    }
                }
            }
        })
        // Empty text jumps to minOrderCount; 5 with a min of 1 becomes 4.
        binding.decreaseButton.setOnClickListener {
            orderAmountValue?.let { amount ->
                setOrderAmount((amount - 1).coerceAtLeast(minOrderCount))
            } ?: setOrderAmount(minOrderCount)
        }
        // Empty text also goes to minOrderCount, not to min plus one.
        binding.increaseButton.setOnClickListener {
            orderAmountValue?.let { amount ->
                setOrderAmount((amount + 1).coerceAtMost(maxOrderCount))
            } ?: setOrderAmount(minOrderCount)
        }
    }

    fun bindOrderCount(count: Int, minOrderCount: Int, maxOrderCount: Int) {
        isBinding = true
        this.minOrderCount = minOrderCount
        this.maxOrderCount = maxOrderCount

        // isBinding is set here, so this write never calls onAmountChanged. An amount equal to the
        // shown one writes no text, so the buttons are set for the new bounds below.
        setOrderAmount(count.coerceIn(minOrderCount, maxOrderCount))
        setEnabled(isEnabled)
        isBinding = false
    }

    /**
     * The buttons need a parsed amount, and the field is locked when min equals max because only
     * one amount is possible.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        val amount = orderAmountValue
        binding.decreaseButton.isEnabled = enabled && amount != null && amount > minOrderCount
        binding.increaseButton.isEnabled = enabled && amount != null && amount < maxOrderCount
        binding.amountInputLayout.isEnabled = enabled && minOrderCount != maxOrderCount

    }

    private fun setOrderAmount(amount: Int) {
        // Skipping an unchanged amount means the watcher does not run, so no duplicate
        // onAmountChanged fires.
        if (orderAmountValue == null || amount != orderAmountValue!!) {
            binding.amountInput.apply {
                setText(String.format(Locale.US, "%s", amount.toString()))
                if (hasFocus()) {
                    // setText moves the cursor to the start, so a focused field puts it back after
                    // the last digit.
                    setSelection(text?.length ?: 0)
                }
            }
        }
    }

    companion object
}
