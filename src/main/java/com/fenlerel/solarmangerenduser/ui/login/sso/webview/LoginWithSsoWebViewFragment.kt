/*
 * Runs an SSO login inside a WebView. Once the view exists, it asks the view model for the OAuth
 * URL and loads that URL when the URL state reaches Success. Each later navigation is checked for
 * a token or an error in its URL. A token goes to the view model to be saved, and a successful
 * save tells the hosting activity to open the main screen. An error sends the activity back to the
 * login screen with the decoded message.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.fenlerel.solarmangerenduser.ui.login.sso.webview.state.OauthUrlState
import com.fenlerel.solarmangerenduser.ui.login.sso.webview.state.SaveTokenState
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSsoWebViewBinding
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginWithSsoWebViewFragment : HiltLoginWithSsoWebViewFragment<LoginWithSsoWebViewViewModel>() {
    interface LoginWithSsoWebViewFragmentListener {
        fun openMainScreen()
        fun backToLoginScreenWithError(errorMessageResourceName: String)
    }

    @get:JvmName("viewModelDelegate")
    private val viewModel: LoginWithSsoWebViewViewModel by viewModels()

    override fun getViewModel(): LoginWithSsoWebViewViewModel = viewModel

    /**
     * Set only in onAttach when the activity implements the interface; if it stays null, every
     * callback below is skipped without effect.
     */
    var listener: LoginWithSsoWebViewFragmentListener? = null

    private lateinit var binding: FragmentSsoWebViewBinding

    private lateinit var ssoWebView: WebView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is LoginWithSsoWebViewFragmentListener) {
            listener = activity as LoginWithSsoWebViewFragmentListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView must run after inflation because it reads the WebView from the binding, and
        // displayWebPage depends on ssoWebView being assigned.
        binding = FragmentSsoWebViewBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModelStates()

        // Requested after both collectors are launched, so the resulting URL state is handled by
        // the collector above.
        viewModel.getOauthUrl()
    }

    private fun observeViewModelStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted suspends collection while the view lifecycle is below STARTED, so no
            // WebView or listener work happens while the fragment is stopped.
            whenStarted {
                viewModel
                    .oauthUrlState
                    .collect {
                        when (it) {
                            is OauthUrlState.Loading -> showLoading()
                            is OauthUrlState.Success -> {
                                hideLoading()
                                displayWebPage(it.url)
                            }

                            is OauthUrlState.Idle -> {

                            }
                        }
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel
                    .saveTokenState
                    .collect {
                        when (it) {
                            is SaveTokenState.Loading -> showLoading()
                            is SaveTokenState.Success -> {
                                hideLoading()
                                // The only path to the main screen, reached after saveToken from
                                // the redirect handler succeeds.
                                listener?.openMainScreen()
                            }
                            is SaveTokenState.Idle -> {

                            }
                        }
                    }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        ssoWebView.webChromeClient = WebChromeClient()
        ssoWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            // The SSO redirect carries either the token or an error message in its URL
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val completeUrl: String = request.url.toString()

                if (completeUrl.contains("token=")) {
                    val parts = completeUrl.split("token=")

                    // Clearing cookies here means the next SSO page load starts without this
                    // session's cookies.
                    CookieManager.getInstance().removeAllCookies(null)

                    viewModel.saveToken(parts[1])
                } else if (completeUrl.contains("error=")) {
                    val parts = completeUrl.split("error=")

                    CookieManager.getInstance().removeAllCookies(null)
                    try {
                        // Decoding turns, for example, "Bad%20login" into "Bad login" before it is
                        // passed as the resource name.
                        listener?.backToLoginScreenWithError(URLDecoder.decode(parts[1], "UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        // Falls back to the raw, still-encoded text.
                        listener?.backToLoginScreenWithError(parts[1])
                    }
                }
                // Returning false lets the WebView load every URL itself, including the token and
                // error redirects after they are handled.
                return false
            }
        }
        val settings = ssoWebView.settings
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
    }

    private fun displayWebPage(url: String) {
        ssoWebView.loadUrl(url)
        // Each Success state installs a new WebViewClient and re-applies the settings.
        configureWebView()
    }

    private fun initView() {
        ssoWebView = binding.fragmentSsoWebView
        val cookieManager = CookieManager.getInstance()
        // Lets pages in this WebView set and send cookies for domains other than the page's own.
        cookieManager.setAcceptThirdPartyCookies(ssoWebView, true)
    }
}
