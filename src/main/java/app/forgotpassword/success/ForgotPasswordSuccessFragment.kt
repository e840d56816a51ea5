/*
 * Confirmation screen shown after a reset request, built around the email passed in its arguments.
 * onCreateView inflates the layout, checks that its child views exist and wraps the root and four
 * of them in a SummaryBinding. onViewCreated wires the click listeners, starts the state observers
 * on the view's lifecycle and, when an email is present, fills in the description with it
 * highlighted. The binding exists only between onCreateView and onDestroyView, and the host
 * activity gets callbacks through ForgotPasswordSuccessListener when it implements it.
 */
package app.forgotpassword.success

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.addcar.ClickHandler
import app.adddevice.MultiClickListener
import app.ui.binding.SummaryBinding
import app.ui.viewmodel.BaseViewModel
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess.ForgotPasswordSuccessViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Confirmation screen after a reset request. The three clickable views each get a listener routed
 * to this fragment; "Check back" goes back to the forgot-password form.
 */
@AndroidEntryPoint
class ForgotPasswordSuccessFragment() : HiltBaseFragment<ForgotPasswordSuccessViewModel>() {

    // The email goes in the arguments, which the system hands back when it recreates the fragment
    // through the no-argument constructor.
    constructor(email: String) : this() {
        arguments = Bundle().apply { putString("email_arg", email) }
    }

    /**
     * Read on each access; a missing argument gives an empty string, which skips the highlighted
     * description in onViewCreated.
     */
    internal val email: String
        get() = arguments?.getString("email_arg").orEmpty()

    /**
     * Non-null only while the view exists, between onCreateView and onDestroyView.
     */
    private var binding: SummaryBinding? = null
    internal val viewModel by viewModels<ForgotPasswordSuccessViewModel>()
    @JvmField
    internal var listener: ForgotPasswordSuccessListener? = null

    /**
     * Hands the base class the same lazily created instance that the delegate holds.
     */
    override fun getViewModel(): ForgotPasswordSuccessViewModel {
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host activity implements the interface; otherwise it
        // stays null and every listener call is skipped.
        if (activity is ForgotPasswordSuccessListener) {
            listener = activity as ForgotPasswordSuccessListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_forgot_password_success, container, false)

        val button = root.findView<Button>(R.id.fragment_reset_password_check_back)
        val checkBackText = root.findView<TextView>(R.id.fragment_reset_password_check_back_btn)
        // Looked up only so that a layout without this view fails here with the view's resource
        // name.
        root.findView<TextView>(R.id.fragment_reset_password_check_email_spam_tv)
        val descriptionText = root.findView<TextView>(R.id.fragment_reset_password_description_tv)
        root.findView<TextView>(R.id.fragment_reset_password_explain_tv)
        val resendEmailText = root.findView<TextView>(R.id.fragment_reset_password_resend_email_tv)
        root.findView<TextView>(R.id.fragment_reset_password_thank_you_tv)

        // The layout root must be a ConstraintLayout, or this cast throws.
        val viewBinding = SummaryBinding(root as ConstraintLayout,
            button,
            checkBackText,
            descriptionText,
            resendEmailText)

        binding = viewBinding
        return root
    }

    // A required child view of the inflated layout; a missing one is a layout error
    private fun <T : View> View.findView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the fragment, which can outlive its view, does not keep the destroyed
        // views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is set in onCreateView, which runs before this method, so the non-null
        // assertion holds here.
        with(binding!!) {
            noteText.setOnClickListener(ClickHandler(5, this@ForgotPasswordSuccessFragment))
            titleText.setOnClickListener { listener?.onBackToLogin() }
            button.setOnClickListener(MultiClickListener(6, this@ForgotPasswordSuccessFragment))

            // repeatOnLifecycle inside pauses collection while the fragment is below STARTED; the
            // view's scope ends it with the view, so a recreated view collects only once.
            viewLifecycleOwner.lifecycleScope.launch { initObservers() }
            if (email.isNotEmpty()) {
                val pointColor = context?.getColor(R.color.reset_password_email_color)
                // The email goes into the string as HTML inside a font tag with the email color;
                // for three of the Oem values it is also bold.
                val text = getString(
                    R.string.resend_password_description,
                    if (Oem.RAYO.isCurrent() || Oem.VOLPRO.isCurrent() || Oem.CKW.isCurrent()) {
                        "<font color=\"$pointColor\"><b>" + email + "</b>" + "</font>"
                    } else {
                        "<font color=\"$pointColor\">" + email + "</font>"

                    }
                )
                // fromHtml turns the font and bold tags into styled text instead of showing them
                // literally.
                valueText.apply { setText(Html.fromHtml(text)) }
            }

        }
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }


    /**
     * Implemented by the host activity, which onAttach picks up.
     */
    interface ForgotPasswordSuccessListener {
        fun onBackToLogin()

        fun onResetPasswordSuccess()
    }

}
