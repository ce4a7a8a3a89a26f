/*
 * Wraps a text field and a button, inflated from view_edit_search, into a search box. It reports
 * the field's text to one search listener and forwards each text edit to one text listener. The
 * button and the keyboard's search action both go through search(), so either reports the same
 * string. Listeners are held in fields set after construction, and until one is set the matching
 * searches or edits are dropped.
 */
package com.bravinix.news.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.bravinix.news.R

/** A search box: the text is searched when the keyboard's search key or the button is pressed. */
class EditSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnSearchClickListener {
        fun onSearch(text: String)
    }

    /**
     * The default body does nothing, so an implementer overrides it only if it needs the edits.
     */
    interface OnTextChangedListener {
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val editText: EditText
    private var onSearchClickListener: OnSearchClickListener? = null
    private var onTextChangedListener: OnTextChangedListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_edit_search, this)
        editText = ViewCompat.requireViewById(this, R.id.et_search)
        ViewCompat.requireViewById<TextView>(this, R.id.btn_search).setOnClickListener { search() }
        // Returns true, consuming the action, only for the search action; any other action returns
        // false so the keyboard's default handling runs.
        editText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChangedListener?.onTextChanged(s, start, before, count)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Sends the text as typed, which may be empty; nothing happens while no listener is set.
     */
    private fun search() {
        onSearchClickListener?.onSearch(editText.text.toString())
    }

    fun setOnSearchClickListener(l: OnSearchClickListener) {
        onSearchClickListener = l
    }

    fun setOnTextChangedListener(l: OnTextChangedListener) {
        onTextChangedListener = l
    }
}
