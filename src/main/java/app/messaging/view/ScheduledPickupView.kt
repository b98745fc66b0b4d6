/*
 * Renders a scheduled-pickup message part by parsing its body as JSON and filling the
 * request-detail layout. Construction does all the work: the date range goes into a formatted
 * string, the needs and purposes arrays are joined into text, and the notes become the status.
 * Tapping the title opens the deep link in a web view through the passed NavController. Any parse
 * failure hides the content layout instead.
 */
package app.messaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.NavController
import app.dashboard.AppDirections
import app.databinding.MessagePartRequestDetailBinding
import app.dialogs.ViewVisibility
import app.util.PhoneUtils
import com.dalvobex.member.R
import com.dalvobex.member.data.model.messaging.messageDegrade.Part
import java.util.Locale
import org.json.JSONObject

@SuppressLint("ViewConstructor")
class ScheduledPickupView(context: Context, part: Part, navController: NavController):
    FrameLayout(context) {

    private val binding =
        MessagePartRequestDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val scheduledPickupFormat = context.getString(R.string.your_next_trunk_is_scheduled_for_range)

        try {
            // A null body throws here and, like a missing key or wrong type below, lands in the
            // catch that hides the content.
            val data = JSONObject(part.body!!)
            val notes = data.getString("notes")
            val needs = data.getJSONArray("needs")
            val purposes = data.getJSONArray("purposes")
            val dateRangeText = data.getString("scheduled_date_range")
            binding.timeText.text = String.format(Locale.US, scheduledPickupFormat, dateRangeText)

            val dateTextBuilder = StringBuilder()
            // Joins with commas, so ["a", "b"] becomes "a, b"; an empty array shows N/A.
            if (needs.length() > 0) {
                dateTextBuilder.append(needs.getString(0))
                for (i in 1 until needs.length()) {
                    dateTextBuilder.append(", ")
                    dateTextBuilder.append(needs.getString(i))
                }
            } else {
                dateTextBuilder.append("N/A")
            }

            binding.dateText.text = dateTextBuilder.toString()

            val messageTextBuilder = StringBuilder()
            if (purposes.length() > 0) {
                messageTextBuilder.append(purposes.getString(0))
                for (i in 1 until purposes.length()) {
                    messageTextBuilder.append(", ")
                    messageTextBuilder.append(purposes.getString(i))
                }
            } else {
                messageTextBuilder.append("N/A")
            }

            binding.messageText.text = messageTextBuilder.toString()

            binding.statusText.text = notes.trim { it <= ' ' }
            // The parsed JSON is captured here, so the deep link is read only when the title is
            // tapped.
            binding.titleText.setOnClickListener {
                navigateToDeepLink(data, navController, context, it)
            }

            // Runs only after every field was set, so the header is hidden just on success.
            ViewVisibility.hide(binding.requestDetailHeader.root)
        } catch (e: Exception) {
            ViewVisibility.hide(binding.contentLayout)
        }

    }

    companion object {

        /**
         * Errors from a missing deep_link_url or from navigation are printed and swallowed, so a
         * failed tap does nothing visible.
         */
        private fun navigateToDeepLink(data: JSONObject, navController: NavController, context: Context, it: View) {
            try {
                var destination = data.getString("deep_link_url")

                // Staging builds point deep links at the staging host
                if (PhoneUtils.isStagingBuild()) {
                    // Every occurrence of the host text in the link is replaced, not only the host
                    // part.
                    destination = destination.replace("brand.example", "staging.brand.example")
                }

                val webviewTitle = context.getString(R.string.trunks)
                navController.navigate(AppDirections.webView(
                    destination,
                    webviewTitle
                ))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
