/*
 * Builds the navigation actions that leave the payment screen: choosing an address, changing the
 * card, or opening a web view. Callers use only the companion factories, which return the private
 * action classes typed as NavDirections. Each action pairs a fixed action id with a Bundle of its
 * arguments, stored under the keys the destination reads. That Bundle is built fresh on every
 * getArguments call.
 */
package app.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType
import java.io.Serializable

class PaymentDirections private constructor() {
  private data class OnSelectAddress(
    val isCalledForResult: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onSelectAddress

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isCalledForResult", this.isCalledForResult)
        return result
      }
  }

  private data class OnChangeCardClicked(
    val paymentType: PaymentType,
    val isCalledForResult: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onChangeCardClicked

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type check picks the Bundle entry kind. A Parcelable PaymentType is stored as
        // parcelable; otherwise a Serializable one, which includes any enum, is stored as
        // serializable. A type that is neither fails here, when the arguments are built, not when
        // the action is created.
        if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
          result.putParcelable("paymentType", this.paymentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
          result.putSerializable("paymentType", this.paymentType as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isCalledForResult", this.isCalledForResult)
        return result
      }
  }

  private data class OnWebViewOpened(
    val url: String,
    val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onWebViewOpened

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    fun actionSelectAddress(isCalledForResult: Boolean = false): NavDirections =
        OnSelectAddress(isCalledForResult)

    fun actionChangeCard(paymentType: PaymentType, isCalledForResult: Boolean): NavDirections =
        OnChangeCardClicked(paymentType, isCalledForResult)

    fun actionOnWebViewOpened(url: String, title: String): NavDirections = OnWebViewOpened(url,
        title)
  }
}
