package com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess;

import app.domain.auth.ForgotPasswordRequestUseCase;
import stateflows.StateFlows;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.j_2;
import kotlinx.coroutines.flow.q_2;

@HiltViewModel
public final class ForgotPasswordSuccessViewModel extends BaseViewModel {
    @org.jetbrains.annotations.NotNull
    public final ForgotPasswordRequestUseCase forgotPasswordRequestUseCase;
    @org.jetbrains.annotations.NotNull
    public final q_2 mutableState;
    @org.jetbrains.annotations.NotNull
    public final j_2 state;
    
    @Inject
    public ForgotPasswordSuccessViewModel(@org.jetbrains.annotations.NotNull
    ForgotPasswordRequestUseCase forgotPasswordRequestUseCase) {
        super();
        this.forgotPasswordRequestUseCase = forgotPasswordRequestUseCase;
        // Seeded with Idle, so the screen has a defined state before any request is made.
        mutableState = StateFlows.mutableStateFlow(ForgotPasswordSuccessState.Idle.INSTANCE);
        // Observers get this wrapper; writes go through mutableState only from this class.
        state = new j_2<>(mutableState);
    }
    
    @java.lang.Override
    public void reloadData() {
    }
}
