/*
 * Shows a list of saved credit cards in a RecyclerView, using one of two layouts chosen by
 * paymentType. Every row uses the same layout, because onCreateViewHolder ignores viewType. Both
 * holders implement CardBindable, which lets onBindViewHolder fill any row through one cast. Taps
 * go to OnCardActionListener: account rows react to their delete button, and checkout rows react
 * to a tap anywhere on the row.
 */
package app.ui.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.R
import com.dalvobex.member.DalvoBexApplication
import app.databinding.CreditCardAccountBinding
import app.databinding.ViewCreditCardCheckoutBinding
import app.dialogs.ViewVisibility
import com.dalvobex.member.data.model.creditcard.CreditCard
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType

class PaymentCardAdapter(
    private val cardClickListener: OnCardActionListener,
    private var paymentType: PaymentType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only assigning a new list refreshes the view; adding to or removing from the current list in
     * place does not notify the RecyclerView.
     */
    var cards = mutableListOf<CreditCard>()
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    override fun getItemCount() = cards.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardBindable).bindCard(cards[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // ACCOUNT gives the account card layout; any other PaymentType gives the checkout layout.
        return if (paymentType == PaymentType.ACCOUNT) {
            AccountCardViewHolder(
                CreditCardAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            DefaultCardViewHolder(
                ViewCreditCardCheckoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }


    interface OnCardActionListener {
        fun onPaymentCardSelected(creditCard: CreditCard)
        fun onAccountCardSelected(creditCard: CreditCard)
    }

    interface CardBindable {
        fun bindCard(creditCard: CreditCard)
    }

    inner class AccountCardViewHolder(private val binding: CreditCardAccountBinding) :
        RecyclerView.ViewHolder(binding.root), CardBindable {
        override fun bindCard(creditCard: CreditCard) {
            // Both branches set visibility because holders are recycled; a row reused for a known
            // card must hide a title shown for an earlier unknown one.
            if (!creditCard.isKnownCard()) {
                binding.cardTitle.setText(creditCard.cardType)
                ViewVisibility.show(binding.cardTitle)
            } else {
                ViewVisibility.hide(binding.cardTitle)
            }
            // The AMEX mask is used when cardType is "AMEX" or "American Express"; any other
            // value, including null, gets the default mask.
            binding.cardNumberMask.setText(
                if (creditCard.cardType == "AMEX" || creditCard.cardType == "American Express") CREDIT_CARD_MASK_AMEX else CREDIT_CARD_MASK_DEFAULT
            )
            binding.cardNumber.setText(creditCard.last4)
            binding.expirationDate.setText(creditCard.expirationDate)
            binding.nameOnCard.setText(creditCard.nameOnCard)
            binding.cardLogo.setImageResource(creditCard.cardResource)
            // The listener is replaced on every bind, so after recycling it always reports the
            // card currently shown in this row.
            binding.deleteButton.setOnClickListener { cardClickListener.onAccountCardSelected(creditCard) }
        }

    }

    inner class DefaultCardViewHolder(private val binding: ViewCreditCardCheckoutBinding) :
        RecyclerView.ViewHolder(binding.root), CardBindable {
        override fun bindCard(creditCard: CreditCard) {
            binding.logoImage.setImageResource(creditCard.cardResource)
            // Builds the title from a resource format string using cardType and last4.
            binding.maskText.setText(
                DalvoBexApplication.application.resources.getString(
                    R.string.payment_item_card_title, creditCard.cardType, creditCard.last4
                )
            )
            binding.expireText.setText(
                DalvoBexApplication.application.resources.getString(
                    R.string.payment_item_card_expires, creditCard.expirationDate
                )
            )
            binding.holderText.setText(creditCard.nameOnCard)
            // The whole row is the click target here, unlike the account layout, which uses only
            // its delete button.
            binding.root.setOnClickListener { cardClickListener.onPaymentCardSelected(creditCard) }
        }

    }

    companion object {
        private const val CREDIT_CARD_MASK_AMEX = "* * * *       * * * * * *      *"
        private const val CREDIT_CARD_MASK_DEFAULT = "* * * *   * * * *   * * * *   "
    }
}
