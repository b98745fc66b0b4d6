/*
 * Hosts one web page, given by navigation arguments, inside a fragment that wipes old web data,
 * sets session and device cookies, then loads the URL. A WebViewClient shows and hides a spinner
 * and watches outgoing requests to send the user home or to messages. A JavaScript bridge lets the
 * page close the screen, open external links or finish the style quiz. A WebChromeClient answers
 * the page's file inputs with an image picker. Page callbacks arrive off the main thread, so
 * navigation is posted to the view, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dalvobex.member.ui.general.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.dalvobex.member.R
import com.dalvobex.member.data.model.member.account.MemberAccount
import com.dalvobex.member.data.model.member.account.NosaAccount
import com.dalvobex.member.util.view.TCToolbar
import app.browse.openUrl
import app.dashboard.DashboardViewModel
import app.dashboard.HomePagerAdapter
import app.databinding.WebViewFragmentBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.navigation.NavigationDebouncer
import app.status.AppState
import app.status.AppStateProducer
import app.trunk.navigation.StyleQuizDirections
import routes.WebViewArgs
import app.util.PhoneUtils
import app.util.ToolbarHost
import base.BaseFragment
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import java.net.URLEncoder
import javax.inject.Inject

class WebViewFragment : BaseFragment(), ScreenContract, ToolbarHost {
    companion object {
        /**
         * Milliseconds the spinner stays visible after a page reports finished, so it hides only
         * after the page has had time to paint.
         */
        const val LOADING_DELAY = 800L
    }

    /**
     * Must be set before dashboardViewModel is first read, since the lazy delegate uses it once
     * and keeps the result.
     */
    lateinit var dashboardViewModelFactory: ViewModelFactory<DashboardViewModel>
    @Inject lateinit var appStateProducer: AppStateProducer

    private var _binding: WebViewFragmentBinding? = null
    /**
     * Throws if read outside the view lifecycle, so delayed or background code checks _binding
     * first.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so tab changes reach the dashboard that hosts this screen; it
     * is null without a parent, and every use turns into a no-op.
     */
    private val dashboardViewModel by lazy {
        parentFragment?.let { ViewModelProvider(it, dashboardViewModelFactory)[DashboardViewModel::class.java] }
    }

    val navArgs: WebViewArgs by navArgs()
    private val url by lazy { navArgs.url }
    private val title by lazy { navArgs.title }

    /**
     * Built with the fragment so its result launcher is registered before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val fileChooserClient = FileChooserClient()

    /**
     * Back handling: when the web view has history it steps back and reports true (handled);
     * otherwise false lets the host handle it.
     */
    override fun isLoginRequired() = if (binding.webView.canGoBack()) {
        binding.webView.goBack()
        true
    } else {
        false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WebViewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every cookie, including the session cookies from setSessionCookies, once the page
        // is gone.
        CookieManager.getInstance().removeAllCookies(null)
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()

        // An empty or null title gives the branded toolbar; any other title gives a regular
        // toolbar showing that title.
        toolbar?.applyMode(
            mode = if (title.isNullOrEmpty()) TCToolbar.Mode.BRANDED else TCToolbar.Mode.REGULAR,
            title = title ?: "",
            indicator = ToolbarIcon.X
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remote inspection of web content is turned on only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        loadWebPage()
    }

    private fun navigateUp() {
        navController?.navigateUp()
    }

    private fun postHomeNavigation() {
        // Posting moves the work to the main thread, because request interception calls this from
        // a WebView worker thread.
        view?.post {
            dashboardViewModel?.currentTab?.value = HomePagerAdapter.Tab.HOME
            navigateUp()
        }
    }

    private fun postMessagesNavigation() {
        view?.post {
            dashboardViewModel?.currentTab?.value = HomePagerAdapter.Tab.MESSAGES
            navigateUp()
        }
    }

    /**
     * Exposed to page scripts as window.android; the WebView calls these methods off the main
     * thread, which is why most of them post to the view.
     */
    inner class JavascriptBridge {
        @JavascriptInterface
        fun closeWindow() {
            view?.post { navigateUp() }
        }

        @JavascriptInterface
        fun customerAuthFailure() {
            view?.post { navigateUp() }
        }

        @JavascriptInterface
        fun onUnauthorized() {
            // Only reports a foreground app state and does not leave the page itself.
            appStateProducer.produce(AppState.Foreground)
        }

        @JavascriptInterface
        fun onStyleQuizFinished() {
            view?.post {
                navController?.let {
                    NavigationDebouncer.navigateSafely(it, StyleQuizDirections.actionStyleQuizFinished())
                }
            }
        }

        @JavascriptInterface
        fun openExternalView(url: String) {
            view?.post {
                // Opens the link outside this screen and then pops this screen off the back stack.
                openUrl(url)
                navigateUp()
            }
        }
    }

    private inner class FileChooserClient : WebChromeClient() {
        private var filePathCallback: ValueCallback<Array<Uri>>? = null

        /**
         * Sends one picked URI to the page; a cancelled picker or a result with no data sends
         * null, which tells the WebView the selection was cancelled.
         */
        private fun handleActivityResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                val callback = filePathCallback
                val uri = result.data?.data?.toString()?.toUri()

                if (uri != null && callback != null) {
                    callback.onReceiveValue(arrayOf(uri))
                } else {
                    callback?.onReceiveValue(null)
                }
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        }

        private val fileChooserLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            handleActivityResult(result)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Kept so the activity result, which arrives later, can answer the same request.
            this.filePathCallback = filePathCallback

            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            fileChooserLauncher.launch(intent)

            // True tells the WebView that the app owns the chooser and will call filePathCallback.
            return true
        }
    }

    private fun setSessionCookie(cookieValue: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(
            context?.getString(R.string.https_domain),
            "$cookieValue Domain=${getString(R.string.domain)}; path=/;",
        )
        // Staging builds also put each cookie on the marketing host.
        if (PhoneUtils.isStagingBuild()) {
            cookieManager.setCookie(
                context?.getString(R.string.marketing_base_url),
                "$cookieValue Domain=${getString(R.string.marketing_domain)}; path=/;",
            )
        }
    }

    private fun setSessionCookies() {
        val sdk = Build.VERSION.SDK_INT
        val deviceModel = Build.MODEL
        val name = activity?.packageName
        val pm = if (name != null) activity?.packageManager else null
        val info: PackageInfo? = if (name != null && pm != null) pm.getPackageInfo(name, 0) else null
        // Falls back to "0.0.0" when the package name, package manager or package info is missing.
        val appVersion = info?.versionName ?: "0.0.0"
        // Example: with versionName 5.2.1 on SDK 33 the value reads
        // "android_dalvobex/5.2.1/androidSDK 33/<model>".
        setSessionCookie("tc-native-user-agent=android_dalvobex/$appVersion/androidSDK $sdk/$deviceModel;")
        setSessionCookie("tc-client=Android;")
        // The account type decides the third cookie: a member account sets the bare value
        // "HttpOnly;", and a NosaAccount sets its webViewHeader.
        when (val account = memberManager.account) {
            is MemberAccount -> setSessionCookie("HttpOnly;")
            is NosaAccount -> setSessionCookie(account.webViewHeader)
        }
        if (memberManager.isSignedIn()) {
            // The currentUser cookie is built only for a signed-in user; its member id comes from
            // the account, whatever the account type.
            val jsonBase = JsonObject().apply {
                addProperty("entity_type", "member")
                addProperty("entitiy_id", memberManager.account?.memberId)
            }
            when (val account = memberManager.account) {
                is MemberAccount -> jsonBase.apply {
                    addProperty("email", account.memberEmail)
                    addProperty("access_token", account.accessToken)
                    addProperty("diablo_auth_token", account.diabloAuthToken)
                }
                is NosaAccount -> jsonBase.addProperty(
                    "email",
                    memberManager.memberProfile?.email,
                )
            }
            // The JSON is URL-encoded because its quotes, commas and colons cannot sit raw in a
            // cookie value; for example {"entity_type":"member"} becomes
            // %7B%22entity_type%22%3A%22member%22%7D.
            setSessionCookie("currentUser=${URLEncoder.encode(jsonBase.toString(), "UTF-8")};")
            setSessionCookie("tc_client_legacy_access_token=${memberManager.account?.accessToken};")
        }
    }

    private inner class PageClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // getString needs an attached context, so callbacks that arrive after detach are
            // ignored.
            context ?: return

            if (url.contains(getString(R.string.ccpa_confirmation_url))) {
                showCcpaDialog()
            }

            ViewVisibility.show(binding.loadingSpinner)
        }

        override fun onPageFinished(view: WebView, url: String) {
            activity?.mainLooper?.let { looper ->
                Handler(looper).postDelayed({
                    // The delayed hide can run after onDestroyView, when reading binding would
                    // throw.
                    if (_binding != null) {
                        ViewVisibility.hide(binding.loadingSpinner)
                    }
                }, LOADING_DELAY)
            }
        }

        // Leaves the web view once the page reports a finished flow or opens messaging.
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            request?.url?.toString()?.let { url ->
                when {
                    // A PUT to the trunk schedule counts as a finished schedule change: it
                    // refreshes the dashboard and returns to the home tab.
                    request?.method == "PUT" && url.contains("/trunk-schedule") -> {
                        dashboardViewModel?.requestUpdate()
                        postHomeNavigation()
                    }

                    url.contains("get-a-trunk/complete") || url.contains("/cancel") -> {
                        dashboardViewModel?.requestUpdate()
                        postHomeNavigation()
                    }

                    // Matching the messaging path switches to the messages tab without asking for
                    // a dashboard refresh.
                    context?.let { context -> url.contains(context.getString(R.string.path_messaging)) } == true -> {
                        postMessagesNavigation()
                    }
                }
            }

            // Requests are only observed, never replaced, so the page still loads every resource
            // normally.
            return super.shouldInterceptRequest(view, request)
        }
    }

    private fun loadWebPage() {
        // A null or blank URL closes the screen at once, before any web data is cleared.
        if (url.isNullOrBlank()) {
            navigateUp()
            return
        }

        // Cache, form data, history and web storage are wiped before the cookies are set, so data
        // from an earlier page or account does not reach this one.
        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        WebStorage.getInstance().deleteAllData()
        setSessionCookies()

        val settings = binding.webView.settings

        settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            settings.saveFormData = false
        }
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Has to be registered before loadUrl so that scripts on the first page can call
        // window.android.
        binding.webView.addJavascriptInterface(JavascriptBridge(), "android")
        binding.webView.webViewClient = PageClient()
        binding.webView.webChromeClient = fileChooserClient
        url?.let {
            binding.webView.loadUrl(it)
        }
    }

    fun showCcpaDialog() {
        // Reached when a page load starts on the CCPA confirmation URL: it turns off app and
        // Firebase analytics collection and hides the page.
        analyticsManager.disableTracking()
        context?.let { FirebaseAnalytics.getInstance(it) }?.setAnalyticsCollectionEnabled(false)
        ViewVisibility.hide(binding.webView)

        val dialog = DecisionDialog(requireContext())
        dialog.title = getString(R.string.thank_you)
        dialog.description = getString(R.string.do_not_sell_my_info)
        // The only way out is the Done button, which leaves the screen.
        dialog.cancelOnTouchOutside = false

        val doneText = getString(R.string.done)

        dialog.setPrimaryButtonAlt(
            DecisionDialog.SimpleDialogButton(
                text = doneText,
                action = {
                    navigateUp()
                },
            ),
        )

        dialog.show()
    }
}
