/*
 * A closed set of sign-in button setups. Each pairs a label string resource with flags saying
 * whether a gender preference or a full name must be collected and whether the account already
 * exists. Every flag defaults to false and the label defaults to R.string.next_style_quiz, so each
 * object only sets what differs.
 */
package app.signin

import androidx.annotation.StringRes
import com.dalvobex.member.R

sealed class ButtonStyle(
    @StringRes private val buttonText: Int = R.string.next_style_quiz,
    private val genderPreferenceRequired: Boolean = false,
    private val fullNameRequired: Boolean = false,
    private val accountExists: Boolean = false
) {

    object SignInPlainStyle : ButtonStyle(
        accountExists = true,
        buttonText = R.string.sign_in
    )

    object SignInStyle : ButtonStyle(
        accountExists = true,
        buttonText = R.string.sign_in
    )

    object NextGenderStyle : ButtonStyle(
        genderPreferenceRequired = true,
        accountExists = true
    )

    object NextGenderOnlyStyle : ButtonStyle(
        genderPreferenceRequired = true
    )

    object NextFullNameGenderStyle : ButtonStyle(
        fullNameRequired = true,
        genderPreferenceRequired = true
    )

    @StringRes
    fun getButtonText() = buttonText

    open fun isGenderPreferenceRequired() = genderPreferenceRequired

    fun isFullNameRequired() = fullNameRequired

    fun isAccountExists() = accountExists
}
