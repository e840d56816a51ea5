/*
 * A presenter for a BaseView with no behaviour of its own; Hilt builds it by constructor injection
 * and passes the application context and AppPreferences to BasePresenter.
 */
package app.ui.solarprediction;

import android.content.Context;

import app.base.BasePresenter;
import app.base.BaseView;
import app.prefs.AppPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public final class PreferenceViewModel extends BasePresenter<BaseView> {

    @Inject
    public PreferenceViewModel(@ApplicationContext Context appContext, AppPreferences preferenceHelper) {
        super(appContext, preferenceHelper);
    }
}
