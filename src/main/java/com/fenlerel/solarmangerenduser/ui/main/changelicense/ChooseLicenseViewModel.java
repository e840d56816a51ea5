package com.fenlerel.solarmangerenduser.ui.main.changelicense;

import user.UserLocalUseCase;

import com.fenlerel.solarmangerenduser.data.model.local.payments.License;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.util.collections.EmptyList;
import app.ui.holder.ProviderHolder;
import app.ui.holder.ProviderPairHolder;
import app.ui.viewmodel.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.ReadonlyStateFlow;

import nf.Intrinsics;

import vf.d0_2;

/**
 * Holds the license list and the chosen license for the license chooser. The UI observes uiState,
 * a read-only view over stateFlow.
 */
@HiltViewModel
public final class ChooseLicenseViewModel extends BaseViewModel {
    /**
     * Null until a license is chosen.
     */
    public String selectedLicenseId;
    public final ProviderHolder getAllLicensesUseCase;
    public final ProviderPairHolder updateUserLicenseUseCase;
    public final UserLocalUseCase userLocalUseCase;
    public final MutableStateFlow<ChooseLicenseState> stateFlow;
    public final ReadonlyStateFlow<ChooseLicenseState> uiState;
    public List<License> licenses;

    @Inject
    public ChooseLicenseViewModel(ProviderHolder providerHolder, ProviderPairHolder providerPairHolder, UserLocalUseCase userLocalUseCase) {
        Intrinsics.f(providerHolder, "getAllLicensesUseCase");
        Intrinsics.f(providerPairHolder, "updateUserLicenseUseCase");
        Intrinsics.f(userLocalUseCase, "userLocalUC");
        this.getAllLicensesUseCase = providerHolder;
        this.updateUserLicenseUseCase = providerPairHolder;
        this.userLocalUseCase = userLocalUseCase;
        // The screen starts in IdleState.
        MutableStateFlow<ChooseLicenseState> mutableState = d0_2.e(ChooseLicenseState.IdleState.INSTANCE);
        this.stateFlow = mutableState;
        this.uiState = new ReadonlyStateFlow<>(mutableState);
        // Starts as an empty list, not null, so reads before any load see no licenses.
        this.licenses = EmptyList.p;
    }

    @Override
    public final void reloadData() {
    }
}
