/*
 * onCreate injects the fields, inflates the binding and sets its toolbar as the action bar. It
 * then gets MainViewModel, subscribes it to this lifecycle and registers an AppStatusObserver that
 * stays until onDestroy. Screens live in the NavHostFragment in fragment_container and are reached
 * through navController. logout (after the server call) and onAppForeground (after clearing the
 * account) both end in reset, which empties the graph and shows welcome_fragment.
 */
package com.dalvobex.member.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.DashboardViewModel
import app.dashboard.HomePagerAdapter
import app.databinding.ActivityMainBinding
import app.di.ViewModelFactory
import app.navigation.NavControllerOwner
import app.status.AppStateConsumer
import app.util.FragmentStackHelper
import app.util.IntentHelper
import app.util.LoadingDialog
import com.dalvobex.member.DalvoBexApplication
import com.dalvobex.member.R
import com.dalvobex.member.repository.MemberAuthRepository
import com.dalvobex.member.util.account.MemberManager
import javax.inject.Inject
import keyboard.KeyboardVisibilityDetector
import kotlinx.coroutines.launch

/**
 * The one activity: hosts every screen in its navigation host under the branded toolbar, and
 * reacts to the app's state (signed out, update required, maintenance).
 */
class MainActivity : AppCompatActivity(), NavControllerOwner {

    @Inject lateinit var memberManager: MemberManager
    @Inject lateinit var authRepository: MemberAuthRepository
    @Inject lateinit var appStateConsumer: AppStateConsumer

    /** Makes the dashboard's tab model (shared with DashboardFragment through the navigation host). */
    lateinit var dashboardViewModelFactory: ViewModelFactory<DashboardViewModel>

    private lateinit var binding: ActivityMainBinding
    private lateinit var mainViewModel: MainViewModel
    /**
     * Built on the first loadingIndicator call and reused afterwards, so every caller gets the
     * same dialog.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    /** Tells the screens when the keyboard shows or hides (KeyboardUtil starts and stops it). */
    val keyboardObserver by lazy { KeyboardVisibilityDetector(this, binding.fragmentContainer) }

    /**
     * Looked up on every read; null while the container holds no NavHostFragment.
     */
    override val navController: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment)?.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which may recreate saved fragments, so the injected fields
        // are set by the time those fragments run.
        DalvoBexApplication.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        binding.toolbar.toolbar.applyDrawerIndicator()

        // The factory runs only when this activity's store has no MainViewModel yet, so a
        // recreated activity gets the existing one.
        mainViewModel = ViewModelProvider(this, ViewModelFactory { MainViewModel(memberManager, authRepository) })[MainViewModel::class.java]
        lifecycle.addObserver(mainViewModel)
        appStateConsumer.addConsumer(this, AppStatusObserver(this))
        openRequestedTab(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns this one from now on.
        setIntent(intent)
        openRequestedTab(intent)
    }

    /**
     * A messaging notification's tap (action R.string.messaging_uri) asks for the messages tab: the
     * dashboard shows it when it next shows (at once if it is showing; after sign-in otherwise).
     */
    private fun openRequestedTab(intent: Intent?) {
        if (intent?.action != getString(R.string.messaging_uri)) return
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) ?: return
        // Scoped to the host fragment, not to this activity. Setting value needs the main thread,
        // which is where onCreate and onNewIntent run.
        ViewModelProvider(host, dashboardViewModelFactory)[DashboardViewModel::class.java].currentTab.value =
            HomePagerAdapter.Tab.MESSAGES
    }

    override fun onDestroy() {
        appStateConsumer.removeConsumer(this)
        super.onDestroy()
    }

    @Deprecated("Back presses go to the visible screens first")
    override fun onBackPressed() {
        // When the helper reports false, the activity's own back handling runs instead, and that
        // handling can finish the activity.
        if (!FragmentStackHelper.canPopBackStack(supportFragmentManager)) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    /** The toolbar's up arrow or X goes back as the back button does. */
    override fun onSupportNavigateUp(): Boolean {
        @Suppress("DEPRECATION")
        onBackPressed()
        return true
    }

    /** Signs the member out on the server and here, then returns to the start. */
    fun logout(source: String = "logout") {
        // Runs in lifecycleScope, so reset runs only after authenticate returns, and the work is
        // cancelled with the activity.
        lifecycleScope.launch {
            mainViewModel.authenticate(source)
            reset()
        }
    }

    /** Back to the start screen, with nothing left to go back to. */
    fun reset() {
        // setPopUpTo(main_graph, true) removes every entry of the graph, the graph included,
        // before welcome_fragment is pushed.
        navController?.navigate(R.id.welcome_fragment, null, NavOptions.Builder().setPopUpTo(R.id.main_graph, true).build())
    }

    /** The session is no longer valid: the member's data is cleared and the start shows. */
    fun onAppForeground() {
        // A member who is not signed in skips the clearing but still lands on the start screen.
        if (memberManager.isSignedIn()) memberManager.clearDataAndRemoveAccount("app_state_foreground")
        reset()
    }

    /** This version of the app is no longer supported: the member is sent to the store. */
    fun onAppLocked() {
        // The dialog is not cancelable, so back presses and taps outside leave it up; only the
        // update button acts.
        AlertDialog.Builder(this)
            .setMessage(R.string.update_required)
            .setCancelable(false)
            .setPositiveButton(R.string.update) { _, _ -> startActivity(IntentHelper.appStoreIntent(this)) }
            .show()
    }

    fun loadingIndicator(): LoadingDialog = loadingDialog
}
