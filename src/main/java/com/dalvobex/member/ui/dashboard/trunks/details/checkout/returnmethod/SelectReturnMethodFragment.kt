/*
 * Lets the user pick how a trunk's items are returned: two radio options submit a return method
 * through the view model, and the third continues to pickup scheduling. Reading viewModel fills in
 * the trunk id and the two flags from the nav args, so the flags keep their false defaults until
 * onCreateView reads it. onViewCreated runs one-time setup guarded by viewsInitialized, then
 * observes submitResult again for each new view. A SUCCESS result either moves to the
 * change-return-method screen or pops the back stack to destinationId, depending on
 * usesPickupFlow. The LoadingListener callbacks switch between the content views and errorView.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.checkout.returnmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.returnmethod.ReturnMethodType
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.RadioOptionsBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.ViewVisibility
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import returnmethod.navigation.SelectReturnMethodFragmentArgs
import returnmethod.navigation.SelectReturnMethodFragmentDirections
import returnmethod.navigation.SelectReturnMethodViewModel
import app.trunks.OperationResult
import app.util.LoadingDialog
import app.util.getCurrentScreen
import app.util.showErrorToast
import com.dalvobex.member.util.view.TCRadioGroup
import javax.inject.Inject

class SelectReturnMethodFragment : BaseFragment(), ScreenContract, LoadingListener,
    NoTrunkObserver {

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: RadioOptionsBinding? = null

    private val binding get() = _binding!!

    /**
     * Chooses the branch in navigateAfterSubmit, and when true makes isLoginRequired redirect.
     */
    private var usesPickupFlow = false

    /**
     * When true, updateSectionVisibility shows the footer and options and loads the email.
     */
    private var hasPaymentSection = false

    /**
     * Lives on the fragment rather than the view, so it stays true after the view is recreated.
     */
    private var viewsInitialized = false

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val progressDialog by lazy { LoadingDialog(requireContext()) }

    private val args: SelectReturnMethodFragmentArgs by navArgs()

    /**
     * Reading viewModel first also copies the nav args into usesPickupFlow and hasPaymentSection.
     * Both flags stay false until then; onCreateView triggers it through binding.setModel.
     */
    private val viewModel: SelectReturnMethodViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SelectReturnMethodViewModel::class.java]
            .also {
                it.trunkId = args.shoppingCartId
                usesPickupFlow =
                    args.isNavigationToCRMRequired
                hasPaymentSection = args.showGreetingTitle
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SelectReturnMethodViewModel>

    /**
     * Its observeStates call is made once per fragment instance, from setupDialogs.
     */
    val resultHandler by lazy { ManagedStateObserver(this) }

    /**
     * Fixed the first time it is read, so it records whichever screen is current at that moment.
     */
    private val destinationId by lazy {
        navController?.getCurrentScreen()?.destinationId as Int
    }

    /**
     * With inclusive false, everything above destinationId is removed and destinationId itself
     * stays on the stack before the new screen opens.
     */
    private val popUpToOptions by lazy {
        NavOptions.Builder().setPopUpTo(destinationId, false)
            .build()
    }

    /**
     * Runs on a SUCCESS result. The pickup flow opens the change-return-method screen on top of
     * this destination; otherwise the stack is popped to destinationId and nothing new is opened.
     */
    private fun navigateAfterSubmit() {
        if (usesPickupFlow) {
            navController?.let {
                NavigationDebouncer.navigateSafelyWithOptions(
                    it,
                    SelectReturnMethodFragmentDirections.goToChangeReturnMethod(
                        viewModel.trunkId
                    ),
                    popUpToOptions
                )
            }
        } else {
            navController?.popBackStack(
                destinationId,
                false
            )
        }
    }

    /**
     * If the pickup screen sits directly below this one, this returns to it instead of pushing
     * another copy. Otherwise it goes forward with the trunk id and usesPickupFlow.
     */
    private fun goBackOrContinue() {
        val previousId = navController?.previousBackStackEntry?.destination?.id
        if (previousId == R.id.schedule_pickup_fragment) navController?.navigateUp()
        else
            navController?.let {
                NavigationDebouncer.navigateSafely(
                    it,
            SelectReturnMethodFragmentDirections.onWelneTraSelected(
                        viewModel.trunkId,
                usesPickupFlow
                    )
                )
            }
    }

    private fun bindSubmitButton() {
        binding.continueButton.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    /**
     * option1 and option3 submit a drop-off type; option2 submits nothing and only navigates. When
     * no known option is checked, nothing happens.
     */
    private fun onSubmitClicked(view: View) {
        val checkedViewId = binding.radioGroup.checkedViewId
        if (checkedViewId == binding.option1.id)
            viewModel.submitReturnMethod(
                ReturnMethodType.FEDEX_DROP_OFF,
            )
        else if (checkedViewId == binding.option3.id)
            viewModel.submitReturnMethod(
                ReturnMethodType.NORDSTROM_DROP_OFF,
            )
        else if (checkedViewId == binding.option2.id)
            goBackOrContinue()
    }

    /**
     * The status observer is registered once because resultHandler outlives the view. The no-trunk
     * callback is tied to the current view lifecycle, so it is registered again for each view.
     */
    private fun setupDialogs() {
        if (!viewsInitialized) {
            resultHandler.observeStates(
                viewModel.statusCode,
                this
            )
        }
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) {
                navController?.navigateUp()
        }
    }

    /**
     * The listener is attached before the simulated tap on option1, and this runs at every start.
     */
    private fun setupReturnMethodSelection() {
        binding.radioGroup.setOnCustomViewListener(object : TCRadioGroup.OnRadioChangeListener {
            override fun onViewSelected(viewId: Int) = updateSubmitButtonTitle(viewId)
        })
        binding.option1.performClick()
    }

    private fun observeState() {
        // Clearing the value first means LiveData doesn't send the previous result to the new
        // observer, so an old SUCCESS can't navigate again and an old FAILED can't show another
        // toast.
        viewModel.submitResult.value = null
        viewModel.submitResult.observe(viewLifecycleOwner, ::onStatusChanged)
    }

    /**
     * Null and any other result are ignored, including the null written by observeState.
     */
    private fun onStatusChanged(status: OperationResult?) {
        when (status) {
            OperationResult.SUCCESS -> {
                navigateAfterSubmit()
            }
            OperationResult.FAILED -> {
                requireContext().showErrorToast()
            }
            else -> {}
        }
    }

    /**
     * The two layouts are exclusive: with a payment section the footer and options show and
     * contentLayout hides, and without one it is the reverse.
     */
    private fun updateSectionVisibility() = when (hasPaymentSection) {
        true -> {
            ViewVisibility.show(binding.footer)
            ViewVisibility.show(binding.optionsLayout)
            ViewVisibility.hide(binding.contentLayout)
            viewModel.loadEmail()
        }
        else -> {
            ViewVisibility.hide(binding.footer)
            ViewVisibility.hide(binding.optionsLayout)
            ViewVisibility.show(binding.contentLayout)
        }
    }

    /**
     * The submit button shows the schedule pickup title while the pickup option is checked,
     * otherwise the regular submit title.
     */
    private fun updateSubmitButtonTitle(viewId: Int) {
        val isWelneTra = viewId == binding.option2.id
        binding.continueButton.text =
            if (isWelneTra) resources.getString(R.string.schedule_pickup_button)
            else resources.getString(R.string.return_method_submit_button)
    }

    /**
     * Hides all three containers, including errorView.
     */
    override fun onReset() {
        ViewVisibility.hide(binding.scrollView)
        ViewVisibility.hide(binding.optionsContainer)
        ViewVisibility.hide(binding.errorView)
    }

    /**
     * Always hands back the same lazily created dialog instance.
     */
    override val viewState: LoadingDialog get() {
        return progressDialog
    }

    /**
     * The view model supplies the no-trunk state that setupDialogs reacts to.
     */
    override val noTrunkStateOwner: NoTrunkStateOwner get() {
        return viewModel
    }

    /**
     * While loading, the scroll and options content is hidden and errorView is shown in its place.
     */
    override fun onLoading() {
        ViewVisibility.hide(binding.scrollView)
        ViewVisibility.hide(binding.optionsContainer)
        ViewVisibility.show(binding.errorView)
    }

    /**
     * Reverses onLoading: the content is shown and errorView hidden.
     */
    override fun onLoaded() {
        ViewVisibility.show(binding.scrollView)
        ViewVisibility.show(binding.optionsContainer)
        ViewVisibility.hide(binding.errorView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(
            inflater, container, R.layout.fragment_select_return_method
        ) as RadioOptionsBinding?
        _binding?.setModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment doesn't hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume, so the title comes back after another screen has changed the
        // toolbar.
        toolbar?.applyMode(
            TCToolbar.Mode.REGULAR,
            getString(R.string.return_method_title)
        )
    }

    override fun onStart() {
        super.onStart()
        setupReturnMethodSelection()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The flag outlives view recreation, so these setup steps and returnMethodPresented run
        // only for the first view: the binding, with its listeners, outlives the view too. The
        // no-trunk observer in setupDialogs and observeState below run for every view.
        setupDialogs()
        if (!viewsInitialized) {
            updateSectionVisibility()
            bindSubmitButton()
            viewModel.returnMethodPresented()
            viewsInitialized = true
        }
        observeState()
    }

    // Returns true when the pickup flow has taken over the navigation.
    override fun isLoginRequired(): Boolean {
        // The base implementation is called, but its return value is discarded.
        super.isLoginRequired()

        if (usesPickupFlow) {
            navController?.let {
                // This is the same navigation as the pickup branch of navigateAfterSubmit, and it
                // also keeps destinationId on the stack.
                NavigationDebouncer.navigateSafelyWithOptions(
                    it,
                    SelectReturnMethodFragmentDirections.goToChangeReturnMethod(
                        viewModel.trunkId
                    ),
                    popUpToOptions
                )
            }

            return true
        }
        return false
    }
}
