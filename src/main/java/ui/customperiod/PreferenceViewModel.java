/*
 * Presenter built by Hilt constructor injection with the application context and AppPreferences,
 * both passed straight to BasePresenter; it adds no behavior of its own.
 */
package ui.customperiod;

import android.content.Context;

import app.base.BasePresenter;
import app.base.BaseView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import app.prefs.AppPreferences;

public final class PreferenceViewModel extends BasePresenter<BaseView> {
    @Inject
    public PreferenceViewModel(@ApplicationContext Context appContext, AppPreferences preferenceHelper) {
        super(appContext, preferenceHelper);
    }
}
