/*
 * Runs SwitchingTimesPresenter's save path with real widgets. The helper fills from and to time
 * widgets, an action select and an inactive power input, then hands them to a presenter that has
 * the launch arguments. It then calls saveValue. RecordingView captures either the produced
 * SwitchingTimesValue or the start-after-end error, and the two tests cover both outcomes.
 */
package app.evtazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimeSelectWidget;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesInputTimeWidget;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesIntInputWIthHintWidget;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesSingleSelectWidget;

import app.field.FormField;
import app.field.SelectField;
import app.ui.error.ErrorDialogFragment;
import status.ServiceStatus;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwitchingTimesPresenterTest {
    /**
     * The Robolectric application context, used to build each widget outside any activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startAfterEndShowsTheTimeErrorInsteadOfAResult() throws Exception {
        RecordingView view = new RecordingView();
        // 18:00 to 08:00 puts the start after the end, so the presenter must report the time error
        // and never display a value. The empty Bundle supplies no launch values.
        save(view, "18:00", "08:00", new Bundle());
        assertTrue(view.timeError);
        assertNull(view.result);
    }

    @Test
    public void deviceTypeActionReturnsAsSwitchModeWithTheLaunchBatteryValues() throws Exception {
        RecordingView view = new RecordingView();
        Bundle launch = new Bundle();
        // The launch bundle carries a battery lower limit of 20, and the test expects that same 20
        // in the saved value.
        launch.putInt(SwitchingTimesActivity.ARGUMENT_SOC_LOWER_LIMIT, 20);
        save(view, "08:00", "18:00", launch);
        assertFalse(view.timeError);
        assertEquals("08:00", view.result.getFrom());
        // For "Water Heater" the selected action value 1 comes back as switchMode 1 while
        // switchAction stays null.
        assertEquals(Integer.valueOf(1), view.result.getSwitchMode());
        assertNull(view.result.getSwitchAction());
        assertEquals(Integer.valueOf(20), view.result.getSocLowerLimit());
    }

    private void save(RecordingView view, String from, String to, Bundle launch) throws Exception {
        SwitchingTimesInputTimeWidget fromWidget = new SwitchingTimesInputTimeWidget(context, null);
        fromWidget.setValue(from);
        SwitchingTimesInputTimeWidget toWidget = new SwitchingTimesInputTimeWidget(context, null);
        toWidget.setValue(to);
        SwitchingTimesSingleSelectWidget actionWidget = new SwitchingTimesSingleSelectWidget(context, null);
        // Options are keyed by device type under switchMode. The single "Water Heater" entry has
        // value 1 and the English name Boost, read with AppLang.EN and no restriction map.
        actionWidget.setField(new SelectField(new JSONObject("{\"type\":\"select\",\"switchMode\":{\"Water Heater\":["
                + "{\"value\":1,\"index\":1,\"name\":{\"en\":\"Boost\"}}]}}"), "switchAction", AppLang.EN, null));
        actionWidget.setValueForDevice(1, "Water Heater");
        SwitchingTimesIntInputWIthHintWidget powerWidget = new SwitchingTimesIntInputWIthHintWidget(context, null);
        powerWidget.setActive(false);
        SwitchingTimesPresenter presenter = new SwitchingTimesPresenter(context, null, null, null);
        presenter.attachView(view);
        // Launch arguments reach the presenter through restoreState, before the widgets are handed
        // over.
        presenter.restoreState(launch);
        // The widgets go in this order: from, to, an unset select widget, the action, then power.
        // They are passed as plain Views for the named device type.
        presenter.showOptions("Water Heater", new ArrayList<View>(Arrays.asList(
                fromWidget, toWidget, new SwitchingTimeSelectWidget(context, null), actionWidget, powerWidget)));
        presenter.saveValue();
    }

    /**
     * Keeps only the two callbacks the tests check. Every other view call is a no-op.
     */
    private static final class RecordingView implements SwitchingTimesEditView {
        SwitchingTimesValue result;
        boolean timeError;

        @Override public void displayValue(SwitchingTimesValue value) { result = value; }
        @Override public void showStartAfterEndError() { timeError = true; }
        @Override public void setSwitchingTimes(FormField startTime, FormField endTime, FormField chargeAmount, FormField targetSoc) {}
        @Override public void showLoading() {}
        @Override public void hideLoading() {}
        @Override public void showSnackBar(String message) {}
        @Override public void showSnackBar(int message, Object... args) {}
        @Override public void showRatingDialog(ServiceStatus serviceStatus, ErrorDialogFragment.Listener listener) {}
        @Override public void openPaymentScreen(String message) {}
        @Override public void showLimitReachedDialog() {}
        @Override public void showPremiumFeatureDialog() {}
    }
}
