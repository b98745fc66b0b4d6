/*
 * Exposes a fragment's argument Bundle as a function and throws IllegalStateException if that
 * fragment has no arguments set.
 */
package com.dalvobex.member.ui.dashboard.account.shipping

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        checkNotNull(args) { "Fragment $fragment has null arguments" }
        return args
    }
}
