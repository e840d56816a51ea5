/*
 * Holds the forgot-password success screen's state in a StateFlow that starts at Idle, alongside
 * the injected request use case; reloadData does nothing.
 */
package com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess;

import app.domain.auth.ForgotPasswordRequestUseCase;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class ForgotPasswordSuccessViewModel extends BaseViewModel {
    @org.jetbrains.annotations.NotNull
    public final ForgotPasswordRequestUseCase forgotPasswordRequestUseCase;
    @org.jetbrains.annotations.NotNull
    public final MutableStateFlow<ForgotPasswordSuccessState> mutableState;
    @org.jetbrains.annotations.NotNull
    public final StateFlow<ForgotPasswordSuccessState> state;
    
    @Inject
    public ForgotPasswordSuccessViewModel(@org.jetbrains.annotations.NotNull
    ForgotPasswordRequestUseCase forgotPasswordRequestUseCase) {
        super();
        this.forgotPasswordRequestUseCase = forgotPasswordRequestUseCase;
        // A StateFlow always has a current value, so each new collector receives Idle at once.
        // Setting the same INSTANCE again is conflated and does not notify collectors, because
        // equality here is identity.
        mutableState = StateFlowKt.MutableStateFlow(ForgotPasswordSuccessState.Idle.INSTANCE);
        // Read-only view of mutableState for collectors.
        state = FlowKt.asStateFlow(mutableState);
    }
    
    @java.lang.Override
    public void reloadData() {
    }
}
