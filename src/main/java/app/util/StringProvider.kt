/*
 * Factory.create keeps the Context-backed implementation behind an interface that only resolves
 * string resource IDs through Context.getString.
 */
package app.util

import android.content.Context
import androidx.annotation.StringRes

interface StringProvider {
    fun getString(@StringRes resourceId: Int): String

    companion object Factory {
        fun create(context: Context): StringProvider = ContextStringProvider(context)

        private class ContextStringProvider(private val context: Context) : StringProvider {
            override fun getString(resourceId: Int) = context.getString(resourceId)
        }
    }
}
