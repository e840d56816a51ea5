/*
 * Lets the user enter a new password twice and submits it with a reset token to
 * ResetPasswordViewModel, then renders the view model's state while the view is at least STARTED.
 * Loading and Idle only toggle the loading indicator. ValidationErrors marks the two input
 * layouts, and Done shows a success dialog and notifies the hosting activity through
 * ResetPasswordListener. The successHandled flag, kept in the saved instance state, makes that
 * success handling run once even though the state flow hands Done to every new collector.
 */
package com.fenlerel.solarmangerenduser.ui.login.password.resetpassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fragments.hilt.HiltFragment
import com.fenlerel.solarmangerenduser.helion.R
import databinding.FragmentResetPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import ui.dialog.success.SuccessDialogFragment
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResetPasswordFragment : HiltFragment<ResetPasswordViewModel>() {
    /**
     * Assigned in onAttach only when the hosting activity implements ResetPasswordListener;
     * otherwise it stays null and the success callback is skipped.
     */
    var listener: ResetPasswordListener? = null

    /**
     * True once Done has been handled; any other state resets it, so a later successful reset is
     * handled again.
     */
    private var successHandled = false

    private var _binding: FragmentResetPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @get:JvmName("viewModelDelegate")
    private val viewModel by viewModels<ResetPasswordViewModel>()

    override fun getViewModel(): ResetPasswordViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is ResetPasswordListener) listener = activity as ResetPasswordListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persisted because a recreated fragment gets the same view model, whose state may still
        // be Done, and would otherwise show the dialog a second time.
        outState.putBoolean("success_handled", successHandled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before the collector below starts, so a replayed Done is recognised as already
        // handled.
        if (savedInstanceState != null) successHandled = savedInstanceState.getBoolean("success_handled")
        binding.fragmentResetPasswordCancel.setOnClickListener { activity?.onBackPressed() }

        binding.fragmentResetPasswordSubmit.setOnClickListener {
            // The token is the "token_arg" argument that LoginActivity passes from the link, else
            // the "token" query parameter of the activity's launch URI, else an empty string.
            viewModel.resetPassword(
                password = binding.fragmentResetPasswordPasswordEt.text.toString(),
                repeatPassword = binding.fragmentResetPasswordRepeatPasswordEt.text.toString(),
                token = arguments?.getString("token_arg") ?: activity?.intent?.data?.getQueryParameter("token").orEmpty(),
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on STOP and restarts on START, and each restart receives the
            // current state again, which is why Done needs the guard below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (state !is ResetPasswordState.Done) successHandled = false
                    // Errors from the previous emission are cleared first, so only the errors
                    // carried by a ValidationErrors state stay visible.
                    binding.fragmentResetPasswordPasswordTil.isErrorEnabled = false
                    binding.fragmentResetPasswordRepeatPasswordTil.isErrorEnabled = false
                    when (state) {
                        is ResetPasswordState.Loading -> showLoading()
                        is ResetPasswordState.Idle -> hideLoading()
                        is ResetPasswordState.Done -> {
                            hideLoading()
                            // Example: after Done is handled, the app goes to the background and
                            // returns; the restarted collector gets Done again, successHandled is
                            // true, and nothing is repeated.
                            if (successHandled) return@collect
                            successHandled = true
                            context?.let {
                                // The dialog receives its title as the "dialog_success_title"
                                // argument, resolved from a string resource through the current
                                // context.
                                SuccessDialogFragment().apply { arguments = android.os.Bundle().apply { putString("dialog_success_title", it.getString(R.string.reset_password_success)) } }
                                    .show(parentFragmentManager, "SuccessDialog")
                            }
                            listener?.onResetPasswordSuccess()
                        }
                        is ResetPasswordState.ValidationErrors -> {
                            hideLoading()
                            state.passwordError?.let {
                                // Each error is a string resource id; a null id leaves that field
                                // without an error.
                                binding.fragmentResetPasswordPasswordTil.error = context?.getString(it)
                            }
                            state.repeatPasswordError?.let {
                                binding.fragmentResetPasswordRepeatPasswordTil.error = context?.getString(it)
                            }
                        }
                    }
                }
            }
        }
    }

    interface ResetPasswordListener {
        fun onResetPasswordSuccess()
    }
}
