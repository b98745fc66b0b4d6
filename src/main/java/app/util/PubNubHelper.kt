/*
 * Builds a PubNub client configuration from session info and turns encrypted channel messages into
 * Message objects.
 */
package app.util

import com.dalvobex.member.DalvoBexApplication
import com.dalvobex.member.R
import com.google.gson.Gson
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.dalvobex.member.data.model.messaging.messageDegrade.Message
import com.dalvobex.member.data.model.messaging.messageDegrade.SessionInfo
import org.json.JSONObject

object PubNubHelper {

    /**
     * The keys and uuid are copied straight from the session info. The client connects to the
     * origin the app's settings name (R.string.pubnub_origin: scheme and host[:port]).
     */
    fun createConfiguration(sessionInfo: SessionInfo) = PNConfiguration().apply {
        subscribeKey = sessionInfo.subscribeKey
        authKey = sessionInfo.authKey
        uuid = sessionInfo.uuID
        publishKey = sessionInfo.publishKey
        val origin = DalvoBexApplication.application.getString(R.string.pubnub_origin)
        isSecure = !origin.startsWith("http://")
        setOrigin(origin.substringAfter("://"))
    }

    /**
     * A null decrypt result gives null. Otherwise the "payload" string in the decrypted JSON is
     * parsed a second time by Gson, so it must hold a JSON-encoded Message. A missing payload
     * makes getString throw JSONException.
     */
    fun decryptMessage(message: PNMessageResult, pubNub: PubNub, cipherKey: String) : Message?
        = pubNub.decrypt(message.message.asString, cipherKey)?.let { decryptedMessage ->
        val obj = JSONObject(decryptedMessage)
        val value = obj.getString("payload")
        Gson().fromJson(value, Message::class.java)
    }
}
