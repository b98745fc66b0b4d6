/*
 * Rebuilds navigation arguments for the payment screen from a Bundle. paymentType is required and
 * must not be null. isCalledForResult is optional and defaults to false.
 */
package app.ui.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class PaymentFragmentArgs(
    val paymentType: PaymentType,
    val isCalledForResult: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            // The class loader is set so that custom types stored in the bundle can be read back.
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("paymentType")) {
                throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
            } else {
                // Enums are Serializable, so this passes for an enum PaymentType.
                if (!Parcelable::class.java.isAssignableFrom(PaymentType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(PaymentType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        PaymentType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                val paymentType = bundle.get("paymentType") as PaymentType?
                    ?: throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.")
                // A bundle holding only paymentType gives isCalledForResult = false.
                val isCalledForResult: Boolean =
                    if (bundle.containsKey("isCalledForResult")) bundle.getBoolean("isCalledForResult") else false
                return PaymentFragmentArgs(paymentType, isCalledForResult)
            }
        }
    }
}
