/*
 * Shows the member's saved addresses in a list and, in selection mode, hands a tapped address back
 * to the previous back stack entry under "selectedAddress". Once the view exists, the adapter is
 * attached, the address LiveData is observed, both add buttons open the add-address screen, and
 * loading starts; when that load job completes, a single address may be auto-selected. The
 * add-address screen reports back through "addressJustAdded" on this entry's saved state handle,
 * which onResume observes and clears, setting the flag that enables auto-selection. The binding
 * only exists between onCreateView and onDestroyView.
 */
package com.dalvobex.member.ui.dashboard.account.shipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.RecyclerListBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.navigation.NavigationDebouncer
import shipping.AddressAdapter
import shipping.OutfitListViewModel
import app.dashboard.AppDirections
import shipping.ShippingFragmentArgs
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class ShippingFragment : BaseFragment(), ScreenContract, AddressAdapter.Listener {
    lateinit var shippingViewModelFactory: ViewModelFactory<OutfitListViewModel>

    /**
     * Read once from the navigation args; ArgumentsProvider throws if the fragment was created
     * without an arguments Bundle.
     */
    private val selectionMode by lazy {
        NavArgsLazy(ShippingFragmentArgs::class, ArgumentsProvider(this)).value.selectionMode
    }

    /**
     * shippingViewModelFactory is lateinit and must be assigned before this first runs, which
     * happens in onCreateView.
     */
    private val viewModel: OutfitListViewModel by lazy {
        ViewModelProvider(this, shippingViewModelFactory).get(OutfitListViewModel::class.java)
    }

    private val addressAdapter by lazy { AddressAdapter(this, selectionMode) }

    private var _binding: RecyclerListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: RecyclerListBinding get() = _binding!!
    private var addressAdded = false

    private fun navigateToAddAddress() {
        // With no NavController nothing happens, so the button tap is silently ignored.
        navController?.let {
            NavigationDebouncer.navigateSafely(
                    it,
                    AppDirections.addAddress()
            )
        }
    }

    private fun observeAddressJustAdded() {
        navController?.currentBackStackEntry?.savedStateHandle?.let { handler ->
            handler.getLiveData<Address?>("addressJustAdded").observe(viewLifecycleOwner) { address ->
                log.debug("ShippingFragment: on addresses added observer called")
                // The value is set back to null after reading, so a later re-delivery of the same
                // LiveData value does not mark a new address again.
                if (address != null) {
                    addressAdded = true
                    handler.set("addressJustAdded", null)
                }
            }
        }
    }

    private fun bindListeners() {
        binding.emptyView.setButtonOnClickListener { navigateToAddAddress() }
        binding.addButton.setOnClickListener { navigateToAddAddress() }
    }

    private fun observeAddresses() {
        viewModel.addresses().observe(viewLifecycleOwner) {
            // A null list becomes an empty one, and toList copies it so the adapter gets its own
            // list object rather than the LiveData's.
            addressAdapter.submitList(it.orEmpty().toList())
        }
    }

    private fun autoSelectSingleAddress() {
        // Example: after returning from adding the first address the list has exactly 1 item, so
        // it is picked; with 0 or 2 items nothing is selected.
        if (addressAdded && addressAdapter.items.size == 1) {
            onAddressSelected(addressAdapter.items.first())
        }
    }

    override fun onAddressSelected(address: Address) {
        // Outside selection mode a tap has no effect; in selection mode the result is stored
        // before navigating up so the previous screen can read it.
        if (selectionMode) {
            navController?.previousBackStackEntry?.savedStateHandle?.set("selectedAddress", address)
            navController?.navigateUp()
        }
    }

    override fun onDeleteAddress(address: Address) {
        DecisionDialog(requireContext()).apply {
            setTitle(getString(R.string.ask_delete_address))
            // The delete only runs from the primary button; the secondary button is given no
            // action.
            setPrimaryButton(DecisionDialog.SimpleDialogButton(getString(R.string.delete)) { viewModel.deleteAddress(address) })
            setSecondaryButton(DecisionDialog.SimpleDialogButton(getString(R.string.keep)))
            show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBinding<RecyclerListBinding>(inflater, container, R.layout.fragment_shipping)
        // This is the first read of viewModel, so the injected factory must already be set by this
        // point.
        _binding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so a result posted while this screen was in the background is
        // seen when it returns.
        observeAddressJustAdded()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.shipping), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = addressAdapter
        observeAddresses()
        bindListeners()
        // The callback runs when the load job ends, whichever way it ends, so auto-selection sees
        // whatever list the adapter holds by then.
        viewModel.loadAddresses().invokeOnCompletion { autoSelectSingleAddress() }
    }

    companion object
}
