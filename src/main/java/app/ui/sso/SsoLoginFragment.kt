/*
 * Shows the SSO login screen and reports its outcomes to the host activity through
 * SsoLoginFragmentListener. Views are bound by hand into an ActionBinding in onCreateView, wired
 * up in onViewCreated, and released in onDestroyView. The login button asks the host for the SSO
 * web view, and the demo text starts a demo login. The view model's state flow drives the loading
 * indicator and, once it reaches Done, navigation to the main screen.
 */
package app.ui.sso

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.ui.binding.ActionBinding
import app.ui.viewmodel.BaseViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginState
import com.fenlerel.solarmangerenduser.ui.login.sso.SsoLoginViewModel
import com.fenlerel.solarmangerenduser.ui.login.sso.demoLogin
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SsoLoginFragment : HiltViewModelFragmentBase<SsoLoginViewModel>() {

    interface SsoLoginFragmentListener {
        fun openMainScreen()
        fun showSsoWebViewScreen()
    }

    /**
     * The JVM getter is renamed because the property's default getter, getViewModel(), would clash
     * with the overriding getViewModel() function below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: SsoLoginViewModel by viewModels()

    override fun getViewModel(): SsoLoginViewModel = viewModel

    /**
     * Stays null unless the host activity implements the interface; in that case the web view
     * request and main-screen navigation silently do nothing.
     */
    var listener: SsoLoginFragmentListener? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and onViewCreated relies on
     * onCreateView having just set it.
     */
    private var binding: ActionBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is SsoLoginFragmentListener) {
            listener = activity as SsoLoginFragmentListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_sso_login, container, false)
        // Each required view must exist in the layout, or view creation fails with a
        // NullPointerException that names the missing resource. The card is only checked for
        // presence and is not kept.
        val titleText: MaterialButton = rootView.findViewById<MaterialButton>(R.id.fragment_sso_login_button)
            ?: throw missingViewError(rootView, R.id.fragment_sso_login_button)
        val subtitleText: TextView = rootView.findViewById<TextView>(R.id.fragment_sso_login_server_switch)
            ?: throw missingViewError(rootView, R.id.fragment_sso_login_server_switch)
        val actionButton: TextView = rootView.findViewById<TextView>(R.id.fragment_sso_login_try_demo)
            ?: throw missingViewError(rootView, R.id.fragment_sso_login_try_demo)
        rootView.findViewById<MaterialCardView>(R.id.materialCardView)
            ?: throw missingViewError(rootView, R.id.materialCardView)
        val root = rootView as ConstraintLayout
        binding = ActionBinding(root, titleText, subtitleText, actionButton)
        return root
    }

    private fun missingViewError(rootView: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The server-switch text, bound as subtitleText, is hidden every time the view is created.
        binding!!.subtitleText.visibility = View.GONE

        binding!!.titleText.setOnClickListener { listener?.showSsoWebViewScreen() }
        // The try-demo text logs in as a demo user.
        binding!!.actionButton.setOnClickListener { lifecycleScope.launch { viewModel.demoLogin() } }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses while the fragment's view is below STARTED and resumes when it starts
            // again.
            viewLifecycleOwner.whenStarted {
                viewModel.state.collect { state ->
                    when (state) {
                        is SsoLoginState.Loading -> showLoading()
                        is SsoLoginState.Done -> {
                            // The loading indicator is cleared before control passes to the host,
                            // and Idle changes nothing.
                            hideLoading()
                            listener?.openMainScreen()
                        }
                        is SsoLoginState.Idle -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                viewModel.events.collect { }
            }
        }
    }
}
