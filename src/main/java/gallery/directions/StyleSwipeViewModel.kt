/*
 * Runs a swipe-to-rate screen: it starts a server session and loads a first batch of products side
 * by side, keeps the deck in a LiveData list and tops it up when fewer than ten cards remain. A
 * single state LiveData decides every panel's visibility through its own forever-observer. The
 * flags loadingProducts, loadFailed and isEndReached are written by loading and read by
 * removeSwipedProduct to pick LOADING, ERROR or COME_BACK_LATER when the deck runs empty. Feedback
 * and removal both act on the first product in the list, so sendFeedback has to be called before
 * removeSwipedProduct for each swipe. endStyleSwipeSession closes the server session even after
 * the scope has been cancelled.
 */
package gallery.directions

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.data.model.contentful.homepage.fenletra.TrunkState
import com.dalvobex.member.data.model.styleswipes.StyleSwipeProduct
import com.dalvobex.member.data.model.styleswipes.StyleSwipeSession
import com.dalvobex.member.memcache.dashboard.FenleTraMemCache
import app.di.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import repository.StyleSwipeRepository
import repository.StyleVariantRepository
import app.util.CoroutineValueAnimator
import app.util.launchSupervisor
import app.util.refresh

class StyleSwipeViewModel(
    private val styleSwipeRepository: StyleSwipeRepository,
    private val styleVariantRepository: StyleVariantRepository,
    private val log: Logger,
    fenleTraProvider: Provider<FenleTraMemCache>
) : BaseViewModel() {

    enum class State {
        ABOUT,
        DATA,
        ERROR,
        LOADING,
        COME_BACK_LATER,
    }

    /**
     * stringValue is the text passed to the repository as the feedback value.
     */
    enum class Feedback(val stringValue: String) {
        LIKE("swipe_like"),
        DISLIKE("swipe_dislike"),
    }

    private val fenleTraMemCache: FenleTraMemCache =
        getOrCreateTag(FenleTraMemCache::class, fenleTraProvider)

    /**
     * Index 0 is the card on top; the list is changed in place rather than replaced.
     */
    val products = MutableLiveData<MutableList<StyleSwipeProduct>>(mutableListOf())
    val aboutVisibility = MutableLiveData<Int>()
    val swipeButtonsVisibility = MutableLiveData<Int>()
    val cardsVisibility = MutableLiveData<Int>()
    val loadingVisibility = MutableLiveData<Int>()
    val errorVisibility = MutableLiveData<Int>()
    val comeBackLaterVisibility = MutableLiveData<Int>()
    val titleAlpha = MutableLiveData<Float>()
    val subtitleAlpha = MutableLiveData<Float>()
    val footerAlpha = MutableLiveData<Float>()
    val thanksVisibility = MutableLiveData<Int>()
    private var loadingProducts = false
    private var loadFailed = false
    /**
     * Set once a batch comes back null or empty, and never cleared in this class.
     */
    var isEndReached = false
    private var session: StyleSwipeSession? = null

    // Hides every view, then shows the ones that belong to the new state.
    val state = MutableLiveData<State>().apply {
        // Runs on every assignment, even of an unchanged value, so setting COME_BACK_LATER twice
        // replays the fade-in.
        observeForever {
            swipeButtonsVisibility.value = View.GONE
            aboutVisibility.value = View.GONE
            errorVisibility.value = View.GONE
            loadingVisibility.value = View.GONE
            comeBackLaterVisibility.value = View.GONE
            cardsVisibility.value = View.GONE

            when (value) {
                State.ABOUT -> {
                    aboutVisibility.value = View.VISIBLE
                    cardsVisibility.value = View.VISIBLE
                }
                State.DATA -> {
                    swipeButtonsVisibility.value = View.VISIBLE
                    cardsVisibility.value = View.VISIBLE
                }
                State.ERROR -> {
                    errorVisibility.value = View.VISIBLE
                }
                State.LOADING -> {
                    loadingVisibility.value = View.VISIBLE
                }
                State.COME_BACK_LATER -> {
                    comeBackLaterVisibility.value = View.VISIBLE
                    fadeInThanksForSwipingMessage()
                }
                null -> Unit
            }
        }
    }

    /**
     * On failure the state is left alone while cards remain, so swiping can go on; ERROR is shown
     * only for an empty deck.
     */
    private fun loadMoreProducts() {
        viewModelScope.launch {
            try {
                loadProducts()
                refreshState()
            } catch (e: Exception) {
                log.logError(e)
                if (products.value.isNullOrEmpty()) state.value = State.ERROR
            }
        }
    }

    /**
     * loadingProducts is true only while the fetch runs, and loadFailed is cleared at the start.
     * Errors are rethrown so each caller chooses the state. A null or empty batch sets
     * isEndReached and adds nothing.
     */
    private suspend fun loadProducts() {
        try {
            loadingProducts = true
            loadFailed = false
            val list = styleSwipeRepository.getStyleSwipeProducts()
            if (list.isNullOrEmpty()) isEndReached = true
            if (list != null) products.value?.addAll(list)
            products.refresh()
        } catch (e: Exception) {
            loadFailed = true
            throw e
        } finally {
            loadingProducts = false
        }
    }

    private fun refreshState() {
        // An empty deck right after a successful load means the server had nothing left, not that
        // the load failed.
        state.value = if (products.value.isNullOrEmpty()) {
            State.COME_BACK_LATER
        } else {
            State.DATA
        }
    }

    /**
     * Drives the LiveData from 0 to 1 over 500 ms in viewModelScope.
     */
    private fun animateFloat(liveData: MutableLiveData<Float>) {
        CoroutineValueAnimator(
            start = 0f,
            end = 1f,
            duration = 500L,
            coroutineScope = viewModelScope,
            onUpdate = { liveData.value = it }
        ).launch()
    }

    private fun fadeInThanksForSwipingMessage() {
        viewModelScope.launch {
            // A null cache entry or any state other than DEFAULT hides the thanks message.
            thanksVisibility.value = if (
                fenleTraMemCache
                    .getContentfulFenleTra()?.fenleTra?.state == TrunkState.DEFAULT
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Start fully transparent, then fade the three parts in one after another.
            titleAlpha.value = 0f
            subtitleAlpha.value = 0f
            footerAlpha.value = 0f
            animateFloat(titleAlpha)
            // Each 500 ms delay matches the animation length, so the parts fade at 0–500, 500–1000
            // and 1000–1500 ms.
            delay(500)
            animateFloat(subtitleAlpha)
            delay(500)
            animateFloat(footerAlpha)
        }
    }

    suspend fun loadStyleVariant(id: String): List<Photo>? {
        // Runs on Main because state.value may only be set on the main thread. The result is the
        // photo list, or null on an error or a missing variant. A null or empty list sets ERROR.
        return withContext(Dispatchers.Main) {
            try {
                state.value = State.LOADING
                val response = styleVariantRepository.fetchStyleVariant(id)
                response.styleVariant?.photos.also {
                    state.value = if (it.isNullOrEmpty()) State.ERROR else State.DATA
                }
            } catch (e: Exception) {
                log.logError(e)
                state.value = State.ERROR
                null
            }
        }
    }

    fun advanceState() {
        // Only ABOUT and DATA toggle; any other state is set again unchanged, which still reruns
        // the observer.
        state.value = when (state.value) {
            State.ABOUT -> State.DATA
            State.DATA -> State.ABOUT
            else -> state.value
        }
    }

    fun removeSwipedProduct() {
        val product = products.value?.firstOrNull()
        if (product != null) {
            products.value?.remove(product)
        }
        // Example: with 10 cards, one swipe leaves 9, and a fetch starts unless one is already
        // running or the end was reached.
        if ((products.value?.size ?: 0) < 10 && !loadingProducts && !isEndReached) {
            loadMoreProducts()
        }
        // viewModelScope runs the launch immediately on the main thread up to its first
        // suspension, so loadingProducts is already set here. With none of these flags set, the
        // state is left as it is.
        if (products.value?.isEmpty() == true) {
            when {
                loadingProducts -> state.value = State.LOADING
                loadFailed -> state.value = State.ERROR
                isEndReached -> state.value = State.COME_BACK_LATER
            }
        }
    }

    /**
     * session stays null if startSession never ran or the session call failed, so both parts are
     * retried in that case.
     */
    fun restartLoading() {
        state.value = State.LOADING
        if (session == null) {
            startSession()
        } else {
            loadMoreProducts()
        }
    }

    /**
     * Sends nothing when there is no product, no styleVariantId or no session yet.
     */
    fun sendFeedback(feedback: Feedback) {
        viewModelScope.launch {
            try {
                val product = products.value?.firstOrNull() ?: return@launch
                val styleVariantId = product.styleVariantId ?: return@launch
                val sessionId = session?.id ?: return@launch
                styleSwipeRepository.sendFeedback(
                    sessionId.toString(),
                    styleVariantId,
                    feedback.stringValue,
                )
            } catch (e: Exception) {
                log.logError(e)
            }
        }
    }

    fun startSession() {
        viewModelScope.launchSupervisor {
            try {
                state.value = State.LOADING
                val deferredSession = async { styleSwipeRepository.startStyleSwipeSession() }
                // Products are awaited first, then the session. A failure in either sets ERROR,
                // and loadProducts also sets loadFailed.
                val deferredProducts = async { loadProducts() }
                deferredProducts.await()
                session = deferredSession.await()
                refreshState()
            } catch (e: Exception) {
                log.logError(e)
                state.value = State.ERROR
            }
        }
    }

    /**
     * Called from the screen's onDestroy, after the fragment manager has already cleared this view
     * model (and cancelled its scope) when the screen was removed; NonCancellable lets the call run.
     */
    fun endStyleSwipeSession() {
        viewModelScope.launch(NonCancellable) {
            try {
                // No session means nothing to end on the server.
                val sessionId = session?.id ?: return@launch
                styleSwipeRepository.endStyleSwipeSession(sessionId.toString())
            } catch (e: Exception) {
                log.logError(e)
            }
        }
    }

    companion object
}
