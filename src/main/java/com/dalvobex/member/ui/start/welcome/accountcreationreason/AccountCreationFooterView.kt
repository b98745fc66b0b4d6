/*
 * A LinearLayout that inflates its footer layout into itself and lets the caller attach handlers
 * for its links: one for sign-in and two for the privacy text.
 */
package com.dalvobex.member.ui.start.welcome.accountcreationreason

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.AccountCreationFooterBinding2

class AccountCreationFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Attaching to this view makes the inflated content its children.
     */
    private val binding: AccountCreationFooterBinding2 = AccountCreationFooterBinding2.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Set click listeners for links included in this view
     */
    fun setClickListeners(signIn: () -> Unit, doNotSellInfo: () -> Unit, privacy: () -> Unit) {
        with(binding) {
            signInTextView.setLinkClickListeners(signIn)

            privacyTextView.setLinkClickListeners(doNotSellInfo, privacy)
        }
    }
}
