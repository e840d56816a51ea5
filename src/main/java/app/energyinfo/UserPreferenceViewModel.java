/*
 * Presenter that adds no behaviour. Hilt builds it through the @Inject constructor, and the
 * application context, preferences and user view it receives go straight to BasePresenter.
 */
package app.energyinfo;

import android.content.Context;

import app.prefs.AppPreferences;
import app.view.UserView;
import app.base.BasePresenter;
import app.base.BaseView;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class UserPreferenceViewModel extends BasePresenter<BaseView> {
    @Inject
    public UserPreferenceViewModel(@NotNull @ApplicationContext Context appContext,  @NotNull AppPreferences preferenceHelper,  @NotNull UserView userInteractor) {
        super(appContext,preferenceHelper,userInteractor);
    }
}
