/*
 * Context helpers that show toasts from a string resource or a fixed error message.
 */
package app.util

import android.content.Context
import android.widget.Toast
import com.dalvobex.member.R

fun Context.showToast(resId: Int, toastLength: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, getString(resId), toastLength).show()
}

fun Context.showErrorToast() {
    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
}
