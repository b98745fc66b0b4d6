/*
 * Lists the member's trunks in a RecyclerView and routes the taps on each row to navigation
 * targets. onCreateView inflates the binding and hands it the view model. onViewCreated then
 * attaches the adapter, adds the paging scroll listener, starts observing trunks and calls reload.
 * The adapter calls back through the TrunkClickListener methods, which build directions from a
 * trunk's shopping cart id or from a URL and send them through NavigationDebouncer. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dalvobex.member.ui.dashboard.trunks.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.browse.openUrl as openInBrowser
import app.cadence.FetchMemberTrunksQuery
import app.checkout2.shoppingCartId
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.databinding.RecyclerListBinding2
import app.navigation.NavigationDebouncer
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.trunk.list.TrunkListAdapter
import app.trunk.list.TrunkNavDirections
import app.trunk.list.TrunksOverviewViewModel
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import javax.inject.Inject

class TrunksOverviewFragment : BaseFragment(), ScreenContract, TrunkListAdapter.TrunkClickListener {


    private var _binding: RecyclerListBinding2? = null
    /**
     * The !! makes any access outside the view's lifetime throw, instead of touching a destroyed
     * view hierarchy.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TrunksOverviewViewModel>
    /**
     * Built on first access, which happens in onCreateView, so viewModelFactory must already be
     * injected by then.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TrunksOverviewViewModel::class.java]
    }

    /**
     * Created once for the fragment and reused, so it outlives the view and is attached again to
     * each new RecyclerView in onViewCreated.
     */
    private val adapter: TrunkListAdapter by lazy {
        TrunkListAdapter(this)
    }

    /**
     * Turns the cart id into a path segment: an id of 42 gives "/42".
     */
    private val FetchMemberTrunksQuery.Node?.routeShoppingCartId: String
        get() = "/${shoppingCartId()}"

    private fun launchUrl(url: String?) {
        url?.let {
            openInBrowser(it)
        }
    }

    private fun addPagingScrollListener() {
        // Requests the next page once the list is scrolled to within 500px of its end
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For a range of 5000, an offset of 4200 and an extent of 400, the remaining
                // distance is 400, which is at most 500, so the next page is requested. This check
                // runs on every scroll event, so loadNextPage can be called several times in a row
                // while the list stays near the bottom.
                val isNearBottom = recyclerView.computeVerticalScrollRange() -
                        recyclerView.computeVerticalScrollOffset() -
                        recyclerView.computeVerticalScrollExtent() <= 500
                if (isNearBottom) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    private fun observeTrunks() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // updates stop between onDestroyView and the next onCreateView.
        viewModel.trunks.observe(viewLifecycleOwner) { trunks ->
            adapter.response = trunks
        }
    }

    override fun onTrunkSelected(trunk: FetchMemberTrunksQuery.Node) {
        navController?.let {
            // The leading slash is removed from the trunks path before it is joined to the domain
            // string, and then "/" plus the cart id is added at the end.
            NavigationDebouncer.navigateSafely(it, TrunkNavDirections.onTrunkClicked(
                    getString(R.string.https_domain) + getString(R.string.path_trunks).removePrefix("/") + trunk.routeShoppingCartId,
                    getString(R.string.trunks)))
        }
    }

    override fun onWelmeTro(trunk: FetchMemberTrunksQuery.Node) {
        navController?.let {
            // The cart id must be non-null and numeric: !! throws on null and toLong throws on
            // text that is not a number.
            NavigationDebouncer.navigateSafely(it, TrunkNavDirections.welmeTro(trunk?.shoppingCartId()!!.toLong()))
        }
    }

    override fun onTrunkDetails(trunk: FetchMemberTrunksQuery.Node) {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, TrunkNavDirections.trunkDetails(trunk?.shoppingCartId()!!.toLong()))
        }
    }

    /**
     * This callback does not page. It opens the schedule-trunk page under the domain string.
     */
    override fun onLoadMore() {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, TrunkNavDirections.onTrunkClicked(
                    getString(R.string.https_domain) + getString(R.string.path_schedule_trunk),
                    getString(R.string.trunks)))
        }
    }

    override fun onWelneTra(trunk: FetchMemberTrunksQuery.Node) {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, TrunkNavDirections.welneTra(trunk?.shoppingCartId()!!.toLong()))
        }
    }

    override fun openUrl(url: String) {
        launchUrl(url)
    }

    override fun openDeepLink(url: String) {
        url?.also {
            navController?.let { controller ->
                NavigationDebouncer.navigateSafely(controller, TrunkNavDirections.onTrunkClicked(
                        url.replace("http:", "https:"),
                        getString(R.string.trunks)))
            }
        }
    }

    override fun onCancelPickup(trunk: FetchMemberTrunksQuery.Node) {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, TrunkNavDirections.cancelPickup(trunk?.shoppingCartId()!!.toLong()))
        }
    }

    override fun onPurchasedDetails(trunk: FetchMemberTrunksQuery.Node) {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, TrunkNavDirections.purchasedDetails(trunk?.shoppingCartId()!!.toLong()))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setViewModel gives the layout's data binding access to the same view model instance that
        // the fragment uses.
        _binding = inflateBinding(inflater, container, R.layout.fragment_trunks_overview)
        _binding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference here lets the destroyed view hierarchy be freed while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Done on every resume, so the title and back arrow come back after returning from another
        // screen.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.trunks), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        addPagingScrollListener()
        observeTrunks()

        // Called after the observer is registered, so the loaded trunks reach the adapter through
        // observeTrunks.
        viewModel.reload()
    }

    companion object
}
