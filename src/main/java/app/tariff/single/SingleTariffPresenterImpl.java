/*
 * Loads the user's general settings, shows their single tariff price and currency on the view, and
 * later writes a new price back. loadSingleTariff must finish before saveSingleTariff, because
 * saving does nothing while the cached settings are still null.
 */
package app.tariff.single;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.prefs.AppPreferences;
import app.view.UserView;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public final class SingleTariffPresenterImpl extends BasePresenter<SingleTariffView> implements SingleTariffPresenter {

    public final UserView userInteractor;
    public IGeneralSettings settings3;

    @Inject
    public SingleTariffPresenterImpl(@ApplicationContext Context appContext, AppPreferences preferenceHelper, UserView userInteractor) {
        super(appContext, preferenceHelper);
        this.userInteractor = userInteractor;
    }

    @Override
    public void saveSingleTariff(String price) {
        try {
            // Settings come only from a finished load, so a save made before that is silently
            // dropped.
            if (settings3 == null) {
                return;
            }
            // An unparsable price, such as an empty string, throws here before any setting changes
            // and lands in the catch, which shows the price error.
            settings3.setSingleTariffPrice(Float.parseFloat(price));
            settings3.setTariffType("single");
            if (view != null) {
                view.showLoading();
            }
            // Choosing the single tariff clears both provider types before the update is sent.
            settings3.setDynamicTariffProviderType(null);
            settings3.setProviderType(null);
            // On success the loading indicator is hidden and the screen closes; failures go to the
            // shared error handler.
            userInteractor.updateGeneralSettings(settings3, user -> {
                        if (view != null) {
                            view.hideLoading();
                            ((SingleTariffView)view).close();
                        }
                    }, new PresenterErrorHandler(SingleTariffPresenterImpl.this)
            );
        } catch (Exception e) {
            ((SingleTariffView) view).showPriceError();
        }
    }


    @Override
    public void loadSingleTariff() {
        if (view != null) {
            ((SingleTariffView)view).showLoading();
        }
        // The fetched settings are cached for a later save even if the view has already gone.
        userInteractor.fetchUser(user -> {
            settings3 = user.generalSettings();
            if (view != null) {
                view.hideLoading();
            }
            if (settings3 != null && ((SingleTariffView)view) != null) {
                ((SingleTariffView)view).setPrice(settings3.getSingleTariffPrice());
            }
            if (settings3 != null && ((SingleTariffView)view) != null)
                ((SingleTariffView)view).setCurrency(settings3.getCurrency());
        }, new PresenterErrorHandler(this));
    }
}
