package com.fenlerel.solarmangerenduser.ui.login.sso;

import app.domain.auth.DemoLoginUseCase;
import app.preferences.PreferenceHelperHolder;
import sharedflows.SharedFlows;
import stateflows.StateFlows;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.j_2;
import kotlinx.coroutines.flow.m_2;
import kotlinx.coroutines.flow.q_2;

/**
 * Exposes two streams. state holds the current screen state, seeded with Idle, and events comes
 * from a separate shared flow meant for one-off signals.
 */
@HiltViewModel
public final class SsoLoginViewModel extends BaseViewModel {
    @org.jetbrains.annotations.NotNull
    public final DemoLoginUseCase demoLoginUseCase;
    @org.jetbrains.annotations.NotNull
    public final q_2 mutableState;
    @org.jetbrains.annotations.NotNull
    public final j_2 state;
    @org.jetbrains.annotations.NotNull
    public final i_2 events;
    
    @Inject
    public SsoLoginViewModel(@org.jetbrains.annotations.NotNull
    DemoLoginUseCase demoLoginUseCase, @org.jetbrains.annotations.NotNull
    PreferenceHelperHolder switchServerUseCase) {
        super();
        this.demoLoginUseCase = demoLoginUseCase;
        // Seeded with Idle, so observers have a state before any login starts.
        mutableState = StateFlows.mutableStateFlow(SsoLoginState.Idle.INSTANCE);
        state = new j_2<>(mutableState);
        m_2 mutableEvents = SharedFlows.mutableSharedFlow();
        events = new i_2<>(mutableEvents);
    }
    
    @java.lang.Override
    public void reloadData() {
    }
}
