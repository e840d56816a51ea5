/*
 * Hands a successful backend result to one of three screens, chosen by kind, with target and
 * argument cast to the types that kind expects. Kind 1 filters the returned sensors by the
 * translated group name and passes their groups to the search presenter. Kind 2 saves the edited
 * sensor, resets the edit screen and closes it. Any other kind compares the available firmware
 * version with the installed one, turns the update button on or off, and shows the installed
 * version. Each branch touches its view only while a view is attached or non-null.
 */
package app.callbacks2;

import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

import java.util.ArrayList;
import java.util.List;

import app.api.DeviceCallback;
import app.base.BasePresenter;
import app.editsensor.SensorEditPresenter;
import app.versions.VersionsPresenterImpl;
import app.versions.VersionsView;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import sensor.search.SensorSearchPresenter;

/**
 * Result callback with one captured argument. kind 1: the sensors found for a group search
 * (argument: the sensor group); kind 2: the tags loaded for an edited sensor (argument: the
 * sensor); any other kind: the installed firmware version (argument: the available version).
 */
public final class ResultHandler implements DeviceCallback {
    /**
     * Picks the branch in onSuccess; target and argument must match that branch's casts, or
     * onSuccess throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onSuccess(Object o) {
        // Stays 0 in kinds 1 and 2; in the default branch it becomes 1 only when an update should
        // be offered.
        int i = 0;
        switch (kind) {
            case 1: {
                SensorSearchPresenter presenter = (SensorSearchPresenter) target;
                String sensorGroup = (String) argument;
                List list = (List) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // With no attached view the result is dropped and loadTranslatedSensors is not
                // called.
                if (presenter.isViewAttached()) {
                    // Sensor types are matched against the group name translated into the app
                    // language, so an untranslated group matches no sensor.
                    String sensorType = presenter.localeInteractor.translateText(sensorGroup, presenter.getAppLang());
                    Intrinsics.checkNotNullExpressionValue(sensorType, "mobileLocaleInteractor.g\u2026sorGroup, userLanguage())");
                    ArrayList groups = new ArrayList<>();
                    // A null or empty result skips the loop and hands an empty group list to
                    // loadTranslatedSensors.
                    if ((list == null || list.isEmpty() ? 1 : i) == 0) {
                        for (Sensor sensor : (List<Sensor>) list) {
                            if (Intrinsics.areEqual(sensor.type(), sensorType)) {
                                String group = sensor.group();
                                Intrinsics.checkNotNullExpressionValue(group, "sensor.group()");
                                groups.add(group);
                            }
                        }
                    }
                    presenter.loadTranslatedSensors(groups);
                }
                return;
            }
            case 2: {
                SensorEditPresenter presenter = (SensorEditPresenter) target;
                Sensor sensor = (Sensor) argument;
                // With the view detached none of these steps run, the save included.
                if (presenter.isViewAttached()) {
                    // The sensor is saved and the tag selection cleared before the view hears of it.
                    presenter.api.saveSensor(sensor);
                    presenter.tagRepository.clearTags();
                    presenter.view.showEmptyState();
                    presenter.view.hideLoading();
                    // The pending battery settings are cleared before the screen finishes.
                    presenter.batterySettings = null;
                    presenter.view.onBackClicked(-1);
                }
                return;
            }
            default: {
                BasePresenter presenter = (VersionsPresenterImpl) target;
                String availableVersion = (String) argument;
                String currentVersion = (String) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(availableVersion, "$availableVersion");
                Intrinsics.checkNotNullExpressionValue(currentVersion, "currentVersion");
                // An empty available version leaves i at 0, so the button is disabled; an empty
                // installed version with a non-empty available one enables it.
                if ((availableVersion.length() == 0 ? 1 : 0) == 0) {
                    if ((currentVersion.length() == 0 ? 1 : 0) == 0) {
                        // A part that is not a number counts as 0; for example, "2.10" becomes
                        // [2, 10] and ranks above "2.9".
                        Iterable availableParts = StringsKt.split(availableVersion, new String[]{"."}, false, 0);
                        ArrayList availableNumbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availableParts, 10));
                        for (String part : (Iterable<String>) availableParts) {
                            Integer number = StringsKt.toIntOrNull(part);
                            availableNumbers.add(Integer.valueOf(number != null ? number.intValue() : 0));
                        }
                        Iterable currentParts = StringsKt.split(currentVersion, new String[]{"."}, false, 0);
                        ArrayList currentNumbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentParts, 10));
                        for (String part : (Iterable<String>) currentParts) {
                            Integer number = StringsKt.toIntOrNull(part);
                            currentNumbers.add(Integer.valueOf(number != null ? number.intValue() : 0));
                        }
                        // zip stops at the shorter list, so "2.1" against "2.1.3" compares only
                        // (2,2) and (1,1), and the length check below decides.
                        List pairs = CollectionsKt.zip(availableNumbers, currentNumbers);
                        // The first differing part decides; with an equal common prefix the longer version is newer
                        int newer;
                        compare: {
                            for (Pair pair : (List<Pair>) pairs) {
                                int availablePart = ((Number) pair.getFirst()).intValue();
                                int currentPart = ((Number) pair.getSecond()).intValue();
                                if (availablePart != currentPart) {
                                    newer = availablePart > currentPart ? 1 : 0;
                                    break compare;
                                }
                            }
                            // Reached only when all common parts are equal: "2.1.3" over "2.1" is
                            // newer, while "2.1" over "2.1.3" or two equal versions are not, and
                            // the button is disabled.
                            newer = availableNumbers.size() > currentNumbers.size() ? 1 : 0;
                        }
                        if (newer != 0) {
                            i = 1;
                        }
                    } else {
                        // No installed version is known, so any available version counts as an
                        // update.
                        i = 1;
                    }
                }
                VersionsView view = (VersionsView) presenter.view;
                if (i != 0) {
                    if (view != null) {
                        view.enableUpdateButton();
                    }
                } else if (view != null) {
                    view.disableUpdateButton();
                }
                // The installed version is shown, the content revealed and refreshing stopped,
                // whether or not an update is offered.
                VersionsView contentView = (VersionsView) presenter.view;
                if (contentView != null) {
                    contentView.showInstalledVersion(currentVersion);
                    contentView.showContent();
                    contentView.hideRefreshing();
                }
                return;
            }
        }
    }
}
