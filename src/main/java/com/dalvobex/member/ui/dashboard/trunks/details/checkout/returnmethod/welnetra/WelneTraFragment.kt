/*
 * Runs a return-pickup form in which the user picks a date and an address on other screens, types
 * a phone number and instructions, and submits the schedule through WelneTraViewModel. Picked
 * values come back through the current back-stack entry's saved-state handle and are copied into
 * the view model's LiveData. Observers on that LiveData then fill in the form fields. Submitting
 * validates the form first, and the view model's submitResult decides whether to leave the screen
 * or show an error dialog. The binding exists only between onCreateView and onDestroyView, so
 * every getPickupBinding() call must fall inside that span.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.checkout.returnmethod.welnetra

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import com.dalvobex.member.R
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ButtonPanelBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.dialogs.hideKeyboard
import keyboard.KeyboardAwareFragment
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import org.joda.time.LocalDate
import app.welnetra.WelneTraFragmentArgs
import app.welnetra.WelneTraFragmentDirections
import app.welnetra.WelneTraViewModel
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.trunks.OperationResult
import app.util.InputValidator
import app.util.LoadingDialog
import app.util.getCurrentScreen
import app.util.showToast
import java.util.Locale
import javax.inject.Inject

/**
 * Screen for scheduling a return pickup: date, address and phone number.
 */
class WelneTraFragment : KeyboardAwareFragment(), ScreenContract, LoadingListener, NoTrunkObserver {

    /**
     * Copied from the nav args when viewModel is first created. navigateBack reads it, and
     * onCreateView always touches viewModel earlier, so the value is set by then.
     */
    private var crmRequired = false

    @Inject
    lateinit var viewModelFactory : ViewModelFactory<WelneTraViewModel>

    private var _binding : ButtonPanelBinding? = null
    private fun getPickupBinding(): ButtonPanelBinding = _binding!!

