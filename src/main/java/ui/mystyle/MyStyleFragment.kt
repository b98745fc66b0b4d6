package ui.mystyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalvobex.member.R
import app.analytics.AnalyticsEvent
import app.dashboard.AppDirections
import app.databinding.FragmentMyStyleBinding
import app.di.ScreenContract
import app.util.PhoneUtils
import base.BaseFragment
import com.dalvobex.member.util.view.TCToolbar

/**
 * Fragment for the My Style screen.
 */
class MyStyleFragment : BaseFragment(), ScreenContract {
    // Variable binding.
    private var _binding: FragmentMyStyleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * between those two calls.
     */
    private val binding get() = _binding!!

    /**
     * See [BaseFragment.onCreateView].
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root to the container
        // itself.
        _binding =
            FragmentMyStyleBinding.inflate(inflater,
                container,
                false)
        return binding.root
    }

    /**
     * See [BaseFragment.onViewCreated].
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        log.info("MyStyleFragment is created.")
    }

    /**
     * See [Fragment.onResume].
     */
    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.my_style))

        // Listeners are reassigned on every resume. Doing this again is harmless because each call
        // replaces the previous listener.
        binding.wardrobeView.setOnClickListener(::onWardrobeClick)

        binding.outfitsView.setOnClickListener(::onOutfitsClick)

        binding.styleSwipesView.setOnClickListener(::onStyleSwipesClick)

        binding.stylePreferencesView.setOnClickListener(::onPreferencesClick)
        log.info("MyStyleFragment is currently active.")
    }

    /**
     * See [Fragment.onPause].
     */
    override fun onPause() {
        super.onPause()
        log.info("MyStyleFragment is no longer active.")
    }

    /**
     * See [Fragment.onStop].
     */
    override fun onStop() {
        super.onStop()
        log.info("MyStyleFragment is stopped.")
    }


    /**
     * See [Fragment.onDestroyView].
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Released after the view is destroyed so the fragment no longer holds the view hierarchy.
        // Any later use of binding throws.
        _binding = null
        log.info("MyStyleFragment is destroyed.")
    }

    /**
     * Handles clicks on the Wardrobe view by taking the user to the Wardrobe screen.
     *
     * @param view The view that was clicked.
     */
    private fun onWardrobeClick(view: View) {
        navigateToWardrobe()
    }

    /**
     * Handles clicks on the Outfits view by taking the user to the Outfits screen.
     *
     * @param view The view that was clicked.
     */
    private fun onOutfitsClick(view: View) {
        navigateToOutfits()
    }

    /**
     * Handles clicks on the Style Swipes view by taking the user to the Style Swipes screen.
     *
     * @param view The view that was clicked.
     */
    private fun onStyleSwipesClick(view: View) {
        navigateToStyleSwipes()
    }

    /**
     * Handles clicks on the Preferences view by taking the user to the style preferences screen.
     *
     * @param view The view that was clicked.
     */
    private fun onPreferencesClick(view: View) {
        navigateToPreferences()
    }

    /**
     * Takes the user to their style preferences screen.
     */

    private fun navigateToPreferences() {
        // The event is tracked before navigating, so it is recorded even when navController is
        // null and no navigation happens.
        analyticsManager.trackEvent(AnalyticsEvent.PREFERENCES_CLICKED)
        // Called only from a click handler, so the fragment is attached and requireContext does
        // not throw.
        val url = PhoneUtils.buildBaseUrl(requireContext(),
            R.string.domain,
            R.string.path_preferences)
        val title = getString(R.string.style_preferences)
        navigateToUrl(url, title)
    }

    /**
     * Takes the user to the Style Swipes screen.
     */
    private fun navigateToStyleSwipes() {
        analyticsManager.trackEvent(AnalyticsEvent.STYLE_SWIPES_CLICKED)
        // This is a no-op when navController is null.
        navController?.navigate(AppDirections.styleSwipes())
    }

    /**
     * Takes the user to the Outfits screen.
     */
    private fun navigateToOutfits() {
        analyticsManager.trackEvent(AnalyticsEvent.OUTFITS_CLICKED)
        navController?.navigate(AppDirections.outfits())
    }

    /**
     * Takes the user to the Wardrobe screen.
     */
    private fun navigateToWardrobe() {
        analyticsManager.trackEvent(AnalyticsEvent.WARDROBE_CLICKED)
        navController?.navigate(AppDirections.wardrobe())
    }

    /**
     * Navigates to a url
     */
    private fun navigateToUrl(
        url: String,
        title: String
    ) {
        // When navController is null, the web view is not opened and nothing else happens.
        navController?.let {
            it.navigate(AppDirections.webView(url, title))
        }
    }

    companion object
}
