package app.comparison;

import android.content.Context;

import javax.inject.Inject;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks2.TaskCallback;
import app.prefs.AppPreferences;
import app.view.ApiView;
import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Loads the comparison data of a period kind ("month", "quarter" or "year"); TaskCallback kind 5
 * hands the result to the view.
 */
public final class ComparisonPresenter extends BasePresenter<ComparisonView> {
    public final ApiView repository;

    @Inject
    public ComparisonPresenter(@ApplicationContext Context context, AppPreferences appPreferences, ApiView repository) {
        super(context, appPreferences);
        this.repository = repository;
    }

    public final void selectPeriod(String period) {
        if (view != null) view.showLoading();
        repository.fetchMeterData(period, new TaskCallback(5, this), new PresenterErrorHandler(this));
    }
}
