/*
 * A view model built by Hilt. Hilt supplies a ValueFetcher, which the constructor requires to be
 * non-null. The reloadData override has no body, so calling it changes nothing.
 */
package com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.singletariff;

import app.domain.user.ValueFetcher;
import app.ui.viewmodel.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

@HiltViewModel
public final class SingleTariffNewViewModel extends BaseViewModel {
    @Inject
    public SingleTariffNewViewModel(ValueFetcher getMeUseCase) {
        super();
        Intrinsics.checkNotNullParameter(getMeUseCase, "getMeUseCase");
    }
    /** @noinspection EmptyMethod*/
    @Override
    public final void reloadData() {

    }
}
