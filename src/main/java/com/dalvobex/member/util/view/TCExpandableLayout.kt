/*
 * Builds a collapsible section: a clickable label row with an arrow icon above a container that
 * holds the children declared inside this layout in XML. Expansion state lives in a
 * MutableLiveData observed forever from the constructor. Every setExpanded call, whether from code
 * or from a click, therefore updates the arrow's selected state and the container's visibility in
 * one place. The addView override routes untagged children into the container.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.databinding.ViewExpandableContainerBinding
import com.dalvobex.member.R

class TCExpandableLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val attributes = context.obtainStyledAttributes(attrs, R.styleable.TCExpandableLayout)
    // Set before inflating, since addView already relies on it
    private val internalTag = context.resources.getString(R.string.tc_expandable_tag_internal)
    private val binding = ViewExpandableContainerBinding.inflate(LayoutInflater.from(context), this)
    private var showBackground: Boolean
    private val _isExpanded: MutableLiveData<Boolean>

    init {
        orientation = VERTICAL
        attributes.getString(2)?.let { label = it }
        // With the attribute at index 1 set to false, both label views get a white background and
        // the title loses its padding.
        showBackground = attributes.getBoolean(1, true)
        if (!showBackground) {
            binding.labelTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.label.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.labelTitle.setPadding(0, 0, 0, 0)
        }

        // Attribute index 0 defaults to true and is inverted, so a layout without it starts
        // collapsed. Because the LiveData already holds a value, the observer below applies that
        // state at once.
        _isExpanded = MutableLiveData(!attributes.getBoolean(0, true))
        _isExpanded.observeForever { expanded ->
            binding.labelImage.isSelected = expanded
            binding.container.visibility = if (expanded) VISIBLE else GONE
        }
        // Clicks on the label row toggle the section; the empty callback means nothing else reacts
        // to them.
        setClickListener(true) { _, _ -> }
    }

    private fun toggleExpanded() {
        _isExpanded.value?.let {
            setExpanded(!it)
        }
    }

    /**
     * This is never null after construction, because _isExpanded starts with a value and
     * setExpanded only stores non-null Booleans.
     */
    fun isExpanded(): Boolean = _isExpanded.value!!

    /**
     * LiveData.setValue must run on the main thread; the observer then updates the arrow and the
     * container.
     */
    fun setExpanded(expanded: Boolean) {
        _isExpanded.value = expanded
    }

    /**
     * Leaves a loading state: the arrow shows again and the label row takes clicks.
     */
    fun stopLoading() {
        binding.labelImage.visibility = VISIBLE
        binding.label.isEnabled = true
    }

    fun expand() {
        setExpanded(true)
    }

    var label: String
        get() = binding.labelTitle.text.toString()
        set(value) {
            binding.labelTitle.text = value
        }

    private fun setClickListener(primary: Boolean, e: (TCExpandableLayout, Boolean) -> Unit) {
        // Toggles first, so the callback receives the new state; from collapsed, a click passes
        // true.
        val clickTrigger: (View) -> Unit = ({
            toggleExpanded()
            e.invoke(this, isExpanded())
        })
        if (primary) {
            binding.label.setOnClickListener(clickTrigger)
        } else {
            binding.labelImage.setOnClickListener(clickTrigger)
        }
    }

    // Children carrying the internal tag belong to the layout itself; all others go into the container
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child?.getTag() == internalTag) {
            super.addView(child, index, params)
        } else {
            binding.container.addView(child, index, params)
        }
    }
}
