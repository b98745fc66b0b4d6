/*
 * Shows one trunk's return screen: the items being kept, exchanged and returned, the chosen return
 * method with its actions, and a stylist rating block. onViewCreated connects the view model's
 * item lists, progress stream and result streams to the view. The LoadingListener callbacks switch
 * between the scroll view and errorView, and onLoaded picks the header and link layout from the
 * view model's return method through updateReturnState. Clicks either navigate through
 * NavigationDebouncer using the view model's trunkId, or start view model work whose results come
 * back through loadState and cancelState. The binding exists only between onCreateView and
 * onDestroyView, so every binding read must fall in that window.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.checkout.returnmethod.changereturnmethod

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import app.browse.openUrl
import app.trunks.adapter.ChangeReturnMethodFragmentArgs
import app.trunks.adapter.ChangeReturnMethodViewModel
import app.trunks.adapter.ShoppingCartDirections
import app.trunks.adapter.TrunkActionsAdapter
import app.trunks.adapter.BraveViaDetailsListener
import app.trunks.adapter.TrunkListAdapter
import com.dalvobex.member.R
import com.dalvobex.member.data.model.returnmethod.ReturnMethodType
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.PickupOptionsBinding
import app.databinding.ScrollScreenBinding
import app.util.LocaleSource
import app.di.ScreenContract
import app.di.ViewModelFactory
import kotlinx.coroutines.launch
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.trunks.OperationResult
import app.util.LoadingDialog
import app.util.showErrorToast
import app.dialogs.ViewVisibility
import javax.inject.Inject

/**
 * The fragment serves as its own loading listener, as the item-click listener handed to all three
 * adapters, and as the observer that pops the screen when the view model reports no trunk.
 */
