/*
 * Renders chat messages in a RecyclerView, one row per Message, building each row's content at
 * bind time instead of using view types. Setting messages rebinds every row. Binding clears the
 * row's card, may add a header with avatar, sender name and a relative time, and then appends one
 * child view per message part, chosen by the part's normalized MIME type. Whether a header appears
 * depends on the message at the next adapter position, so each row's look depends on its
 * neighbour. Navigation from the part views goes through the injected NavController.
 */
package messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.AppDirections
import app.databinding.MessagePartHeaderBinding
import app.databinding.ItemMessageBinding
import app.messaging.view.ActionMessageView
import app.messaging.view.AnnouncementMessageView
import app.messaging.view.ContentAttachmentView
import app.messaging.view.MessageData
import app.messaging.view.PartTextView
import app.messaging.view.PhotoAttachmentView
import app.messaging.view.ReferAFriendView
import app.messaging.view.ScheduledPickupView
import app.messaging.view.StyleVariantView
import app.messaging.view.WelmeTroView
import app.util.MimeTypes
import com.dalvobex.member.R
import com.dalvobex.member.data.model.messaging.messageDegrade.Message
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType
import com.dalvobex.member.util.view.NetworkImageView
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.Locale

/**
 * navController is handed to most part views and click actions; messageTrunkClickListener is only
 * passed on to WelmeTroView for preview-trunk parts.
 */
