/*
 * Runs a deck of four stacked product cards that take their images and feedback from
 * StyleSwipeViewModel. A swipe on the front card, or a tap on the like or dislike button, sends
 * feedback, animates the front card away, drops the swiped product and shifts every card one
 * place. The deck order is held only in each card's position field, so getCards re-sorts by it on
 * every call. The session starts with the first view and ends in onDestroy, and the options menu
 * and action row follow the view model's state.
 */
package com.dalvobex.member.ui.dashboard.mystyle.styleswipes

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dalvobex.member.R
import com.dalvobex.member.data.model.styleswipes.StyleSwipeProduct
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import com.dalvobex.member.util.view.TCToolbar

import app.databinding.StyleSwipeBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.navigation.NavigationDebouncer
import app.util.PhoneUtils

import base.BaseFragment

import gallery.directions.GalleryDirections
import gallery.directions.GalleryListener
import gallery.directions.StyleSwipeViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class StyleSwipesFragment : BaseFragment(), GalleryListener, ScreenContract {

    private var _binding: StyleSwipeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Reads the injected factory, so the view model must not be touched before injection has run.
     */
    private val viewModelLazy =
        lazy {
            ViewModelProvider(this, viewModelFactory).get(StyleSwipeViewModel::class.java)
        }
    private val viewModel by viewModelLazy

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<StyleSwipeViewModel>

    /**
     * Builds a new list on each call, sorted so that index 0 is the front card and the last entry
     * is the back card.
     */
    private fun getCards(): MutableList<StyleSwipeCard> {
        return mutableListOf<StyleSwipeCard>().apply {
            add(binding.firstCard)
            add(binding.secondCard)
            add(binding.thirdCard)
            add(binding.fourthCard)
            if (size > 1) sortWith { a, b -> a.position.compareTo(b.position) }
        }
    }

    /**
     * getCards().size is always 4, so this reads the product at index 4, the first one no card
     * shows yet. With four or fewer products it is null. Callers read it before advanceCards
     * removes the swiped product.
     */
    private fun getCurrentImageUrl(): String? {
        return viewModel.products.value?.getOrNull(getCards().size)?.imageUrl
    }

    /**
     * Called after the front card's swipe has started. The view model drops the product, each card
     * moves, and then the listeners and the back-card lock are set again for the new order.
     */
    private fun advanceCards() {
        view?.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        viewModel.removeSwipedProduct()
        val cards = getCards()
        cards.forEach { it.moveToPrevious() }
        refreshSwipeListeners()
        disableLastCardIfShort()
    }

    // If theres less than full page of pieces load we should keep the latest / bottom card unmovable
    private fun disableLastCardIfShort() {
        // With the end reached and 3 products left, the last card in position order is disabled.
        // With 4 or more products, or before the end is reached, no card is changed here.
        if (viewModel.isEndReached && (viewModel.products.value?.size ?: 0) < 4) {
            getCards().last().isEnabled = false
        }
    }

    private fun navigateToTellUs() {
        val url = PhoneUtils.buildBaseUrl(requireContext(), R.string.domain, R.string.path_tell_us_what_you_need)
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it, GalleryDirections.webViewLinkDirections(url, getString(R.string.tell_us_what_you_need_title))
            )
        }
    }

    /**
     * Only the front card reports swipes to this fragment. Clearing the back card stops a card
     * that has just moved from front to back from reporting again.
     */
    private fun refreshSwipeListeners() {
        val cards = getCards()
        cards.last().swipeListener = null
        cards.first().swipeListener = this
    }

    private fun setClickListeners() {
        binding.swipeButton.setOnClickListener { onTellUsClicked(it) }
        binding.emptyIconAlt.setOnClickListener { onLikeClicked(it) }
        binding.emptyIcon.setOnClickListener { onDislikeClicked(it) }
    }

    private fun onTellUsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateToTellUs()
    }

    private fun onLikeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Taps are ignored while the front card reports that it cannot swipe.
        if (!getCards().first().canSwipe) return
        // The like button goes through onPrevious, which sends LIKE and swipes right.
        onPrevious()
    }

    private fun onDislikeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (!getCards().first().canSwipe) return
        onDismiss()
    }

    private fun observeProducts() {
        viewModel.products.observe(viewLifecycleOwner) { onProductsChanged(it) }
    }

    private fun onProductsChanged(products: List<StyleSwipeProduct>?) {
        // A null or empty list leaves the cards as they are. Card i gets product i's image, and
        // cards past the end of the list keep their old image.
        if (products.isNullOrEmpty()) return
        refreshSwipeListeners()
        getCards().forEachIndexed { index, card -> products.getOrNull(index)?.let { card.loadImage(it.imageUrl) } }
    }

    private fun setupCardPositions() {
        binding.firstCard.position = 0
        binding.secondCard.position = 1
        binding.thirdCard.position = 2
        binding.fourthCard.position = 3
        // The fourth card starts swiped off to the left, with no image and no animation.
        binding.fourthCard.swipeLeft(null, duration = 0L)
    }

    private fun observeUiState() {
        viewModel.state.observe(viewLifecycleOwner) { onUiStateChanged(it) }
    }

    private fun onUiStateChanged(state: StyleSwipeViewModel.State?) {
        // The menu shows only in the DATA and ABOUT states.
        setHasOptionsMenu(state == StyleSwipeViewModel.State.DATA || state == StyleSwipeViewModel.State.ABOUT)
        // The like and dislike buttons' row, with their words, shows and hides with the buttons.
        binding.actionsLayout.visibility = viewModel.swipeButtonsVisibility.value ?: View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeUiState()
        setClickListeners()
        // Bound to this view's lifecycle, so registered for every view.
        observeProducts()

        // A reused binding keeps its card positions and session, so these are set up only once.
        if (isBindingReused()) return
        setupCardPositions()

        viewModel.startSession()
    }

    override fun onDismiss() {
        viewModel.sendFeedback(StyleSwipeViewModel.Feedback.DISLIKE)
        // A dislike swipes left, handing the card the image of the next product that is not yet
        // shown.
        getCards().first().swipeLeft(getCurrentImageUrl())
        advanceCards()
    }

    override fun onShow() {
        // Sends no feedback and uses a zero duration, so the deck advances at once.
        getCards().first().swipeLeft(getCurrentImageUrl(), 0L)
        advanceCards()
    }

    override fun onNext() {
        val skuId = viewModel.products.value?.firstOrNull()?.styleVariantId
        if (skuId != null) {
            // Runs in the view model's scope, so the load can finish after the view is gone. A
            // null navController then skips the navigation.
            viewModel.viewModelScope.launch {
                val photos = viewModel.loadStyleVariant(skuId)
                if (photos != null) {
                    val nav = GalleryDirections.zoomDirections(
                        GalleryPhotos(photos),
                        scaleType = ImageView.ScaleType.CENTER_INSIDE.ordinal
                    )
                    navController?.let { NavigationDebouncer.navigateSafely(it, nav) }
                }
            }
        }
    }

    override fun onPrevious() {
        viewModel.sendFeedback(StyleSwipeViewModel.Feedback.LIKE)
        getCards().first().swipeRight(getCurrentImageUrl())
        advanceCards()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.style_swipes, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A null result leaves _binding null, so binding.root throws. A binding of another type
        // fails the cast.
        _binding = (inflateBinding(inflater, container, R.layout.fragment_style_swipes) as StyleSwipeBinding?)?.apply {
            setViewModel(this@StyleSwipesFragment.viewModel)
        }
        return binding.root
    }

    override fun onDestroy() {
        // Ends the session here rather than in onDestroyView, so one session spans view
        // recreations.
        viewModel.endStyleSwipeSession()

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item advances the view model's state before the default handling runs.
        viewModel.advanceState()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar title and icon are applied again on each resume.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.would_you_wear_this), ToolbarIcon.ARROW)
    }
}
