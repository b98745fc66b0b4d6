/*
 * Displays one message part as plain text by inflating its layout into this FrameLayout and
 * filling the message text from the part body.
 */
package app.messaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.MessagePartTextBinding
import com.dalvobex.member.data.model.messaging.messageDegrade.Part

@SuppressLint("ViewConstructor")
class PartTextView(context: Context, part: Part): FrameLayout(context) {

    private val binding = MessagePartTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A null body leaves the layout's text unchanged.
        part.body?.let { body ->
            binding.messageText.text = body.trim { it <= ' ' }
        }
    }
}
