/*
 * Hosts the home screen: a non-swipeable view pager whose pages change only through the bottom
 * navigation bar, and each change is logged to analytics. A view model shared with the parent
 * fragment can request a tab, which is applied once and then cleared. A messages view model keeps
 * an unread-count badge on the messages tab. On resume, members flagged for express preview are
 * sent to a web view of the get-started page.
 */
package com.dalvobex.member.ui.dashboard

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import com.google.android.material.badge.BadgeDrawable
import com.dalvobex.member.R
import app.analytics.AnalyticsEvent
import app.dashboard.AppDirections
import app.dashboard.DashboardFragmentArgs
import app.dashboard.DashboardViewModel
import app.dashboard.HomePagerAdapter
import app.databinding.DashboardBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.navigation.NavigationDebouncer
import app.util.MessageUtils
import base.BaseFragment
import messages.MessagesViewModel
import com.dalvobex.member.util.view.TCToolbar

class DashboardFragment : BaseFragment(), ScreenContract {

    /**
     * Factory for [DashboardViewModel], which is scoped to the parent fragment.
     */
    lateinit var viewModelFactory: ViewModelFactory<DashboardViewModel>

    /**
     * Factory for MessagesViewModel, which, unlike the dashboard model, is scoped to this
     * fragment.
     */
    lateinit var messagesViewModelFactory: ViewModelFactory<MessagesViewModel>

    private var _binding: DashboardBinding? = null
    private val binding get() = _binding!!
    private var badge: BadgeDrawable? = null

    /**
     * Built on first use, so viewModelFactory must be set before the view is created.
     */
    private val navigationViewModel by lazy {
        ViewModelProvider(requireParentFragment(), viewModelFactory)[DashboardViewModel::class.java]
    }

    private val messagesViewModel by lazy {
        ViewModelProvider(this, messagesViewModelFactory)[MessagesViewModel::class.java]
    }

    /**
     * Parsed lazily from the fragment's arguments; reading it when there are no arguments throws
     * through ArgumentsProvider.
     */
    private val args: DashboardFragmentArgs by NavArgsLazy(DashboardFragmentArgs::class, ArgumentsProvider(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mainActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        _binding = DashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        log.info("DashboardFragment is destroyed.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pager and its listener are set up before the observers, which read the pager's
        // current item and select bottom bar items.
        setupViewPager()
        observeSelectedTab()
        observeMessages()
        log.info("DashboardFragment is created.")
    }

    override fun onResume() {
        super.onResume()
        log.info("DashboardFragment is currently active.")
        memberManager.memberProfile?.let {
        // Compared with true, so a null flag counts as not set.
        if (it.isExpressPreview == true) {
            val uri: String = buildString {
                append(requireContext().getString(R.string.https_domain))
                append(EXPRESS_PREVIEW)
            }
            navController?.let { navController ->
                NavigationDebouncer.navigateSafely(
                    navController,
                    AppDirections.webView(title = getString(R.string.trunk_club), url = uri),
                )
            }
        }
        }
        toolbar?.applyMode(TCToolbar.Mode.BRANDED)
    }

    override fun onPause() {
        super.onPause()
        log.info("DashboardFragment is no longer active.")
    }

    override fun onStop() {
        super.onStop()
        log.info("DashboardFragment is stopped.")
    }

    /**
     * Connects the bottom navigation view to the view pager.
     * On selection, the view pager shows the corresponding page of [HomePagerAdapter].
     */
    @SuppressLint("WrongConstant")
    private fun setupViewPager() {
        with(binding) {
            // Keeps up to five pages on each side of the current one alive, so switching tabs does
            // not recreate their fragments.
            viewPager.offscreenPageLimit = 5
            viewPager.adapter = HomePagerAdapter(this@DashboardFragment)
            // Swiping is off, so only the bottom bar changes pages.
            viewPager.isUserInputEnabled = false
            viewPager.setPageTransformer(null)
            bottomNavigationView.setOnNavigationItemSelectedListener {
                // Maps the menu item to a pager index; any index not matched below is logged as a
                // homepage click.
                val position = HomePagerAdapter.positionOf(it.itemId)
                val analyticsEvent = when (position) {
                    HomePagerAdapter.Tab.MESSAGES.position -> AnalyticsEvent.MESSAGING_CLICKED
                    HomePagerAdapter.Tab.ACCOUNT.position -> AnalyticsEvent.ACCOUNT_MENU_CLICKED
                    HomePagerAdapter.Tab.TRUNKS.position -> AnalyticsEvent.TRUNKS_MENU_CLICKED
                    HomePagerAdapter.Tab.MY_STYLE.position -> AnalyticsEvent.MY_STYLE_MENU_CLICKED
                    else -> AnalyticsEvent.HOMEPAGE_MENU_CLICKED
                }
                // Opening messages clears its badge, and observeMessages keeps the badge hidden
                // while that page is current.
                if (position == HomePagerAdapter.Tab.MESSAGES.position) {
                    removeMessagesBadge()
                }
                // false jumps straight to the page with no scroll animation.
                binding.viewPager.setCurrentItem(position, false)
                analyticsManager.trackEvent(analyticsEvent)
                // Returning true shows the tapped item as selected.
                true
            }
        }
    }

    /**
     * Selects the item via [DashboardViewModel.currentTab].
     */
    private fun observeSelectedTab() {
        navigationViewModel.currentTab.observe(viewLifecycleOwner) {
            it?.let {
                // Setting selectedItemId runs the navigation listener above, so a requested tab
                // also switches the page and is tracked.
                binding.bottomNavigationView.selectedItemId = it.menuItemId
                // Clearing the value consumes the request, so a later observation, such as after
                // the view is recreated, does not apply it again.
                navigationViewModel.currentTab.value = null
            }
        }
    }

    private fun observeMessages() {
        messagesViewModel.messages.observe(viewLifecycleOwner) {
            // If the selected page is messages don't show the badges
            if (binding.viewPager.currentItem == HomePagerAdapter.Tab.MESSAGES.position) return@observe
            updateMessagesBadge(MessageUtils.countUnread(it))
        }
    }

    private fun updateMessagesBadge(value: Int) {
        // Always removed first, so a count of zero or less leaves no badge.
        removeMessagesBadge()

        if (value > 0) {
            showMessagesBadge(value)
        }
    }

    private fun showMessagesBadge(value: Int) {
        badge = binding.bottomNavigationView.getOrCreateBadge(
            binding.bottomNavigationView.menu.getItem(HomePagerAdapter.Tab.MESSAGES.position).itemId,
        ).apply {
            // With two characters the badge shows counts up to 9; larger counts such as 12 appear
            // as 9+.
            maxCharacterCount = 2
            backgroundColor = Color.parseColor("#DF2247")
            badgeTextColor = Color.WHITE
            number = value
        }
    }

    private fun removeMessagesBadge() {
        binding.bottomNavigationView.removeBadge(
            binding.bottomNavigationView.menu.getItem(HomePagerAdapter.Tab.MESSAGES.position).itemId,
        )
    }

    companion object {
        private const val EXPRESS_PREVIEW = "/get-started"
    }
}
