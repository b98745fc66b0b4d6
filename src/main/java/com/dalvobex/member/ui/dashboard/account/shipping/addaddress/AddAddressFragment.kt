/*
 * Collects a new address through a form, pushing every field edit straight into AddressViewModel
 * and submitting when the enter action fires on the zip field. The save state LiveData drives the
 * outcome: on success the view model's address is placed under "addressJustAdded" on the previous
 * back stack entry and the screen navigates up; on error a short toast appears. The field bound as
 * phoneField carries the state: focusing it opens a state picker, the chosen value is written into
 * it, and its watcher passes it to setState. The binding only exists between onCreateView and
 * onDestroyView.
 */
package com.dalvobex.member.ui.dashboard.account.shipping.addaddress

import ui.address.AddressViewModel
import ui.address.StateAdapter
import ui.address.StatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.AddressFormBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.setTCEnterKeyAction
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class AddAddressFragment : BaseFragment(), ScreenContract {

    /**
     * Must be assigned before viewModel is first read in onCreateView, or the lateinit access
     * throws.
     */
    lateinit var addAddressViewModelFactory: ViewModelFactory<AddressViewModel>

    private var _binding: AddressFormBinding? = null
    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView window.
     */
    private val binding: AddressFormBinding get() = _binding!!
    private val viewModel: AddressViewModel by lazy {
        ViewModelProvider(this, addAddressViewModelFactory).get(AddressViewModel::class.java)
    }

    private fun showStatePicker() {
        // The picker is shown through childFragmentManager with tag "dialog"; setText on
        // phoneField fires that field's watcher, which is how the choice reaches setState.
        StatePickerDialog(object : StateAdapter.StateClickListener {
            override fun onStateSelected(state: String) {
                binding.phoneField.editText.setText(state)
            }
        }).show(childFragmentManager, "dialog")
    }

    private fun observeSaveResult() {
        // Tied to viewLifecycleOwner, so results stop arriving once the view and binding are gone.
        viewModel.getSaveState().observe(viewLifecycleOwner) {
            onSaveResult(it)
        }
    }

    private fun onSaveResult(result: AddressViewModel.SaveState?) {
        when (result) {
            AddressViewModel.SaveState.SUCCESS -> {
                // The opening screen (ShippingFragment) observes this key on its own entry and
                // clears it after reading.
                navController?.previousBackStackEntry?.savedStateHandle?.set("addressJustAdded", viewModel.getAddress())
                navController?.navigateUp()
            }
            AddressViewModel.SaveState.ERROR -> {
                // The form stays open with its entries intact so the user can try submitting
                // again.
                Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }

    private fun bindTextWatchers() {
        // Only the addressTypeHome id sets true; any other checked id, including -1 when the group
        // is cleared, sets false.
        binding.optionGroup.setOnCheckedChangeListener { radioGroup, i ->
            viewModel.setHome(i == R.id.addressTypeHome)
        }
        binding.cityField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Each watcher sends the whole field text after every edit, so the view model
                // always holds the current form values when submit is called.
                viewModel.setCity(text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.firstNameField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // firstNameField's text goes to setFullName.
                viewModel.setFullName(text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.lastNameField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // lastNameField's text goes to setStreetAddressLine2.
                viewModel.setStreetAddressLine2(text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.addressField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                viewModel.setStreetAddress(text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.phoneField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // phoneField's text goes to setState, whether typed or written by the state
                // picker.
                viewModel.setState(text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.zipField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                viewModel.setZipCode(text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBinding<AddressFormBinding>(inflater, container, R.layout.fragment_add_address)
        _binding?.setViewModel(viewModel)
        // Setting the view model on the binding is the first read of viewModel, which requires the
        // injected factory.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the destroyed view hierarchy is not retained.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the toolbar shows this screen's title and back arrow again
        // when it returns to the foreground.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.add_address), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTextWatchers()
        observeSaveResult()
        binding.phoneField.editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                showStatePicker()
                // Focus is cleared at once so the next tap changes focus again and reopens the
                // picker; if focus stayed, a second tap would not fire the listener.
                view.clearFocus()
            }
        }
        binding.zipField.setTCEnterKeyAction {
            // The outcome comes back asynchronously through the save state observer, not from this
            // call.
            viewModel.submit()
            binding.stateLabel.requestFocus()
        }
    }
}
