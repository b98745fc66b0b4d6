/*
 * Abstract base SubscribeCallback that handles signal, presence, user, space, membership and
 * message-action events. Any SubscribeCallback methods not overridden here, such as status and
 * message, are left to concrete subclasses.
 */
package app.pubnub

import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult

// No-op handlers so subclasses only override the events they care about
abstract class PubNubListenerAdapter : SubscribeCallback() {
    /**
     * Each body is empty, so events of these kinds are dropped unless a subclass overrides the
     * matching method.
     */
    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
    }
    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
    }
    override fun user(pubnub: PubNub, pnUserResult: PNUserResult) {
    }
    override fun space(pubnub: PubNub, pnSpaceResult: PNSpaceResult) {
    }
    override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {
    }
    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {
    }
}
