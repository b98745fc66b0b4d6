/*
 * Relays keyboard show and hide events over the local broadcast manager. A sender broadcasts a
 * parcelable Event under one action; each KeyboardReceiver unpacks it and calls its handler. A
 * shared receiver count decides when the main activity's keyboard observer stops listening, so
 * attaches and detaches must be paired.
 */
package com.dalvobex.member.util.keyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentContainerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalvobex.member.R
import com.dalvobex.member.ui.MainActivity
import app.logging.Logger

object KeyboardUtil {
    // Number of currently registered keyboard receivers
    private var receiverCount = 0

    private fun updateLayoutHeight(mainActivity: MainActivity) {
        val root = mainActivity.findViewById<FragmentContainerView>(R.id.fragment_container)!!
        // Height outside the fragment container, e.g. a 2000 px decor view and an 1800 px
        // container give 200, stored as the observer's base height affix.
        val visibleRectHeight = mainActivity.window.decorView.height - root.height
        mainActivity.keyboardObserver.baseHeightAffix = visibleRectHeight
    }

    private fun createIntentFilter(): IntentFilter {
        return IntentFilter("Keyboard.onChange")
    }

    fun Context.broadcastEvent(event: Event) {
        val intent = Intent().apply {
            // The action and the extra key share one string, which the filter and the receiver
            // both use.
            action = "Keyboard.onChange"
            putExtra("Keyboard.onChange", event)
        }

        Logger.log("message was sent: ${event.code}")

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    fun MainActivity.attachReceiver(receiver: KeyboardReceiver) {
        updateLayoutHeight(this)
        keyboardObserver.startListening()

        registerReceiver(this, receiver)
    }

    fun MainActivity.detachReceiver(receiver: KeyboardReceiver) {
        unregisterReceiver(this, receiver)

        // Stops the observer only after the last receiver leaves; the "below one" test also covers
        // a count driven negative by extra unregisters.
        if (receiverCount < 1) {
            keyboardObserver.stopListening()
        }
    }

    fun registerReceiver(context: Context, receiver: KeyboardReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, createIntentFilter())
        receiverCount++
    }

    fun unregisterReceiver(context: Context, receiver: KeyboardReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        receiverCount--
    }

    class KeyboardReceiver(val handler: (event: Event) -> (Unit)) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without this extra gives null, so the handler is not called.
            val event = intent.extras?.getParcelable<Event>("Keyboard.onChange")

            event?.run {
                handler(this)
            }
        }
    }

    /**
     * Each event is an object; its creator reads back the one int written and returns that same
     * object, so a parcel round trip keeps identity.
     */
    sealed class Event(val code: String) : Parcelable {
        object Show : Event("Keyboard.Show") {
            @JvmField
            val CREATOR: Parcelable.Creator<Show> = ShowCreator()

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            private class ShowCreator : Parcelable.Creator<Show> {
                override fun createFromParcel(parcel: Parcel): Show {
                    parcel.readInt()

                    return Show
                }

                override fun newArray(size: Int): Array<Show?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object Hide : Event("Keyboard.Hide") {
            @JvmField
            val CREATOR: Parcelable.Creator<Hide> = HideCreator()

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            private class HideCreator : Parcelable.Creator<Hide> {
                override fun createFromParcel(parcel: Parcel): Hide {
                    parcel.readInt()

                    return Hide
                }

                override fun newArray(size: Int): Array<Hide?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
