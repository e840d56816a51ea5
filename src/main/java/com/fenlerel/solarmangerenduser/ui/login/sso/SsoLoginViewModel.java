/*
 * Holds the SSO login screen's state, which starts at Idle, and a separate events stream, with the
 * injected demo login use case kept as a field; reloadData does nothing.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso;

import app.domain.auth.DemoLoginUseCase;
import app.preferences.PreferenceHelperHolder;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class SsoLoginViewModel extends BaseViewModel {
    @org.jetbrains.annotations.NotNull
    public final DemoLoginUseCase demoLoginUseCase;
    @org.jetbrains.annotations.NotNull
    public final MutableStateFlow<SsoLoginState> mutableState;
    @org.jetbrains.annotations.NotNull
    public final StateFlow<SsoLoginState> state;
    @org.jetbrains.annotations.NotNull
    public final SharedFlow<Object> events;
    
    @Inject
    public SsoLoginViewModel(@org.jetbrains.annotations.NotNull
    DemoLoginUseCase demoLoginUseCase, @org.jetbrains.annotations.NotNull
    PreferenceHelperHolder switchServerUseCase) {
        super();
        this.demoLoginUseCase = demoLoginUseCase;
        // A StateFlow keeps its current value, so each new collector first sees Idle, and setting
        // the same INSTANCE again does not notify anyone.
        mutableState = StateFlowKt.MutableStateFlow(SsoLoginState.Idle.INSTANCE);
        state = FlowKt.asStateFlow(mutableState);
        // Unlike state, events uses no replay and no buffer. An event emitted while nobody
        // collects is lost and never reaches a later collector, and with SUSPEND an emit waits for
        // all current collectors.
        MutableSharedFlow<Object> mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        events = FlowKt.asSharedFlow(mutableEvents);
    }
    
    @java.lang.Override
    public void reloadData() {
    }
}
