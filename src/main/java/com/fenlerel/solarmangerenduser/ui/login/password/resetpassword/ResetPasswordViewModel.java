/*
 * Keeps the injected LoginRepositoryHolder under the name resetPasswordUseCase, together with a
 * reset-password state seeded with ResetPasswordState.Idle; reloadData does nothing.
 */
package com.fenlerel.solarmangerenduser.ui.login.password.resetpassword;

import app.domain.auth.LoginRepositoryHolder;
import stateflows.StateFlows;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.j_2;
import kotlinx.coroutines.flow.q_2;

@HiltViewModel
public final class ResetPasswordViewModel extends BaseViewModel {
    @org.jetbrains.annotations.NotNull
    public final LoginRepositoryHolder resetPasswordUseCase;
    @org.jetbrains.annotations.NotNull
    public final q_2 mutableState;
    @org.jetbrains.annotations.NotNull
    public final j_2 state;
    
    @Inject
    public ResetPasswordViewModel(@org.jetbrains.annotations.NotNull
    LoginRepositoryHolder resetPasswordUseCase) {
        super();
        this.resetPasswordUseCase = resetPasswordUseCase;
        // mutableState is created through StateFlows.mutableStateFlow, starting from Idle, and
        // state wraps that same object in j_2.
        mutableState = StateFlows.mutableStateFlow(ResetPasswordState.Idle.INSTANCE);
        state = new j_2<>(mutableState);
    }
    
    @java.lang.Override
    public void reloadData() {
    }
}
