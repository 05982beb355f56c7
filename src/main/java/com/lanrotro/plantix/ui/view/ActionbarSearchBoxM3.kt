/*
 * Wraps a Material text field as a search bar and forwards its events to one optional
 * QueryListener. The keyboard search action sends the text via onSendQuery and hides the keyboard,
 * each text change is reported via afterQueryChanged, and the end icon clears the query through
 * stopQuery. Events raised while no listener is set are dropped.
 */
package com.lanrotro.plantix.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.databinding.ActionbarSearchBarM3Binding
import com.lanrotro.plantix.ui.utils.UiUtils

class ActionbarSearchBoxM3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextView.OnEditorActionListener {

    private val binding: ActionbarSearchBarM3Binding = ActionbarSearchBarM3Binding.inflate(LayoutInflater.from(context), this, true)
    val searchInputLayout: TextInputLayout
        get() = binding.searchInputLayout
    val searchInput: TextInputEditText
        get() = binding.searchInput
    /**
     * Only one listener is held; setting another replaces it, and null turns all callbacks off.
     */
    private var queryListener: QueryListener? = null

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        // Reads the optional hint attribute; the array is recycled right after, so it must not be
        // used later.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionbarSearchBoxM3, defStyleAttr, 0)
        if (typedArray.hasValue(R.styleable.ActionbarSearchBoxM3_searchBox_hint)) {
            val hint = typedArray.getString(R.styleable.ActionbarSearchBoxM3_searchBox_hint)
            binding.searchInput.hint = hint
        }
        typedArray.recycle()
        // Tapping anywhere on the bar moves focus into the text field.
        binding.root.setOnClickListener {
            binding.searchInput.requestFocus()
        }
        binding.searchInput.setOnEditorActionListener(this)
        binding.searchInputLayout.setEndIconOnClickListener {
            stopQuery()
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // A null editable is reported as an empty string, so this path always passes non-null
            // text.
            override fun afterTextChanged(editable: Editable?) {
                queryListener?.afterQueryChanged(binding.searchInput, editable?.toString() ?: "")
            }
        })
    }

    /**
     * Only the search action is consumed; other actions return false so default editor handling
     * still runs.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            queryListener?.onSendQuery(binding.searchInput, v.text?.toString())
            UiUtils.hideKeyboard(v)
            return true
        }
        return false
    }

    fun setQueryListener(queryListener: QueryListener?) {
        this.queryListener = queryListener
    }

    /**
     * The listener is told first and then the text is cleared, which fires afterTextChanged, so
     * afterQueryChanged with an empty query follows onStopQuerying (or comes alone when
     * notifyQueryListener is false).
     */
    fun stopQuery(notifyQueryListener: Boolean = true) {
        if (notifyQueryListener) {
            queryListener?.onStopQuerying(binding.searchInput)
        }
        binding.searchInput.setText(null)
    }

    interface QueryListener {
        fun onSendQuery(searchInput: TextInputEditText, query: CharSequence?)
        fun afterQueryChanged(searchInput: TextInputEditText, query: CharSequence?)
        fun onStopQuerying(searchInput: TextInputEditText)
    }
}
