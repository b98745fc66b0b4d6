/*
 * Base fragment that injects the shared managers on attach and calls reset on MainActivity when no
 * member is signed in, unless the fragment is a ToolbarHost. It keeps a single data binding for
 * the fragment's lifetime: the first inflateBinding call creates it, and later calls return the
 * same instance and flag it as reused. Navigation and toolbar lookups go through the hosting
 * activity and are null when that activity is not of the expected type.
 */
package base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.analytics.AnalyticsManager
import app.logging.Logger
import app.navigation.NavControllerOwner
import app.util.ToolbarHost
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.dalvobex.member.R
import com.dalvobex.member.DalvoBexApplication
import com.dalvobex.member.ui.MainActivity
import com.dalvobex.member.util.account.MemberManager
import com.dalvobex.member.util.view.TCToolbar
import javax.inject.Inject

@Instrumented
abstract class BaseFragment : Fragment(), NavControllerOwner, TraceFieldInterface {

    open fun isLoginRequired(): Boolean = false
    open fun shouldInterceptBack(): Boolean = false

    @Inject lateinit var memberManager: MemberManager
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var log: Logger

    override val navController: NavController?
        get() = (activity as? NavControllerOwner)?.navController
    protected val toolbar: TCToolbar? get() = mainActivity?.findViewById(R.id.dalvoBexToolbar)

    private var binding: ViewDataBinding? = null
    private var bindingReused = false

    @JvmField
    var trace : Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (e: Exception) {
        }
    }

    protected fun getBinding(): ViewDataBinding? {
        return binding
    }

    protected val mainActivity: MainActivity?
        get() = activity as? MainActivity

    protected fun isBindingReused(): Boolean {
        return bindingReused
    }

    protected fun setBindingReused(bindingReused: Boolean) {
        this.bindingReused = bindingReused
    }

    protected fun <ViewBindingType : ViewDataBinding> inflateBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            @LayoutRes layoutResId: Int): ViewBindingType {
        // On the first call the binding is created; later calls return the cached instance and set
        // the reused flag, so callers can tell a fresh binding from a reused one.
        if (binding == null) {
            binding = DataBindingUtil.inflate<ViewBindingType>(inflater, layoutResId, container, false)
            binding?.setLifecycleOwner(viewLifecycleOwner)
            return binding as ViewBindingType
        } else {
            setBindingReused(true)
            // Each view recreation gets a new viewLifecycleOwner, so the binding is reattached to
            // it; otherwise LiveData bound in the layout would follow a destroyed view lifecycle
            // and stop updating.
            binding?.setLifecycleOwner(viewLifecycleOwner)
            return binding as ViewBindingType
        }
    }

    protected fun inflateView(inflater: LayoutInflater, container: ViewGroup?, @LayoutRes layoutResID: Int): View {
        return inflater.inflate(layoutResID, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before any injected field is read; the !! throws if the app
        // component has not been built yet.
        DalvoBexApplication.appComponent!!.inject(this)

        // A signed-out member triggers a reset in every fragment except toolbar hosts.
        if (this !is ToolbarHost && !memberManager.isSignedIn()) {
            mainActivity?.reset()
        }
    }

}
