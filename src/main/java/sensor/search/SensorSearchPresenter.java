/*
 * Presenter behind the sensor search screen. showSensorType maps the device type through
 * WhenMappings to one of three interactor calls, and only the first shows loading and passes the
 * group on. extractGroups turns sensors into their group strings. loadTranslatedSensors translates
 * each group for the app language, hides loading and hands SensorNameModel items to the view.
 * Every view call is skipped when no view is attached.
 */
package sensor.search;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;

import app.callbacks2.ResultHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class SensorSearchPresenter extends BasePresenter<SensorListView> implements SensorSearchView {
    public final app.view.ApiView sensorsInteractor;
    public final app.view.EnergyView localeInteractor;

    @Inject
    public SensorSearchPresenter(
            @ApplicationContext Context appContext,
            app.prefs.AppPreferences preferenceHelper,
            app.view.ApiView sensorsInteractor,
            app.view.EnergyView mobileLocaleInteractor
    ) {
        super(appContext, preferenceHelper);

        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(sensorsInteractor, "sensorsInteractor");
        Intrinsics.checkNotNullParameter(mobileLocaleInteractor, "mobileLocaleInteractor");

        this.sensorsInteractor = sensorsInteractor;
        this.localeInteractor = mobileLocaleInteractor;
    }

    @Override
    public final void showSensorType(app.jaltalio.DeviceType2 sensorType, String sensorGroup) {
        // A null type maps to -1, and any type past the first three ordinals maps to 0; neither
        // matches a case, so nothing is requested. Example: ordinal 1 maps to 2 and calls
        // deleteItem.
        switch (sensorType == null ? -1 : SensorSearchPresenter.WhenMappings.$EnumSwitchMapping$0[sensorType.ordinal()]) {
            case 1: 
                SensorListView sensorListView2 = (SensorListView)this.view;
                if (sensorListView2 != null) {
                    sensorListView2.showLoading();
                }

                // The group goes to ResultHandler with type 1, and failures go to
                // PresenterErrorHandler.
                this.sensorsInteractor.fetchStatus(

                    new ResultHandler(1, this, sensorGroup),

                    new app.base.PresenterErrorHandler(this)
                );
                break;
            case 2: 
                // Cases 2 and 3 pass the same FilterResultCallback type 6 and differ only in the
                // interactor method called.
                this.sensorsInteractor.deleteItem(
                    new app.users.FilterResultCallback(6, this),
                    new app.base.PresenterErrorHandler(this)
                );
                break;
            case 3: 
                this.sensorsInteractor.removeItem(
                    new app.users.FilterResultCallback(6, this),
                    new app.base.PresenterErrorHandler(this)
                );
        }
    }

    /**
     * Null or empty input gives an empty list; otherwise there is one group per sensor in input
     * order, duplicates kept. A sensor whose group() is null fails the Kotlin check with
     * NullPointerException.
     */
    public static ArrayList extractGroups(List sensors) {
        ArrayList groups = new ArrayList<>();
        if (!(sensors == null || sensors.isEmpty())) {
            Iterator iterator = sensors.iterator();

            while(iterator.hasNext()) {
                Sensor sensor = (Sensor)iterator.next();
                String group = sensor.group();
                Intrinsics.checkNotNullExpressionValue(group, "sensor.group()");
                groups.add(group);
            }
        }

        return groups;
    }

    public final void loadTranslatedSensors(ArrayList groups) {
        ArrayList models = new ArrayList<>();
        Iterator iterator = groups.iterator();

        while(iterator.hasNext()) {
            String group = (String)iterator.next();
            // Each model keeps the raw group next to its translation for the current app language.
            String translation = this.localeInteractor.translateUnit(group, this.getAppLang());
            Intrinsics.checkNotNullExpressionValue(translation, "getTranslationForSensorN\u2026e()\n                    )");
            models.add(new SensorNameModel(group, translation));
        }

        // Loading is hidden before the list is shown, and the view is read again before each of
        // the two calls.
        SensorListView sensorListView = (SensorListView)this.view;
        if (sensorListView != null) {
            sensorListView.hideLoading();
        }

        sensorListView = (SensorListView)this.view;
        if (sensorListView != null) {
            sensorListView.showSensors(models);
        }
    }

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized to every DeviceType2 constant; only ordinals 0 to 2 are set, to cases 1 to 3,
            // and all others stay 0.
            int[] mapping = new int[app.jaltalio.DeviceType2.values().length];
            try {
                mapping[0] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[1] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[2] = 3;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