class ChangeReturnMethodFragment : BaseFragment(),
  ScreenContract,
  LoadingListener,
  BraveViaDetailsListener,
  NoTrunkObserver {

  companion object

  /**
   * Created on the first read of viewState, so requireContext() then needs the fragment to be
   * attached.
   */
  private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

  override val viewState: LoadingDialog
    get() = loadingDialog

  /**
   * onCreateView reads viewModel, whose lazy block reads this factory, so injection has to finish
   * before the view is created.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelFactory<ChangeReturnMethodViewModel>

  /**
   * Non-null only between onCreateView and onDestroyView; clearing it lets the fragment drop the
   * destroyed view tree.
   */
  private var _binding: ScrollScreenBinding? = null

  /**
   * lateinit, so a read before the first onCreateView throws; each new view replaces it with that
   * view's binding.body.
   */
  private lateinit var headerView: PickupOptionsBinding

  /**
   * The ViewModel is created on first access, which needs viewModelFactory already set. Otherwise
   * the lateinit read throws. trunkId is set once per fragment instance, with the cart id from
   * the navigation arguments.
   */
  private val viewModel: ChangeReturnMethodViewModel by lazy {
    ViewModelProvider(
      this,
      viewModelFactory
    )[ChangeReturnMethodViewModel::class.java].apply {
      // The navArgs delegate reads the fragment's arguments when args is accessed on the next
      // line.
      val args: ChangeReturnMethodFragmentArgs by this@ChangeReturnMethodFragment.navArgs()
      trunkId = args.shoppingCartId
    }
  }

  /**
   * Reading this forces the viewModel lazy, so the no-trunk state comes from the same instance the
   * layout uses.
   */
  override val noTrunkStateOwner: NoTrunkStateOwner
    get() = viewModel

  /**
   * Created on first use in observeViewModel, with this fragment passed in, and given the view
   * model's progress stream there.
   */
  val navigationHelper: ManagedStateObserver by lazy { ManagedStateObserver(this) }

  /**
   * The keeping and returning sections each have their own TrunkActionsAdapter, while exchanging
   * uses a TrunkListAdapter; observeViewModel fills all three with setItems.
   */
  private val keepingAdapter: TrunkActionsAdapter by lazy { TrunkActionsAdapter(this) }

  private val returningAdapter: TrunkActionsAdapter by lazy { TrunkActionsAdapter(this) }

  private val exchangingAdapter: TrunkListAdapter by lazy {
    TrunkListAdapter(this)
  }

  /**
   * Used by showReturnMethodDetails for the no-return type: only the select-method button stays
   * visible, while the links and the pickup schedule are hidden.
   */
  private fun showNoReturnLayout() {
    ViewVisibility.show(headerView.selectMethodButton)

    ViewVisibility.hide(headerView.linksView)

    ViewVisibility.hide(headerView.scheduleData)
  }

  // Adapters and click listeners are only set up on the first view creation: the binding, with
  // them, outlives the view.
  private var setupDone = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Casting to a nullable type lets a null result through, but a binding of any other class
    // throws here.
    _binding =
        inflateBinding(inflater, container, R.layout.fragment_change_return_method) as ScrollScreenBinding?
    _binding?.setViewModel(viewModel)

    headerView = binding.body
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  /**
   * Throws NullPointerException when read outside the view's life, for example from a callback
   * that arrives after onDestroyView.
   */
  private val binding: ScrollScreenBinding get() = _binding!!

  /**
   * Each rating view gets an icon, a label and its number from 1 to 5 as its tag;
   * updateRatingAlpha later compares that tag with the chosen rating.
   */
  private fun bindExperienceRatings() {
    binding.header.ratingOne.setupRatingView(this, R.drawable.ic_rating1, R.string.rating_terrible, 1)
    binding.header.ratingTwo.setupRatingView(this, R.drawable.ic_rating2, R.string.rating_bad, 2)
    binding.header.ratingThree.setupRatingView(this, R.drawable.ic_rating3, R.string.okay, 3)
    binding.header.ratingFour.setupRatingView(this, R.drawable.ic_rating4, R.string.rating_good, 4)
    binding.header.ratingFive.setupRatingView(this, R.drawable.ic_rating5, R.string.rating_great, 5)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the toolbar gets this screen's mode, title and arrow icon whenever
    // the fragment comes back to the front.
    toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.your_trunk), ToolbarIcon.ARROW)
  }

  private fun TextView.setupRatingView(
    fragment: ChangeReturnMethodFragment,
    @DrawableRes drawableRes: Int,
    @StringRes stringRes: Int,
    rating: Int
  ) {
    // The drawable goes in the top slot (the order is start, top, end, bottom), so the icon sits
    // above the label.
    setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
    text = fragment.getString(stringRes)
    tag = rating

    setOnClickListener { view ->
      onRatingClick(fragment, rating, view)
    }
  }

  /**
   * Only passes the tapped number to the view model; the highlight is applied later, when
   * loadState reports SUCCESS.
   */
  private fun onRatingClick(fragment: ChangeReturnMethodFragment, rating: Int, view: View) {
    fragment.viewModel.setStylistRating(rating)
  }

  /**
   * The plural text gets size both as its quantity and as its format argument; for example, size 2
   * yields the label, a space, then the items plural for 2. Callers hide the label for size 0.
   */
  private fun formatItemCount(@StringRes decisionResId: Int, size: Int): String {
    val wording = resources.getQuantityString(R.plurals.items, size, size)
    val label   = requireContext().getString(decisionResId)
    return "$label $wording"
  }

  private fun enableLinkMovement() {
    // LinkMovementMethod makes links inside these texts respond to taps.
    headerView.findFedExLocation.movementMethod = LinkMovementMethod.getInstance()
    headerView.findStoreLocation.movementMethod = LinkMovementMethod.getInstance()
  }

  private fun highlightRating(rating: Int) {
    binding.header.ratingOne.updateRatingAlpha(rating)
    binding.header.ratingTwo.updateRatingAlpha(rating)
    binding.header.ratingThree.updateRatingAlpha(rating)
    binding.header.ratingFour.updateRatingAlpha(rating)
    binding.header.ratingFive.updateRatingAlpha(rating)
  }

  // The selected rating is fully opaque, all others are dimmed.
  private fun TextView.updateRatingAlpha(rating: Int) {
    // when compares the Int rating with the view's tag, so highlightRating(4) leaves only the view
    // tagged 4 at full opacity.
    alpha = when (rating) {
      tag -> 1.0f
      else -> 0.4f
    }
  }

  private fun setupReturnLabelLink() {
    // Runs on each onLoaded. With a null URL no listener is set, and any listener from an earlier
    // load remains.
    val urlString = viewModel.trunkReturn?.returnLabelUrl
    when {
      urlString != null -> {
        headerView.reprintLabel.setOnClickListener {
          openReturnLabel(this, urlString, it)
        }
      }
    }
  }

  private fun openReturnLabel(
    fragment: ChangeReturnMethodFragment,
    returnLabelUrl: String,
    view: View,
  ) {
    fragment.openUrl(returnLabelUrl)
  }

  /**
   * The schedule is hidden first, so every early return below leaves it hidden.
   */
  private fun showPickupAddress() {
    ViewVisibility.hide(headerView.scheduleData)

    val pickup = viewModel.trunkReturn?.pickup ?: return

    val address = pickup.address ?: return

    // Every field printed below has to be present; if any one is missing, the block stays hidden.
    when {
      pickup.pickupAt        != null
          && address.street       != null
          && address.city         != null
          && address.stateCode    != null
          && address.postalCode   != null -> {
      }
      else -> {
        ViewVisibility.hide(headerView.scheduleData)
        return
      }
    }

    // Builds three lines: the formatted pickup date, the street with an optional second street,
    // then "city, state postal". For example, street "1 Main St" with street2 "Apt 2" gives "1
    // Main St Apt 2".
    val schedule = StringBuilder()

    schedule.append("${LocaleSource.formatDate(pickup.pickupAt)}\n")

    schedule.append("${address.street}")

    when {
      address.street2 != null -> schedule.append(" ${address.street2}")
    }
    schedule.append("\n")

    schedule.append("${address.city}, ${address.stateCode} ${address.postalCode}")

    // The text is shown only after all three lines are built.
    ViewVisibility.show(headerView.scheduleData)
    headerView.scheduleData.text = schedule
  }

  private fun setupRecyclerViews() {
    binding.footer.keepingRecycler.adapter = keepingAdapter
    binding.footer.exchangingRecycler.adapter = exchangingAdapter
    binding.footer.returningRecycler.adapter = returningAdapter
  }

  private fun setupClickListeners() {
    // this is captured so that each handler receives the fragment explicitly.
    val fragment = this

    // Makes links in the footer notice tappable.
    binding.footer.noticeContainer.noticeText.movementMethod = LinkMovementMethod.getInstance()

    // Both the change-method button and the select-method button navigate to the return-method
    // selection with the trunk id and true.
    headerView.changeMethod.setOnClickListener { view ->
      onChangeMethodClick(fragment, view)
    }
    headerView.selectMethodButton.setOnClickListener { view ->
      onSelectMethodClick(fragment, view)
    }
    headerView.reschedulePickup.setOnClickListener { view ->
      onReschedulePickupClick(fragment, view)
    }
    headerView.cancelPickup.setOnClickListener { view ->
      onCancelPickupClick(fragment, view)
    }
    binding.header.feedbackButton.setOnClickListener { view ->
      onFeedbackClick(fragment, view)
    }
  }

  /**
   * Navigation goes through NavigationDebouncer.navigateSafely; when navController is null, the
   * tap does nothing.
   */
  private fun onChangeMethodClick(fragment: ChangeReturnMethodFragment, view: View) {
    fragment.navController?.let { navController ->
      NavigationDebouncer.navigateSafely(
        navController,
        ShoppingCartDirections.onSelectReturnMethodClicked(
          fragment.viewModel.trunkId, true
        )
      )
    }
  }

  private fun onSelectMethodClick(fragment: ChangeReturnMethodFragment, view: View) {
    fragment.navController?.let { navController ->
      NavigationDebouncer.navigateSafely(
        navController,
        ShoppingCartDirections.onSelectReturnMethodClicked(
          fragment.viewModel.trunkId, true
        )
      )
    }
  }

  private fun onReschedulePickupClick(fragment: ChangeReturnMethodFragment, view: View) {
    fragment.navController?.let { navController ->
      NavigationDebouncer.navigateSafely(
        navController,
        ShoppingCartDirections.onRescheduleClicked(
          fragment.viewModel.trunkId, true
        )
      )
    }
  }

  /**
   * Launched in viewModelScope, so the cancel keeps running after the view is gone; onSubmitResult
   * reacts to cancelState.
   */
  private fun onCancelPickupClick(fragment: ChangeReturnMethodFragment, view: View) {
    fragment.viewModel.viewModelScope.launch {
      fragment.viewModel.cancelReturn()
    }
  }

  /**
   * Opens a web view whose URL is the stylist_rating_feedback string formatted with memberId and
   * salesOrderId, with experience_ratings as its title.
   */
  private fun onFeedbackClick(fragment: ChangeReturnMethodFragment, view: View) {
    fragment.navController?.let { navController ->
      NavigationDebouncer.navigateSafely(
        navController,
        ShoppingCartDirections.onWebViewLinkClicked(
          fragment.getString(
            R.string.stylist_rating_feedback,
            fragment.viewModel.memberId,
            fragment.viewModel.salesOrderId
          ),
          fragment.getString(R.string.experience_ratings)
        )
      )
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Adapters and listeners are wired only once per fragment instance, but the view model's
    // observers, ratings, the data fetch and the result observers run on every view creation.
    observeViewModel()
    if (!setupDone) {
      setupRecyclerViews()
      enableLinkMovement()
      setupClickListeners()
      setupDone = true
    }

    // Runs on every view creation, so coming back to this screen asks the view model to fetch the
    // data again.
    bindExperienceRatings()
    viewModel.fetchData()
    observeFeedbackState()
  }

  private fun observeViewModel() {
    // Progress is observed with viewLifecycleOwner, so the observer ends with this view.
    navigationHelper.observeStates(viewModel.progress, viewLifecycleOwner)

    // When the view model reports no trunk, the screen navigates up.
    onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) {
      navController?.navigateUp()
    }

    val fragment: ChangeReturnMethodFragment = this

    with(viewModel) {
      // trunkItems feed the keeping section, returnItems feed exchanging and stylistItems feed
      // returning; each emission rebinds that section's list, label and visibility.
      trunkItems.observe(viewLifecycleOwner) { keepingItems ->
        fragment.bindKeepingItems(fragment, keepingItems)
      }
      returnItems.observe(viewLifecycleOwner) { exchangingItems ->
        fragment.bindExchangingItems(fragment, exchangingItems)
      }
      stylistItems.observe(viewLifecycleOwner) { returningItems ->
        fragment.bindReturningItems(fragment, returningItems)
      }
    }
  }

  /**
   * Sets the list, then shows the label and recycler only for a non-empty list; an empty list
   * hides the label and sets the recycler to GONE.
   */
  private fun bindExchangingItems(
    fragment: ChangeReturnMethodFragment,
    items: List<ExtendedBraveVia>
  ) {
    fragment.exchangingAdapter.setItems(items)

    with(fragment.binding.footer) {
      exchangingLabel.run {
        text = fragment.formatItemCount(R.string.exchanging, items.size)

        when {
          items.isEmpty() -> ViewVisibility.hide(this)
          else            -> ViewVisibility.show(this)
        }
      }

      exchangingRecycler.visibility = when {
        items.isEmpty() -> View.GONE
        else            -> View.VISIBLE
      }
    }
  }

  /**
   * Same steps as bindExchangingItems, applied to the returning label and recycler.
   */
  private fun bindReturningItems(
    fragment: ChangeReturnMethodFragment,
    items: List<ExtendedBraveVia>
  ) {
    fragment.returningAdapter.setItems(items)

    with(fragment.binding.footer) {
      returningLabel.run {
        text = fragment.formatItemCount(R.string.returning, items.size)

        when {
          items.isEmpty() -> ViewVisibility.hide(this)
          else            -> ViewVisibility.show(this)
        }
      }

      returningRecycler.visibility = when {
        items.isEmpty() -> View.GONE
        else            -> View.VISIBLE
      }
    }
  }

  /**
   * Same steps as bindExchangingItems, applied to the keeping label and recycler.
   */
  private fun bindKeepingItems(
    fragment: ChangeReturnMethodFragment,
    items: List<ExtendedBraveVia>
  ) {
    fragment.keepingAdapter.setItems(items)

    with(fragment.binding.footer) {
      keepingLabel.run {
        text = fragment.formatItemCount(R.string.keeping, items.size)

        when {
          items.isEmpty() -> ViewVisibility.hide(this)
          else            -> ViewVisibility.show(this)
        }
      }

      keepingRecycler.visibility = when {
        items.isEmpty() -> View.GONE
        else            -> View.VISIBLE
      }
    }
  }

  /**
   * Both streams are reset to null before observing, because LiveData hands its last value to each
   * new observer; without this, a SUCCESS or FAILED from an earlier view would replay as a toast
   * or a layout update.
   */
  private fun observeFeedbackState() {
    viewModel.loadState.value = null
    viewModel.cancelState.value = null

    viewModel.loadState.observe(viewLifecycleOwner) {
      onFeedbackResult(this, it)
    }

    viewModel.cancelState.observe(viewLifecycleOwner) {
      onSubmitResult(this, it)
    }
  }

  /**
   * SUCCESS shows the feedback block and, when the view model has a rating, highlights it and
   * picks the text: above 3 gets the awesome text, 3 or below the sorry text. FAILED shows an
   * error toast, and null (the reset value) does nothing.
   */
  private fun onFeedbackResult(
    fragment: ChangeReturnMethodFragment,
    result: OperationResult?,
  ) {
    when (result) {
      OperationResult.SUCCESS -> {
        ViewVisibility.show(fragment.binding.header.feedbackBlock)

        with(fragment) {
          viewModel.rating?.toInt()?.let { num ->
            highlightRating(num)

            binding.header.ratingDescription.text = getString(
              when {
                num > 3 -> R.string.rating_description_awesome
                else    -> R.string.rating_description_sorry_to_hear
              }
            )
          }
        }
      }
      OperationResult.FAILED -> {
        fragment.requireContext().showErrorToast()
      }
      else -> {}
    }
  }

  /**
   * A successful cancel lays out the return state again from the view model; a failure shows an
   * error toast.
   */
  private fun onSubmitResult(
    fragment: ChangeReturnMethodFragment,
    result: OperationResult?,
  ) {
    when (result) {
      OperationResult.SUCCESS -> fragment.updateReturnState()
      OperationResult.FAILED -> fragment.requireContext().showErrorToast()
      else -> {}
    }
  }

  private fun showNoReturnHeader() {
    headerView.headerTitle.text = getString(R.string.change_return_header_no_return)

    headerView.headerText.text = getString(R.string.change_return_text_no_return)
  }

  private fun showFedexDropOffLayout() {
    ViewVisibility.hide(headerView.selectMethodButton)

    ViewVisibility.show(headerView.linksView)

    ViewVisibility.show(headerView.findFedExLocation)

    ViewVisibility.show(headerView.reprintLabel)

    ViewVisibility.show(headerView.changeMethod)

    ViewVisibility.hide(headerView.findStoreLocation)

    ViewVisibility.hide(headerView.reschedulePickup)

    ViewVisibility.hide(headerView.cancelPickup)
  }

  private fun showFedexDropOffHeader() {
    headerView.headerTitle.text = getString(R.string.change_return_header_fedex_drop_off)

    headerView.headerText.text = getString(R.string.change_return_text_fedex_drop_off)

    ViewVisibility.hide(headerView.scheduleData)
  }

  /**
   * showPickupAddress runs first and sets the schedule's visibility itself; this layout then shows
   * the reschedule and cancel actions and hides the change-method and location links.
   */
  private fun showFedexPickupLayout() {
    showPickupAddress()
    ViewVisibility.hide(headerView.selectMethodButton)

    ViewVisibility.show(headerView.linksView)

    ViewVisibility.hide(headerView.findStoreLocation)

    ViewVisibility.hide(headerView.findFedExLocation)

    ViewVisibility.hide(headerView.changeMethod)

    ViewVisibility.show(headerView.reprintLabel)

    ViewVisibility.show(headerView.reschedulePickup)

    ViewVisibility.show(headerView.cancelPickup)
  }

  private fun showFedexPickupHeader() {
    headerView.headerTitle.text = getString(R.string.change_return_header_fedex_pickup)

    headerView.headerText.text = getString(R.string.change_return_text_fedex_pickup)
  }

  /**
   * hasNoItems picks the path: true goes to showReturnMethodDetails, which uses the no-return
   * header and shows the actions block; false goes to hideReturnMethodDetails, which hides the
   * actions and sets a header per method.
   */
  private fun updateReturnState() {
    when {
      viewModel.hasNoItems() -> showReturnMethodDetails()
      else                   -> hideReturnMethodDetails()
    }
  }

  private fun showReturnMethodDetails() {
    showNoReturnHeader()
    ViewVisibility.show(binding.actions.root)

    // Return method types not listed here leave the layout as it was.
    when (viewModel.returnMethod) {
      ReturnMethodType.NO_RETURN      -> showNoReturnLayout()
      ReturnMethodType.FEDEX_DROP_OFF -> showFedexDropOffLayout()
      ReturnMethodType.FEDEX_PICK_UP  -> showFedexPickupLayout()
      ReturnMethodType.NORDSTROM_DROP_OFF -> showNordstromDropOffLayout()
      else -> {}
    }
  }

  private fun hideReturnMethodDetails() {
    ViewVisibility.hide(binding.actions.root)

    // The no-return type uses the no-selected layout, which sets its own header text.
    when (viewModel.returnMethod) {

      ReturnMethodType.NO_RETURN -> showNoSelectedLayout()
      ReturnMethodType.FEDEX_DROP_OFF -> {
        showFedexDropOffHeader()
        showFedexDropOffLayout()
      }
      ReturnMethodType.FEDEX_PICK_UP -> {
        showFedexPickupHeader()
        showFedexPickupLayout()
      }
      ReturnMethodType.NORDSTROM_DROP_OFF -> {
        showNordstromDropOffHeader()
        showNordstromDropOffLayout()
      }
      else -> {}
    }
  }

  private fun showNordstromDropOffLayout() {
    ViewVisibility.hide(headerView.selectMethodButton)

    ViewVisibility.show(headerView.linksView)

    ViewVisibility.show(headerView.findStoreLocation)

    ViewVisibility.show(headerView.reprintLabel)

    ViewVisibility.show(headerView.changeMethod)

    ViewVisibility.hide(headerView.findFedExLocation)

    ViewVisibility.hide(headerView.reschedulePickup)

    ViewVisibility.hide(headerView.cancelPickup)
  }

  private fun showNordstromDropOffHeader() {
    headerView.headerTitle.text = getString(R.string.change_return_header_nordstrom_drop_off)

    headerView.headerText.text = getString(R.string.change_return_text_nordstrom_drop_off)

    ViewVisibility.hide(headerView.scheduleData)
  }

  /**
   * Sets both header texts, shows only the select-method button and hides the links and the
   * schedule.
   */
  private fun showNoSelectedLayout() {
    headerView.headerTitle.text = getString(R.string.change_return_header_no_selected)

    headerView.headerText.text = getString(R.string.change_return_text_no_selected)

    ViewVisibility.show(headerView.selectMethodButton)

    ViewVisibility.hide(headerView.linksView)

    ViewVisibility.hide(headerView.scheduleData)
  }

  /**
   * While loading, the content is hidden and errorView takes its place.
   */
  override fun onLoading() {
    with(binding) {
      ViewVisibility.hide(scrollView)
      ViewVisibility.show(errorView)
    }
  }

  /**
   * The return-method layout and label link are set from the freshly loaded data before the
   * content is revealed.
   */
  override fun onLoaded() {
    updateReturnState()
    setupReturnLabelLink()
    with(binding) {
      ViewVisibility.show(scrollView)
      ViewVisibility.hide(errorView)
    }
  }

  /**
   * Hides both the content and errorView.
   */
  override fun onReset() {
    with(binding) {
      ViewVisibility.hide(scrollView)
      ViewVisibility.hide(errorView)
    }
  }

  /**
   * Opens the product screen for the tapped item together with the view model's salesOrderId.
   */
  override fun onItemClicked(braveVia: ExtendedBraveVia) {
    navController?.let { navController ->
      NavigationDebouncer.navigateSafely(
        navController,
        ShoppingCartDirections.onProductClicked(
          braveVia,
          viewModel.salesOrderId
        )
      )
    }
  }

  override fun onItemDetailsClicked(braveVia: ExtendedBraveVia) {
    // braveVia.state!! throws if the tapped item has no state.
    navController?.let { navController ->
      NavigationDebouncer.navigateSafely(
        navController,
        ShoppingCartDirections.onUpdateFeedbackClicked(
          braveVia.state!!,
          braveVia,
          viewModel.trunkId
        )
      )
    }
  }
}
