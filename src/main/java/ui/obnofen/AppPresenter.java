/*
 * Presenter with no behavior of its own beyond BasePresenter, built only from the application
 * context and preferences and attached to a plain BaseView.
 */
package ui.obnofen;

import android.content.Context;

import app.base.BasePresenter;
import app.base.BaseView;
import app.prefs.AppPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class AppPresenter extends BasePresenter<BaseView> {

	@Inject
	public AppPresenter(@ApplicationContext Context context, AppPreferences appPreferences) {
		// Uses the two-argument base constructor, so no user interactor is passed to the base.
		super(context, appPreferences);
		Intrinsics.checkNotNullParameter(context, "appContext");
		Intrinsics.checkNotNullParameter(appPreferences, "preferenceHelper");
	}
}
