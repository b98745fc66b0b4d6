/*
 * Shows the cards from PaymentViewModel in a list whose FAB and empty-state button both open the
 * add-card screen. The view model and adapter are made once per fragment and the binding once per
 * view. Every onViewCreated reattaches the adapter, subscribes to creditCards and updateResult,
 * and loads again. Taps come back through OnCardActionListener: a pick is either returned to the
 * previous entry or sent as an invoice update whose result decides whether to leave, and a delete
 * is confirmed in a dialog first.
 */
package com.dalvobex.member.ui.dashboard.account.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.creditcard.CreditCard
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.FabListBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.navigation.NavigationDebouncer
import app.ui.payment.PaymentCardAdapter
import app.ui.payment.PaymentFragmentArgs
import app.ui.payment.PaymentNavDirections
import app.ui.payment.PaymentViewModel
import javax.inject.Inject
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

/**
 * The saved credit cards. From the account (PaymentType.ACCOUNT) a card can be deleted; from a
 * checkout (PaymentType.CHECKOUT) tapping a card picks it: handed back under "selectedPayment"
 * when called for a result, otherwise set on the order invoice.
 */
class PaymentFragment : BaseFragment(), ScreenContract, PaymentCardAdapter.OnCardActionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PaymentViewModel>

    /**
     * Parsed from the fragment's arguments on first use; the same values are kept after that.
     */
    private val args by navArgs<PaymentFragmentArgs>()

    /**
     * Lazy so the injected factory is read on first use, not at construction.
     */
    private val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PaymentViewModel::class.java)
    }

    /**
     * Made once per fragment, so it outlives a destroyed view and keeps its cards until the next
     * load replaces them.
     */
    private val cardAdapter by lazy { PaymentCardAdapter(this, args.paymentType) }

    private var _binding: FabListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FabListBinding get() = _binding!!

    private fun navigateToAddCard() {
        // Both the FAB and the empty view's button come here; with no navController nothing
        // happens.
        navController?.let {
            NavigationDebouncer.navigateSafely(it, PaymentNavDirections.onNewCardClickedAction())
        }
    }

    override fun onPaymentCardSelected(creditCard: CreditCard) {
        if (args.isCalledForResult) {
            // Stored before navigateUp so the previous destination reads it when it resumes.
            navController?.previousBackStackEntry?.savedStateHandle?.set("selectedPayment", creditCard)
            // Pops this screen without touching the invoice.
            navController?.navigateUp()
        } else {
            // A card without an id can't be set on the invoice, so the tap does nothing.
            creditCard.id?.let { viewModel.updateCreditCard(it) }
        }
    }

    override fun onAccountCardSelected(creditCard: CreditCard) {
        // A card without an id gets no dialog.
        val id = creditCard.id ?: return
        DecisionDialog(requireContext()).apply {
            setTitle(getString(R.string.ask_delete_credit_card))
            // Only the primary button deletes; the card leaves the list at once, since the view
            // model does not reload it after a delete.
            setPrimaryButton(DecisionDialog.SimpleDialogButton(getString(R.string.delete)) {
                viewModel.deleteCreditCard(id)
                // Filtering by id drops every card that has that id.
                cardAdapter.cards = cardAdapter.cards.filter { it.id != id }.toMutableList()
            })
            setSecondaryButton(DecisionDialog.SimpleDialogButton(getString(R.string.keep)))
            show()
        }
    }

    private fun observeViewModel() {
        viewModel.creditCards.observe(viewLifecycleOwner) {
            // A null list is shown as no cards.
            cardAdapter.cards = it.orEmpty().toMutableList()
        }
        viewModel.updateResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                // A successful update from updateCreditCard closes this screen. A failure keeps it
                // open with a toast, and null does nothing.
                PaymentViewModel.UpdateResult.SUCCESSED -> navController?.navigateUp()
                PaymentViewModel.UpdateResult.FAILED ->
                    Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
                null -> Unit
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding<FabListBinding>(inflater, container, R.layout.fragment_payment)
        // Gives the layout's binding expressions the view model. This first read of viewModel
        // needs the injected factory to be set by now.
        _binding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        // Once the binding is cleared, reading binding throws until the next onCreateView.
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume, so coming back from another screen restores this title and
        // arrow.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.payment), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = cardAdapter
        binding.fab.setOnClickListener { navigateToAddCard() }
        binding.emptyView.setButtonOnClickListener { navigateToAddCard() }
        // The observers use viewLifecycleOwner, so each view gets its own and they stop when that
        // view goes.
        observeViewModel()
        // Reloads on every view creation, so a card added on the next screen shows on return.
        viewModel.fetchCreditCards()
    }
}
