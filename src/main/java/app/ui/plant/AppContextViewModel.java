/*
 * Injectable presenter that passes the application context and app preferences to BasePresenter
 * and adds no behaviour of its own.
 */
package app.ui.plant;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.prefs.AppPreferences;

import javax.inject.Inject;

public final class AppContextViewModel extends BasePresenter {

    @Inject
    public AppContextViewModel(@ApplicationContext Context appContext, AppPreferences preferHelper) {
        super(appContext, preferHelper);
    }

}
