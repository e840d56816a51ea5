/*
 * Exposes a stream of app.forgotpassword.ResultState values for the forgot-password screen and
 * keeps the injected request use case alongside it; reloadData does nothing.
 */
package com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword;

import app.domain.auth.ForgotPasswordRequestUseCase;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.FlowKt;

@HiltViewModel
public final class ForgotPasswordViewModel extends BaseViewModel {
    @org.jetbrains.annotations.NotNull
    public final ForgotPasswordRequestUseCase forgotPasswordRequestUseCase;
    @org.jetbrains.annotations.NotNull
    public final MutableSharedFlow<app.forgotpassword.ResultState> mutableState;
    @org.jetbrains.annotations.NotNull
    public final SharedFlow<app.forgotpassword.ResultState> state;
    
    @Inject
    public ForgotPasswordViewModel(@org.jetbrains.annotations.NotNull
    ForgotPasswordRequestUseCase forgotPasswordRequestUseCase) {
        super();
        this.forgotPasswordRequestUseCase = forgotPasswordRequestUseCase;
        // With zero replay and zero buffer, a value emitted while nobody collects is lost, and a
        // late subscriber sees only later values. With SUSPEND, an emit waits until every current
        // collector has taken the value.
        mutableState = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // Read-only view of mutableState, handed to collectors.
        state = FlowKt.asSharedFlow(mutableState);
    }
    
    @java.lang.Override
    public void reloadData() {
    }
}
