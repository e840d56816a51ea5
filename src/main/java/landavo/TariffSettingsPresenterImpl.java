/*
 * Loads the user's general settings into the tariff settings view and writes edited prices and
 * schedules back. loadSettings stores the fetched settings in generalSettings, which saveSettings
 * later changes and sends through the user interactor, so nothing is saved until a fetch has
 * completed. Failures in either request go to a PresenterErrorHandler, and view calls are skipped
 * when no view is attached.
 */
package landavo;

import android.content.Context;

import com.fenlerel.solarmangerenduser.R;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.view.UserView;

import app.prefs.AppPreferences;

public final class TariffSettingsPresenterImpl extends BasePresenter<TariffSettingsView> implements TariffSettingsPresenter {

    /**
     * Null until the loadSettings callback runs; holds the object that saveSettings edits in place
     * before sending it back.
     */
    public IGeneralSettings generalSettings;
    public final UserView userInteractor;


    @Inject
    public TariffSettingsPresenterImpl(@ApplicationContext Context appContext, AppPreferences preferenceHelper, UserView userInteractor) {

        super(appContext, preferenceHelper);
        this.userInteractor = userInteractor;
    }

    @Override
    public void loadSettings() {
        if (view != null) {
            view.showLoading();
        }
        userInteractor.fetchUser(user -> {
            generalSettings = user.generalSettings();
            if (view != null) {
                view.hideLoading();
                // A low price of zero or less counts as unset, and both fields are then shown
                // empty even when a high price exists.
                if (generalSettings.getLowTariffPrice() > 0.0f) {
                    view.showTariffPrices(generalSettings.getLowTariffPrice(), generalSettings.getHighTariffPrice());
                } else {
                    view.showTariffPrices(null, null);
                }
                view.showMondayFridayTariffs(generalSettings.getMondayFridayTariffSettings());
                view.showSaturdayTariffs(generalSettings.getSaturdayTariffSettings());
                view.showSundayTariffs(generalSettings.getSundayTariffSettings());

                view.setWinterTimeEnabled(generalSettings.isWinterTimeEnabled());

                view.showWinterMondayFridayTariffs(generalSettings.getMondayFridayWinterTariffSettings());
                view.showWinterSaturdayTariffs(generalSettings.getSaturdayWinterTariffSettings());
                view.showWinterSundayTariffs(generalSettings.getSundayWinterTariffSettings());
            }


        }, new PresenterErrorHandler(this));
    }

    @Override
    public void saveSettings(String lowTariffPriceString, String highTariffPriceString, boolean winterTimeEnabled, List<? extends TariffSettingsItemModel> mondayFriday, List<? extends TariffSettingsItemModel> saturday, List<? extends TariffSettingsItemModel> sunday, List<? extends TariffSettingsItemModel> mondayFridayWinter, List<? extends TariffSettingsItemModel> saturdayWinter, List<? extends TariffSettingsItemModel> sundayWinter) {
        Intrinsics.checkNotNullParameter(mondayFriday, "mondayFriday");
        Intrinsics.checkNotNullParameter(saturday, "saturday");
        Intrinsics.checkNotNullParameter(sunday, "sunday");
        Intrinsics.checkNotNullParameter(mondayFridayWinter, "mondayFridayWinter");
        Intrinsics.checkNotNullParameter(saturdayWinter, "saturdayWinter");
        Intrinsics.checkNotNullParameter(sundayWinter, "sundayWinter");
        // Both prices must parse before anything is saved
        boolean validRanges = true;


        try {
            if (generalSettings != null) {
                // Each price is parsed with Float.parseFloat; a null or non-numeric string throws
                // and is caught below. The parsed low price is stored right away, before the high
                // price is checked.
                float priceFloat = Float.parseFloat(lowTariffPriceString);
                generalSettings.setLowTariffPrice(priceFloat);
            }
        } catch (Exception e) {
            validRanges = false;
            if (view != null) {
                view.showPriceError(true);
            }
        }



        try {
            if (generalSettings != null) {
                float priceFloat = Float.parseFloat(highTariffPriceString);
                generalSettings.setHighTariffPrice(priceFloat);
            }
        } catch (Exception e) {
            // Only the first failing price is reported. If the low price already failed,
            // validRanges is false and no second error is shown: when both prices are invalid,
            // only showPriceError(true) is called.
            if (validRanges && view != null) {
                view.showPriceError(false);
            }
            validRanges = false;
        }

        // When generalSettings is null the parses were skipped and validRanges stays true, but
        // this check still stops the save.
        if (validRanges && generalSettings != null) {
            if (generalSettings != null) {

                generalSettings.setDynamicTariffProviderType(null);
                generalSettings.setProviderType(null);
                // Saving from this screen sets the tariff type to "double" and clears both
                // provider types.
                generalSettings.setTariffType("double");

                generalSettings.setIsWinterTimeEnabled(winterTimeEnabled);
                // Winter lists are written only when winter time is on; otherwise the stored
                // winter season is left as it was.
                if (winterTimeEnabled) {
                    generalSettings.setWinterSeason((List) mondayFridayWinter, (List) saturdayWinter, (List) sundayWinter);

                }
                generalSettings.setCommonSeason((List) mondayFriday, (List) saturday, (List) sunday);
            }

            if (view != null) {
                view.showLoading();
            }

            // Loading is shown before the request and hidden only in this success callback; the
            // error path is left to PresenterErrorHandler.
            userInteractor.updateGeneralSettings(generalSettings, user -> {
                if (view != null) {
                    view.hideLoading();
                    view.showPriceText(context.getString(R.string.label_tariff_prices_saved_successfully));
                    view.close();
                }


            }, new PresenterErrorHandler(this));
        }


    }
}
