/*
 * Presents realtime power-flow data on a PowerFlowView. loadRealtimeData takes the realtime data
 * already held by the sensors interactor, or fetches it and sends failures to
 * PowerFlowErrorHandler. showRealtimeData then pushes production, consumption, daily grid and
 * battery values, arrow visibility, durations and labels to the view. The PowerFlowData of the
 * last active stream is kept in a field that showTagConsumption, showConsumption and
 * duplicate-label lookups in findEntryIndex depend on. Every view call re-reads and null-checks
 * the view, so updates without a view are skipped.
 */
package app.powerflow;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowGroup;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.users.FilterResultCallback;
import app.diagram.PowerFlowDiagramView;
import app.selnetix.SelneTix;
import app.prefs.AppPreferences;
import app.util.AppUtils;
import app.view.ApiView;
import app.view.UserView;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PowerFlowPresenterImpl extends BasePresenter<PowerFlowView> implements PowerFlowPresenter {

    public final AppPreferences preferenceHelper;
    public final ApiView sensorsInteractor;

    /**
     * Set only from an active stream in showRealtimeData. An inactive or null stream leaves the
     * previous value in place, and the field is null until the first active one.
     */
    public PowerFlowData powerFlowData;

    @Inject
    public PowerFlowPresenterImpl(@ApplicationContext Context appContext, AppPreferences preferenceHelper,
                                  ApiView sensorsInteractor, UserView userInteractor) {
        super(appContext, preferenceHelper, userInteractor);
        this.preferenceHelper = preferenceHelper;
        this.sensorsInteractor = sensorsInteractor;
    }

    @Override
    public void loadRealtimeData() {
        // While the preference flag is unset, the view is reset once and the flag is stored, so
        // later loads skip the reset.
        if (!preferenceHelper.isConsumptionStatisticDialogShown()) {
            if (view != null) {
                view.resetPowerFlow();
            }
            preferenceHelper.setConsumptionStatisticDialogShown();
        }
        // Data already held by the interactor is shown at once, without a loading indicator. Only
        // when none is held does a fetch start, with the loading indicator shown first and hidden
        // again by the error handler on failure.
        if (sensorsInteractor.getRealtimeData() == null) {
            if (view != null) {
                view.showLoading();
            }
            sensorsInteractor.fetchRealtimeData(new FilterResultCallback(13, this), new PowerFlowErrorHandler(this));
        } else {
            RealtimeData realtimeData = sensorsInteractor.getRealtimeData();
            // getRealtimeData is called a second time here, so its result is checked again rather
            // than relying on the null test above.
            Intrinsics.checkNotNull(realtimeData);
            showRealtimeData(realtimeData);
        }
    }

    /**
     * A null PowerFlowData is ignored entirely. An inactive stream only refreshes the diagram
     * state and returns before the field or any value is touched.
     */
    public final void showRealtimeData(RealtimeData data) {
        PowerFlowData powerFlowData1 = data.getPowerFlowData();
        if (powerFlowData1 != null) {
            if (!powerFlowData1.isActiveStream()) {
                PowerFlowDiagramView flowView = this.view;
                if (flowView != null) {
                    flowView.updateFlowState();
                    return;
                }
                return;
            }
            PowerFlowPresenterImpl powerFlowPresenterImpl = this;
            // Stored before any view update, so the tag consumption, total consumption and entry
            // lookups work on the data now on screen.
            powerFlowPresenterImpl.powerFlowData = powerFlowData1;
            PowerFlowDiagramView powerFlowView = (PowerFlowDiagramView) this.view;
            if (powerFlowView != null) {
                powerFlowView.showPowerFlow();
            }
            PowerFlowDiagramView tagsView = (PowerFlowDiagramView) this.view;
            if (tagsView != null) {
                tagsView.showPowerFlowGroups(powerFlowData1.powerFlowGroups());
            }
            PowerFlowView productionView = this.view;
            if (productionView != null) {
                List<SelneTix> tags = powerFlowData1.tags();
                Intrinsics.checkNotNullExpressionValue(tags, "data.tags()");
                productionView.showTags(tags);
            }
            PowerFlowView productionView_ = this.view;
            if (productionView_ != null) {
                // Each label in this method is formatted by getDisplayUnit with a flag that is
                // true only when the app language is DE_DE.
                String formatProduction = AppUtils.getDisplayUnit(powerFlowData1.production(), isGermanLanguage());
                Intrinsics.checkNotNullExpressionValue(formatProduction, "formatProduction(\n      \u2026g()\n                    )");
                productionView_.showProductionValue(formatProduction);
            }
            PowerFlowView consumptionView = this.view;
            if (consumptionView != null) {

                String formatPowerWatts = AppUtils.getDisplayUnit(powerFlowData1.consumption(), isGermanLanguage());
                Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026g()\n                    )");
                consumptionView.showConsumptionValue(formatPowerWatts);
            }
            // Only one of the two daily grid and battery values is shown: grid to battery while
            // nothing flows from the battery to the grid today.
            if (Intrinsics.areEqual(powerFlowData1.batteryToGridToday(), 0.0)) {
                PowerFlowView gridToBatteryView = this.view;
                if (gridToBatteryView != null) {
                    Number gridToBatteryToday = powerFlowData1.gridToBatteryToday();
                    Intrinsics.checkNotNullExpressionValue(gridToBatteryToday, "data.gridToBatteryToday()");

                    String formatPowerWatts = AppUtils.getDisplayUnit(gridToBatteryToday.doubleValue(), isGermanLanguage());
                    Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026                        )");
                    gridToBatteryView.showGridToBatteryToday(formatPowerWatts);
                }
            } else {
                // areEqual uses equals, so only a boxed Double 0.0 takes the branch above. For
                // example, 0.0 shows the grid-to-battery value, while 1.5 shows 1.5 here as
                // battery to grid. A null value also lands here, where the non-null check throws.
                PowerFlowView batteryToGridView = this.view;
                if (batteryToGridView != null) {
                    Number batteryToGridToday = powerFlowData1.batteryToGridToday();
                    Intrinsics.checkNotNullExpressionValue(batteryToGridToday, "data.batteryToGridToday()");

                    String formatPowerWatts = AppUtils.getDisplayUnit(batteryToGridToday.doubleValue(), isGermanLanguage());
                    Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026                        )");
                    batteryToGridView.showBatteryToGridToday(formatPowerWatts);
                }
            }
            // Every ArrowType gets an explicit visibility on each update, so an arrow that is no
            // longer active is switched off rather than left over from the previous data.
            for (PowerFlowData.ArrowType arrowType : PowerFlowData.ArrowType.values()) {
                PowerFlowDiagramView scoreView = (PowerFlowDiagramView) this.view;
                if (scoreView != null) {
                    scoreView.setArrowVisible(powerFlowData1.isArrowVisible(arrowType), arrowType);
                }
            }
            PowerFlowView batteryView = this.view;
            if (batteryView != null) {
                // Visibility is always sent, but capacity and charge are read from battery() only
                // when the battery is displayed.
                batteryView.setBatteryVisible(powerFlowData1.displayBattery());
                if (powerFlowData1.displayBattery()) {
                    batteryView.showBatteryLevel(powerFlowData1.battery().capacity(), powerFlowData1.battery().charge());
                }
            }
            PowerFlowDiagramView batteryView_ = (PowerFlowDiagramView) this.view;
            if (batteryView_ != null) {
                // Each Koef value from the data sets the animation duration of one diagram arrow,
                // one call per arrow.
                batteryView_.setSolarHomeArrowDuration(powerFlowData1.solarHomeKoef());
            }
            PowerFlowDiagramView scoreView2 = (PowerFlowDiagramView) this.view;
            if (scoreView2 != null) {
                scoreView2.setSolarElectricArrowDuration(powerFlowData1.solarElectricKoef());
            }
            PowerFlowDiagramView electricHomeView = (PowerFlowDiagramView) this.view;
            if (electricHomeView != null) {
                electricHomeView.setElectricHomeArrowDuration(powerFlowData1.electricHomeKoef());
            }
            PowerFlowDiagramView solarBatteryView = (PowerFlowDiagramView) this.view;
            if (solarBatteryView != null) {
                solarBatteryView.setSolarBatteryArrowDuration(powerFlowData1.solarBatteryKoef());
            }
            PowerFlowDiagramView batteryHomeView = (PowerFlowDiagramView) this.view;
            if (batteryHomeView != null) {
                batteryHomeView.setBatteryHomeArrowDuration(powerFlowData1.batteryHomeKoef());
            }
            PowerFlowView pvToConsumerView = this.view;
            if (pvToConsumerView != null) {

                // The five arrow labels take their numbers from getArrowValue, one ArrowType each.
                String formatPowerWatts = AppUtils.getDisplayUnit(powerFlowData1.getArrowValue(PowerFlowData.ArrowType.PV_TO_CONSUMER), isGermanLanguage());
                Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026hlandLang()\n            )");
                pvToConsumerView.showPvToConsumerArrow(formatPowerWatts);
            }
            PowerFlowView pvToBatteryView = this.view;
            if (pvToBatteryView != null) {

                String formatPowerWatts = AppUtils.getDisplayUnit(powerFlowData1.getArrowValue(PowerFlowData.ArrowType.PV_TO_BATTERY), isGermanLanguage());
                Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026hlandLang()\n            )");
                pvToBatteryView.showPvToBatteryArrow(formatPowerWatts);
            }
            PowerFlowView pvToGridView = this.view;
            if (pvToGridView != null) {

                String formatPowerWatts = AppUtils.getDisplayUnit(powerFlowData1.getArrowValue(PowerFlowData.ArrowType.PV_TO_GRID), isGermanLanguage());
                Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026hlandLang()\n            )");
                pvToGridView.showPvToGridArrow(formatPowerWatts);
            }
            PowerFlowView gridToComsumerView = this.view;
            if (gridToComsumerView != null) {

                String formatPowerWatts = AppUtils.getDisplayUnit(powerFlowData1.getArrowValue(PowerFlowData.ArrowType.GRID_TO_CONSUMER), isGermanLanguage());
                Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026hlandLang()\n            )");
                gridToComsumerView.showGridToConsumerArrow(formatPowerWatts);
            }
            PowerFlowView batteryToConsumerView = this.view;
            if (batteryToConsumerView != null) {

                String formatPowerWatts = AppUtils.getDisplayUnit(powerFlowData1.getArrowValue(PowerFlowData.ArrowType.BATTERY_TO_CONSUMER), isGermanLanguage());
                Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026hlandLang()\n            )");
                batteryToConsumerView.showBatteryToConsumerArrow(formatPowerWatts);
            }
        }
    }

    @Override
    public void onDetach2() {
        // getSimpleName gives the bare class name, PowerFlowPresenterImpl, with no package prefix.
        String canonicalName = PowerFlowPresenterImpl.class.getSimpleName();
        sensorsInteractor.showError(canonicalName);
    }

    @Override
    public void showTagConsumption(SelneTix tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Works on the data of the last active stream. With no stored data, no group list or no
        // matching group, the displayed consumption stays as it was.
        PowerFlowData powerFlowData = this.powerFlowData;
        if (powerFlowData != null) {
            List<PowerFlowGroup> powerFlowGroups = powerFlowData.powerFlowGroups();
            PowerFlowGroup powerFlowGroup2 = null;
            if (powerFlowGroups != null) {
                Iterator<PowerFlowGroup> it = powerFlowGroups.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PowerFlowGroup powerFlowGroup = it.next();
                    // The first group whose tag equals the tag's name wins, and later groups with
                    // the same tag are not examined.
                    if (Intrinsics.areEqual(powerFlowGroup.getTag(), tag.getName())) {
                        powerFlowGroup2 = powerFlowGroup;
                        break;
                    }
                }
            }
            if (powerFlowGroup2 != null) {
                PowerFlowView powerFlowView = this.view;
                if (powerFlowView != null) {

                    String formatPowerWatts = AppUtils.getDisplayUnit(powerFlowGroup2.getConsumption(), isGermanLanguage());
                    Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026g()\n                    )");
                    powerFlowView.showConsumptionValue(formatPowerWatts);
                }
            }
        }
    }

    @Override
    public void showConsumption() {
        // Restores the total consumption after a tag is deselected. Before any active stream has
        // been stored, nothing happens.
        PowerFlowData powerFlowData = this.powerFlowData;
        if (powerFlowData != null) {
            PowerFlowView powerFlowView = this.view;
            if (powerFlowView != null) {

                String formatPowerWatts = AppUtils.getDisplayUnit(powerFlowData.consumption(), isGermanLanguage());
                Intrinsics.checkNotNullExpressionValue(formatPowerWatts, "formatProduction(\n      \u2026dLang()\n                )");
                powerFlowView.showConsumptionValue(formatPowerWatts);
            }
        }
    }

    @Override
    public int findEntryIndex(SelneTix tag, IPieDataSet dataSet) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        ArrayList<Pair> filtered = new ArrayList<>();
        // The cast requires the pie data set to be a DataSet; any other IPieDataSet implementation
        // throws ClassCastException.
        List values = ((DataSet) dataSet).getEntries();
        Intrinsics.checkNotNullExpressionValue(values, "dataSet as DataSet<PieEntry>).values");
        // Collects every entry whose label equals the tag's name, each paired with the tag.
        for (PieEntry pieEntry : (List<PieEntry>) values) {
            if (Intrinsics.areEqual(pieEntry.getLabel(), tag.getName())) {
                filtered.add(new Pair(pieEntry, tag));
            }
        }
        // A single label match resolves to its position in the entry list. With no match, the
        // method falls through to -1.
        if (filtered.size() == 1) {
            return values.indexOf(((Pair) filtered.get(0)).getFirst());
        }
        // When several entries share the label, the name alone cannot pick one. The groups are
        // then searched for a match on both tag name and color, and the result is that group's
        // position in the group list. For example, two entries labelled Pool with the
        // name-and-color match at group position 2 return 2. With no such group, the result is -1.
        if (filtered.size() > 1) {
            PowerFlowData powerFlowData = this.powerFlowData;
            List<PowerFlowGroup> powerFlowGroups;
            if (powerFlowData == null || (powerFlowGroups = powerFlowData.powerFlowGroups()) == null) {
                // Missing data or groups fall back to an empty list, so no null list is iterated.
                powerFlowGroups = CollectionsKt.emptyList();
            }
            Iterator it = powerFlowGroups.iterator();
            int i10 = 0;
            while (it.hasNext()) {
                int i11 = i10 + 1;
                PowerFlowGroup powerFlowGroup = (PowerFlowGroup) it.next();
                if (Intrinsics.areEqual(powerFlowGroup.getTag(), tag.getName()) && Intrinsics.areEqual(powerFlowGroup.getColor(), tag.getColor())) {
                    // i11 - 1 equals the current position, so the zero-based index of the matching
                    // group is returned.
                    i10 = i11 - 1;
                    return i10;
                }
                i10 = i11;
            }
        }
        return -1;
    }

    /**
     * True only for AppLang.DE_DE; this value is the flag passed to every getDisplayUnit call in
     * this class.
     */
    public final boolean isGermanLanguage() {
        return getAppLang() == AppLang.DE_DE;
    }
}
