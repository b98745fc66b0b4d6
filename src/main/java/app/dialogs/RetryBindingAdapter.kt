/*
 * Binds a layout's onRetryClicked attribute to the click handler of its retry button.
 */
package app.dialogs

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dalvobex.member.R

@BindingAdapter("onRetryClicked")
fun bindRetryClick(view: View, onClickListener: View.OnClickListener) {
    // Throws when the view holds no retryButton descendant.
    view.findViewById<TextView>(R.id.retryButton)!!
        .apply {
            setOnClickListener(onClickListener)
            isClickable = true
        }
}