class MessageAdapter(
    private val navController: NavController,
    private val messageTrunkClickListener: OnCartClickListener
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * Implemented by the host screen and passed through untouched to the preview-trunk view.
     */
    interface OnCartClickListener {
        fun onCartClicked(shoppingCartId: Long)
    }

    /**
     * Replacing the list rebinds every row. A narrower refresh could leave headers stale, since a
     * row's header depends on the message next to it.
     */
    var messages: List<Message> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(messages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMessageBinding.inflate(inflater, parent, false)

        return MessageViewHolder(binding)
    }

    /**
     * Picks a pattern from how many calendar days, in the device time zone, lie between the send
     * date and today. The same day gives "h:mm a" (3:05 PM). One day back gives "Yesterday, 3:05
     * PM", because the quoted text is a literal. Two to six days give the weekday, as in "Tuesday,
     * 3:05 PM". Older dates give "Mar 4, 3:05 PM". A future date gives a negative count, which
     * falls into the weekday case. The output is always formatted in US English, and null input
     * yields an empty string.
     */
    private fun formatTime(dateTime: String?): String {
        if(dateTime == null) return ""
        val timestamp = DateTime.parse(dateTime).withZone(DateTimeZone.getDefault()).toLocalDate()
        val now = LocalDate.now()
        val days = Days.daysBetween(timestamp, now).days
        val result = when {
            days == 0 -> "h:mm a"
            days == 1 -> "'Yesterday,' h:mm a"
            days < 7 -> "EEEE, h:mm a"
            else -> "MMM d, h:mm a"
        }
        return DateTime.parse(dateTime).withZone(DateTimeZone.getDefault()).toString(result, Locale.US)
    }

    /**
     * Returns if you should render a header based on the current and previous messages.
     */
    private fun isHeaderNeeded(previousMessage: Message?, currentMessage: Message): Boolean {
        // Always show a header when there is no previous message
        if (previousMessage == null) return true
        val previousSenderId = previousMessage.sender?.id
        val currentSenderId = currentMessage.sender?.id
        // With both senders known, a different sender, a missing timestamp or a gap of
        // more than five minutes starts a new header
        if (previousSenderId != null && currentSenderId != null) {
            val previousSentAt = previousMessage.sentAt
            val currentSentAt = currentMessage.sentAt
            // Sender ids compare ignoring case. The gap is this message's time minus the older
            // neighbour's: this at 12:06 and a neighbour at 12:00 gives 360000 ms. That is over
            // 300000 (five minutes), so a header is shown. A malformed sentAt makes parse throw.
            return !previousSenderId.equals(currentSenderId, true) ||
                previousSentAt == null       ||
                currentSentAt == null       ||
                DateTime.parse(currentSentAt).millis - DateTime.parse(previousSentAt).millis > 300000
        }
        else if(previousSenderId == null && currentSenderId != null)
        {
            return true // In this case we should have a header
        }
        // What remains is a known previous sender with a missing current sender, or both senders
        // missing; the message then joins the previous header's group.
        return false
    }

    /**
     * Inner class so bind can read the adapter's messages list and its private helpers.
     */
    inner class MessageViewHolder(
        private val binding: ItemMessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(message: Message) {

            val messageBody = binding.rootCard
            // Holders are recycled, so views from an earlier bound message must be cleared first
            // or they would pile up in the card.
            messageBody.removeAllViews()

            // Inflated without attaching, so the header only enters the card if it is added below.
            // A new header is inflated on every bind, even when it goes unused.
            val messageHeader = MessagePartHeaderBinding.inflate(
                LayoutInflater.from(itemView.context),
                binding.rootCard,
                false
            )

            // If we need, we raise a header view into our incoming messages.
            // A header serves to label the given group of content views we render below with the given poster
            // and the time at which it was sent (approximately).
            val nextMessage = messages.getOrNull(this.layoutPosition + 1)

            // The message at the following adapter position is passed as the previous one, so the
            // header decision looks one row ahead in the list.
            if (isHeaderNeeded(nextMessage, message)) {
                // A message with no sender or no avatar URL falls back to the bundled avatar
                // drawable.
                message.sender?.avatarUrl?.let {
                    messageHeader.senderPhoto.loadImageFromUrl(
                        imageUrl = it,
                        scalePolicy = NetworkImageView.ScalePolicy.CIRCLE_CROP
                    )
                } ?: messageHeader.senderPhoto.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_messaging_avatar
                    )
                )
                messageHeader.senderName.text = message.sender?.displayName
                messageHeader.timestamp.text = formatTime(message.sentAt)
                messageBody.addView(messageHeader.root)
            }

            val context = messageBody.context
            // With null parts the row shows at most the header.
            message.parts?.let { bodyParts ->
                // All body parts go in one big pile
                for (part in bodyParts) {
                    // Each part adds its views in list order, so the card stacks them in the order
                    // the message lists them. MIME types are normalized before matching, so only
                    // the normalized form has to match these constants.
                    when (MimeTypes.normalize(part.mimeType)) {
                        "application/vnd.dalvobex.contentful_card" -> {
                            // Contentful cards and content attachments share the same view.
                            messageBody.addView(ContentAttachmentView(context, part, navController))
                        }
                        "application/vnd.dalvobex.content_attachment" -> {
                            messageBody.addView(ContentAttachmentView(context, part, navController))
                        }
                        "application/vnd.dalvobex.style_variant_attachment" -> {
                            messageBody.addView(StyleVariantView(context, part, navController))
                        }
                        "application/vnd.dalvobex.action.add_sizes" -> {
                            val addSizeView = ActionMessageView(
                                context,
                                MessageData(R.drawable.ic_sizes_50dp, R.string.update_sizes),
                                MessageData.linkAction(context, navController, R.string.path_measurements, R.string.measurements)
                            )
                            messageBody.addView(addSizeView)
                        }
                        "application/vnd.dalvobex.action.schedule_trunk_card" -> {
                            val scheduleView = ActionMessageView(
                                context,
                                MessageData(R.drawable.ic_calendar_50dp, R.string.schedule_trunk),
                                MessageData.routeAction(context, navController, part, R.string.schedule_a_trunk)
                            )
                            messageBody.addView(scheduleView)
                        }
                        "application/vnd.dalvobex.action.trunk_request_card" -> {
                            val trunkRequestView = ActionMessageView(
                                context,
                                MessageData(R.drawable.ic_trunk_request, R.string.tell_us_what_you_need),
                                MessageData.linkAction(context, navController, R.string.path_tell_us_what_you_need, R.string.tell_us_what_you_need_title)
                            )
                            messageBody.addView(trunkRequestView)
                        }
                        "application/vnd.dalvobex.action.add_referral" -> {
                            messageBody.addView(ReferAFriendView(context, navController))
                        }
                        "application/vnd.dalvobex.action.add_credit_card" -> {
                            val addCardView = ActionMessageView(
                                context,
                                MessageData(R.drawable.ic_credit_card_50dp, R.string.link_a_credit_card)
                            ) {
                                // Unlike the schedule cards, this action takes a click lambda and
                                // navigates directly to the payment screen.
                                navController.navigate(
                                    AppDirections.payment(PaymentType.fromValue(true))
                                )
                            }
                            messageBody.addView(addCardView)
                        }
                        "application/vnd.dalvobex.action.add_address" -> {
                            val addAddressView = ActionMessageView(
                                context,
                                MessageData(R.drawable.ic_address_50dp, R.string.add_a_shipping_address)
                            ) {
                                navController.navigate(
                                    AppDirections.addAddress()
                                )
                            }
                            messageBody.addView(addAddressView)
                        }
                        "application/vnd.dalvobex.photo_attachment" -> {
                            val photoPartView = PhotoAttachmentView(context, part, navController)
                            messageBody.addView(photoPartView)
                        }
                        "application/vnd.dalvobex.message_with_title" -> {
                            // A titled message drops the header already added for this row, even
                            // if earlier parts were stacked after it. The announcement view then
                            // stands without sender or time.
                            if (messageBody.indexOfChild(messageHeader.root) != -1) {
                                messageBody.removeView(messageHeader.root)
                            }
                            val titledMessageView = AnnouncementMessageView(context, part)
                            messageBody.addView(titledMessageView)
                        }
                        "application/vnd.dalvobex.action.schedule_call" -> {
                            val scheduleView = ActionMessageView(
                                context,
                                MessageData(R.drawable.ic_phone_50dp, R.string.schedule_call),
                                MessageData.routeAction(context, navController, part, R.string.schedule_call)
                            )
                            messageBody.addView(scheduleView)
                        }
                        "application/vnd.dalvobex.action.schedule_appointment_card" -> {
                            val scheduleView = ActionMessageView(
                                context,
                                MessageData(R.drawable.ic_calendar_50dp, R.string.schedule_appointment),
                                MessageData.routeAction(context, navController, part, R.string.schedule_appointment)
                            )
                            messageBody.addView(scheduleView)
                        }
                        "application/vnd.dalvobex.action.preview_trunk" -> {
                            // Only this view receives the cart listener, so cart clicks from
                            // preview-trunk parts reach the host.
                            val welmeTroView = WelmeTroView(context, part, messageTrunkClickListener)
                            messageBody.addView(welmeTroView)
                        }
                        "text/plain" -> {
                            val renderedTextPart = PartTextView(context, part)
                            messageBody.addView(renderedTextPart)
                        }
                        "application/vnd.dalvobex.action.trunk_request_details_added" -> {
                            val renderedTextPart = ScheduledPickupView(context, part, navController)
                            messageBody.addView(renderedTextPart)
                        }
                        "application/vnd.dalvobex.member_reassignment" -> {}
                        "application/vnd.dalvobex.typing_indicator" -> continue
                        else -> {
                            // Unknown part types are shown as a generic message
                            val view = ActionMessageView(
                                context,
                                MessageData(
                                    R.drawable.ic_info,
                                    R.string.messenger_unknown_message_title,
                                    R.string.messenger_unknown_message_body
                                ),
                                MessageData.routeAction(context, navController, part, R.string.messages)
                            )
                            messageBody.addView(view)
                        }
                    }
                }
            }
        }
    }

    companion object
}
