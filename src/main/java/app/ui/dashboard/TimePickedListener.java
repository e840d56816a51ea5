/*
 * Handles the time picked in a TimePickerDialog by asking the owning EndUserDashboardFragment's
 * presenter for a report starting at that time, keyed by the id given at construction.
 */
package app.ui.dashboard;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.base.BaseFragment;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {

    public TimePickedListener(EndUserDashboardFragment f, String str) {
        this.owner = f;
        this.sessionId = str;
    }
    public final EndUserDashboardFragment owner;
    public final String sessionId;

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        int i3 = EndUserDashboardFragment.defaultId;
        BaseFragment baseFragment = this.owner;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        String str = this.sessionId;
        Intrinsics.checkNotNullParameter(str, "$id");

        DashboardView dashboardView = (DashboardView) baseFragment.presenter;
        // Nothing happens if the fragment has no presenter when the time is set.
        if (dashboardView != null) {
            // Hour and minute are padded to two digits, so hour 9 and minute 5 give "09:05".
            String format = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            dashboardView.loadReport(1, str, format);
        }
    }
}
