package com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword;

import app.domain.auth.ForgotPasswordRequestUseCase;
import sharedflows.SharedFlows;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.m_2;

/**
 * Screens observe state, which wraps mutableState; new values are emitted through mutableState.
 */
@HiltViewModel
public final class ForgotPasswordViewModel extends BaseViewModel {
    @org.jetbrains.annotations.NotNull
    public final ForgotPasswordRequestUseCase forgotPasswordRequestUseCase;
    @org.jetbrains.annotations.NotNull
    public final m_2 mutableState;
    @org.jetbrains.annotations.NotNull
    public final i_2 state;
    
    @Inject
    public ForgotPasswordViewModel(@org.jetbrains.annotations.NotNull
    ForgotPasswordRequestUseCase forgotPasswordRequestUseCase) {
        super();
        this.forgotPasswordRequestUseCase = forgotPasswordRequestUseCase;
        // Unlike the other view models here, this flow is created without an initial state.
        mutableState = SharedFlows.mutableSharedFlow();
        state = new i_2<>(mutableState);
    }
    
    @java.lang.Override
    public void reloadData() {
    }
}
