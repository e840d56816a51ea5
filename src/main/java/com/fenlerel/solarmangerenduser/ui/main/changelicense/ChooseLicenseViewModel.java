/*
 * Holds the state for the license-choice screen. The injected use cases are stored in fields. A
 * mutable state flow starting at IdleState holds the current ChooseLicenseState, and uiState
 * exposes a read-only view of that same flow for the screen to observe. The license list starts
 * empty and the selected ID starts null.
 */
package com.fenlerel.solarmangerenduser.ui.main.changelicense;

import usecase.UserLocalUseCase;

import com.fenlerel.solarmangerenduser.data.model.local.payments.License;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.collections.CollectionsKt;
import app.ui.holder.ProviderHolder;
import app.ui.holder.ProviderPairHolder;
import app.ui.viewmodel.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;


@HiltViewModel
public final class ChooseLicenseViewModel extends BaseViewModel {
    /**
     * Starts null, because the constructor leaves it unset.
     */
    public String selectedLicenseId;
    public final ProviderHolder getAllLicensesUseCase;
    public final ProviderPairHolder updateUserLicenseUseCase;
    public final UserLocalUseCase userLocalUseCase;
    /**
     * Writes go through stateFlow. uiState reflects every value set here, since asStateFlow wraps
     * this same flow.
     */
    public final MutableStateFlow<ChooseLicenseState> stateFlow;
    public final StateFlow<ChooseLicenseState> uiState;
    public List<License> licenses;

    @Inject
    public ChooseLicenseViewModel(ProviderHolder providerHolder, ProviderPairHolder providerPairHolder, UserLocalUseCase userLocalUseCase) {
        Intrinsics.checkNotNullParameter(providerHolder, "getAllLicensesUseCase");
        Intrinsics.checkNotNullParameter(providerPairHolder, "updateUserLicenseUseCase");
        Intrinsics.checkNotNullParameter(userLocalUseCase, "userLocalUC");
        this.getAllLicensesUseCase = providerHolder;
        this.updateUserLicenseUseCase = providerPairHolder;
        this.userLocalUseCase = userLocalUseCase;
        MutableStateFlow<ChooseLicenseState> mutableState = StateFlowKt.MutableStateFlow(ChooseLicenseState.IdleState.INSTANCE);
        this.stateFlow = mutableState;
        this.uiState = FlowKt.asStateFlow(mutableState);
        // The list starts empty rather than null, so readers can iterate it before any load.
        this.licenses = CollectionsKt.emptyList();
    }

    @Override
    public final void reloadData() {
    }
}
