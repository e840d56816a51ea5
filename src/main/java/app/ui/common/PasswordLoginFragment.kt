/*
 * Builds the password login screen and connects its inputs to PasswordLoginViewModel. onCreateView
 * inflates the layout, checks that every required child exists and packs them into a FormBinding.
 * onViewCreated then wires the keyboard send action, the button and the text watchers, and the
 * submit path ends in validateFieldsJob running in the view model's scope. While the fragment is
 * started it collects loginState, showing or hiding the loading indicator, calling the host
 * listener, or putting errors on the input layouts. The binding exists only between onCreateView
 * and onDestroyView, and the listener is set up in onAttach.
 */
package app.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.login.password.PasswordLoginViewModel
import com.fenlerel.solarmangerenduser.ui.login.password.PasswordState
import com.fenlerel.solarmangerenduser.ui.login.password.demoLoginJob
import com.fenlerel.solarmangerenduser.ui.login.password.validateFieldsJob
import app.ui.binding.FormBinding
import app.ui.labels.LabelFactory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PasswordLoginFragment : HiltViewModelFragment<PasswordLoginViewModel> () {

    /**
     * Set in onAttach only when the host activity implements the interface, otherwise it stays
     * null. Every call goes through ?., so with no listener the forgot-password click and the Done
     * state do not navigate.
     */
    private var userLoginFragmentListener: PasswordLoginFragmentListener? = null

    /**
     * Non-null only between onCreateView and onDestroyView. Each binding!! in this class relies on
     * that window and throws NullPointerException if it runs outside it.
     */
    var binding: FormBinding? = null

    /**
     * Contract the host activity implements so this fragment can leave the screen without knowing
     * the activity's type.
     */
    interface PasswordLoginFragmentListener {
        fun openMainScreen()
        fun showForgotPasswordScreen()
    }

    /**
     * The JvmName renames the generated getter, because the default name getViewModel() would
     * clash on the JVM with the overridden getViewModel() below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: PasswordLoginViewModel by viewModels()

    override fun getViewModel(): PasswordLoginViewModel = viewModel

    /**
     * Checking every required child here makes a layout with a missing ID fail at inflation, with
     * the resource name in the message, instead of failing later in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)

        // Looks up a required child view and fails the same way a generated view binding does.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        requireChild<TextView>(R.id.fragment_login_account_tv)
        val linearLayoutContainer = requireChild<LinearLayout>(R.id.fragment_login_container)
        val textViewDemoLoginTv = requireChild<TextView>(R.id.fragment_login_demo_login_tv)
        val editTextName = requireChild<EditText>(R.id.fragment_login_email_et)
        val textViewForgotPassword = requireChild<TextView>(R.id.fragment_login_forgot_password_tv)
        val buttonLogin = requireChild<Button>(R.id.fragment_login_login_btn)
        val textInputLayoutPassword = requireChild<TextInputLayout>(R.id.fragment_login_password)
        val editTextPassword = requireChild<EditText>(R.id.fragment_login_password_et)
        val textViewServerTv = requireChild<TextView>(R.id.fragment_login_server_tv)
        val textViewSupportEmail = requireChild<TextView>(R.id.fragment_login_support_email_tv)
        val usernameTil = requireChild<TextInputLayout>(R.id.fragment_login_username)

        // The cast assumes the inflated layout's root is a LinearLayout. Any other root type
        // throws ClassCastException.
        val root = view as LinearLayout
        binding = FormBinding(
            root,
            linearLayoutContainer,
            textViewDemoLoginTv,
            editTextName,
            textViewForgotPassword,
            buttonLogin,
            textInputLayoutPassword,
            editTextPassword,
            textViewServerTv,
            textViewSupportEmail,
            usernameTil
        )
        return root
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The fragment object can outlive its view, for example on the back stack, so the binding is
     * cleared to stop it holding destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.unitText.visibility = View.GONE

        binding!!.apply {
            // Inserting at index 0 shifts the existing children by one. As a result, index 2 puts
            // the password label after the e-mail label and the first original child: label,
            // child0, label, child1 and so on.
            if (Oem.CKW.isCurrent()) {
                rootLayout?.apply {
                    addView(LabelFactory.createLabelFromResource(requireContext(), R.string.e_mail, 8, 0), 0)
                    addView(LabelFactory.createLabelFromResource(requireContext(), R.string.password, 8, 0), 2)
                }
            }
            errorText?.text = "support@company.example"
            errorText?.setOnClickListener {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@company.example", null)))
            }
        }

        // Only IME_ACTION_SEND submits. Returning false for any other action lets the system apply
        // its default handling.
        binding!!.valueEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    submitLogin()
                    true
                }
                else -> false
            }
        }
        binding!!.saveButton.setOnClickListener {
            submitLogin()
        }

        binding!!.titleText.setOnClickListener {
            // The demo login runs in the view model's scope, so it is not cancelled with this
            // fragment's lifecycle.
            viewModel.viewModelScope.launch { viewModel.demoLoginJob() }
        }

        binding!!.descriptionText.setOnClickListener {
            userLoginFragmentListener?.showForgotPasswordScreen()
        }

        binding!!.nameEditText.filters = arrayOf<InputFilter>(LowerCaseFilter())

        binding!!.nameEditText.addTextChangedListener(FirstFieldErrorWatcher(this))

        binding!!.valueEditText.addTextChangedListener(SecondFieldErrorWatcher(this))

        // whenStarted runs the collector only while the lifecycle is at least STARTED and pauses
        // it otherwise. State changes that arrive in the background are therefore handled on
        // return.
        lifecycleScope.launch {
            whenStarted {
                viewModel.loginState.collect { state ->

                    when (state) {
                        is PasswordState.Submitting -> {
                            showLoading()
                        }

                        is PasswordState.Sent -> {
                            hideLoading()
                            showSnackBar(R.string.incorrect_user_role)

                        }

                        is PasswordState.Done -> {
                            // The host is told to open the main screen before the loading
                            // indicator is hidden.
                            userLoginFragmentListener?.openMainScreen()
                            hideLoading()

                        }

                        is PasswordState.Idle -> {
                            // do nothing
                        }

                        is PasswordState.Failure.NetworkFailure -> {
                            // Both failure states hide the loading indicator and put the message
                            // on an input layout's error, not in a snackbar.
                            hideLoading()
                            val error = getString(R.string.email_wrong)
                            binding!!.valueInputLayout.error = error
                        }

                        is PasswordState.Failure.ServerFailure -> {
                            hideLoading()
                            val error = getString(R.string.password_too_short)
                            binding!!.nameInputLayout.error = error
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            whenStarted {
                // Events are collected but not acted upon here.
                viewModel.events.collect { }
            }
        }
    }

    fun submitLogin() {

        // The keyboard is hidden and the loading indicator shown before the job is launched, so
        // the indicator appears at once. After that, only the loginState collector hides it again.
        hideKeyboard()

        showLoading()

        val email = binding!!.nameEditText.text?.trim().toString()
        val password = binding!!.valueEditText.text?.trim().toString()
        viewModel.viewModelScope.launch { viewModel.validateFieldsJob(email, password) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is read from activity, so a host that does not implement the listener leaves it
        // null without any error.
        if (activity is PasswordLoginFragmentListener) {
            userLoginFragmentListener = activity as PasswordLoginFragmentListener
        }
    }
}
