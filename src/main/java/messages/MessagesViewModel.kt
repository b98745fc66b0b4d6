/*
 * Backs a messages screen by loading pages of messages from a repository and keeping a PubNub
 * subscription that appends decrypted incoming messages. A first load (no last message id) fetches
 * the session and the first page concurrently, then starts PubNub; later pages pass the id of the
 * last message. Every change to the list goes through addMessages, which merges by id and sorts
 * newest first. The init observers turn viewState into four visibility values and switch EMPTY to
 * MESSAGES when messages arrive. startPubNub and the listener share pubNub and cipherKey, and
 * onCleared destroys the client.
 */
package messages

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.pubnub.PubNubListenerAdapter
import app.util.MessageUtils
import app.util.PubNubHelper
import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNOperationType
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.dalvobex.member.data.model.messaging.messageDegrade.Message
import com.dalvobex.member.data.model.messaging.messageDegrade.SessionInfo
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.repository.TrunksRepository
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import repository.MessageRepository
import repository.PubNubSessionRepository

class MessagesViewModel(
  private val pubNubRepository: PubNubSessionRepository,
  private val messageRepository: MessageRepository,
  private val trunksRepository: TrunksRepository,
  private val log: Logger
) : ViewModel(), NoTrunkStateOwner {

  data class NavigationData(val targetPage: TargetPage, val shoppingCartId: Long)

  enum class ViewState { MESSAGES, EMPTY, LOADING, ERROR }
  enum class TargetPage { PREVIEW, DELIVERED, BILLED, WEBVIEW }

  private var pubNub: PubNub? = null
  /**
   * Set in startPubNub before the client is built, so the listener can decrypt messages from its
   * first callback; while null, incoming messages are dropped.
   */
  private var cipherKey: String? = null
  private val noTrunkStateHolder = NoTrunkStateHolder()

  override val noTrunkState: MutableLiveData<String> get() = noTrunkStateHolder.noTrunkState

  val messages = MutableLiveData<List<Message>>()
  val navigationTarget = MutableLiveData<NavigationData>()
  val messagesVisibility = MutableLiveData<Int>()
  val emptyVisibility = MutableLiveData<Int>()
  val loadingVisibility = MutableLiveData<Int>()
  val errorVisibility = MutableLiveData<Int>()
  val viewState = MutableLiveData<ViewState>()

  /**
   * Both observers stay registered for the ViewModel's lifetime. updateVisibility reads
   * viewState's current value rather than the emitted one.
   */
  init {
    messages.observeForever { onMessagesObserved(it) }
    viewState.observeForever { updateVisibility(viewState) }
  }

  /**
   * Fetches a new session in the background. If sessionInfo is null, the existing client is kept
   * as it is.
   */
  private fun restartPubNub() {
    viewModelScope.launch {
      pubNubRepository.fetchPubNubSession().sessionInfo?.let { startPubNub(it) }
    }
  }

  private fun startPubNub(sessionInfo: SessionInfo) {
    val pubnubConfig = PubNubHelper.createConfiguration(sessionInfo)
    cipherKey = sessionInfo.cipherKey

    // A new session replaces the client of the last one, which would otherwise keep listening.
    pubNub?.destroy()

    pubNub = PubNub(pubnubConfig).apply {
      addListener(PubNubListener())
      subscribe()?.channels(sessionInfo.channels)?.execute()
    }
  }

  inner class PubNubListener() : PubNubListenerAdapter() {
    /**
     * A message is added only when a cipher key exists and decryption returns non-null. It goes
     * through addMessages, so an id already in the list is ignored.
     */
    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
      val message = cipherKey?.let { cipherKey ->
        PubNubHelper.decryptMessage(pnMessageResult, pubnub, cipherKey)
      }
      if (message != null)
        addMessages(listOf(message))
    }

    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
      // Only subscribe and unsubscribe statuses are handled. A disconnect retries on the same
      // client, access denied or a timeout rebuilds it from a new session, and other categories
      // are ignored.
      if (pnStatus.operation == PNOperationType.PNSubscribeOperation
        || pnStatus.operation == PNOperationType.PNUnsubscribeOperation
      ) {
        when (pnStatus.category) {
          PNStatusCategory.PNDisconnectedCategory -> pnStatus.retry()
          PNStatusCategory.PNAccessDeniedCategory -> restartPubNub()
          PNStatusCategory.PNTimeoutCategory -> restartPubNub()
          else -> Unit
        }
      }
    }
  }

  /**
   * Every panel is first set to GONE, so at most one is VISIBLE; a null state leaves all four
   * hidden.
   */
  private fun updateVisibility(liveData: MutableLiveData<ViewState>) {
    messagesVisibility.value = View.GONE
    emptyVisibility.value = View.GONE
    loadingVisibility.value = View.GONE
    errorVisibility.value = View.GONE

    when (liveData.value) {
      ViewState.MESSAGES -> messagesVisibility.value = View.VISIBLE
      ViewState.EMPTY -> emptyVisibility.value = View.VISIBLE
      ViewState.LOADING -> loadingVisibility.value = View.VISIBLE
      ViewState.ERROR -> errorVisibility.value = View.VISIBLE
      null -> Unit
    }
  }

  private fun onMessagesObserved(list: List<Message>) {
    // Only EMPTY moves to MESSAGES. While LOADING or ERROR, a list change leaves the state alone.
    if (viewState.value == ViewState.EMPTY) {
      when {
        list.isNotEmpty() -> viewState.value = ViewState.MESSAGES
      }
    }
  }

  /**
   * The block has no suspension point, so with viewModelScope's immediate main dispatcher a call
   * from the main thread has updated messages by the time it returns, which loadMessages relies
   * on. An id repeated within newMessages is added once, since each added message joins the
   * checked list.
   */
  private fun addMessages(newMessages: List<Message>) {
    viewModelScope.launch {

      val currentMessageList: MutableList<Message> = mutableListOf()
      messages.value?.let { currentMessageList.addAll(it) }

      newMessages.forEach { newMessage ->
        if (currentMessageList.none { currentMessage -> currentMessage.id == newMessage.id }) {
          currentMessageList.add(newMessage)
        }
      }
      if (currentMessageList.size > 1) {
        currentMessageList.sortWith(MessageDateComparator())
      }
      messages.value = currentMessageList
    }
  }

  /**
   * Sorts newest first by comparing o2 before o1: sentAt 11:00 sorts ahead of 10:00. sentAt must
   * be text that DateTime.parse accepts.
   */
  private class MessageDateComparator: Comparator<Message> {
    override fun compare(o1: Message?, o2: Message?): Int {
      return compareValues(
        DateTime.parse(o2?.sentAt).millis,
        DateTime.parse(o1?.sentAt).millis
      )
    }
  }

  private fun getTargetPage(trunk: Trunk?): TargetPage {
    // A null trunk or any unlisted state gives WEBVIEW. A delivered or shipped trunk that is
    // checked out counts as BILLED.
    return when (trunk?.trunkState) {
      TrunkState.OPEN -> TargetPage.PREVIEW
      TrunkState.DELIVERED, TrunkState.SHIPPED -> if (trunk?.checkedOut == true) {
        TargetPage.BILLED
      } else {
        TargetPage.DELIVERED
      }
      TrunkState.BILLED -> TargetPage.BILLED
      else -> TargetPage.WEBVIEW
    }
  }

  fun updateReadMessages() {
    viewModelScope.launch {
      // Nothing is sent when the list is empty or toMessageId returns null.
      messages.value?.let { MessageUtils.markAsRead(it) }
      // The list is newest first: the receipt names the newest message, which covers all before it.
      MessageUtils.toMessageId(messages.value?.firstOrNull()?.id)?.let {
        messageRepository.updateReadMessages(it)
      }
    }
  }

  /**
   * Sets LiveData values, so it must run on the main thread. NoTrunkException produces no
   * navigation and reports the no-trunk state instead. Any other failure falls back to WEBVIEW.
   */
  suspend fun getTargetNavigationData(shoppingCartId: Long) {
    try {
      val trunk = trunksRepository.getTrunk(shoppingCartId = shoppingCartId, includeFeedbacks = false)
      navigationTarget.value = NavigationData(targetPage = getTargetPage(trunk), shoppingCartId)
    } catch (e: TrunksRepository.NoTrunkException) {
      disconnectChannel()
    } catch (e: Exception) {
      // generic fallback, show webview on error
      navigationTarget.value = NavigationData(targetPage = TargetPage.WEBVIEW, shoppingCartId)
    }
  }

  /**
   * A null id is the first load: it shows LOADING and also fetches a session. A non-null id only
   * pages, so failures are logged without showing ERROR. Inside coroutineScope, a failure in one
   * async cancels the other and reaches the catch.
   */
  fun loadMessages(lastMessageId: String? = null): Job = viewModelScope.launch {
    coroutineScope {
      try {
        if (lastMessageId == null) {
           viewState.value = ViewState.LOADING
        }

        val pubnubSessionRequest = when (lastMessageId) {
          null -> async { pubNubRepository.fetchPubNubSession() }
          else -> null
        }

        val messagesResponse = async { messageRepository.fetchMessages(lastMessageId) }

        val session = pubnubSessionRequest?.await()
        val response = messagesResponse.await()

        // PubNub starts only after both requests succeed, so a failed messages fetch leaves the
        // old client running.
        session?.sessionInfo?.let { startPubNub(it) }
        response.messages?.let { newMessages ->
          addMessages(newMessages)
          viewState.value = if (messages.value.isNullOrEmpty()) ViewState.EMPTY else ViewState.MESSAGES
        } ?: run {
          if (messages.value.isNullOrEmpty()) {
            viewState.value = ViewState.EMPTY
          }
        }
      } catch (e: Exception) {
        if (lastMessageId == null) {
          viewState.value = ViewState.ERROR
        }
        log.logError(e)
      }
    }
  }

  /**
   * Existing messages are kept, and the new first page is merged into them by id.
   */
  fun reloadMessages() {
    viewState.value = ViewState.LOADING
    loadMessages()
  }

  /**
   * Returns the key of the latest started session, or null before one has started.
   */
  fun getCipherKey() = cipherKey

  override fun onCleared() {
    // Destroying the client stops its listener from updating LiveData after the ViewModel is
    // cleared.
    pubNub?.destroy()
    pubNub = null
    super.onCleared()
  }

  fun disconnectChannel() {
    // Only signals through the holder. The PubNub client keeps its subscription.
    noTrunkStateHolder.reportNoTrunk()
  }

}