    /**
     * The apply block runs once, on first access. It loads the cart id and CRM flag from the
     * navigation arguments into the view model and this fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(WelneTraViewModel::class.java).apply {
        val args by navArgs<WelneTraFragmentArgs>()
        trunkId = args.shoppingCartId
        crmRequired = args.isNavigationToCRMRequired
    } }

    override val viewState by lazy { LoadingDialog(requireContext()) }

    val managedStateObserver by lazy { ManagedStateObserver(this) }

    // Destination id of the current screen, used as the popUpTo target
    private val popDestinationId: Int by lazy {
        navController?.getCurrentScreen()?.destinationId as Int
    }

    private val navOptions by lazy {
        NavOptions.Builder().setPopUpTo(popDestinationId, false).build()
    }

    /**
     * The also block always runs first, so the phone toast and the red date and location hints are
     * all applied before the && checks short-circuit. The result is true only when the phone is
     * valid, an address id is set and a date is set.
     */
    private fun isFormValid(): Boolean = isPhoneValid().also { isValid ->
        if (!isValid) context?.showToast(R.string.enter_valid_phone_number)
        if (viewModel.pickupDate.value == null) {
            getPickupBinding().footer.dateView.hint = getString(R.string.schedule_pickup_date_required)
            getPickupBinding().footer.dateView.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.textBoxErrorBorder))
        }
        if (viewModel.selectedAddress.value?.id == null) {
            getPickupBinding().footer.locationView.hint = getString(R.string.schedule_pickup_location_required)
            getPickupBinding().footer.locationView.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.textBoxErrorBorder))
        }
    } && viewModel.selectedAddress.value?.id != null
            && viewModel.pickupDate.value != null

    /**
     * An empty or null number counts as valid because the phone is optional. Otherwise it must
     * pass InputValidator and be exactly 10 characters. For example, "555123" fails on length
     * alone.
     */
    private fun isPhoneValid(): Boolean =
        if (viewModel.pickupNotes.isNullOrEmpty()) true else InputValidator.isValidPhone(viewModel.pickupNotes!!) && viewModel.pickupNotes?.length == 10

    /**
     * With the CRM flag set, navigation goes to the change-return-method screen and pops back to
     * this screen's destination (kept, not inclusive). Without it, the back stack is popped
     * through this screen.
     */
    private fun navigateBack() {
        if (crmRequired) goBackToReturnMethodScreen() else popToPreviousScreen()
    }

    private fun goBackToReturnMethodScreen() {
        navController?.let {
            NavigationDebouncer.navigateSafelyWithOptions(
                it,
                WelneTraFragmentDirections
                    .goToChangeReturnMethod(viewModel.trunkId),
                navOptions
            )
        }
    }

    private fun popToPreviousScreen() = navController?.popBackStack(popDestinationId, true)

    /**
     * The date picker and address screens write their results under these keys. Those values are
     * forwarded into the view model, whose observers update the fields.
     */
    private fun observeSavedStateResults() {
        navController?.currentBackStackEntry?.savedStateHandle?.apply {

            getLiveData<LocalDate>("pickupDate").observe(viewLifecycleOwner){
                setPickupDateFromResult(it)
            }

            getLiveData<Address>("selectedAddress").observe(viewLifecycleOwner){
                setAddressFromResult(it)
            }
        }
    }

    private fun setPickupDateFromResult(localDate: LocalDate){
        viewModel.pickupDate.value = localDate
    }

    private fun setAddressFromResult(address: Address){
        viewModel.selectedAddress.value = address
    }


    private fun setupClickListeners() = with(getPickupBinding().footer) {
        dateView.setOnClickListener(::onDateFieldClick)
        locationView.setOnClickListener(::onAddressFieldClick)
        getPickupBinding().actionButton.setOnClickListener(::onSubmitClick)
        getPickupBinding().welneTraPrimaryButton.setOnClickListener(::onSecondaryButtonClick)
    }

    /**
     * The action depends on the previous back-stack destination. Change-return-method, dashboard
     * and trunks overview open the select-return-method screen with the cart id and CRM flag.
     * Select-return-method simply navigates up. Any other origin does nothing.
     */
    private fun onSecondaryButtonClick(view: View) {
        val navigatedFromChangeReturnMethod =
            navController?.previousBackStackEntry?.destination?.id?.equals(R.id.change_return_method_fragment) ?: false

        val navigatedFromTrunkDetails =
            navController?.previousBackStackEntry?.destination?.id?.equals(R.id.dashboard_fragment) ?: false

        val navigatedFromRecurringScheduleOrOverview =
            navController?.previousBackStackEntry?.destination?.id?.equals(R.id.trunks_overview_fragment) ?: false

        val navigatedFromSelectReturnMethod =
            navController?.previousBackStackEntry?.destination?.id?.equals(R.id.select_return_method_fragment) ?: false

        if (navigatedFromChangeReturnMethod || navigatedFromTrunkDetails || navigatedFromRecurringScheduleOrOverview) {
            navController?.let {
                NavigationDebouncer.navigateSafely(
                    it,
                    WelneTraFragmentDirections
                        .goToSelectReturnMethod(viewModel.trunkId, crmRequired)
                )
            }
        } else if (navigatedFromSelectReturnMethod){
            navController?.navigateUp()
        }
    }

    private fun onDateFieldClick(v: View) { navController?.let {
        NavigationDebouncer.navigateSafely(it, WelneTraFragmentDirections.onPerformPickupDate())
    } }

    private fun onAddressFieldClick(v: View) { navController?.let {
        NavigationDebouncer.navigateSafely(it, WelneTraFragmentDirections.onSelectAddress(true))
    } }

    /**
     * Submits only the instructions text, because the date, address and phone already sit in the
     * view model. The keyboard is hidden whether or not validation passes.
     */
    private fun onSubmitClick(v: View) {
        if (isFormValid()) viewModel.submitSchedulingMethod(getPickupBinding().footer.instructionsEditText.editableText.toString())
        hideKeyboard(v)
    }

    private fun observeViewModel() = viewModel.apply {
        managedStateObserver.observeStates(messageResId, this@WelneTraFragment)
        // If the view model reports that no trunk exists, this screen is left by navigating up.
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) { navController?.navigateUp() }
        pickupDate.observe(viewLifecycleOwner) { showPickupDate(it) }
        selectedAddress.observe(viewLifecycleOwner) { showAddress(it) }
    }

    /**
     * Joda pattern giving full weekday, full month name, day and four-digit year, in US English.
     */
    private fun showPickupDate(date: LocalDate) { getPickupBinding().footer.dateView.text = date.toString( "EEEE, MMMM d, yyyy", Locale.US) }

    /**
     * listOfNotNull drops a missing street2, so only street is shown with no trailing space.
     */
    private fun showAddress(address: Address) { getPickupBinding().footer.locationView.text = listOfNotNull(address.street, address.street2).joinToString(" ") }

    private fun observeOperationResult() = viewModel.apply {
        // LiveData delivers its current value to a new observer. Resetting it to null first stops
        // a result from an earlier view from navigating again or reopening the error dialog,
        // because handleOperationResult ignores null.
        submitResult.value = null
        submitResult.observe(viewLifecycleOwner) { handleOperationResult(it) }
    }

    private fun handleOperationResult(it: OperationResult?) {
        when(it) {
            OperationResult.SUCCESS -> navigateBack()
            OperationResult.FAILED -> showCallError()
            else -> {}
        }
    }

    override val keyboardView: View get() = getPickupBinding().root

    override val noTrunkStateOwner: NoTrunkStateOwner get() = viewModel

    /**
     * Every edit copies the whole field into pickupNotes, which isPhoneValid reads.
     */
    private fun setupPhoneWatcher() {
        getPickupBinding().footer.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.pickupNotes = s.toString()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * A single-button dialog; the Okay button only dismisses it.
     */
    private fun showCallError() {
        val dialog = DecisionDialog(requireContext())
        dialog.title = requireContext().getString(R.string.schedule_pickup_call_error_title)
        dialog.description = requireContext().getString(R.string.schedule_pickup_call_error_text)
        dialog.setPrimaryButton(
            DecisionDialog.SimpleDialogButton(
                requireContext().getString(
                    R.string.okay))
        )
        dialog.show()
    }

    /**
     * These three callbacks switch the visibility of the primary-button container and the error
     * view.
     */
    override fun onReset() {
        ViewVisibility.hide(getPickupBinding().rootPrimaryButtonContainer)
        ViewVisibility.hide(getPickupBinding().errorView)
    }

    override fun onLoading() {
        ViewVisibility.show(getPickupBinding().errorView)
    }

    override fun onLoaded() {
        ViewVisibility.show(getPickupBinding().rootPrimaryButtonContainer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout is cast to ButtonPanelBinding, and the view model is bound so layout
        // expressions can read it.
        _binding = inflateBinding(inflater, container, R.layout.fragment_schedule_pickup) as ButtonPanelBinding?
        _binding?.setButtonModel(viewModel)
        return getPickupBinding().getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not retained; getPickupBinding() throws if called after
        // this.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.schedule_pickup), ToolbarIcon.ARROW)
        // The length filter allows at most 10 characters, which matches the exact length of 10
        // that isPhoneValid requires.
        getPickupBinding().footer.phoneNumberEditText.editableText.filters = arrayOf(InputFilter.LengthFilter(10))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // keyboardHandled makes listener setup and fetchData run only once per fragment instance.
        // The observers below are registered on every view creation because they are bound to
        // viewLifecycleOwner.
        if (!keyboardHandled) {
            setupClickListeners()
            setupPhoneWatcher()
            viewModel.fetchData()
            keyboardHandled = true
        }
        observeViewModel()
        observeSavedStateResults()
        observeOperationResult()
    }
}
