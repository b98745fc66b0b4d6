/*
 * Pairs each sign-in flow with the ButtonStyle that SignInFragment reads through authState to set
 * up its form fields and button.
 */
package com.dalvobex.member.ui.start.welcome.findcustomer.signin

import androidx.annotation.Keep
import app.signin.ButtonStyle

/**
 * Keep stops code shrinking from removing or renaming this enum and its constants.
 */
@Keep
enum class OcpFlow(
    val authState: ButtonStyle
) {
    SIGN_UP(
        ButtonStyle.NextFullNameGenderStyle
    ),
    SIGN_UP_ON_SIGN_IN(
        ButtonStyle.NextGenderStyle
    ),
    SIGN_IN(
        ButtonStyle.SignInStyle
    ),
    MULTICHANNEL(
        ButtonStyle.SignInPlainStyle
    ),
    STORE_PROFILE_UPGRADE(
        ButtonStyle.NextGenderOnlyStyle
    )
}
