/*
 * Makes the Checkable descendants act as one single-choice group, even when they sit inside nested
 * layouts. Each child added to the group is walked recursively. Every Checkable found gets a click
 * listener on its RelativeLayout parent. That listener checks it, unchecks all the others, records
 * the parent's id and notifies the listener.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.RelativeLayout

class TCRadioGroup @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private var listener: OnRadioChangeListener? = null
    private val checkables: ArrayList<Checkable> = ArrayList()
    /**
     * Stays null until the first click; checking a view from code does not update it.
     */
    var checkedViewId: Int? = null

    interface OnRadioChangeListener {
        fun onViewSelected(viewId: Int)
    }

    private fun registerChild(child: View) {
        if (child is Checkable) {
            checkables.add(child)
            // The Checkable's direct parent must be a RelativeLayout, otherwise this cast throws.
            // The parent row, not the Checkable, takes the click and supplies the id.
            val parentView = child.parent as RelativeLayout
            parentView.setOnClickListener {
                checkables.forEach { field ->
                    if (field === child) {
                        field.isChecked = true
                        checkedViewId = parentView.id
                        listener?.let {
                            it.onViewSelected(parentView.id)
                        }
                    } else {
                        field.isChecked = false
                    }
                }
            }
        } else if (child is ViewGroup) {
            registerChildren(child)
        }
    }

    private fun registerChildren(viewGroup: ViewGroup) {
        for (i in (0 until viewGroup.childCount)) {
            val child: View = viewGroup.getChildAt(i)
            registerChild(child)
        }
    }

    /**
     * Registration happens only here, so views added to a nested group after that group joined
     * this one are never registered.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        registerChild(child)
    }

    fun setOnCustomViewListener(onRadioChangeListener: OnRadioChangeListener) {
        listener = onRadioChangeListener
    }
}
