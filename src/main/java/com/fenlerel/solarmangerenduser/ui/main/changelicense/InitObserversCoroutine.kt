/*
 * Collects the view model's license state while the fragment is started and mirrors it in the UI.
 * Loading shows the progress indicator. A loaded list rebuilds the radio group with one styled
 * button per license. The error state leaves the screen through back navigation, and idle changes
 * nothing.
 */
package com.fenlerel.solarmangerenduser.ui.main.changelicense

import android.view.ContextThemeWrapper
import android.widget.RadioButton

import androidx.lifecycle.whenStarted

import com.fenlerel.solarmangerenduser.helion.R
import ui.changelicense.ChooseLicenseFragment

suspend fun initObserversCoroutine(fragment: ChooseLicenseFragment) {
    fragment.apply {
        // Collects the UI state only while the fragment's lifecycle allows it
        whenStarted {
            viewModel.uiState.collect { state ->
                when (state) {
                    is ChooseLicenseState.LoadedState -> {
                        this@apply.hideLoading()
                        val licenses = state.licenses
                        val radioGroup = binding?.radioGroup
                        // Clearing first keeps a repeated LoadedState from adding a second copy of
                        // every button.
                        radioGroup?.removeAllViews()

                        licenses.forEachIndexed { index, license ->
                            val radioButton = RadioButton(ContextThemeWrapper(requireContext(), R.style.ChooseLicenseRadioButton))
                            radioButton.text = license.nameOrNull
                            // The button id is the license's position in the list, so a checked id
                            // maps straight back to its list index.
                            radioButton.id = index

                            // Only the button whose license id equals the stored user's current
                            // license starts checked.
                            val currentLicenseId = viewModel.userLocalUseCase.getUser().license().idOrNull ?: ""
                            if (currentLicenseId == license.idOrNull) {
                                radioButton.isChecked = true
                            }

                            binding?.radioGroup?.addView(radioButton)
                        }
                    }
                    is ChooseLicenseState.ErrorState -> {
                        // Any ErrorState closes the screen, including the one emitted after a
                        // successful license update.
                        this@apply.requireActivity().onBackPressed()
                    }
                    is ChooseLicenseState.LoadingState -> {
                        this@apply.showLoading()
                    }
                    is ChooseLicenseState.IdleState -> {
                    }
                    else -> {}
                }
            }
        }
    }
}
