/*
 * Shows the view model's referral list in a RecyclerView. The adapter keeps no copy of the data:
 * every count and bind reads the LiveData's current value, and each emission triggers a full
 * rebind. Each row shows a joined or invited label, the referee's name and the referee's email.
 */
package app.ui.referral

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewReferralItemBinding
import com.dalvobex.member.R
import com.dalvobex.member.data.model.referral.Referral

class ReferralAdapter(
        private val viewModel: ReferralViewModel,
        lifecycleOwner: LifecycleOwner
) :
        RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder>() {

    init {
        // The observer is tied to the given lifecycle owner, so updates stop once that owner is
        // destroyed.
        viewModel.referrals.observe(lifecycleOwner, { referrals -> onReferralsChanged(referrals) })
    }

    private fun onReferralsChanged(ignored: List<Referral>?) {
        notifyDataSetChanged()
    }

    /**
     * A null LiveData value reads as an empty list, which gives an item count of zero.
     */
    private val referrals: List<Referral>
        get() = viewModel.referrals.value ?: emptyList()

    override fun getItemCount(): Int {
        return referrals.size
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        holder.bindReferral(referrals[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ViewReferralItemBinding.inflate(layoutInflater, parent, false)
        return ReferralViewHolder(binding)
    }

    class ReferralViewHolder(
            private val binding: ViewReferralItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindReferral(referral: Referral) {
            // A null joined flag counts as not joined, so that referral shows the invited label.
            val joined = referral.joined == true
            val lastStepText: String? = if (joined) {
                itemView.context?.getString(R.string.joined_label)
            } else {
                itemView.context?.getString(R.string.invited_label)
            }

            binding.referralState.text = lastStepText
            binding.referralName.text = referral.refereeName
            binding.referralEmail.text = referral.refereeEmail
        }
    }
}
