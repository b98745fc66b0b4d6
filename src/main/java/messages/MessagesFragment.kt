package messages

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apptentive.android.sdk.Apptentive
import com.dalvobex.member.R
import com.dalvobex.member.DalvoBexApplication
import com.dalvobex.member.util.view.TCToolbar
import app.dashboard.AppDirections
import app.databinding.ListScreenBinding
import app.dialogs.ViewVisibility
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.util.LoadingDialog
import base.BaseFragment
import permissions.PermissionManager
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import kotlinx.coroutines.launch
import image.ImageLoader
import javax.inject.Inject

/**
 * This Fragment shows the member's activity messages.
 */
class MessagesFragment : BaseFragment(),
    ScreenContract,
    MessageAdapter.OnCartClickListener,
    NoTrunkObserver {
    @Inject
    lateinit var messagesViewModelFactory: ViewModelFactory<MessagesViewModel>

    @Inject
    lateinit var dependency: PermissionManager

    private var binding: ListScreenBinding? = null
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Scoped to the parent fragment, so the ViewModel and its data are shared with that parent and
     * outlive this fragment's view.
     */
    private val viewModel: MessagesViewModel by lazy {
        ViewModelProvider(
            requireParentFragment(),
            messagesViewModelFactory
        )[MessagesViewModel::class.java]
    }
    private val messagesAdapter: MessageAdapter by lazy {
        // navController must be non-null the first time the adapter is used, which happens in
        // setupRecycler.
        MessageAdapter(navController!!, this)
    }
    private val notificationManager: NotificationManager?
        get() = activity?.application?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * Sets up the observers for this Fragment.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun observeMessages() {
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            val wasAtTheBottom = !binding!!.recyclerView.canScrollVertically(1)
            val displacementFromBottom: Int = binding!!.recyclerView.computeVerticalScrollOffset()

            messagesAdapter.messages = messages.toList()

            if (wasAtTheBottom) {
                // With reverseLayout, position 0 sits at the bottom, so this keeps a reader who
                // was at the bottom pinned to the newest item.
                binding!!.recyclerView.scrollToPosition(0)
            }

            // The listener is set again on every emission. Returning view.onTouchEvent keeps
            // normal scrolling working.
            binding!!.recyclerView.setOnTouchListener { view, event ->
                if (!view.canScrollVertically(1) && event?.action == MotionEvent.ACTION_UP) {
                    // The up-to-date banner appears only when a touch is released at the bottom.
                    // Any other touch hides it.
                    ViewVisibility.show(binding!!.actions)
                } else ViewVisibility.hide(binding!!.actions)
                view.onTouchEvent(event)
            }

            // If this Fragment is resumed, mark the messages as read
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Messages delivered while the screen is paused or stopped stay unread until
                // onResume.
                viewModel.updateReadMessages()
            }
        }

        // Observe the no-trunk state
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner)
    }

    /**
     * Configures the [RecyclerView] for this Fragment.
     */
    private fun setupRecycler() {
        binding!!.recyclerView.adapter = messagesAdapter
        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(context)
                .apply { reverseLayout = true }

        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Being unable to scroll up means the top of the reversed list is reached.
                // Requiring dy != 0 skips the onScrolled(0, 0) call that follows a layout.
                if (!recyclerView.canScrollVertically(-1) && dy != 0) {
                    // The list is newest first, so its last message is the oldest one loaded:
                    // the next page is what came before it.
                    messagesAdapter.messages.lastOrNull()?.let { viewModel.loadMessages(it.realId) }
                }
            }
        })
    }

    /**
     * Observes the navigation target of the ViewModel.
     */
    private fun observeState() {
        // The parent-scoped ViewModel keeps its last target. Clearing it stops a stale target from
        // navigating again when the view is recreated.
        viewModel.navigationTarget.value = null
        viewModel.navigationTarget.observe(viewLifecycleOwner) { navigationData ->
            loadingDialog.dismissLoading()
            navigationData?.let {
                when (it.targetPage) {
                    MessagesViewModel.TargetPage.PREVIEW -> {
                        navController?.navigate(AppDirections.welmeTro(navigationData.shoppingCartId))
                    }

                    MessagesViewModel.TargetPage.DELIVERED -> {
                        navController?.navigate(
                            AppDirections.trunkDetails(
                                navigationData.shoppingCartId
                            )
                        )
                    }

                    MessagesViewModel.TargetPage.BILLED -> {
                        navController?.navigate(
                            AppDirections.changeReturnMethod(navigationData.shoppingCartId)
                        )
                    }

                    MessagesViewModel.TargetPage.WEBVIEW -> navigateToWebView(navigationData.shoppingCartId)
                }
            }
        }
    }

    private fun navigateToWebView(shoppingCartId: Long) {
        // For example, a cart id of 42 gives the domain, which ends in "/", then the trunks path without its slash, then "/42".
        val path =
            getString(R.string.https_domain) + getString(R.string.path_trunks).removePrefix("/") + "/" + shoppingCartId
        val titleTag = getString(R.string.trunks)
        navController?.navigate(AppDirections.webView(path, titleTag))
    }

    override fun onNoTrunkState(context: Context, callback: (() -> Unit)?)
    {
        super.onNoTrunkState(context, callback)
    }


    override val noTrunkStateOwner: NoTrunkStateOwner
        get() {
            return viewModel
        }

    override fun onNoTrunkStateWithOwner(
        context: Context,
        @NonNull owner: LifecycleOwner,
        callback: (() -> Unit)?
    ) {
        super.onNoTrunkStateWithOwner(context, owner, callback)
    }

    override fun onCartClicked(trunkId: Long) {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled and the dialog is
        // dismissed when this view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadingDialog.show()
            try {
                viewModel.getTargetNavigationData(trunkId)
            } finally {
                loadingDialog.dismissLoading()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = inflateBinding(inflater, container, R.layout.fragment_messages)
        binding?.setModel(viewModel)

        return binding!!.root
    }

    /**
     * Clear the backing field when the [View] is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view hierarchy is not kept alive.
        binding = null
        log.info("MessagesFragment is destroyed.")
    }

    /**
     * Set the active flag to false when this Fragment is not the current page in the back stack.
     */
    override fun onPause() {
        super.onPause()
        // This is an app-wide flag; it is true only while this screen is resumed.
        DalvoBexApplication.getInstance().setInitialized(false)
        log.info("MessagesFragment is no longer active.")
    }

    /**
     * Set the active flag to true when this Fragment is the current page in the back stack.
     * Also, update the read status of Messages.
     */
    override fun onResume() {
        super.onResume()
        log.info("MessagesFragment is currently active.")

        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.notifications))

        viewModel.updateReadMessages()
        DalvoBexApplication.getInstance().setInitialized(true)

        // Opening messages clears every notification from the app.
        notificationManager?.cancelAll()

        Apptentive.engage(context, "messenger_view")

        ViewVisibility.hide(binding!!.actions)
    }

    /**
     * Logs that this [Fragment] is stopped.
     */
    override fun onStop() {
        super.onStop()
        log.info("MessagesFragment is stopped.")
    }

    /**
     * Performs various steps following the inflation of this [Fragment].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These steps run on every view creation, because the observers and listeners are bound to
        // the new view and its lifecycle owner.
        setupRecycler()
        observeMessages()
        observeState()

        log.info("MessagesFragment is created.")

        // If the binding has already been initialized once, bail
        if (isBindingReused()) {
            return
        }

        // The first load and the empty-state setup happen only for a fresh binding.
        viewModel.loadMessages()
        ViewVisibility.hide(binding!!.footer)

        // Set the view to the empty state
        ImageLoader.load(binding!!.image, R.drawable.ic_no_notifications)
        binding!!.subtitle.text = getString(R.string.no_activity)
        binding!!.titleText.text = getString(R.string.youre_all_caught_up)
    }

    companion object
}
