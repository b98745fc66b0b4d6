/*
 * A toolbar that switches between a branded look, which shows the logo child, and a regular one.
 * It drives the action bar's title and up indicator through the hosting AppCompatActivity.
 * applyMode is the entry point: it picks an animation duration, sets the mode, title and
 * indicator, then passes the toolbar to ViewVisibility.show. A single DrawerArrowDrawable is
 * animated between icons and is installed as the up indicator by applyDrawerIndicator.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.ViewVisibility
import ui.drawerarrow.DrawerArrowDrawable
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import com.google.android.material.appbar.MaterialToolbar
import com.dalvobex.member.R

class TCToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialToolbar(context, attrs, defStyle) {
    private val drawerArrow = DrawerArrowDrawable(context, ToolbarIcon.DRAWER).apply {
        setColor(Color.BLACK)
    }
    private var indicatorShowing = false
    private var mode = Mode.BRANDED

    enum class Mode {
        BRANDED,
        REGULAR,
    }

    /**
     * Requires the context to be an AppCompatActivity; when there is no support action bar, the
     * call does nothing.
     */
    private fun setTitle(title: String) {
        (context as AppCompatActivity).supportActionBar?.setTitle(title)
    }

    private fun setMode(value: Mode) {
        mode = value
        // Throws if the toolbar has no child with the id brandedToolbarLogo.
        findViewById<ImageView>(R.id.brandedToolbarLogo)!!.visibility = when (mode) {
            Mode.BRANDED -> View.VISIBLE
            Mode.REGULAR -> View.GONE
        }
    }

    fun applyMode(mode: Mode, title: String = "", indicator: ToolbarIcon? = null) {
        // Animates only when the toolbar is not GONE, keeps the same mode and already shows an
        // indicator. Any other change snaps with duration 0; switching from BRANDED to REGULAR,
        // for example, jumps straight to the new icon.
        val animationDuration = if (
                visibility != View.GONE &&
                this.mode == mode &&
                indicatorShowing) {
            drawerArrow.getAnimationDuration()
        } else {
            0L
        }

        setMode(mode)
        setTitle(title)
        updateIndicator(indicator, animationDuration)
        ViewVisibility.show(this)
    }

    fun applyDrawerIndicator() {
        (context as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(drawerArrow)
    }

    /**
     * A null indicator hides the up button. Otherwise the drawable moves to the requested icon and
     * the up button is enabled.
     */
    private fun updateIndicator(indicator: ToolbarIcon?, animationDuration: Long) {
        indicator?.let {
            drawerArrow.animateTo(it, animationDuration)
            setUpIndicatorShowing(true)
        } ?: setUpIndicatorShowing(false)
    }

    private fun setDisplayHomeAsUpEnabled(enabled: Boolean) {
        (context as AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    private fun setUpIndicatorShowing(value: Boolean) {
        indicatorShowing = value
        setDisplayHomeAsUpEnabled(value)
    }
}
