/*
 * Supplies a fragment's arguments bundle on demand, and throws IllegalStateException instead of
 * returning null when no arguments were set.
 */
package com.dalvobex.member.ui.dashboard

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
