@file:JvmName("TextInputBindings")

package app.dialogs

import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.dalvobex.member.util.view.TCEditText

/**
 * Shows the string [textId] as the error of the view's input layout; 0 leaves it unchanged.
 * @see TCEditText
 */
@BindingAdapter("errorText")
fun setErrorText(view: TCEditText, @StringRes textId: Int) {
    // 0 means no string resource. It returns without clearing any error already shown.
    if (textId == 0) return
    view.inputLayout.error = view.context.getString(textId)
}
