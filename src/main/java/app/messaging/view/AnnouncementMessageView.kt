/*
 * Inflates the announcement layout into this FrameLayout and fills its title and message from the
 * part's body, parsed once when the view is built.
 */
package app.messaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.dialogs.ViewVisibility
import com.dalvobex.member.R
import com.dalvobex.member.data.model.messaging.messageDegrade.Part
import org.json.JSONObject

/**
 * A titled announcement. The part's body is JSON with "title" and "message".
 */
@SuppressLint("ViewConstructor")
class AnnouncementMessageView(context: Context, part: Part) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.aa_message_part_announcement, this, true)
        // requireViewById throws if the layout lacks the id, rather than returning null.
        val titleText = ViewCompat.requireViewById<TextView>(this, R.id.tv_announcement_title)
        val messageText = ViewCompat.requireViewById<TextView>(this, R.id.tv_announcement_message)

        // A body that is not JSON is shown whole as the message, without a title. A null body
        // leaves both texts empty.
        try {
            // A null body throws here and is caught below.
            val data = JSONObject(part.body!!)
            // A missing "title" gives an empty string, and so does one made only of spaces, which
            // hides the title. For example, {"title":" Hi "} shows "Hi".
            val title = data.optString("title").trim()
            if (title.isNotEmpty()) {
                titleText.text = title
            } else {
                ViewVisibility.hide(titleText)
            }
            // A missing "message" leaves the message empty.
            messageText.text = data.optString("message").trim()
        } catch (e: Exception) {
            ViewVisibility.hide(titleText)
            // For example, a body "[1]" is not a JSON object, so it is shown as "[1]" with the
            // title hidden.
            messageText.text = part.body?.trim()
        }
    }
}
